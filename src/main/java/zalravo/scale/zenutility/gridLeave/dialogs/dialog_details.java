/*
 * Shows a full-width dialog that lists the choices for one leave form field, picked by the `from`
 * key, and passes the tapped row back to the LeaveActivity before closing. onCreate fills the list
 * according to the key: the passed strings for "edLeave", a generated range of years for "edYear",
 * and fixed pairs for the leave type and half-day type. For "edSelectRemarks" it swaps in an
 * adapter over the remark models instead. The adapter calls onItemClick with the same key, and
 * each of the five keys forwards the tap to leaveActivity.onItemClick and dismisses; the back
 * image only dismisses.
 */
package zalravo.scale.zenutility.gridLeave.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridLeave.LeaveActivity;
import zalravo.scale.zenutility.gridLeave.adapters.AdapterLeave;
import zalravo.scale.zenutility.interfaces.on_item_click;
import zalravo.scale.zenutility.modelAndResponses.ResponseSelectRemarks;
import zalravo.scale.zenutility.utilitypack.utils;

public class dialog_details extends Dialog implements on_item_click, View.OnClickListener {

    private static final String TAG = "dialog_details";
    utils u = new utils();
    Context c;
    LeaveActivity leaveActivity;
    ImageView ivBack;
    AdapterLeave adapterLeave;
    RecyclerView rvList;
    TextView tvTitle;
    String from = "";
    /**
     * Backs the first adapter. Rows are added after the adapter is attached, so each case calls
     * notifyDataSetChanged to show them.
     */
    private ArrayList<String> listData = new ArrayList<>();
    /**
     * Holds the same object as listmodelSelectRmks, seen under a different element type. Only the
     * view that matches `from` is read.
     */
    private ArrayList<String> list;
    ArrayList<ResponseSelectRemarks.model_select_rmks> listmodelSelectRmks;
    /**
     * The dialog is themed from leaveActivity, while `context` feeds the adapter and the layout
     * manager.
     */
    public dialog_details(Context context, LeaveActivity leaveActivity, String from, Object list) {
        super(leaveActivity);
        this.c = context;
        this.leaveActivity = leaveActivity;
        this.from = from;
        this.list = (ArrayList<String>) list;
        // The cast goes through ArrayList<?> because ArrayList<String> cannot be cast straight to
        // another parameterised ArrayList. Neither cast checks the elements: a non-ArrayList
        // object throws ClassCastException here, and null passes through.
        this.listmodelSelectRmks = (ArrayList<ResponseSelectRemarks.model_select_rmks>) (ArrayList<?>)this.list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dailog_detail_leave);

        // Copies the window's current attributes so only the width and height change: full width,
        // with height wrapping the list.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        rvList = findViewById(R.id.rvList);
        tvTitle = findViewById(R.id.tvTitle);
        ivBack = findViewById(R.id.ivBack);

        ivBack.setOnClickListener(this);

        rvList.setLayoutManager(new LinearLayoutManager(c));
        // The adapter is built over the still-empty listData. The switch below fills it for every
        // key except "edSelectRemarks".
        adapterLeave = new AdapterLeave(c, this, listData, from);
        rvList.setAdapter(adapterLeave);
        adapterLeave.notifyDataSetChanged();

        switch (from) {
            case "edLeave":
                listData.addAll(list);
                adapterLeave.notifyDataSetChanged();
                break;
            case "edYear":
                tvTitle.setText("Select Year");
                // For a current year Y, the loop adds Y down to Y-4, the reverse makes that
                // Y-4..Y, and then Y+1 is appended. The final list is "Select", Y-4, ..., Y, Y+1,
                // which is seven rows.
                int year = Integer.parseInt(u.getCurrentYear());
                for (int i = 0; i < 5; i++) {
                    listData.add((year - i) + "");
                }
                // The years must be reversed before Y+1 is appended so that the list reads in
                // ascending order.
                Collections.reverse(listData);
                listData.add((year + 1) + "");
                // The placeholder at index 0 shifts every year's position up by one in what the
                // activity receives.
                listData.add(0, "Select");
                adapterLeave.notifyDataSetChanged();
                break;
            case "edLeaveType":
                listData.add("Full Day");
                listData.add("Half Day");
                adapterLeave.notifyDataSetChanged();
                break;
            case "edHalfDayType":
                listData.add("First Half");
                listData.add("Second Half");
                adapterLeave.notifyDataSetChanged();
                break;
            case "edSelectRemarks":
                // This key replaces the adapter with one over the remark models, so listData stays
                // empty and unused.
                adapterLeave = new AdapterLeave(c, this, listmodelSelectRmks, from);
                rvList.setAdapter(adapterLeave);
                adapterLeave.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(String from, View view, int position, Object data) {
        switch (from) {
            case "edLeave":
                if (leaveActivity != null) {
                    leaveActivity.onItemClick(from, view, position, data);
                }
                dismiss();
                break;
            case "edYear":
                if (leaveActivity != null) {
                    leaveActivity.onItemClick(from, view, position, data);
                }
                dismiss();
                break;
            case "edLeaveType":
                if (leaveActivity != null) {
                    leaveActivity.onItemClick(from, view, position, data);
                }
                dismiss();
                break;
            case "edHalfDayType":
                if (leaveActivity != null) {
                    leaveActivity.onItemClick(from, view, position, data);
                }
                dismiss();
                break;
            case "edSelectRemarks":
                if (leaveActivity != null) {
                    leaveActivity.onItemClick(from, view, position, data);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Closes without reporting any choice to the activity.
        if (v.getId() == R.id.ivBack) {
            dismiss();
        }
    }
}
