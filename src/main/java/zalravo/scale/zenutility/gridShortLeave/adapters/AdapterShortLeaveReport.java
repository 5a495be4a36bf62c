/*
 * Each row is inflated from item_layout_short_leave_report and filled from the entry at its
 * position. All four fields come from the model as strings and are only joined, never computed, so
 * the difference shown is whatever diff_time holds. The row count is the size of the list passed
 * in.
 */
package zalravo.scale.zenutility.gridShortLeave.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridShortLeave.ShortLeaveReportActivity;
import zalravo.scale.zenutility.modelAndResponses.model_short_leave_report;

/**
 * Lists short leaves for ShortLeaveReportActivity: date and day, start to end time, the
 * difference, and the remark.
 */
public class AdapterShortLeaveReport extends RecyclerView.Adapter<AdapterShortLeaveReport.Holder> {
    ShortLeaveReportActivity shortLeaveReportActivity;
    ArrayList<model_short_leave_report> listmodelShortLeaveReport;

    public AdapterShortLeaveReport(ShortLeaveReportActivity shortLeaveReportActivity, ArrayList<model_short_leave_report> listmodelShortLeaveReport) {
        this.shortLeaveReportActivity = shortLeaveReportActivity;
        // The list is held by reference, so changes to it show only after a notify call.
        this.listmodelShortLeaveReport = listmodelShortLeaveReport;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_short_leave_report, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model_short_leave_report m = listmodelShortLeaveReport.get(position);
        // The date is followed by two spaces and the day in brackets, e.g. date D and day W show
        // as "D  (W)".
        holder.tvDate.setText(m.getSl_date() + "  (" + m.getDay() + ")");
        // Start and end are joined by " - ", e.g. start S and end E give "S - E"; a null part
        // shows as the text "null".
        holder.tvTime.setText(m.getSl_strt_time() + " - " + m.getSl_end_time());
        holder.tvDiff.setText(m.getDiff_time());
        holder.tvRemarks.setText(m.getRemark());
    }

    @Override
    public int getItemCount() {
        return listmodelShortLeaveReport.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvDate, tvTime, tvDiff, tvRemarks;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvDiff = itemView.findViewById(R.id.tvDiff);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
        }
    }
}
