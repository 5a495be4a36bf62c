/*
 * Drives E100's attendance screens from Home's "Attendence" tile against the stub server. open
 * logs in, taps the tile and waits for the current month's first load. search opens the filter
 * sheet, picks the month by spinner position and the year by its text, and presses search.
 * Expected counts come from the stub's "days" array through storedDays, so they follow the seed
 * and not fixed numbers. row forces a measure and layout so that any position has a bound view
 * holder before its texts are read.
 */
package zalravo.scale.zenutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static zalravo.scale.zenutility.AppRun.text;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import zalravo.scale.zenutility.gridAttendence.AttendenceActivity;
import zalravo.scale.zenutility.gridAttendence.MissPunchListActivity;
import zalravo.scale.zenutility.stub.HrServer;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    /**
     * Zero-padded, as the miss-punch screen shows its period and punch times.
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private HrServer server;
    private final LocalDate today = LocalDate.now();

    @Before
    public void setUp() throws Exception {
        server = AppRun.freshServer();
    }

    @Test
    public void monthLoadsOnOpenAnotherFromTheSheetAndTheBoxFilters() {
        AttendenceActivity a = open();
        RecyclerView rv = a.findViewById(R.id.rvList);
        // The month is shown unpadded, e.g. "Month: 3 - Year: 2021".
        assertEquals("Month: " + today.getMonthValue() + " - Year: " + today.getYear(), AppRun.text(a, R.id.tvPeriod));
        // The first load shows every E100 day stored for the current month. Comparing
        // first-of-month dates keeps only those days, and LocalDate.parse expects the stored
        // "budat" to be ISO yyyy-MM-dd.
        assertEquals(storedDays(d -> LocalDate.parse(d).withDayOfMonth(1).equals(today.withDayOfMonth(1)), false),
                rv.getAdapter().getItemCount());
        // today's record has only the in punch: no out, no hours, the status instead of late/early
        View todayRow = row(rv, rv.getAdapter().getItemCount() - 1);
        // The last adapter position holds today's record.
        assertEquals(today.format(DateTimeFormatter.ofPattern("dd MMM")), text(todayRow, R.id.tvDate));
        assertEquals(" - ", text(todayRow, R.id.tvOut));
        assertEquals("", text(todayRow, R.id.tvShiftHours));
        assertEquals("Miss Punch", text(todayRow, R.id.tvReason1));

        // The filter text is typed before the month changes. The test then checks that it still
        // applies to the newly loaded month: 1 of March 2021's 2 rows matches "sun".
        AppRun.type(a, R.id.edSearch, "sun");
        search(a, 3, "2021");
        AppRun.waitFor(() -> a.findViewById(R.id.pbBar).getVisibility() != View.VISIBLE);
        assertEquals("Month: 3 - Year: 2021", AppRun.text(a, R.id.tvPeriod));
        assertEquals(1, rv.getAdapter().getItemCount());
        AppRun.type(a, R.id.edSearch, "");
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 1 is the Sunday, 07 Mar 2021, on a 10:00–14:00 shift with an in punch at 10:20. Late
        // is 10:20 − 10:00 = 00:20. Worked hours 03:10:00 and early 00:30 both fit an out punch at
        // 13:30.
        View sunday = row(rv, 1);
        assertEquals("07 Mar", text(sunday, R.id.tvDate));
        assertEquals("2021", text(sunday, R.id.tvYear));
        assertEquals("Sun", text(sunday, R.id.tvDay));
        assertEquals("SUN\n10:00:00 - 14:00:00", text(sunday, R.id.tvShiftDetail));
        assertEquals("07-Mar-2021\n10:20:00-Sun", text(sunday, R.id.tvIn));
        assertEquals("03:10:00", text(sunday, R.id.tvShiftHours));
        assertEquals("00:20", text(sunday, R.id.tvReason1));
        assertEquals("00:30", text(sunday, R.id.tvReason2));
        // Sunday rows are marked by the tint of their detail block, not by their text.
        assertEquals(ContextCompat.getColor(a, R.color.colorSunday),
                sunday.findViewById(R.id.llDetail).getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void aNightShiftCountsTheHoursPastMidnight() {
        // A night-shift day is added straight to the stub's store before the screen opens, so the
        // February 2021 load returns it.
        server.db.getAsJsonArray("days").add(JsonParser.parseString("{\"bukrs\": \"ACME\", \"idcrd\": \"E100\", \"budat\": \"2021-02-10\","
                + " \"shfid\": \"NGT\", \"shift_start_time\": \"22:00\", \"shift_end_time\": \"06:00\", \"chint\": \"22:05\", \"chout\": \"06:10\"}"));
        AttendenceActivity a = open();
        search(a, 2, "2021");
        // Waits for the period text instead of the progress bar, because the new month only counts
        // as loaded once the period reads February.
        AppRun.waitFor(() -> "Month: 2 - Year: 2021".equals(AppRun.text(a, R.id.tvPeriod)));
        RecyclerView rv = a.findViewById(R.id.rvList);
        AppRun.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The hours cross midnight: 24:00 − 22:05 = 01:55, plus 06:10 after midnight, gives
        // 08:05:00.
        assertEquals("08:05:00", text(row(rv, 0), R.id.tvShiftHours));
    }

    @Test
    public void anEmptyMonthShowsNoDataAndNoRows() {
        AttendenceActivity a = open();
        // January 2018 has no stored days, so the load ends with the toast and an empty adapter.
        AppRun.type(a, R.id.edSearch, "gen");
        search(a, 1, "2018");
        AppRun.waitFor(() -> "No Data Available".equals(AppRun.lastToast()));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rvList)).getAdapter().getItemCount());
    }

    @Test
    public void theSheetRefusesTheMonthAndYearPlaceholders() {
        AttendenceActivity a = open();
        // Position 0 of the month spinner is the placeholder. It is refused with a toast even
        // though the year is valid.
        search(a, 0, "2021");
        AppRun.idle();
        assertEquals("Please Select Month", AppRun.lastToast());
        ((Spinner) find(a, R.id.spMonth)).setSelection(3);
        ((Spinner) find(a, R.id.spYear)).setSelection(0);
        find(a, R.id.btnSearch).performClick();
        AppRun.idle();
        // Position 0 of the year spinner is refused the same way. The unchanged period shows that
        // neither refusal started a load.
        assertEquals("Please Select Year", AppRun.lastToast());
        assertEquals("Month: " + today.getMonthValue() + " - Year: " + today.getYear(), AppRun.text(a, R.id.tvPeriod));
    }

    @Test
    public void missedPunchesListThisMonthThenTheChosenRange() {
        AttendenceActivity a = open();
        AppRun.click(a, R.id.tvMissPunches);
        MissPunchListActivity m = AppRun.next(a, MissPunchListActivity.class);
        RecyclerView rv = m.findViewById(R.id.rvList);
        // The miss-punch list opens on the current calendar month, from its first day to its last.
        LocalDate first = today.withDayOfMonth(1), last = today.withDayOfMonth(today.lengthOfMonth());
        assertEquals("From: " + first.format(DMY) + " - To: " + last.format(DMY), AppRun.text(m, R.id.tvPeriod));
        AppRun.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // Counts only single punches: days where exactly one of the in and out punches is empty
        // (the != between the two isEmpty results).
        assertEquals(storedDays(d -> !LocalDate.parse(d).isBefore(first) && !LocalDate.parse(d).isAfter(last), true),
                rv.getAdapter().getItemCount());

        // [today-2, today-1] holds one single punch (today-2); today's open punch is outside
        AppRun.click(m, R.id.ivSearch);
        // Each field opens its own date picker, which pickDate fills and confirms.
        AppRun.pickDate(find(m, R.id.edFromDate), today.minusDays(2));
        AppRun.pickDate(find(m, R.id.edToDate), today.minusDays(1));
        find(m, R.id.btnSearch).performClick();
        AppRun.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("E100", text(row(rv, 0), R.id.tvIdcrd));
        // The punch shows the date in DMY followed by the time with seconds.
        assertEquals(today.minusDays(2).format(DMY) + " 09:10:00", text(row(rv, 0), R.id.tvPunch));
    }

    @Test
    public void theRangeSheetRefusesEmptyDates() {
        AttendenceActivity a = open();
        AppRun.click(a, R.id.tvMissPunches);
        MissPunchListActivity m = AppRun.next(a, MissPunchListActivity.class);
        AppRun.click(m, R.id.ivSearch);
        // Searching with no dates is refused before any load, first for the from date.
        find(m, R.id.btnSearch).performClick();
        AppRun.idle();
        assertEquals("Please Select From Date", AppRun.lastToast());
        AppRun.pickDate(find(m, R.id.edFromDate), today);
        find(m, R.id.btnSearch).performClick();
        AppRun.idle();
        assertEquals("Please Select To Date", AppRun.lastToast());
        // With only one date set the search is refused again, and the sheet stays open for the
        // user to finish.
        assertTrue(find(m, R.id.btnSearch).isShown());
    }

    /** Login as E100, the Home tile "Attendence", and the month's first load. */
    private AttendenceActivity open() {
        // The tile title is spelled as the grid shows it; openTile waits until the grid lists it.
        AttendenceActivity a = AppRun.openTile(AppRun.loginAsE100(), "Attendence", AttendenceActivity.class);
        // Depends on the seed having E100 days in the current month, otherwise this wait times
        // out.
        AppRun.waitFor(() -> ((RecyclerView) a.findViewById(R.id.rvList)).getAdapter().getItemCount() > 0);
        return a;
    }

    /** E100's stored days whose date passes the test (only the single punches if asked). */
    private int storedDays(java.util.function.Predicate<String> date, boolean singleOnly) {
        // Walks the stub's days and counts E100's that pass the date test. With singleOnly set, it
        // also requires exactly one of the two punches to be present.
        int n = 0;
        for (JsonElement e : server.db.getAsJsonArray("days")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("idcrd").getAsString().equals("E100") && date.test(d.get("budat").getAsString())
                    && (!singleOnly || d.get("chint").getAsString().isEmpty() != d.get("chout").getAsString().isEmpty())) n++;
        }
        return n;
    }

    /**
     * The month is chosen by spinner position and the year by matching item text. A year missing
     * from the spinner leaves its current selection unchanged.
     */
    private static void search(Activity a, int month, String year) {
        AppRun.click(a, R.id.ivSearch);
        ((Spinner) find(a, R.id.spMonth)).setSelection(month);
        Spinner spYear = find(a, R.id.spYear);
        for (int i = 0; i < spYear.getCount(); i++) if (spYear.getItemAtPosition(i).equals(year)) spYear.setSelection(i);
        find(a, R.id.btnSearch).performClick();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(Activity a, int id) {
        // Searches the activity's decor view, which is where the tests find the search sheet's
        // fields and buttons as well.
        return (T) a.getWindow().getDecorView().findViewById(id);
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling alone does not bind the row without a layout pass. The fixed 480 × 4000
        // measure and layout bind the holder for the position, so findViewHolderForAdapterPosition
        // does not return null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
