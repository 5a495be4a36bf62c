/*
 * Exercises the mark-attendance screen under Robolectric. open() builds a fresh stub server, edits
 * E100's user fields or settings, grants location, camera and storage permissions, enables GPS and
 * opens the tile after logging in. A location fix is injected through the shadow LocationManager
 * after apply is pressed. The test then polls the stub's stored lists (mark_atten requests,
 * location_records, punches) for the outcome. The settings passed to open() turn the photo demand,
 * the location check and the in/out punch mode on or off as each test needs.
 */
package zalravo.scale.zenutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalravo.scale.zenutility.AppRun.click;
import static zalravo.scale.zenutility.AppRun.lastToast;
import static zalravo.scale.zenutility.AppRun.text;
import static zalravo.scale.zenutility.AppRun.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import zalravo.scale.zenutility.gridMarkAttendence.MarkAttendenceActivity;
import zalravo.scale.zenutility.stub.HrServer;

@RunWith(RobolectricTestRunner.class)
public class MarkAttendanceTest {
    /**
     * Set by open(), so stored() works only after open() has run.
     */
    private HrServer s;

    /** E100 (settings changed as given) logs in from the launcher and opens the "Mark Attendence" tile. */
    private MarkAttendenceActivity open(String... kv) throws Exception {
        s = AppRun.freshServer();
        JsonObject u = s.find("users", "idcrd", "E100");
        // Pairs are read as key then value. A key the user object already has is set on it; any
        // other key goes into its settings object.
        for (int i = 0; i < kv.length; i += 2) (u.has(kv[i]) ? u : u.getAsJsonObject("settings")).addProperty(kv[i], kv[i + 1]);
        // Granting these lets the screen's permission checks pass without prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // ready() waits for the date field to be filled, which marks the screen as loaded.
        return ready(AppRun.openTile(AppRun.loginAsE100(), "Mark Attendence", MarkAttendenceActivity.class));
    }

    private static MarkAttendenceActivity ready(MarkAttendenceActivity a) {
        waitFor(() -> !text(a, R.id.edDate).isEmpty());
        return a;
    }

    private static LocationManager locationManager() {
        return (LocationManager) AppRun.app().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void fixAt(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).simulateLocation(l);
        // Idling delivers the simulated fix to the listeners registered after apply.
        AppRun.idle();
    }

    private List<JsonObject> stored(String list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list(list)) {
            // Only requests are filtered (to mark_atten), since that list holds other kinds; other
            // lists are returned whole.
            if (!list.equals("requests") || HrServer.str(e.getAsJsonObject(), "kind").equals("mark_atten")) out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static AlertDialog shownAlert() {
        // Waits for an AppCompat AlertDialog that is showing, not just any dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens a picker of the screen and taps the row with the given text. */
    private static void pick(Activity a, int field, String row) {
        click(a, field);
        Dialog d = ShadowDialog.getLatestDialog();
        // Unlike LeaveTest's picker, this does not retry; the rows must be present after one idle.
        RecyclerView rv = d.findViewById(R.id.rvList);
        AppRun.idle();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Every row whose text equals the given one is tapped.
            if (((TextView) rv.getChildAt(i).findViewById(R.id.tv1)).getText().toString().equals(row)) rv.getChildAt(i).performClick();
        }
        AppRun.idle();
    }

    @Test
    public void fullDayWithPhotoInsidePlantOneIsSentForApproval() throws Exception {
        MarkAttendenceActivity a = open();
        assertEquals(LocalDate.now().format(HrServer.DMY), text(a, R.id.edDate));
        AppRun.type(a, R.id.edRemarks, "Morning shift");
        AppRun.type(a, R.id.edLocation, "Main gate");

        // Registers an activity for the capture intent so the screen finds a camera to start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(a, R.id.ivCapture);
        Intent shot = shadowOf(a).getNextStartedActivityForResult().intent;
        // The URI the screen asked the camera to write the photo to.
        Uri out = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        // Writes a JPEG into the app's external Pictures directory under the file name the URI
        // ends with, as a camera would.
        try (FileOutputStream os = new FileOutputStream(new File(a.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // Reporting RESULT_OK makes the screen use that file as the captured photo.
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, null);

        click(a, R.id.btnApply);
        // The fix is injected only after apply, since the screen requests location then; these
        // coordinates fall inside Plant 1's radius.
        fixAt(19.0761, 72.8778);
        waitFor(() -> stored("requests").size() == 1);
        JsonObject q = stored("requests").get(0), f = q.getAsJsonObject("form");
        assertEquals("0", HrServer.str(q, "status"));
        assertEquals("F", HrServer.str(f, "type"));
        assertEquals(LocalDate.now().format(HrServer.DMY), HrServer.str(f, "date"));
        assertEquals("Morning shift", HrServer.str(f, "mark_remarks"));
        assertEquals("Main gate", HrServer.str(f, "mark_location"));
        assertEquals("Acme Industries, Plant 1, Mumbai", HrServer.str(f, "remarks"));
        // On this checked path the latitude is stored with three decimals (19.0761 becomes
        // 19.076); unchecked users keep the full value.
        assertEquals("19.076", HrServer.str(f, "latitude"));
        // The image field is the stub's files URL followed by the stored name, so removing the
        // prefix gives the name to read back.
        assertTrue(s.storedFile(HrServer.str(q, "image").substring(s.filesUrl().length())).length > 0);
        waitFor(() -> stored("location_records").size() == 1);
        // "y" marks a fix found inside a radius; the next test sees "n" outside every radius.
        assertEquals("y", HrServer.str(stored("location_records").get(0), "response"));
        waitFor(() -> lastToast() != null && lastToast().startsWith("Attendance marked for"));
    }

    @Test
    public void halfDayNeedsAndSendsTheChosenHalf() throws Exception {
        MarkAttendenceActivity a = open("PRIMGCAPTURE", "X", "PRLOCATIONTRACK", "X", "PRODLOCATIONTRACK", "X");
        pick(a, R.id.edtype, "Half Day");
        // Picking Half Day reveals the half-type field.
        assertTrue(AppRun.shown(a.findViewById(R.id.tilHalftype)));
        click(a, R.id.btnApply);
        assertEquals("Select Half Day Type", lastToast());

        pick(a, R.id.edHalfDayType, "Second Half");
        assertEquals("Second Half", text(a, R.id.edHalfDayType));
        click(a, R.id.btnApply);
        waitFor(() -> stored("requests").size() == 1);
        JsonObject q = stored("requests").get(0);
        assertEquals("H", HrServer.str(q.getAsJsonObject("form"), "type"));
        // The chosen half is stored at the top level of the request, not in its form.
        assertEquals("Second Half", HrServer.str(q, "half"));
    }

    @Test
    public void applyChecksGpsByThisScreensLocationSettingNotOfficialDutys() throws Exception {
        MarkAttendenceActivity a = open("PRIMGCAPTURE", "X", "PRLOCATIONTRACK", "X", "PRODLOCATIONTRACK", "A");
        click(a, R.id.btnApply);
        // No fix is injected, so the request is stored without a GPS check even though
        // PRODLOCATIONTRACK is "A".
        waitFor(() -> stored("requests").size() == 1);
    }

    @Test
    public void outsideEveryRadiusNothingIsSentButTheCompanyRadiusStillCounts() throws Exception {
        MarkAttendenceActivity a = open("PRIMGCAPTURE", "X");
        // 0.014 degrees north of Plant 1 is 1556 m away; its own radius is 150 m, the company's 200 m.
        click(a, R.id.btnApply);
        fixAt(19.0900, 72.8777);
        waitFor(() -> stored("location_records").size() == 1);
        AlertDialog d = shownAlert();
        // The refusal alert ends with the distance in meters.
        assertTrue(((TextView) d.findViewById(android.R.id.message)).getText().toString().endsWith("You are 1406 meter away."));
        assertEquals("n", HrServer.str(stored("location_records").get(0), "response"));
        // A refused fix still leaves a location record but no request.
        assertTrue(stored("requests").isEmpty());

        // 170 m from Plant 1: outside its own 150 m but inside the company's 200 m.
        d.dismiss();
        click(a, R.id.btnApply);
        fixAt(19.07753, 72.8777);
        waitFor(() -> stored("requests").size() == 1);
        // A match on the company radius still reports Plant 1 in the remarks.
        assertEquals("Acme Industries, Plant 1, Mumbai", HrServer.str(stored("requests").get(0).getAsJsonObject("form"), "remarks"));
    }

    @Test
    public void adminsAndUnrestrictedUsersSendTheirOwnFixUnchecked() throws Exception {
        for (String[] kv : new String[][]{{"admin_user", "Y"}, {"PRLOCRESTRUCT", "X"}}) {
            // Each pass calls open() again, which replaces s with a fresh stub, so the counts
            // below start from zero.
            MarkAttendenceActivity a = open("PRIMGCAPTURE", "X", kv[0], kv[1]);
            click(a, R.id.btnApply);
            fixAt(28.6139, 77.2090);
            waitFor(() -> stored("requests").size() == 1);
            // The injected latitude is stored with all its decimals, and no location record is
            // written.
            assertEquals("28.6139", HrServer.str(stored("requests").get(0).getAsJsonObject("form"), "latitude"));
            assertTrue(stored("location_records").isEmpty());
        }
    }

    @Test
    public void inOutModeTakesTwoPunchesADay() throws Exception {
        MarkAttendenceActivity a = open("PRMARKINOUT", "A", "PRIMGCAPTURE", "X", "PRLOCATIONTRACK", "X", "PRODLOCATIONTRACK", "X");
        for (int i = 1; i <= 2; i++) {
            // A copy that stays unchanged for the lambdas, since a is reassigned at the end of
            // each pass.
            MarkAttendenceActivity m = a;
            // The report link showing marks the in/out layout as ready.
            waitFor(() -> AppRun.shown(m.findViewById(R.id.tvReport)));
            click(m, R.id.ivPunch);
            waitFor(() -> !text(m, R.id.tvPunchDate).isEmpty());
            click(m, R.id.btnApply);
            // Apply asks for confirmation; the positive button sends the punch.
            shownAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            AppRun.idle();
            // After a punch the screen opens a new instance of itself, which the next pass uses.
            a = ready(AppRun.next(m, MarkAttendenceActivity.class));
        }
        MarkAttendenceActivity m = a;
        waitFor(() -> AppRun.shown(m.findViewById(R.id.tvReport)));
        // Opens the report dialog, which lists the day's punches.
        pick(m, R.id.tvReport, "");
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(((TextView) rv.getChildAt(1).findViewById(R.id.tv1)).getText().toString().startsWith("Punch 2: "));
        ShadowDialog.getLatestDialog().dismiss();

        click(m, R.id.ivPunch);
        waitFor(() -> !text(m, R.id.tvPunchDate).isEmpty());
        click(m, R.id.btnApply);
        // A third punch on the same day is refused with a toast.
        assertEquals("No More Punches are allowed", lastToast());
        // Exactly two punches are stored for today, keyed by the ISO date in budat.
        assertEquals(2, stored("punches").stream().filter(p -> HrServer.str(p, "budat").equals(LocalDate.now().toString())).count());
    }

    @Test
    public void aPhotoIsRequiredWhenCaptureIsOn() throws Exception {
        MarkAttendenceActivity a = open();
        click(a, R.id.btnApply);
        // With the photo demand on by default, apply is refused before a photo is taken.
        assertEquals("Please Select Image", lastToast());
        // No location listener is registered, so the photo check comes before any location
        // request.
        assertTrue(shadowOf(locationManager()).getLocationUpdateListeners().isEmpty());
    }
}
