/*
 * Every preference read or write and every toast goes through the static context that init sets,
 * so init must have run first. All utils objects share that context and each holds only its own
 * progress dialog. Preferences sit in one private file, written with apply. The date helpers use
 * the device's default time zone and locale; getFirstLastDates, getFormattedDate and
 * get_current_date_hyphen all format through get_date_from_ms_hyphen_new.
 */
package zalravo.scale.zenutility.utilitypack;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.NetworkInterface;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The app's shared helpers: its settings store, toasts and dialogs, logs of the server calls,
 * and the date helpers. Dates that the user sees and types are in the dd-MM-yyyy form.
 */
public class utils {
    private static final String TAG = "utils";
    /**
     * Static, so every utils instance shares it. It stays null until init runs, and until then
     * prefs and toast throw a NullPointerException.
     */
    private static Context context;
    private ProgressDialog progressDialog;

    public static void init(Context appContext) {
        context = appContext;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences("zenutility", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void setString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so an immediate
        // getString already sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public void clearPrefrences() {
        // Removes every key, including the one RetrofitInstance reads its base URL from. That read
        // then gives "", which Retrofit's builder rejects, so a URL must be saved again before the
        // next call.
        prefs().edit().clear().apply();
    }

    /** Shows the text from any thread. */
    public void toast(String text) {
        // Runs on the main looper after the work already queued there, and uses the static
        // context.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    public void printLog(String tag, Call<?> call, Response<?> response) {
        // A null response logs "no reply". Otherwise it logs the code and the body re-serialised
        // by Gson; an error reply's null body prints as "null", e.g. "…/path -> 404 null".
        Log.d(tag, call.request().url() + " -> " + (response == null ? "no reply"
                : response.code() + " " + new com.google.gson.Gson().toJson(response.body())));
    }

    public void printLogFailure(String tag, Call<?> call, Throwable t) {
        Log.e(tag, call.request().url() + " failed: " + t);
    }

    public void changeStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** Dark icons, for the light status bar. */
    public void changeStatusBarIconColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // ORs the flag into the current ones so that other UI flags stay set; the flag exists
            // from API 23.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void showProgressDialog(Activity activity, String text) {
        // Closes any dialog this object still shows, so repeated calls never leave an earlier one
        // on screen.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(text);
        // Back cannot close it, so every path after showProgressDialog, failures included, must
        // reach dismissProgressDialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void showMessage(Activity activity, String text) {
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("OK", null).show();
    }

    public void showdialog(String text, Activity activity) {
        showMessage(activity, text);
    }

    /** Shows the text and closes it by itself after the given milliseconds. */
    public void showNextPunchDialog(Activity activity, String text, long millis) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("OK", null).show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The check skips a dialog the user already closed, and one whose activity is
            // finishing.
            if (dialog.isShowing() && !activity.isFinishing()) dialog.dismiss();
        }, millis);
    }

    /** Tells why a permission is asked; OK runs the callback that asks for it. */
    public void showPermissionHelperDialog(Activity activity, on_click_event event) {
        // Not cancelable, so the user must press OK; the callback always receives the fixed string
        // "ok".
        new AlertDialog.Builder(activity)
                .setMessage("This app needs your location to mark attendance within the company's locations. Please allow it on the next screen.")
                .setCancelable(false)
                .setPositiveButton("OK", (d, w) -> event.onClickEvent("ok"))
                .show();
    }

    public boolean isOnline(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which gives false. Connected means a link
        // exists, not that the server answers.
        return info != null && info.isConnected();
    }

    public String getAppVersion(Context c) {
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Distance in metres between two coordinates (haversine). */
    public double getdistFrom(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // 6371000 is the Earth's mean radius in metres. For example, two points 0.001 degrees of
        // latitude apart on one meridian come out about 111 m apart.
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public String getMacAddr(Context c) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (!nif.getName().equalsIgnoreCase("wlan0") || mac == null) continue;
                StringBuilder sb = new StringBuilder();
                // Each byte becomes two upper-case hex digits and a colon, e.g. bytes 0x0A and
                // 0x1B give "0A:1B:" before the trailing colon is cut.
                for (byte b : mac) sb.append(String.format("%02X:", b));
                return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    public String getCurrentmonth() {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12 with no leading zero, e.g. March
        // gives "3".
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /** The month before the given one (1-12), as "M-yyyy". */
    public String getPreviousMonth(String month, String year) {
        int m = Integer.parseInt(month), y = Integer.parseInt(year);
        // January wraps to December of the year before: month "1" of year Y gives "12-" followed
        // by Y−1. Non-numeric input throws NumberFormatException.
        return m == 1 ? "12-" + (y - 1) : (m - 1) + "-" + y;
    }

    /** "1" for January … "12" for December. */
    public String getMonthNumber(String monthName) {
        String[] names = new DateFormatSymbols().getMonths();
        // Names must match the default locale's spelling. getMonths has a 13th entry, which the
        // loop stops before, and no match gives "".
        for (int i = 0; i < 12; i++) {
            if (names[i].equalsIgnoreCase(monthName)) return String.valueOf(i + 1);
        }
        return "";
    }

    /** The first ("s") or last ("e") day of this month. */
    public String getFirstLastDates(String which) {
        Calendar c = Calendar.getInstance();
        // Any value other than "s" selects the last day, which getActualMaximum gives as 28 to 31
        // for the current month.
        c.set(Calendar.DAY_OF_MONTH, which.equals("s") ? 1 : c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return get_date_from_ms_hyphen_new(c.getTimeInMillis());
    }

    /** The month is zero-based, as DatePicker gives it. */
    public String getFormattedDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Only the date changes; the time of day stays at now, which the dd-MM-yyyy format drops.
        // E.g. (Y, 0, 5) gives "05-01-Y".
        c.set(year, month, day);
        return get_date_from_ms_hyphen_new(c.getTimeInMillis());
    }

    /** A date picker on today that writes the chosen date into the field. */
    public void getDate(TextInputEditText editText, Context c) {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(c, (view, y, m, d) -> editText.setText(getFormattedDate(y, m, d)),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public String get_current_date() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date());
    }

    public String get_current_date_hyphen() {
        return get_date_from_ms_hyphen_new(System.currentTimeMillis());
    }

    public String get_date_from_ms_hyphen_new(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy").format(new Date(millis));
    }

    public long getDateMs(String date) {
        try {
            // Parsing is lenient by default, so day 32 rolls into the next month. A string that
            // cannot be parsed gives the current time instead of an error.
            return new SimpleDateFormat("dd-MM-yyyy").parse(date).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    public long get_last_thirty_days() {
        // 30 × 86,400,000 = 2,592,000,000 ms, more than an int holds, so the L keeps the product
        // in long. Every day counts as exactly 24 hours.
        return System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000;
    }

    /** The year of a yyyy-MM-dd date. */
    public int getYearfromDate(String date) throws ParseException {
        Calendar c = Calendar.getInstance();
        // Expects yyyy-MM-dd, not this class's dd-MM-yyyy; text that cannot be parsed throws
        // ParseException to the caller.
        c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        return c.get(Calendar.YEAR);
    }

    public RequestBody createRequestBody(String data) {
        return RequestBody.create(MediaType.parse("text/plain"), data);
    }

    public MultipartBody.Part prepareFilePart(String partName, String path) {
        File file = new File(path);
        // The file's own name becomes the upload filename. OkHttp reads the file only when the
        // request is written, so the file must still exist then.
        return MultipartBody.Part.createFormData(partName, file.getName(), RequestBody.create(MediaType.parse("*/*"), file));
    }

    /** A file path for a picked document: its content is copied into the app's cache. */
    public static String getPath(Context c, Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String name = "document";
        // Asks the provider for DISPLAY_NAME; "document" stays the name when the cursor is empty,
        // the column is absent or the query throws.
        try (Cursor cursor = c.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int col = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (col >= 0 && cursor.getString(col) != null) name = cursor.getString(col);
            }
        } catch (Exception e) {
            Log.w(TAG, "no name for " + uri, e);
        }
        File out = new File(c.getCacheDir(), name);
        try (InputStream in = c.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            // Copies 8192 bytes at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        } catch (Exception e) {
            Log.e(TAG, "could not copy " + uri, e);
            // A failed open or copy gives null, and so does a null stream from openInputStream, so
            // callers must check the result.
            return null;
        }
        return out.getAbsolutePath();
    }
}
