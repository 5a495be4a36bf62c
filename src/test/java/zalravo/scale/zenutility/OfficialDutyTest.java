/*
 * Robolectric tests drive the official-duty apply and report screens against a fresh stub HR
 * server. Setup empties the server's "requests" list, grants the location permissions and turns on
 * the GPS provider before any screen opens. Apply tests log in as E100, open the "Official Duty"
 * tile, pick dates and times through the picker dialogs, then check the duration, toasts and the
 * request the server stored. Report tests seed requests with stored, open the report from the
 * apply screen's report link, and read the list back through rows.
 */
package zalravo.scale.zenutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zalravo.scale.zenutility.gridOfficialDuty.OdReportActivity;
import zalravo.scale.zenutility.gridOfficialDuty.OfficialDutyActivity;
import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.stub.HrServer;
import zalravo.scale.zenutility.utilitypack.utils;

/** Official duty: apply with dates, times and duration (location on), and the report for a range. */
@RunWith(RobolectricTestRunner.class)
public class OfficialDutyTest {
    /**
     * Fixed once for the class, so every date a test picks and every string it expects use the
     * same day.
     */
    private static final LocalDate TODAY = LocalDate.now();
    private HrServer server;
    private LocationManager lm;

    @Before
    public void setUp() throws Exception {
        server = AppRun.freshServer();
        // With the list empty, get(0) in the apply test can only be the request that test created.
        server.db.add("requests", new JsonArray()); // none but this test's
        // Granted before any activity is built, so the duty screen can register for location
        // updates as soon as it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        lm = (LocationManager) AppRun.app().getSystemService(Context.LOCATION_SERVICE);
        // simulateLocation and the update listeners checked below need this provider enabled.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void applyForADutyShowsItsDurationAndStoresItPending() {
        OfficialDutyActivity a = open();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(19.07);
        fix.setLongitude(72.87);
        fix.setTime(System.currentTimeMillis());
        // Delivers the fix to the listeners the open screen registered, and AppRun.idle runs any
        // work that posts before the form is checked.
        shadowOf(lm).simulateLocation(fix);
        AppRun.idle();
        // The type field comes prefilled, with no input from the test.
        assertEquals("Official", AppRun.text(a, R.id.edtype));
        AppRun.click(a, R.id.edfromDate);
        AppRun.pickDate(TODAY);
        AppRun.click(a, R.id.edToDate);
        AppRun.pickDate(TODAY);
        AppRun.click(a, R.id.edfromTime);
        AppRun.pickTime(10, 0);
        AppRun.click(a, R.id.edToTime);
        AppRun.pickTime(12, 30);
        // Same day, 10:00 to 12:30 is 150 minutes, shown as 2 hours and 30 minutes.
        assertEquals("2 hours, 30 minutes", AppRun.text(a, R.id.edTimeDuration));
        AppRun.type(a, R.id.edRemarks, "Client visit");
        AppRun.click(a, R.id.btnApply);
        String dmy = TODAY.format(HrServer.DMY);
        // Applying goes through the server, so the test polls until the toast shows; the blank
        // From Date afterwards shows the form was reset.
        AppRun.waitFor(() -> ("Official duty applied for " + dmy).equals(AppRun.lastToast()));
        assertEquals("", AppRun.text(a, R.id.edfromDate));

        JsonObject q = server.list("requests").get(0).getAsJsonObject();
        assertEquals("od", q.get("kind").getAsString());
        // Status "0" marks the request as pending.
        assertEquals("0", q.get("status").getAsString());
        JsonObject form = q.getAsJsonObject("form");
        // The five form fields are joined with spaces so one assert checks them all; both dates
        // use HrServer.DMY.
        assertEquals(dmy + " " + dmy + " 10:00 12:30 Client visit", form.get("dat").getAsString() + " " + form.get("todt").getAsString()
                + " " + form.get("intme").getAsString() + " " + form.get("outtme").getAsString() + " " + form.get("rmks").getAsString());
    }

    @Test
    public void leavingTheScreenEndsItsLocationUpdates() {
        HomeActivity home = AppRun.loginAsE100();
        // Copied so the snapshot stays fixed while the shadow's listeners change.
        List<LocationListener> before = new ArrayList<>(shadowOf(lm).getLocationUpdateListeners());
        AppRun.waitFor(() -> AppRun.titles(home).contains("Official Duty"));
        // Simulates a tap on the tile by its position among the titles, then builds the started
        // intent into a controller so the test can drive the screen's lifecycle.
        home.onItemClick(null, null, AppRun.titles(home).indexOf("Official Duty"), 0);
        ActivityController<OfficialDutyActivity> od = Robolectric.buildActivity(OfficialDutyActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // Opening the screen adds exactly one location listener.
        assertEquals(before.size() + 1, shadowOf(lm).getLocationUpdateListeners().size());
        od.pause().stop().destroy();
        // After pause, stop and destroy the listeners match the snapshot again, so the screen
        // removed its own.
        assertEquals(before, shadowOf(lm).getLocationUpdateListeners());
    }

    @Test
    public void toDateStartsAtFromDateAndOnOneDayFromTimeMustBeEarlier() {
        OfficialDutyActivity a = open();
        AppRun.click(a, R.id.edToDate);
        // Clicking To Date before any From Date only shows this toast.
        assertEquals("Select From Date first", AppRun.lastToast());
        AppRun.click(a, R.id.edfromDate);
        AppRun.pickDate(TODAY.minusDays(3));
        AppRun.click(a, R.id.edToDate);
        DatePickerDialog to = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The To picker's minimum date, formatted by the app's own helper, must equal the chosen
        // From Date, so To can never fall before From.
        assertEquals(AppRun.text(a, R.id.edfromDate), new utils().get_date_from_ms_hyphen_new(to.getDatePicker().getMinDate()));
        AppRun.pickDate(TODAY.minusDays(3));
        AppRun.click(a, R.id.edfromTime);
        AppRun.pickTime(12, 0);
        AppRun.click(a, R.id.edToTime);
        AppRun.pickTime(10, 0);
        // On a single day 12:00 to 10:00 is rejected, and both times and the duration are then
        // cleared.
        assertEquals("(From Time) cannot be Greater than (To Time)", AppRun.lastToast());
        assertEquals("", AppRun.text(a, R.id.edfromTime) + AppRun.text(a, R.id.edToTime) + AppRun.text(a, R.id.edTimeDuration));
    }

    @Test
    public void aDutyOverDaysCountsEveryHour() {
        OfficialDutyActivity a = open();
        AppRun.click(a, R.id.edfromDate);
        AppRun.pickDate(TODAY.minusDays(2));
        AppRun.click(a, R.id.edToDate);
        AppRun.pickDate(TODAY);
        AppRun.click(a, R.id.edfromTime);
        AppRun.pickTime(22, 0);
        AppRun.click(a, R.id.edToTime);
        AppRun.pickTime(1, 30);
        // From two days back at 22:00 to today at 01:30 is 48 h minus 20 h 30 min, which is 27
        // hours and 30 minutes.
        assertEquals("27 hours, 30 minutes", AppRun.text(a, R.id.edTimeDuration));
    }

    @Test
    public void currentDateModeLocksBothDatesToToday() {
        // Set on E100 before open logs in, so the screen opens with the current-date setting
        // already on.
        server.find("users", "idcrd", "E100").getAsJsonObject("settings").addProperty("PRGPFORCURDT", "A");
        OfficialDutyActivity a = open();
        assertEquals(TODAY.format(HrServer.DMY), AppRun.text(a, R.id.edfromDate));
        assertEquals(TODAY.format(HrServer.DMY), AppRun.text(a, R.id.edToDate));
        assertFalse(a.findViewById(R.id.edfromDate).isEnabled());
        assertFalse(a.findViewById(R.id.edToDate).isEnabled());

        AppRun.click(a, R.id.edfromTime);
        AppRun.pickTime(10, 0);
        AppRun.click(a, R.id.edToTime);
        AppRun.pickTime(11, 0);
        AppRun.type(a, R.id.edRemarks, "Bank visit");
        AppRun.click(a, R.id.btnApply);
        AppRun.waitFor(() -> ("Official duty applied for " + TODAY.format(HrServer.DMY)).equals(AppRun.lastToast()));
        // After applying, only the times are cleared; the locked dates stay on today.
        assertEquals("", AppRun.text(a, R.id.edfromTime));
        assertEquals(TODAY.format(HrServer.DMY) + " " + TODAY.format(HrServer.DMY), AppRun.text(a, R.id.edfromDate) + " "
                + AppRun.text(a, R.id.edToDate));
    }

    @Test
    public void reportShowsThisMonthsDutiesWithTheirPlace() {
        // The second duty is 40 days back, which is always in an earlier month, so the default
        // current-month report leaves it out.
        stored(TODAY, "10:00", "12:30", "Plant 2 gate");
        stored(TODAY.minusDays(40), "09:00", "18:00", "");
        OdReportActivity r = openReport();
        AppRun.waitFor(() -> rows(r).size() == 1);
        // Each row's date is shown as day, short English month and year, then two spaces and the
        // full weekday in brackets.
        assertEquals(TODAY.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH)) + "  ("
                + TODAY.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH) + ")|10:00|12:30|Plant 2 gate",
                rows(r).get(0));
        assertEquals("1 record(s) found", AppRun.lastToast());
    }

    @Test
    public void searchNeedsBothDatesAndListsTheRangeOnly() {
        stored(TODAY, "10:00", "12:30", "Plant 2 gate");
        stored(TODAY.minusDays(40), "09:00", "18:00", "");
        OdReportActivity r = openReport();
        AppRun.waitFor(() -> rows(r).size() == 1);
        AppRun.click(r, R.id.ivSearch);
        // The search sheet's fields are looked up from the activity window's decor view.
        View sheet = r.getWindow().getDecorView();
        sheet.findViewById(R.id.edFromDate).performClick();
        AppRun.pickDate(TODAY.minusDays(45));
        sheet.findViewById(R.id.btnSearch).performClick();
        AppRun.idle();
        // Searching with only a From Date is refused.
        assertEquals("Please Select To Date", AppRun.lastToast());
        sheet.findViewById(R.id.edToDate).performClick();
        AppRun.pickDate(TODAY.minusDays(35));
        sheet.findViewById(R.id.btnSearch).performClick();
        // The range 45 to 35 days back holds only the older duty; since its place is empty, no
        // place is shown and the row ends at its end time.
        AppRun.waitFor(() -> rows(r).size() == 1 && rows(r).get(0).endsWith("|18:00"));
        assertTrue(AppRun.text(r, R.id.tvPeriod).startsWith("From: " + TODAY.minusDays(45).format(HrServer.DMY)));
    }

    private OfficialDutyActivity open() {
        // Each call logs in again from scratch before opening the tile.
        return AppRun.openTile(AppRun.loginAsE100(), "Official Duty", OfficialDutyActivity.class);
    }

    private OdReportActivity openReport() {
        OfficialDutyActivity a = open();
        AppRun.click(a, R.id.tvReport);
        // Builds the activity the report link started.
        return AppRun.next(a, OdReportActivity.class);
    }

    /** A duty as we_applyod keeps it. */
    private void stored(LocalDate d, String from, String to, String loc) {
        // The form holds the times and the place, while the date sits on the request itself in
        // LocalDate.toString's ISO form.
        JsonObject form = new JsonObject();
        form.addProperty("intme", from);
        form.addProperty("outtme", to);
        form.addProperty("loc", loc);
        JsonObject q = new JsonObject();
        for (String[] kv : new String[][]{{"kind", "od"}, {"bukrs", "ACME"}, {"idcrd", "E100"}, {"status", "0"},
                {"date", d.toString()}}) q.addProperty(kv[0], kv[1]);
        q.add("form", form);
        server.list("requests").add(q);
    }

    /** Each row the list shows: date, start, end and the place when it is shown, joined by "|". */
    private static List<String> rows(Activity a) {
        // A RecyclerView makes row views only after measure and layout, so it is given a fixed
        // 1080 by 4000 pixel size; only rows that fit in that height become children.
        RecyclerView rv = a.findViewById(R.id.rvList);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            String s = ((TextView) row.findViewById(R.id.edDate)).getText() + "|" + ((TextView) row.findViewById(R.id.edStart)).getText()
                    + "|" + ((TextView) row.findViewById(R.id.edEnd)).getText();
            // The place is appended only when its row is visible.
            out.add(row.findViewById(R.id.tilLoc).getVisibility() == View.VISIBLE ? s + "|" + ((TextView) row.findViewById(R.id.edLoc)).getText() : s);
        }
        return out;
    }
}
