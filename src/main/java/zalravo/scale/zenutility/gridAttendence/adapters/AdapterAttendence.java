/*
 * Fills RecyclerView rows with attendance records: the shift id and times, clock-in and clock-out
 * with their dates, the time worked between the two clock times, a status or late/early-going
 * text, the day name, the year and the day-month. Rows on Saturday or Sunday get a different tint.
 * onCreateViewHolder inflates a row, Holder looks up its views once, and onBindViewHolder fills
 * them from the record at that position. The helper methods turn date and time strings into
 * display text, and on a parse failure they return the input or an empty string.
 */
package zalravo.scale.zenutility.gridAttendence.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.gridAttendence.AttendenceActivity;
import zalravo.scale.zenutility.modelAndResponses.model_attendence;
import zalravo.scale.zenutility.utilitypack.utils;

public class AdapterAttendence extends RecyclerView.Adapter<AdapterAttendence.Holder> {
    Context context;
    utils utilities = new utils();

    AttendenceActivity attendenceActivity;
    private static final String TAG = "AdapterAttendence";
    View rowView;

    /**
     * The constructor stores this reference, not a copy, so getItemCount follows the caller's
     * list; the adapter must be notified when that list changes.
     */
    ArrayList<model_attendence> listModelAttendences;

    public AdapterAttendence(Context context, AttendenceActivity attendenceActivity, ArrayList<model_attendence> listModelAttendences) {
        this.context = context;
        this.attendenceActivity = attendenceActivity;

        this.listModelAttendences = listModelAttendences;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_attendence, parent, false);

        Holder holder = new Holder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return holder;
    }


    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        // The position comes from RecyclerView and stays below getItemCount, so it is a valid
        // index into the list.
        model_attendence modelAtnd = listModelAttendences.get(position);
        if (modelAtnd.getShfid() != null && modelAtnd.getShfid().length() > 0) {
            // The shift cell has two lines, the shift id and then "start - end". A missing or
            // empty id clears the cell, even if start and end times exist.
            holder.tvShiftDetail.setText(modelAtnd.getShfid() + "\n" + modelAtnd.getShift_start_time() + " - " + modelAtnd.getShift_end_time());
        } else
            holder.tvShiftDetail.setText("");

        // Shift hours are computed only when both clock times are present; else a reused row is
        // cleared.
        if (modelAtnd.getChint() != null && modelAtnd.getChout() != null)
            holder.tvShiftHours.setText(findShiftHours(modelAtnd.getChint(), modelAtnd.getChout()));
        else holder.tvShiftHours.setText("");

        // The in and out cells show the yyyy-MM-dd date as dd-MMM-yyyy, then the clock time joined
        // to the day name by a dash. A null or empty clock time shows " - " and does not read the
        // date.
        if (modelAtnd.getChint() != null && modelAtnd.getChint().length() > 0)
            holder.tvIn.setText(parseDate(modelAtnd.getIndte()) + "\n" + modelAtnd.getChint() + "-" + modelAtnd.getDay());
          else holder.tvIn.setText(" - ");

        if (modelAtnd.getChout() != null && modelAtnd.getChout().length() > 0)
            holder.tvOut.setText(parseDate(modelAtnd.getOtdte()) + "\n" + modelAtnd.getChout() + "-" + modelAtnd.getDay());
        else  holder.tvOut.setText(" - ");

        // The status text takes precedence over any late or early-going durations. Late time goes
        // to tvReason1 and early-going time to tvReason2. Both are cleared first, so a reused row
        // keeps no other day's text.
        holder.tvReason1.setText("");
        holder.tvReason2.setText("");
        // Unlike the clock times, the status and the two duration strings are not null-checked, so
        // every record must carry them as non-null, possibly empty, strings.
        if (modelAtnd.getAstat_text().length()> 0)
            holder.tvReason1.setText(modelAtnd.getAstat_text());
        else if (modelAtnd.getEarlygoing_duration().length()> 0 && modelAtnd.getLate_duration().length() == 0)
            holder.tvReason2.setText(modelAtnd.getEarlygoing_duration());

        else if (modelAtnd.getEarlygoing_duration().length() == 0 && modelAtnd.getLate_duration().length()>0)
            holder.tvReason1.setText(modelAtnd.getLate_duration());

        else if (modelAtnd.getEarlygoing_duration().length() > 0 && modelAtnd.getLate_duration().length()>0) {
            holder.tvReason2.setText(modelAtnd.getEarlygoing_duration());
            holder.tvReason1.setText(modelAtnd.getLate_duration());
        }
        else {
            // Only both durations being empty reaches this branch, so it writes empty text into
            // both views.
            holder.tvReason2.setText(modelAtnd.getEarlygoing_duration());
            holder.tvReason1.setText(modelAtnd.getLate_duration());
        }

        holder.tvDay.setText(modelAtnd.getDay());
        // The year comes from the budat date through utils. On a ParseException only the stack
        // trace is printed, and tvYear keeps the text it had before.
        try {
            holder.tvYear.setText(""+utilities.getYearfromDate(modelAtnd.getBudat()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tvDate.setText(parseDateDayMonth(modelAtnd.getBudat()));

// The comparison is exact and case-sensitive, so only the abbreviations "Sat" and "Sun" get the
// weekend tint. getDay must be non-null.
if (modelAtnd.getDay().equals("Sat") || modelAtnd.getDay().equals("Sun"))
            holder.llDetail.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorSunday)));
        else holder.llDetail.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey0)));
    }


    @Override
    public int getItemCount() {
        return listModelAttendences.size();
    }

    /**
     * Both formatters use the default locale for month names and parse leniently, so an
     * out-of-range month or day rolls over instead of failing. On any exception the unchanged
     * input string is returned.
     */
    public String parseDate(String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
        try {
            inputDate = outputFormat.format(inputFormat.parse(inputDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputDate;
    }

    /**
     * Same conversion as parseDate but without the year, giving "dd MMM" for the row's date label.
     */
    public String parseDateDayMonth(String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM");
        try {
            inputDate = outputFormat.format(inputFormat.parse(inputDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return inputDate;
    }

    /**
     * One Holder is made per inflated row and reused as the row scrolls, so findViewById runs once
     * per row, not on every bind.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView tvReason1, tvReason2, tvDay, tvDate, tvYear, tvShiftDetail, tvIn, tvOut, tvShiftHours;
        LinearLayout llDetail;

        public Holder(View itemView) {
            super(itemView);

            tvReason1 = itemView.findViewById(R.id.tvReason1);
            tvReason2 = itemView.findViewById(R.id.tvReason2);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvYear = itemView.findViewById(R.id.tvYear);
            tvShiftDetail = itemView.findViewById(R.id.tvShiftDetail);
            tvIn = itemView.findViewById(R.id.tvIn);
            tvOut = itemView.findViewById(R.id.tvOut);
            tvShiftHours = itemView.findViewById(R.id.tvShiftHours);

            llDetail = itemView.findViewById(R.id.llDetail);
        }
    }

    /**
     * Returns the gap between two HH:mm:ss times as zero-padded HH:mm:ss, or "" if either time
     * fails to parse. For example, 22:00:00 to 06:30:00 gives -55800000 ms, and wrapping by
     * 86400000 gives 30600000 ms, which is 8 h with 1800000 ms left, or 30 min, so the result is
     * "08:30:00".
     */
    public String findShiftHours(String strtTime, String endTime) {
        String timeDiff = "";
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date start = null;
        try {
            start = format.parse(strtTime);
            Date end = format.parse(endTime);

            // Both times are parsed with the same format on the same base day, so the difference
            // is only the time-of-day gap.
            long different = end.getTime() - start.getTime();

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // whole days are discarded; only the HH:mm:ss part is shown. A clock-out earlier in
            // the day than the clock-in is on the next day, so a negative span gains a day.
            different = (different % daysInMilli + daysInMilli) % daysInMilli;

            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            long elapsedSeconds = different / secondsInMilli;

            // The text is built from the right: seconds first, then minutes and hours are put in
            // front. Each single-digit value gets a leading zero, and after the day wrap the hours
            // stay between 0 and 23.
            if (String.valueOf(elapsedSeconds).length() == 1)
                timeDiff = "0" + elapsedSeconds;
            else timeDiff = "" + elapsedSeconds;

            if (String.valueOf(elapsedMinutes).length() == 1)
                timeDiff = "0" + elapsedMinutes + ":" + timeDiff;
            else timeDiff = "" + elapsedMinutes + ":" + timeDiff;

            if (String.valueOf(elapsedHours).length() == 1)
                timeDiff = "0" + elapsedHours + ":" + timeDiff;
            else timeDiff = "" + elapsedHours + ":" + timeDiff;

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeDiff;
    }
}
