/*
 * Binds the leave-type summaries built by LeaveSummaryActivity into cards and opens a detail
 * dialog for each card. Every row puts its leave type into three labels and fills the matching
 * figures. The icon's listener is attached at bind time and captures that row's model, so the
 * dialog reads the item the holder currently shows. The list is kept as given, and the activity
 * replaces the whole adapter whenever the data changes.
 */
package zalravo.scale.zenutility.gridLeave.adapters;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridLeave.LeaveSummaryActivity;
import zalravo.scale.zenutility.modelAndResponses.model_summary_custom;
import zalravo.scale.zenutility.utilitypack.utils;

/**
 * One card per leave type showing assigned, availed and balance. The icon opens a dialog with
 * balance, open, net previous balance and total.
 */
public class AdapterLeaveSummary extends RecyclerView.Adapter<AdapterLeaveSummary.Holder> {

    private static final String TAG = "AdapterLeaveSummary";
    /**
     * Created for every adapter instance.
     */
    utils u = new utils();
    Context context;
    LeaveSummaryActivity leaveSummaryActivity;
    /**
     * One element per card; LeaveSummaryActivity supplies exactly four.
     */
    ArrayList<model_summary_custom> listmodelSummaryCustoms;

    public class Holder extends RecyclerView.ViewHolder{
        TextView tv1, tv2, tv3, tv4, tv5, tv6;
        ImageView iv1;
        public Holder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tv4 = itemView.findViewById(R.id.tv4);
            tv5 = itemView.findViewById(R.id.tv5);
            tv6 = itemView.findViewById(R.id.tv6);
            iv1 = itemView.findViewById(R.id.iv1);
        }
    }

    public AdapterLeaveSummary(Context context, LeaveSummaryActivity leaveSummaryActivity, ArrayList<model_summary_custom> listmodelSummaryCustoms) {
        this.context= context;
        this.leaveSummaryActivity = leaveSummaryActivity;
        this.listmodelSummaryCustoms = listmodelSummaryCustoms;
    }

    @Override
    public int getItemCount() {
        return listmodelSummaryCustoms.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_leave_summary, parent, false);
        final Holder holder = new Holder(view);
        // The card click listener is empty, so only the icon reacts to taps.
        view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Final so the icon listener below can capture this row's model.
        final model_summary_custom mc = listmodelSummaryCustoms.get(position);
        // Logs each model's toString on every bind.
        Log.d(TAG, "onBindViewHolder: " + mc.toString());
        // The labels are built from the type: CL gives "CL Assigned", "CL Availed" and "CL
        // Balance".
        holder.tv1.setText(mc.getLeaveType()+" Assigned");
        holder.tv2.setText(mc.getLeaveType()+" Availed");
        holder.tv3.setText(mc.getLeaveType()+" Balance");

        // The three figures sit beside the labels above, in the same order: assigned, availed,
        // balance.
        holder.tv4.setText(mc.getAssigned());
        holder.tv5.setText(mc.getAvailed());
        holder.tv6.setText(mc.getBalance());

        // The listener is replaced on every bind, so a recycled holder opens the dialog for the
        // item now bound to it, not for an earlier one.
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new centred dialog is built on each tap, using the context passed in, which
                // LeaveSummaryActivity supplies as itself.
                final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                        .setContentHolder(new ViewHolder(R.layout.layout_dailog_leavesumm_detail))
                        .setCancelable(true)
                        .setGravity(Gravity.CENTER)
                        .create();

                TextView tvNetLeave = dialogPlus.getHolderView().findViewById(R.id.tvNetLeave);
                TextView tvOpenLeave = dialogPlus.getHolderView().findViewById(R.id.tvOpenLeave);
                TextView tvNetPreviousLeave = dialogPlus.getHolderView().findViewById(R.id.tvNetPreviousLeave);
                TextView tvTotalLeave = dialogPlus.getHolderView().findViewById(R.id.tvTotalLeave);
                TextView tvOk = dialogPlus.getHolderView().findViewById(R.id.tvOk);
                TextView tvHead = dialogPlus.getHolderView().findViewById(R.id.tvHead);

                // The heading names the type, for example "Leave Summary - SL".
                tvHead.setText("Leave Summary - "+mc.getLeaveType());

                // The balance fills the net leave field; open, net previous balance and total go
                // to the fields named for them.
                tvNetLeave.setText(mc.getBalance());
                tvOpenLeave.setText(mc.getOpen());
                tvNetPreviousLeave.setText(mc.getNetPreviousBalance());
                tvTotalLeave.setText(mc.getTotal());

                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // OK closes the dialog; since it is cancelable, tapping outside or
                        // pressing back also closes it.
                        dialogPlus.dismiss();
                    }
                });

                dialogPlus.show();

            }
        });
    }
}
