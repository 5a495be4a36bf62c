package zalravo.scale.zenutility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.loginSplash.LoginActivity;
import zalravo.scale.zenutility.loginSplash.SplashActivity;
import zalravo.scale.zenutility.modelAndResponses.model_grid;
import zalravo.scale.zenutility.stub.HrServer;
import zalravo.scale.zenutility.utilitypack.utils;

/** What a run does as the host and as the user: the stub server, settings, typing, waiting. */
public final class AppRun {
    public static final String[] ADDRESS_KEYS = {"login_url", "forgot_pass_url", "backend_url", "backend_zt_url",
            "backend_api_url", "attendance_url", "tickets_api_url", "tickets_zt_url", "appserver_zt_url"};
    private static HrServer server;

    private AppRun() {
    }

    /** A fresh stub server (its seeded state), every fixed address pointed at it, and a device id. */
    public static HrServer freshServer() throws Exception {
        // FileProvider keeps the paths of an earlier test's files directory in a static cache
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        if (server != null) server.stop();
        server = HrServer.start(0);
        pointAtStub();
        return server;
    }

    public static void pointAtStub() {
        utils u = new utils();
        for (String key : ADDRESS_KEYS) u.setString(key, server.url());
    }

    /** Idles the main looper until the condition holds (server replies come on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < deadline);
        throw new AssertionError("timed out waiting");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the TextView with the id inside the view (a row, a sheet, a dialog's content). */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static boolean shown(View v) {
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The launcher started as the system does, then Accept, OK, and a login as the given user,
     * who has granted the location permissions before.
     */
    public static HomeActivity loginFromLauncher(String company, String user, String pass) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(splash, R.id.tvAccept);
        View ok = splash.getWindow().getDecorView().findViewById(R.id.btnOk);
        ok.performClick();
        idle();
        LoginActivity login = next(splash, LoginActivity.class);
        type(login, R.id.edCompanyCode, company);
        type(login, R.id.edIdcrd, user);
        type(login, R.id.edPass, pass);
        click(login, R.id.btnLogin);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, HomeActivity.class);
    }

    /** {@link #loginFromLauncher} as the employee E100 of ACME. */
    public static HomeActivity loginAsE100() {
        return loginFromLauncher("ACME", "E100", "emp@100");
    }

    /** The titles of Home's tiles, in the grid's order. */
    public static List<String> titles(HomeActivity home) {
        GridView grid = home.findViewById(R.id.rvGrid);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) out.add(((model_grid) grid.getAdapter().getItem(i)).getTitle());
        return out;
    }

    /** Taps the Home tile with the title once the grid shows it; the activity it started. */
    public static <T extends Activity> T openTile(HomeActivity home, String title, Class<T> type) {
        waitFor(() -> titles(home).contains(title));
        home.onItemClick(null, null, titles(home).indexOf(title), 0);
        return next(home, type);
    }

    /** Sets the date in the latest date picker and presses OK. */
    public static void pickDate(LocalDate d) {
        DatePickerDialog p = (DatePickerDialog) ShadowDialog.getLatestDialog();
        p.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Clicks a date field and sets the date in the picker it opened. */
    public static void pickDate(View field, LocalDate d) {
        field.performClick();
        idle();
        pickDate(d);
    }

    /** Sets the time in the latest time picker and presses OK. */
    public static void pickTime(int hour, int minute) {
        TimePickerDialog p = (TimePickerDialog) ShadowDialog.getLatestDialog();
        p.updateTime(hour, minute);
        p.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Taps the field, then the row with the text in the list dialog it opens. */
    public static void pickRow(Activity a, int field, String rowText) {
        click(a, field);
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), R.id.tv1).equals(rowText)) {
                rv.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + rowText);
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
