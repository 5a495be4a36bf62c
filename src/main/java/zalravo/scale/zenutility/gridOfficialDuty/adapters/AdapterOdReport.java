/*
 * Binds each duty-report record from a shared list into one inflated row layout, showing a
 * formatted date with its day, start and end times, and an optional location field. The list is
 * held by reference, so whoever changes it must call a notify method before the view reads
 * getItemCount again. parseDate converts the stored year-month-day text for display and falls back
 * to the raw text when it cannot.
 */
package zalravo.scale.zenutility.gridOfficialDuty.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridOfficialDuty.OdReportActivity;
import zalravo.scale.zenutility.modelAndResponses.model_od_report;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterOdReport extends RecyclerView.Adapter<AdapterOdReport.Holder>{
    private static final String TAG = "AdapterOdReport";
    Context context;
    OdReportActivity odReportActivity;
    utils utilities = new utils();
    ArrayList<model_od_report> listmodelOdReports;
    public AdapterOdReport(Context context, OdReportActivity odReportActivity, ArrayList<model_od_report> listmodelOdReports) {
        this.context = context;
        this.odReportActivity = odReportActivity;
        this.listmodelOdReports = listmodelOdReports;
    }



    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; inflating against
        // parent still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_od_report, parent, false);
        Holder holder = new Holder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model_od_report modelOdReport = listmodelOdReports.get(position);
        // Shows the formatted date, two spaces, and the day in parentheses; if parseDate fails,
        // the raw stored value is shown instead.
        holder.edDate.setText(parseDate(modelOdReport.getBudat()) + "  ("+modelOdReport.getDay()+")");
        holder.edStart.setText(modelOdReport.getTmfrm());
        holder.edEnd.setText(modelOdReport.getTmeto());
        // Both branches set text and visibility because holders are recycled: without the else, a
        // row with no location would keep the previous row's location showing.
        if (modelOdReport.getLoc()!=null && modelOdReport.getLoc().length()>0){
            holder.tilLoc.setVisibility(View.VISIBLE);
            holder.edLoc.setText(modelOdReport.getLoc());
        }else{
            holder.tilLoc.setVisibility(View.GONE);
            holder.edLoc.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return listmodelOdReports.size();
    }

    public class Holder extends RecyclerView.ViewHolder{
        TextInputEditText edDate,edStart,edEnd,edLoc;
        TextInputLayout tilLoc;
        public Holder(@NonNull View itemView) {
            super(itemView);
            edDate = itemView.findViewById(R.id.edDate);
            edStart = itemView.findViewById(R.id.edStart);
            edEnd = itemView.findViewById(R.id.edEnd);
            edLoc = itemView.findViewById(R.id.edLoc);
            tilLoc = itemView.findViewById(R.id.tilLoc);

        }
    }
    /**
     * Rewrites year-month-day text into a two-digit day, a short month name in the default locale
     * and a four-digit year. Any exception, including one from null or non-matching input, is
     * caught and the input is returned unchanged.
     */
    public String parseDate(String date_str){
        SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            return myFormat.format(fromUser.parse(date_str));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date_str;

    }
}
