/*
 * Checks the short leave screen and its report against the stub HR server, logged in as E100. The
 * apply tests pick a day through the date picker and read the shift and attendance times the
 * screen loads. They then choose the In or Out window, apply, and read the stored request back
 * from the server's requests list. The report tests seed requests directly in the stored shape and
 * read the list rows as text. setUp empties requests, so index 0 and the list sizes refer only to
 * what each test adds.
 */
package zalravo.scale.zenutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zalravo.scale.zenutility.gridShortLeave.ShortLeaveActivity;
import zalravo.scale.zenutility.gridShortLeave.ShortLeaveReportActivity;
import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.stub.HrServer;

/** Short leave: apply for a day's In/Out window, and the report for a date range. */
@RunWith(RobolectricTestRunner.class)
public class ShortLeaveTest {
    /**
     * Fixed once when the class loads; every expected date and formatted text is computed from it,
     * so the seeded days and the assertions agree.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private HrServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        server = AppRun.freshServer();
        // JsonObject.add replaces any requests array the stub started with, so get(0) and size()
        // below see only this test's entries.
        server.db.add("requests", new JsonArray()); // none but this test's
        home = AppRun.loginAsE100();
    }

    @Test
    public void applyForTheMorningOfALateDayIsStoredPending() {
        ShortLeaveActivity a = open();
        pickDay(a, TODAY.minusDays(4)); // in at 09:40 for a 09:00 shift
        assertEquals("09:00", AppRun.text(a, R.id.tvInShift));
        assertEquals("09:40", AppRun.text(a, R.id.tvInAttendence));
        ((RadioButton) a.findViewById(R.id.rbIn)).setChecked(true);
        assertEquals("09:00", AppRun.text(a, R.id.edStartTime));
        assertEquals("09:40", AppRun.text(a, R.id.edEndTime));
        // The In window runs from shift start to attendance in: 09:40 minus 09:00 gives 00:40.
        assertEquals("00:40", AppRun.text(a, R.id.tvTimeDiff));
        AppRun.type(a, R.id.edRemarks, "Bus late");
        AppRun.click(a, R.id.btnApply);
        // Day and month are not zero-padded in this pattern, matching the text in the toast and
        // the stored budat.
        String day = TODAY.minusDays(4).format(DateTimeFormatter.ofPattern("d-M-yyyy"));
        AppRun.waitFor(() -> ("Short leave applied for " + day).equals(AppRun.lastToast()));
        // A successful apply clears the date field.
        assertEquals("", AppRun.text(a, R.id.edDate));

        JsonObject q = server.list("requests").get(0).getAsJsonObject();
        assertEquals("short_leave", q.get("kind").getAsString());
        // A new request is stored with status "0", the same shape the report tests seed by hand
        // through stored().
        assertEquals("0", q.get("status").getAsString());
        JsonObject form = q.getAsJsonObject("form");
        assertEquals(day, form.get("budat").getAsString());
        assertEquals("09:40", form.get("to").getAsString());
        assertEquals("Bus late", form.get("remark").getAsString());
    }

    @Test
    public void inAndOutWindowsAreCappedAtTheLimitAndANewDateClearsTheChoice() {
        // Adds a day seven days back with attendance in at 11:30 and out at 15:00, so both windows
        // run longer than the cap.
        server.list("days").add(server.gson.toJsonTree(Map.of("bukrs", "ACME", "idcrd", "E100",
                "budat", TODAY.minusDays(7).toString(), "shfid", "GEN", "shift_start_time", "09:00", "shift_end_time", "17:30",
                "chint", "11:30", "chout", "15:00")));
        ShortLeaveActivity a = open();
        pickDay(a, TODAY.minusDays(4));
        RadioButton in = a.findViewById(R.id.rbIn);
        RadioButton out = a.findViewById(R.id.rbOut);
        in.setChecked(true);
        assertEquals("09:40", AppRun.text(a, R.id.edEndTime));

        // Picking another date unchecks the radio button and empties the window before the new
        // day's times are shown.
        pickDay(a, TODAY.minusDays(7));
        assertFalse(in.isChecked());
        assertEquals("", AppRun.text(a, R.id.edStartTime));
        assertEquals("15:00", AppRun.text(a, R.id.tvOutAttendence));
        in.setChecked(true);
        // The In window would run from 09:00 to 11:30, two and a half hours, so its end is cut to
        // 09:00 plus 02:00, which is 11:00.
        assertEquals("09:00 11:00 02:00", times(a));
        out.setChecked(true);
        assertFalse(in.isChecked());
        // The Out window would run from 15:00 to 17:30 and is cut the same way to 15:00 to 17:00;
        // checking Out unchecks In.
        assertEquals("15:00 17:00 02:00", times(a));
    }

    @Test
    public void applyNeedsADateWithAttendanceAndAWindowThatIsNotEmpty() {
        ShortLeaveActivity a = open();
        // With no date chosen, apply is refused before any request is sent.
        AppRun.click(a, R.id.btnApply);
        assertEquals("Select Date", AppRun.lastToast());

        pickDay(a, TODAY.plusYears(1)); // no attendance yet
        AppRun.waitFor(() -> AppRun.lastToast().startsWith("No attendance found on"));
        // A day without attendance leaves the In and Out choices disabled and the date field
        // cleared.
        assertFalse(a.findViewById(R.id.rbIn).isEnabled());
        assertEquals("", AppRun.text(a, R.id.edDate));

        pickDay(a, TODAY.minusDays(1)); // out at 17:35 after a 17:30 shift end
        assertTrue(a.findViewById(R.id.rbOut).isEnabled());
        AppRun.click(a, R.id.btnApply);
        // A date alone is not enough; one of the two windows must also be picked.
        assertEquals("Select SL TIME", AppRun.lastToast());
        ((RadioButton) a.findViewById(R.id.rbOut)).setChecked(true);
        // Out starts at attendance out, 17:35, which is already past the 17:30 shift end, so the
        // window has zero length.
        assertEquals("17:35 17:35 00:00", times(a));
        AppRun.click(a, R.id.btnApply);
        AppRun.waitFor(() -> "Short leave must end after it starts".equals(AppRun.lastToast()));
        // None of the refused applications stored anything.
        assertEquals(0, server.list("requests").size());
    }

    @Test
    public void reportShowsThisMonthsShortLeavesButNotRejectedOnes() {
        stored(TODAY, "10:00", "11:15", "01:15", "0", "Bank");
        stored(TODAY, "16:00", "17:00", "01:00", "2", "Refused");
        // Forty days back always lies in an earlier month, outside the report's default range.
        stored(TODAY.minusDays(40), "09:00", "10:00", "01:00", "1", "Old");
        ShortLeaveReportActivity r = openReport();
        // Only one row is expected, because the request dated 40 days back is outside the month
        // and the one with status 2 is left out.
        AppRun.waitFor(() -> rows(r).size() == 1);
        String dmy = TODAY.format(HrServer.DMY);
        // A row reads the date with its weekday, the from and to times, the stored diff and the
        // remark, joined by rows().
        assertEquals(dmy + "  (" + day(TODAY) + ")|10:00 - 11:15|01:15|Bank", rows(r).get(0));
        // With no search made, the period runs from the first to the last day of the current
        // month.
        assertEquals("From: " + TODAY.withDayOfMonth(1).format(HrServer.DMY) + " - To: "
                + TODAY.withDayOfMonth(TODAY.lengthOfMonth()).format(HrServer.DMY), AppRun.text(r, R.id.tvPeriod));
    }

    @Test
    public void searchNeedsBothDatesAndListsTheRangeOnly() {
        stored(TODAY, "10:00", "11:15", "01:15", "0", "Bank");
        stored(TODAY.minusDays(40), "09:00", "10:00", "01:00", "1", "Old");
        ShortLeaveReportActivity r = openReport();
        AppRun.waitFor(() -> rows(r).size() == 1);
        // The search sheet's views are found through the report's decor view.
        AppRun.click(r, R.id.ivSearch);
        View sheet = r.getWindow().getDecorView();
        // A search with neither date set asks for From first, and asks for To once From is set.
        sheet.findViewById(R.id.btnSearch).performClick();
        AppRun.idle();
        assertEquals("Please Select From Date", AppRun.lastToast());
        sheet.findViewById(R.id.edFromDate).performClick();
        AppRun.pickDate(TODAY.minusDays(45));
        sheet.findViewById(R.id.btnSearch).performClick();
        AppRun.idle();
        assertEquals("Please Select To Date", AppRun.lastToast());
        sheet.findViewById(R.id.edToDate).performClick();
        AppRun.pickDate(TODAY.minusDays(35));
        sheet.findViewById(R.id.btnSearch).performClick();
        // The range from 45 to 35 days back holds only the request seeded 40 days back.
        AppRun.waitFor(() -> rows(r).size() == 1 && rows(r).get(0).endsWith("|Old"));
        assertEquals("From: " + TODAY.minusDays(45).format(HrServer.DMY) + " - To: " + TODAY.minusDays(35).format(HrServer.DMY),
                AppRun.text(r, R.id.tvPeriod));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.click(r, R.id.ivSearch);
        AppRun.pickDate(sheet.findViewById(R.id.edFromDate), TODAY.minusDays(100));
        AppRun.pickDate(sheet.findViewById(R.id.edToDate), TODAY.minusDays(90));
        sheet.findViewById(R.id.btnSearch).performClick();
        // A range with no requests still updates the period text and reports No Record Found.
        AppRun.waitFor(() -> AppRun.text(r, R.id.tvPeriod).startsWith("From: " + TODAY.minusDays(100).format(HrServer.DMY))
                && "No Record Found".equals(AppRun.lastToast()));
        // The list is emptied instead of keeping the previous range's row.
        assertEquals(0, rows(r).size());
    }

    private ShortLeaveActivity open() {
        return AppRun.openTile(home, "Short Leave", ShortLeaveActivity.class);
    }

    /**
     * The report is reached from the apply screen's tvReport link.
     */
    private ShortLeaveReportActivity openReport() {
        ShortLeaveActivity a = open();
        AppRun.click(a, R.id.tvReport);
        return AppRun.next(a, ShortLeaveReportActivity.class);
    }

    /**
     * Clicks the date field, answers the picker, then waits until pbBar is no longer visible, so
     * the day's times are in place before the caller reads them.
     */
    private static void pickDay(ShortLeaveActivity a, LocalDate d) {
        AppRun.click(a, R.id.edDate);
        AppRun.pickDate(d);
        AppRun.waitFor(() -> a.findViewById(R.id.pbBar).getVisibility() != View.VISIBLE);
    }

    /**
     * Joins the start, end and length of the chosen window into one string, so each window is
     * checked in a single comparison.
     */
    private static String times(Activity a) {
        return AppRun.text(a, R.id.edStartTime) + " " + AppRun.text(a, R.id.edEndTime) + " " + AppRun.text(a, R.id.tvTimeDiff);
    }

    /** A short leave as we_applysl keeps it. */
    private void stored(LocalDate d, String frm, String to, String diff, String status, String remark) {
        // The times and remark sit in a nested form object; the outer object carries kind,
        // company, employee, status, the ISO date from LocalDate.toString and the diff.
        JsonObject form = new JsonObject();
        form.addProperty("frm", frm);
        form.addProperty("to", to);
        form.addProperty("remark", remark);
        JsonObject q = new JsonObject();
        for (String[] kv : new String[][]{{"kind", "short_leave"}, {"bukrs", "ACME"}, {"idcrd", "E100"}, {"status", status},
                {"date", d.toString()}, {"diff", diff}}) q.addProperty(kv[0], kv[1]);
        q.add("form", form);
        server.list("requests").add(q);
    }

    private static String day(LocalDate d) {
        // Gives the full English weekday name that the report row shows in brackets after the
        // date.
        return d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH);
    }

    /** Each row the list shows, its views' texts joined by "|". */
    private static List<String> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rvList);
        // The RecyclerView is given a fixed 1080 by 4000 size and laid out so it creates row
        // views; rows that do not fit would not be counted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            StringBuilder sb = new StringBuilder();
            for (int id : new int[]{R.id.tvDate, R.id.tvTime, R.id.tvDiff, R.id.tvRemarks}) {
                // The separator goes before every text except the first one.
                sb.append(sb.length() == 0 ? "" : "|").append(((TextView) row.findViewById(id)).getText());
            }
            out.add(sb.toString());
        }
        return out;
    }
}
