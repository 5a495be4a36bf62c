/*
 * Shows leave report entries, one row each with the leave type, the day kind followed by
 * "Application", a reformatted date plus the day text, and the remark. The list passed in by
 * LeaveReportActivity is kept as given, so a caller that changes it must notify the adapter, and a
 * tap on a row has no effect.
 */
package zalravo.scale.zenutility.gridLeave.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridLeave.LeaveReportActivity;
import zalravo.scale.zenutility.modelAndResponses.model_leave_report;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterLeaveReport extends RecyclerView.Adapter<AdapterLeaveReport.Holder> {

    private static final String TAG = "AdapterLeaveReport";
    utils u = new utils();
    Context context;
    LeaveReportActivity leaveReportActivity;
    ArrayList<model_leave_report> listmodelLeaveReports;

    public class Holder extends RecyclerView.ViewHolder {
        TextView tvLeave, tvType, tvDatetime, tvRemarks;
        public Holder(View itemView) {
            super(itemView);
            tvLeave = itemView.findViewById(R.id.tvLeave);
            tvType = itemView.findViewById(R.id.tvType);
            tvDatetime = itemView.findViewById(R.id.tvDatetime);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
        }
    }

    public AdapterLeaveReport(LeaveReportActivity leaveReportActivity, ArrayList<model_leave_report> listmodelLeaveReports) {
        this.context = leaveReportActivity;
        this.leaveReportActivity = leaveReportActivity;
        this.listmodelLeaveReports = listmodelLeaveReports;
    }

    @Override public int getItemCount() {
        return listmodelLeaveReports.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_leave_report, parent, false);
        final Holder holder = new Holder(view);
        // The row click listener is empty, so tapping an entry does nothing.
        view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int p) {
        model_leave_report mc = listmodelLeaveReports.get(p);
        holder.tvLeave.setText(mc.getLvtype());
        // For example, an lvday of Half is shown as "Half Application".
        holder.tvType.setText(mc.getLvday()+" Application");
        // The date goes through parseDate and the day text follows after a space, so 2021-03-05
        // with day Friday shows as 05-Mar-2021 Friday.
        holder.tvDatetime.setText(parseDate(mc.getDate())+" "+mc.getDay());

        // The remark is written only when it is non-null and non-empty; otherwise the row's is cleared.
        if(mc.getRemark() != null && mc.getRemark().length() > 0){
            holder.tvRemarks.setText(mc.getRemark());
        } else holder.tvRemarks.setText("");

    }

    // Converts yyyy-MM-dd to dd-MMM-yyyy; returns the input unchanged if it cannot be parsed
    public String parseDate(String dateStr){
        // Both formatters are created on each call and use the device's default locale, so the
        // month abbreviation follows the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dt1 = new SimpleDateFormat("dd-MMM-yyyy");
        // If parsing throws, the raw input is returned, so a value such as 05/03/2021 comes back
        // unchanged. Text after a valid leading date, such as a time, is ignored by parse.
        String date = dateStr;
        try {
            Date df = sdf.parse(dateStr);
            date = dt1.format(df);
        }catch (Exception e){
            e.printStackTrace();
        }
        return date;
    }
}
