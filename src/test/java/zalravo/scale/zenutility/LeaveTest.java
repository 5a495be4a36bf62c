/*
 * Drives the leave screens end to end under Robolectric against the stub HR server from AppRun,
 * logged in as E100 before each test. Each test opens the Leave tile and fills the form through
 * private helpers that open a field's picker dialog and tap a row. It then presses apply, waits
 * for the progress bar to hide, and checks both the screen (toasts, cleared fields, sheets, tabs,
 * list rows) and the raw JSON requests the stub stored. The helpers share the server and home
 * fields set in setUp. A kind must go through checkBalance before it counts as chosen, because a
 * refused balance check clears the field.
 */
package zalravo.scale.zenutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalravo.scale.zenutility.AppRun.text;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zalravo.scale.zenutility.gridLeave.LeaveActivity;
import zalravo.scale.zenutility.gridLeave.LeaveReportActivity;
import zalravo.scale.zenutility.gridLeave.LeaveSummaryActivity;
import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.stub.HrServer;

/** Leave: apply, the applied leaves of a kind, the report for a date range, the yearly summary. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
    /**
     * Read once when the class loads; the date picked in the form and every expected date string
     * are derived from it.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * Read directly by leaves() and edited by tests (approval status, allotments) to mimic changes
     * made on the server side.
     */
    private HrServer server;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // A new stub for each test keeps requests stored by earlier tests out of leaves().
        server = AppRun.freshServer();
        home = AppRun.loginAsE100();
    }

    @Test
    public void applyOffersTheHeldKindsAndStoresAPendingLeave() {
        LeaveActivity a = open();
        // The year field is prefilled with the current year before anything is picked.
        assertEquals(TODAY.getYear() + "", AppRun.text(a, R.id.edYear));
        // "Select" is the first row, ahead of the kinds the user holds.
        assertEquals(List.of("Select", "Earned Leave", "Sick Leave", "Casual Leave", "Compensatory Leave"),
                texts(picker(a, R.id.edLeave), R.id.tv1));
        // picker() returns with its dialog still open, so it is closed here before fill opens the
        // next one.
        ShadowDialog.getLatestDialog().dismiss();
        fill(a, "Casual Leave", "Full Day", null);
        apply(a);
        assertEquals("Casual Leave applied for " + TODAY.format(HrServer.DMY), AppRun.lastToast());
        // A successful apply clears the kind and date fields.
        assertEquals("", AppRun.text(a, R.id.edLeave));
        assertEquals("", AppRun.text(a, R.id.edDate));

        JsonObject q = leaves().get(0);
        // "0" is the status of a newly stored request; the next test sets "1", which the sheet
        // shows as Approved.
        assertEquals("0", q.get("status").getAsString());
        assertEquals("E100", q.get("idcrd").getAsString());
        JsonObject form = q.getAsJsonObject("form");
        // The stored date uses day and month without zero padding, unlike the DMY display format.
        // Full Day is sent as lvtype "F" and Casual Leave as lv "cl".
        assertEquals("cl F " + TODAY.format(DateTimeFormatter.ofPattern("d-M-yyyy")) + " Personal work", form.get("lv").getAsString()
                + " " + form.get("lvtype").getAsString() + " " + form.get("lv_date").getAsString() + " " + form.get("remarks").getAsString());
        // Only half-day requests carry lvtype_day, as the half-day test shows.
        assertFalse(form.has("lvtype_day"));
    }

    @Test
    public void appliedLeavesOfTheKindShowWithTheirStatus() {
        LeaveActivity a = open();
        fill(a, "Casual Leave", "Full Day", null);
        // The applied-leaves link is still hidden here, before this kind has any stored leave.
        assertFalse(AppRun.shown(a.findViewById(R.id.tvPendingLeaves)));
        apply(a);
        // Picking the kind again reruns the balance check, so the sheet reflects the leave just
        // stored.
        checkBalance(a, "Casual Leave");
        assertEquals("Casual Leave|" + TODAY.format(HrServer.DMY) + "|Full Day|Pending", pendingRow(a));

        // The stub's record is changed directly; the next checkBalance fetches it again, and the
        // row turns to Approved.
        leaves().get(0).addProperty("status", "1"); // the head approves it
        checkBalance(a, "Casual Leave");
        assertEquals("Casual Leave|" + TODAY.format(HrServer.DMY) + "|Full Day|Approved", pendingRow(a));
    }

    @Test
    public void reportHasAnAllTabAndOneTabPerTypeWithCounts() {
        LeaveActivity a = open();
        fill(a, "Casual Leave", "Full Day", null);
        apply(a);
        fill(a, "Sick Leave", "Half Day", "First Half");
        // Clearing the remarks makes the Sick Leave row show an empty remarks line, checked
        // further down.
        AppRun.type(a, R.id.edRemarks, "");
        apply(a);
        LeaveReportActivity r = report(a);
        // With no search, the period is the current month, from its first day to its last.
        assertEquals("From: " + TODAY.withDayOfMonth(1).format(HrServer.DMY) + " - To: "
                + TODAY.withDayOfMonth(TODAY.lengthOfMonth()).format(HrServer.DMY), AppRun.text(r, R.id.tvPeriod));
        TabLayout tabs = r.findViewById(R.id.tabLayout);
        List<String> labels = new ArrayList<>();
        // Each label is the tab text plus its badge count, for example "All 2" for two leaves in
        // total.
        for (int i = 0; i < tabs.getTabCount(); i++) labels.add(tabs.getTabAt(i).getText() + " " + tabs.getTabAt(i).getBadge().getNumber());
        // "All" comes first, then one tab for each kind with leaves in the period, labelled in
        // sentence case.
        assertEquals(List.of("All 2", "Casual leave 1", "Sick leave 1"), labels);
        RecyclerView rv = r.findViewById(R.id.rvList);
        assertEquals(2, texts(rv, R.id.tvLeave).size());

        // Index 2 is the Sick leave tab, after All and Casual leave.
        tabs.getTabAt(2).select();
        assertEquals(List.of("Sick Leave"), texts(rv, R.id.tvLeave));
        assertEquals(List.of("Half Day Application"), texts(rv, R.id.tvType));
        // The expected date uses the JVM default locale for the month, and the weekday is taken in
        // English.
        assertEquals(List.of(new java.text.SimpleDateFormat("dd-MMM-yyyy").format(new java.util.Date()) + " "
                + TODAY.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH)), texts(rv, R.id.tvDatetime));
        assertEquals(List.of(""), texts(rv, R.id.tvRemarks));
    }

    @Test
    public void reportSearchNeedsBothDatesListsOnlyTheRangeAndSwipeGoesBack() {
        LeaveActivity a = open();
        fill(a, "Casual Leave", "Full Day", null);
        apply(a);
        LeaveReportActivity r = report(a);
        RecyclerView rv = r.findViewById(R.id.rvList);
        TabLayout tabs = r.findViewById(R.id.tabLayout);
        AppRun.click(r, R.id.ivSearch);
        // The search sheet's views are reached through the activity's decor view.
        View sheet = r.getWindow().getDecorView();
        AppRun.pickDate(sheet.findViewById(R.id.edFromDate), LocalDate.of(2022, 1, 1));
        sheet.findViewById(R.id.btnSearch).performClick();
        AppRun.idle();
        // Searching with only the from date set is refused before any request is made.
        assertEquals("Please Select To Date", AppRun.lastToast());
        AppRun.pickDate(sheet.findViewById(R.id.edToDate), LocalDate.of(2022, 1, 31));
        sheet.findViewById(R.id.btnSearch).performClick();
        // The tabs hide when the result is empty, so their disappearance marks the reply.
        AppRun.waitFor(() -> !AppRun.shown(tabs));
        AppRun.idle();
        assertEquals("No Record Found", AppRun.lastToast());
        // The period shows the searched range even though nothing matched.
        assertEquals("From: 01-01-2022 - To: 31-01-2022", AppRun.text(r, R.id.tvPeriod));
        assertEquals(0, texts(rv, R.id.tvLeave).size());

        // A refresh goes back to the default month, which again holds the leave applied above.
        r.onRefresh();
        AppRun.waitFor(() -> AppRun.shown(tabs));
        assertEquals(List.of("Casual Leave"), texts(rv, R.id.tvLeave));

        // Advances the main looper clock by a second so delayed work from the earlier search runs
        // before the sheet opens again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.click(r, R.id.ivSearch);
        AppRun.pickDate(sheet.findViewById(R.id.edFromDate), TODAY.plusDays(1));
        AppRun.pickDate(sheet.findViewById(R.id.edToDate), TODAY);
        sheet.findViewById(R.id.btnSearch).performClick();
        // A from date after the to date is refused with a toast, and the list shows no rows.
        AppRun.waitFor(() -> "From date is after To date".equals(AppRun.lastToast()));
        assertEquals(0, texts(rv, R.id.tvLeave).size());
    }

    @Test
    public void summaryShowsEachKindsFiguresAndAnotherYear() {
        LeaveActivity a = open();
        fill(a, "Casual Leave", "Full Day", null);
        apply(a);
        AppRun.click(a, R.id.tvLeaveSummary);
        LeaveSummaryActivity m = AppRun.next(a, LeaveSummaryActivity.class);
        RecyclerView rv = m.findViewById(R.id.rvList);
        AppRun.waitFor(() -> rv.getAdapter() != null);
        assertEquals("Year: " + TODAY.getYear(), AppRun.text(m, R.id.tvPeriod));
        // One row for each kind, in this fixed order, whether or not the kind was used.
        assertEquals(List.of("CL Assigned", "SL Assigned", "EL Assigned", "CTL Assigned"), texts(rv, R.id.tv1));
        assertEquals(List.of("12", "7", "15", "0"), texts(rv, R.id.tv4));
        // Only CL shows 1 here, matching the single Casual Leave applied above.
        assertEquals(List.of("1", "0", "0", "0"), texts(rv, R.id.tv5));
        assertEquals(List.of("13", "7", "18", "0"), texts(rv, R.id.tv6));
        // 38 is the sum of the tv6 column: 13 + 7 + 18 + 0.
        assertEquals("38", AppRun.text(m, R.id.tvTotalBalance));

        // The icon on the first row (CL) opens its detail dialog, found through the decor view.
        rv.getChildAt(0).findViewById(R.id.iv1).performClick();
        AppRun.idle();
        View decor = m.getWindow().getDecorView();
        assertEquals("Leave Summary - CL 2 0 14 13", text(decor, R.id.tvHead) + " " + text(decor, R.id.tvOpenLeave) + " "
                + text(decor, R.id.tvNetPreviousLeave) + " " + text(decor, R.id.tvTotalLeave) + " " + text(decor, R.id.tvNetLeave));

        decor.findViewById(R.id.tvOk).performClick();
        // Lets the closing dialog's delayed work run before the search sheet is opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.click(m, R.id.ivSearch);
        ((Spinner) decor.findViewById(R.id.spYear)).setSelection(5);
        decor.findViewById(R.id.btnSearch).performClick();
        // The total changing to 23.5 is the sign that the 2022 figures have arrived.
        AppRun.waitFor(() -> AppRun.text(m, R.id.tvTotalBalance).equals("23.5"));
        assertEquals("Year: 2022", AppRun.text(m, R.id.tvPeriod));
        assertEquals(List.of("10", "0", "12", "0"), texts(rv, R.id.tv4));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.click(m, R.id.ivSearch);
        ((Spinner) decor.findViewById(R.id.spYear)).setSelection(1);
        decor.findViewById(R.id.btnSearch).performClick();
        // A year with no allotments leaves every figure and the total empty.
        AppRun.waitFor(() -> AppRun.text(m, R.id.tvTotalBalance).isEmpty());
        assertEquals("Year: 2018", AppRun.text(m, R.id.tvPeriod));
        assertEquals(List.of("", "", "", ""), texts(rv, R.id.tv4));
    }

    @Test
    public void aKindWithoutBalanceIsRefusedByTheCheckAndTooLittleByTheServer() {
        for (JsonElement e : server.list("leave_allotments")) {
            JsonObject al = e.getAsJsonObject();
            // Drops E100's sick allotment to half a day, enough to pass the check but less than a
            // full day.
            if (al.get("idcrd").getAsString().equals("E100") && al.get("lv").getAsString().equals("sl")) al.addProperty("assigned", "0.5");
        }
        LeaveActivity a = open();
        // Compensatory Leave is refused as soon as it is picked (its summary figure is 0), and the
        // field is cleared.
        pick(a, R.id.edLeave, "Compensatory Leave");
        AppRun.waitFor(() -> "You dont have Compensatory Leave balance".equals(AppRun.lastToast()));
        assertEquals("", AppRun.text(a, R.id.edLeave));

        fill(a, "Sick Leave", "Full Day", null);
        apply(a);
        // The full-day apply is refused with the "enough" toast, the kind stays selected, and
        // nothing is stored.
        assertEquals("You dont have enough Sick Leave balance", AppRun.lastToast());
        assertEquals("Sick Leave", AppRun.text(a, R.id.edLeave));
        assertEquals(0, leaves().size());
    }

    @Test
    public void halfDayNeedsItsHalfAndIsSentAsThatHalf() {
        LeaveActivity a = open();
        checkBalance(a, "Casual Leave");
        // The half-type field appears only after Half Day is picked.
        assertFalse(AppRun.shown(a.findViewById(R.id.tilHalftype)));
        pick(a, R.id.edLeaveType, "Half Day");
        assertTrue(AppRun.shown(a.findViewById(R.id.tilHalftype)));
        AppRun.pickDate(a.findViewById(R.id.edDate), TODAY);
        apply(a);
        // Applying without a half is refused before anything is stored.
        assertEquals("Select Half Day Type", AppRun.lastToast());
        assertEquals(0, leaves().size());

        pick(a, R.id.edHalfDayType, "Second Half");
        apply(a);
        JsonObject q = leaves().get(0);
        // Second Half is sent as lvtype_day "S" with lvtype "H", and the request counts 0.5 days.
        assertEquals("H S 0.5", q.getAsJsonObject("form").get("lvtype").getAsString() + " "
                + q.getAsJsonObject("form").get("lvtype_day").getAsString() + " " + q.get("days").getAsString());
    }

    private LeaveActivity open() {
        return AppRun.openTile(home, "Leave", LeaveActivity.class);
    }

    private static LeaveReportActivity report(LeaveActivity a) {
        AppRun.click(a, R.id.tvReport);
        LeaveReportActivity r = AppRun.next(a, LeaveReportActivity.class);
        // At least one tab means the first report load has finished.
        AppRun.waitFor(() -> ((TabLayout) r.findViewById(R.id.tabLayout)).getTabCount() > 0);
        return r;
    }

    private List<JsonObject> leaves() {
        List<JsonObject> out = new ArrayList<>();
        // The requests list holds other kinds and users too; only E100's leave requests are kept,
        // in stored order.
        for (JsonElement e : server.list("requests")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("kind").getAsString().equals("leave") && q.get("idcrd").getAsString().equals("E100")) out.add(q);
        }
        return out;
    }

    /** Opens a field's picker once its rows have come (the leave kinds come after "Select"). */
    private static RecyclerView picker(Activity a, int field) {
        // A one-element array lets the lambda hand back the list it found.
        RecyclerView[] rv = new RecyclerView[1];
        AppRun.waitFor(() -> {
            // The rows load asynchronously, so each attempt clicks the field again and opens a new
            // dialog.
            a.findViewById(field).performClick();
            AppRun.idle();
            Dialog d = ShadowDialog.getLatestDialog();
            rv[0] = d.findViewById(R.id.rvList);
            // The leave field already shows "Select" before the kinds arrive, so it needs more
            // than one row; the other fields need any row.
            if (rv[0].getChildCount() > (field == R.id.edLeave ? 1 : 0)) return true;
            // An empty dialog is closed so the next attempt does not stack dialogs.
            d.dismiss();
            return false;
        });
        return rv[0];
    }

    private static void pick(Activity a, int field, String text) {
        RecyclerView rv = picker(a, field);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Every row whose text matches is tapped; if none matches, nothing is chosen and the
            // dialog stays open.
            if (text(rv.getChildAt(i), R.id.tv1).equals(text)) rv.getChildAt(i).performClick();
        }
        AppRun.idle();
    }

    /** Picks a kind and waits for the balance check's reply. */
    private static void checkBalance(LeaveActivity a, String kind) {
        pick(a, R.id.edLeave, kind);
        // Picking a kind starts a balance check whose reply closes the latest dialog.
        AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The field still holding the kind shows the check passed, since a refusal clears it.
        assertEquals(kind, AppRun.text(a, R.id.edLeave));
    }

    /**
     * Steps run in screen order: kind, type, half (only when not null, so null means Full Day),
     * date, remark.
     */
    private static void fill(LeaveActivity a, String kind, String type, String half) {
        checkBalance(a, kind);
        pick(a, R.id.edLeaveType, type);
        if (half != null) pick(a, R.id.edHalfDayType, half);
        AppRun.pickDate(a.findViewById(R.id.edDate), TODAY);
        pick(a, R.id.edSelectRemarks, "Personal work");
    }

    private static void apply(LeaveActivity a) {
        AppRun.click(a, R.id.btnApply);
        // The progress bar hiding means the request has finished; the idle call then delivers its
        // toast and field updates.
        AppRun.waitFor(() -> !AppRun.shown(a.findViewById(R.id.pbBar)));
        AppRun.idle();
    }

    /** The first row of the applied-leaves sheet; then the sheet's back icon closes it. */
    private static String pendingRow(LeaveActivity a) {
        AppRun.click(a, R.id.tvPendingLeaves);
        View decor = a.getWindow().getDecorView();
        View row = ((RecyclerView) decor.findViewById(R.id.rvList)).getChildAt(0);
        String s = text(row, R.id.tvLeaveType) + "|" + text(row, R.id.tvDate) + "|" + text(row, R.id.tvDuration) + "|" + text(row, R.id.tvStatus);
        // The decor holds more than one back icon; the sheet's own is the last one found in the
        // traversal.
        last(decor, R.id.ivBack).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The sheet's list being gone proves the back icon closed it.
        assertEquals(null, decor.findViewById(R.id.rvList));
        return s;
    }

    private static View last(View v, int id) {
        // A depth-first walk that keeps the last match, so later views win over earlier ones; it
        // returns null when no view has the id.
        View found = v.getId() == id ? v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = last(((ViewGroup) v).getChildAt(i), id);
                if (f != null) found = f;
            }
        }
        return found;
    }

    private static List<String> texts(RecyclerView rv, int id) {
        // Idling first lets pending binding finish; only rows laid out as children are read, not
        // the adapter's full count.
        AppRun.idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(text(rv.getChildAt(i), id));
        return out;
    }
}
