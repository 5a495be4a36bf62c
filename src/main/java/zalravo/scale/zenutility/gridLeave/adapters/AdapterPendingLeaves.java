/*
 * Shows the leaves the user has applied for, one row each with leave type, date, duration and
 * status. Each value is copied straight from its model_applied_leaves with no formatting. The list
 * from LeaveActivity is kept as given, so the item count and binding read whatever it holds when
 * the RecyclerView asks, and a tap on a row has no effect.
 */
package zalravo.scale.zenutility.gridLeave.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridLeave.LeaveActivity;
import zalravo.scale.zenutility.modelAndResponses.model_applied_leaves;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterPendingLeaves extends RecyclerView.Adapter<AdapterPendingLeaves.Holder> {

    private static final String TAG = "AdapterPendingLeaves";
    utils u = new utils();
    Context context;
    /**
     * context and leaveActivity hold the same activity reference.
     */
    LeaveActivity leaveActivity;
    ArrayList<model_applied_leaves> listmodelAppliedLeaves;

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvLeaveType, tvDate, tvDuration, tvStatus;
        public Holder(View itemView) {
            super(itemView);
            tvLeaveType = itemView.findViewById(R.id.tvLeaveType);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvDuration = itemView.findViewById(R.id.tvDuration);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }
    }

    public AdapterPendingLeaves(LeaveActivity leaveActivity, ArrayList<model_applied_leaves> listmodelAppliedLeaves) {
        this.context= leaveActivity;
        this.leaveActivity = leaveActivity;
        this.listmodelAppliedLeaves = listmodelAppliedLeaves;
    }

    @Override
    public int getItemCount() {
        return listmodelAppliedLeaves.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_pending_leaves, parent, false);
        final Holder holder = new Holder(view);
        // The row click listener is empty, so tapping a pending leave does nothing.
        view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int p) {
        model_applied_leaves mal = listmodelAppliedLeaves.get(p);
        holder.tvLeaveType.setText(mal.getLeave_type());
        // The date is shown as received, unlike AdapterLeaveReport, which reformats its dates.
        holder.tvDate.setText(mal.getDate());
        holder.tvDuration.setText(mal.getDuration());
        // The status text is shown as it comes, with no mapping to labels or colours.
        holder.tvStatus.setText(mal.getStatus());
    }
}
