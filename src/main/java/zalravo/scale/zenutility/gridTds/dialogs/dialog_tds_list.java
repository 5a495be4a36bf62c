/*
 * Shows one of four pick lists for the TDS screen and hands the chosen entry back to TdsActivity.
 * The caller passes a single list object and a `from` key; onCreate uses the key to pick the
 * heading and to build an AdapterTds over that list, with this dialog as the click receiver. When
 * the adapter reports a click, onItemClick forwards it to the activity under the same `from` key
 * and closes the dialog, so the activity can tell which field the choice is for.
 */
package zalravo.scale.zenutility.gridTds.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridTds.TdsActivity;
import zalravo.scale.zenutility.gridTds.adapters.AdapterTds;
import zalravo.scale.zenutility.interfaces.on_item_click;
import zalravo.scale.zenutility.modelAndResponses.model_tds_savinglist;
import zalravo.scale.zenutility.modelAndResponses.model_tds_type;
import zalravo.scale.zenutility.utilitypack.utils;

public class dialog_tds_list extends Dialog implements on_item_click, View.OnClickListener {

    private static final String TAG = "dialog_tds_list";
    utils utilities = new utils();
    Context context;
    TdsActivity tdsActivity;
    ArrayList<model_tds_savinglist> listmodelTdsSavinglists;
    ArrayList<model_tds_type> listmodelTdsTypes, listmodelTdsYears, listmodelTdsReim;
    RecyclerView rvList;
    Object object;
    AdapterTds adapterTds;
    String from;
    TextView tvHead;
    ImageView ivBack;
    ProgressBar pbBar;

    /**
     * All four list fields point to the same object; generic casts are not checked at runtime, so
     * only the field that matches `from` is ever read, in onCreate.
     */
    public dialog_tds_list(@NonNull Context context, TdsActivity tdsActivity, Object item, String from) {
        super(context);
        this.context = context;
        this.tdsActivity = tdsActivity;
        listmodelTdsSavinglists = (ArrayList<model_tds_savinglist>) item;
        listmodelTdsTypes = (ArrayList<model_tds_type>) item;
        listmodelTdsYears = (ArrayList<model_tds_type>) item;
        listmodelTdsReim = (ArrayList<model_tds_type>) item;
        this.from = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.layout_dailog_tds_list);
        // Copies the window's current attributes and then changes only width and height, so the
        // dialog spans the full screen width and is as tall as its content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = this.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //ui binding
        rvList = findViewById(R.id.rvList);
        tvHead = findViewById(R.id.tvHead);

        ivBack = findViewById(R.id.ivBack);
        //click
        ivBack.setOnClickListener(this);
        // `from` must be one of the four field keys below; any other value leaves the list without
        // an adapter and the heading as set in the layout.
        switch (from) {
            case "edType":
                tvHead.setText("Select Type");
                rvList.setLayoutManager(new LinearLayoutManager(context));
                // The dialog itself is passed as the click receiver, so the adapter's clicks
                // arrive in onItemClick below.
                adapterTds = new AdapterTds(context, this, listmodelTdsTypes, from);
                rvList.setAdapter(adapterTds);
                adapterTds.notifyDataSetChanged();
                break;
            case "edYear":
                tvHead.setText("Select Year");
                rvList.setLayoutManager(new LinearLayoutManager(context));
                adapterTds = new AdapterTds(context, this, listmodelTdsYears, from);
                rvList.setAdapter(adapterTds);
                adapterTds.notifyDataSetChanged();
                break;
            case "edSelectSaving":
                tvHead.setText("Select Saving List");
                rvList.setLayoutManager(new LinearLayoutManager(context));
                adapterTds = new AdapterTds(context, this, listmodelTdsSavinglists, from);
                rvList.setAdapter(adapterTds);
                adapterTds.notifyDataSetChanged();
                break;
            case "edSelectReimbursement":
                tvHead.setText("Select Reimbursement");
                rvList.setLayoutManager(new LinearLayoutManager(context));
                adapterTds = new AdapterTds(context, this, listmodelTdsReim, from);
                rvList.setAdapter(adapterTds);
                adapterTds.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onItemClick(String tag, View v, int position, Object item) {
        if (tdsActivity != null) {
            tdsActivity.onItemClick(from, v, position, item);
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Only ivBack registers this listener, so the back icon is the only view that closes the
        // dialog from here.
        switch (v.getId()) {
            case R.id.ivBack:
                this.dismiss();
                break;
        }
    }
}
