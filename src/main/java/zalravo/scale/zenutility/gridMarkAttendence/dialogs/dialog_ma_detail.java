/*
 * Shows a full-width dialog listing strings for the attendance marking screen, either punches
 * entries for display or types to pick from. onCreate picks the heading and adapter mode from
 * from. A picked row comes back through onItemClick, which forwards the choice to
 * MarkAttendenceActivity tagged with this dialog's own from and then closes the dialog. The back
 * icon only dismisses.
 */
package zalravo.scale.zenutility.gridMarkAttendence.dialogs;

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

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridMarkAttendence.MarkAttendenceActivity;
import zalravo.scale.zenutility.gridMarkAttendence.adapters.AdapterMarkDetail;
import zalravo.scale.zenutility.interfaces.on_item_click;
import zalravo.scale.zenutility.utilitypack.utils;

public class dialog_ma_detail extends Dialog implements on_item_click, View.OnClickListener {
    private static final String TAG = "dialog_ma_detail";
    Context context;
    AdapterMarkDetail adapterMarkDetail;
    ImageView ivBack;
    RecyclerView rvList;
    utils utilities = new utils();
    TextView tvHead;
    ArrayList<String> list;
    /**
     * Selects heading and adapter mode in onCreate and is passed back on selection, so the
     * activity can tell a "type" pick from a "halfType" pick.
     */
    String from = "";
    MarkAttendenceActivity markAttendenceActivity;

    public dialog_ma_detail(Context context, MarkAttendenceActivity markAttendenceActivity, String from, ArrayList<String> list) {
        super(context);
        this.context = context;
        this.markAttendenceActivity = markAttendenceActivity;
        this.from = from;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dailog_ma_detail);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        ivBack = findViewById(R.id.ivBack);
        tvHead = findViewById(R.id.tvHead);
        rvList = findViewById(R.id.rvList);
        ivBack.setOnClickListener(this);

        switch (from) {
            case "punches":
                tvHead.setText("Punches");
                rvList.setLayoutManager(new LinearLayoutManager(context));
                // Passes "punches" on, and the adapter ignores clicks in that mode, so these rows
                // are display only.
                adapterMarkDetail = new AdapterMarkDetail(context, this, list, from);
                rvList.setAdapter(adapterMarkDetail);
                adapterMarkDetail.notifyDataSetChanged();
                break;
            // "halfType" lists as "type"; onItemClick hands the dialog's own from back.
            case "halfType":
            case "type":
                tvHead.setText("Select Type");
                rvList.setLayoutManager(new LinearLayoutManager(context));
                adapterMarkDetail = new AdapterMarkDetail(context, this, list, "type");
                rvList.setAdapter(adapterMarkDetail);
                adapterMarkDetail.notifyDataSetChanged();
                break;
            // Any other mode sets no adapter, leaving the layout's own heading text and an empty
            // list.
            default:
                break;
        }

    }

    @Override
    public void onItemClick(String from, View view, int pos, Object item) {
        if (markAttendenceActivity != null) {
            markAttendenceActivity.onItemClick(this.from, view, pos, item);
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivBack:
                dismiss();
                break;
        }
    }
}
