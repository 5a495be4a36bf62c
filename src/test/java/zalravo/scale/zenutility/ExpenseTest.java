/*
 * Drives E100's expense claim form and claim list from Home's "Expense Claim" tile against the
 * stub server. Each test starts with a fresh stub and a login. openClaim opens the form and waits
 * for its first load, and fill types the amount, remarks and source of purchase. attach sets up
 * permissions (and a camera app when needed), picks an entry in the attachment dialog and returns
 * the intent started for a result. apply taps Apply, waits for the success toast and returns the
 * claim the stub appended to "claims". master gives the company's expense settings in the stub;
 * tests change them before opening the form, and the form opened afterwards follows the new mode.
 */
package zalravo.scale.zenutility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalravo.scale.zenutility.AppRun.click;
import static zalravo.scale.zenutility.AppRun.idle;
import static zalravo.scale.zenutility.AppRun.lastToast;
import static zalravo.scale.zenutility.AppRun.pickDate;
import static zalravo.scale.zenutility.AppRun.pickRow;
import static zalravo.scale.zenutility.AppRun.shown;
import static zalravo.scale.zenutility.AppRun.text;
import static zalravo.scale.zenutility.AppRun.type;
import static zalravo.scale.zenutility.AppRun.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import zalravo.scale.zenutility.gridExpenseClaim.ExpenseClaimActivity;
import zalravo.scale.zenutility.gridExpenseClaim.ExpenseListActivity;
import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.stub.HrServer;
import zalravo.scale.zenutility.utilitypack.utils;

@RunWith(RobolectricTestRunner.class)
public class ExpenseTest {
    /**
     * Zero-padded, matching the date the form shows.
     */
    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private HrServer s;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        // The stub must start before login, so that every address the app uses already points at
        // it.
        s = AppRun.freshServer();
        home = AppRun.loginAsE100();
    }

    @Test
    public void claimWithCameraPhotoIsStoredAndItsAttachmentDownloads() throws Exception {
        ExpenseClaimActivity a = openClaim();
        // By default the form shows today's date and hides the year field.
        assertEquals(LocalDate.now().format(DMY), text(a, R.id.edDate));
        assertFalse(shown(a.findViewById(R.id.tilYear)));
        // Rows are picked by their label; the claim stores the matching code, "FOOD" here.
        pickRow(a, R.id.edExpenseType, "Food");
        LocalDate day = LocalDate.now().minusDays(3);
        pickDate(a.findViewById(R.id.edDate), day);
        fill(a, "250", "Client lunch", "Cafe Blue");

        // Choice 0 is the camera. Its intent must carry an output location for the captured
        // picture.
        ShadowActivity.IntentForResult shot = attach(a, 0, MediaStore.ACTION_IMAGE_CAPTURE);
        assertTrue(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null);
        // Stands in for the camera app: it writes a JPEG to the file path the app stored under
        // "path" in utils before the result comes back.
        try (FileOutputStream os = new FileOutputStream(new utils().getString("path", ""))) {
            os.write(jpeg(Color.RED));
        }
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The file named in tvFileName inside the cache directory holds the bytes the app prepared
        // to upload; the stub's stored copy must match them exactly.
        byte[] sent = Files.readAllBytes(new File(a.getCacheDir(), text(a, R.id.tvFileName)).toPath());

        JsonObject c = apply(a);
        assertEquals("FOOD", HrServer.str(c, "type"));
        // The form shows the date in DMY, but the claim is sent as ISO yyyy-MM-dd
        // (LocalDate.toString).
        assertEquals(day.toString(), HrServer.str(c, "date"));
        assertEquals("250", HrServer.str(c, "amount"));
        assertEquals("Cafe Blue", HrServer.str(c, "sop"));
        // New claims are stored with status "0", which the list shows as "Pending".
        assertEquals("0", HrServer.str(c, "status"));
        assertArrayEquals(sent, s.storedFile(HrServer.str(c, "file")));
        // A successful submit clears the amount and the attachment name.
        assertEquals("", text(a, R.id.edEnterAmount));
        assertEquals("", text(a, R.id.tvFileName));

        click(a, R.id.tvReport);
        ExpenseListActivity list = AppRun.next(a, ExpenseListActivity.class);
        View row = waitForRow(list, "[FOOD] Food", "250");
        // The row splits the date: the day as "dd", and the month unpadded with the year, e.g.
        // "3/2021".
        assertEquals(day.format(DateTimeFormatter.ofPattern("dd")), text(row, R.id.tvDate));
        assertEquals(day.getMonthValue() + "/" + day.getYear(), text(row, R.id.tvMonthYear));
        assertEquals("Pending", text(row, R.id.tvStatus));
        assertEquals("DOWNLOAD", text(row, R.id.tvAttachment));
        row.findViewById(R.id.tvAttachment).performClick();
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The download opens a view intent at the stub's files address plus the stored name.
        // Fetching that address returns the same bytes that were uploaded.
        assertEquals(s.filesUrl() + HrServer.str(c, "file"), view.getDataString());
        try (InputStream in = new URL(view.getDataString()).openStream()) {
            assertArrayEquals(sent, in.readAllBytes());
        }
    }

    @Test
    public void claimWithGalleryPictureSendsTheCompressedPicture() throws Exception {
        ExpenseClaimActivity a = openClaim();
        pickRow(a, R.id.edExpenseType, "Travel");
        fill(a, "80", "", "Metro");
        ShadowActivity.IntentForResult pick = attach(a, 1, Intent.ACTION_PICK);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // Stands in for the gallery: the content URI returns a blue JPEG when the app opens it.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg(Color.BLUE)));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        byte[] sent = Files.readAllBytes(new File(a.getCacheDir(), text(a, R.id.tvFileName)).toPath());

        JsonObject c = apply(a);
        assertEquals("TRV", HrServer.str(c, "type"));
        assertArrayEquals(sent, s.storedFile(HrServer.str(c, "file")));
    }

    @Test
    public void claimWithDocumentSendsTheDocumentUnderItsName() throws Exception {
        ExpenseClaimActivity a = openClaim();
        pickRow(a, R.id.edExpenseType, "Stationery");
        fill(a, "60", "Printer paper", "Paper Mart");
        ShadowActivity.IntentForResult pick = attach(a, 2, Intent.ACTION_GET_CONTENT);
        Uri uri = Uri.parse("content://com.example.docs/document/42");
        byte[] pdf = "%PDF-1.4 receipt 60.00".getBytes();
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(pdf));
        // Gives the document a display name. Only DISPLAY_NAME resolves, to column 0, and every
        // read returns "receipt.pdf".
        shadowOf(a.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return OpenableColumns.DISPLAY_NAME.equals(column) ? 0 : -1; }
            @Override public String getString(int column) { return "receipt.pdf"; }
            @Override public void close() { }
        });
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals("receipt.pdf", text(a, R.id.tvFileName));
        ShadowActivity.IntentForResult shot = attach(a, 0, MediaStore.ACTION_IMAGE_CAPTURE);
        // A cancelled camera leaves the document that was already attached in place, so the stored
        // file is still the PDF.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_CANCELED, null); // the user backs out of the camera

        JsonObject c = apply(a);
        assertTrue(HrServer.str(c, "file").endsWith("receipt.pdf"));
        assertArrayEquals(pdf, s.storedFile(HrServer.str(c, "file")));
    }

    @Test
    public void yearMonthModeAsksForYearAndMonthAndSendsMonthNumber() throws Exception {
        // Turns off date-wise entry, so the form asks for a year and a month instead of a date.
        master().addProperty("date_wise", "false");
        ExpenseClaimActivity a = openClaim();
        assertFalse(shown(a.findViewById(R.id.tilDate)));
        assertTrue(shown(a.findViewById(R.id.tilYear)) && shown(a.findViewById(R.id.tilMonth)));
        pickRow(a, R.id.edExpenseType, "Travel");
        fill(a, "90", "Fuel", "Petrol pump");
        // Taking the claim count before and after the refused Apply shows that a missing year
        // sends nothing to the stub.
        int claims = s.list("claims").size();
        click(a, R.id.btnApply);
        idle();
        assertEquals("Select Year", lastToast());
        assertEquals(claims, s.list("claims").size());

        // Last year is picked by its text in the year list.
        String year = String.valueOf(LocalDate.now().getYear() - 1);
        pickRow(a, R.id.edYear, year);
        pickRow(a, R.id.edMonth, "March");
        JsonObject c = apply(a);
        // March is sent as its number, "3". No file was attached, so the file field is empty.
        assertEquals("3", HrServer.str(c, "month"));
        assertEquals(year, HrServer.str(c, "year"));
        assertEquals("", HrServer.str(c, "file"));
    }

    @Test
    public void todayOnlyModeLocksTheDateToToday() throws Exception {
        // With this setting the date field is disabled, and the claim carries today's date in ISO
        // form.
        master().addProperty("curr_date_wise", "true");
        ExpenseClaimActivity a = openClaim();
        assertFalse(a.findViewById(R.id.edDate).isEnabled());
        pickRow(a, R.id.edExpenseType, "Food");
        fill(a, "40", "Tea", "Canteen");
        assertEquals(LocalDate.now().toString(), HrServer.str(apply(a), "date"));
    }

    @Test
    public void sourceOfPurchaseIsRequiredOnlyWhenTheMasterAsksForIt() throws Exception {
        ExpenseClaimActivity a = openClaim();
        pickRow(a, R.id.edExpenseType, "Food");
        // An empty source of purchase is refused under the default settings, and no claim is
        // stored.
        fill(a, "30", "Snacks", "");
        int claims = s.list("claims").size();
        click(a, R.id.btnApply);
        idle();
        assertEquals("Enter Source Of Purchase", lastToast());
        assertEquals(claims, s.list("claims").size());

        // Once the master stops asking for the source of purchase, a newly opened form hides the
        // field and submits without it.
        master().addProperty("sop", "false");
        a = openClaim();
        assertFalse(shown(a.findViewById(R.id.tilSop)));
        pickRow(a, R.id.edExpenseType, "Food");
        fill(a, "30", "Snacks", "");
        assertEquals("30", HrServer.str(apply(a), "amount"));
    }

    @Test
    public void searchFiltersMyClaimsByDatesAndStatus() {
        ExpenseListActivity list = openList();
        // The seeded list holds 3 of E100's claims, among them a pending Travel 450 and a rejected
        // Stationery 75.
        assertEquals("Pending", text(waitForRow(list, "[TRV] Travel", "450"), R.id.tvStatus));
        assertEquals("Rejected", text(waitForRow(list, "[STAT] Stationery", "75"), R.id.tvStatus));
        assertEquals(3, count(list));

        click(list, R.id.ivSearch);
        // The search sheet's fields are found through the list activity's decor view.
        View sheet = list.getWindow().getDecorView();
        sheet.findViewById(R.id.btnSearch).performClick();
        idle();
        assertEquals("Please Select From Date", lastToast());
        // The range from 35 to 15 days ago, with status position 2, leaves a single Approved Food
        // claim, and approved rows show no delete icon.
        pickDate(sheet.findViewById(R.id.edFromDate), LocalDate.now().minusDays(35));
        pickDate(sheet.findViewById(R.id.edToDate), LocalDate.now().minusDays(15));
        ((Spinner) sheet.findViewById(R.id.spStatus)).setSelection(2);
        sheet.findViewById(R.id.btnSearch).performClick();
        waitFor(() -> count(list) == 1);
        View row = row(list, 0);
        assertEquals("[FOOD] Food", text(row, R.id.tvExpenseType));
        assertEquals("Approved", text(row, R.id.tvStatus));
        assertFalse(shown(row.findViewById(R.id.ivDelete)));
    }

    @Test
    public void deletingAPendingClaimRemovesItsRow() {
        ExpenseListActivity list = openList();
        View row = waitForRow(list, "[TRV] Travel", "450");
        // Only pending rows show the delete icon: the Food 120 row has none, while Travel 450
        // does.
        assertFalse(shown(waitForRow(list, "[FOOD] Food", "120").findViewById(R.id.ivDelete)));
        assertTrue(shown(row.findViewById(R.id.ivDelete)));
        row.findViewById(R.id.ivDelete).performClick();
        waitFor(() -> "Claim deleted".equals(lastToast()));
        waitFor(() -> count(list) == 2);
        // 9001 is the stub's id for the Travel 450 claim deleted above.
        assertNull(s.find("claims", "id", "9001"));
    }

    // ---- the run's steps -------------------------------------------------------------------

    private JsonObject master() {
        return s.find("expense_master", "bukrs", "ACME");
    }

    private ExpenseClaimActivity openClaim() {
        ExpenseClaimActivity a = AppRun.openTile(home, "Expense Claim", ExpenseClaimActivity.class);
        waitFor(() -> a.findViewById(R.id.pbBar).getVisibility() != View.VISIBLE);
        return a;
    }

    private ExpenseListActivity openList() {
        ExpenseClaimActivity a = openClaim();
        click(a, R.id.tvReport);
        return AppRun.next(a, ExpenseListActivity.class);
    }

    private void fill(Activity a, String amount, String remarks, String sop) {
        type(a, R.id.edEnterAmount, amount);
        type(a, R.id.edEnterRemarks, remarks);
        type(a, R.id.edSop, sop);
    }

    /** Apply, the server's reply shown, and the claim it stored. */
    private JsonObject apply(Activity a) {
        // The stub appends new claims at the end, so the entry at the old size is the claim this
        // Apply created, after the count has grown by exactly one.
        int claims = s.list("claims").size();
        click(a, R.id.btnApply);
        waitFor(() -> "Expense claim submitted".equals(lastToast()));
        assertEquals(claims + 1, s.list("claims").size());
        return s.list("claims").get(claims).getAsJsonObject();
    }

    /** Grants what the user grants, taps the attachment icon and the choice (0: a camera app), and the picker started. */
    private ShadowActivity.IntentForResult attach(Activity a, int choice, String action) throws Exception {
        // Grants storage and camera permissions on every call, so no permission prompt stands
        // between the tap and the started intent.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        if (choice == 0) {
            // Registers an activity that handles image capture. Choice 0 needs one so that a
            // capture intent can resolve and be started.
            IntentFilter f = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
            f.addCategory(Intent.CATEGORY_DEFAULT);
            ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
            shadowOf(a.getPackageManager()).addActivityIfNotPresent(camera);
            shadowOf(a.getPackageManager()).addIntentFilterForActivity(camera, f);
        }
        click(a, R.id.tvAttachFiles);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The attachment dialog is a list; the choice is passed as both position and id, with 0
        // for the camera, 1 for the gallery and 2 for a document.
        d.getListView().performItemClick(null, choice, choice);
        idle();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The started intent's action shows which picker the choice opened.
        assertEquals(action, started.intent.getAction());
        return started;
    }

    private static byte[] jpeg(int color) {
        // A 64 × 48 bitmap in one solid colour, saved as JPEG at quality 90. Different colours
        // give different attachments.
        Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static int count(ExpenseListActivity list) {
        // Idles first so pending replies are applied. Before the first load the list has no
        // adapter, which counts as 0.
        idle();
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list.findViewById(R.id.rvList)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row at the position, scrolled into view as the user does. */
    private static View row(ExpenseListActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rvList);
        // Scrolls to the position and idles, so the row is laid out and bound before its view
        // holder is looked up.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View waitForRow(ExpenseListActivity list, String type, String amount) {
        // A one-element array so the lambda can record the index. When several rows match, the
        // last one scanned wins.
        int[] found = {-1};
        waitFor(() -> {
            for (int i = 0; i < count(list); i++) {
                View r = row(list, i);
                if (text(r, R.id.tvExpenseType).equals(type) && text(r, R.id.tvAmount).equals(amount)) found[0] = i;
            }
            return found[0] >= 0;
        });
        // Fetches the row again after the wait, because the views scanned inside the lambda can be
        // rebound by later scrolling.
        return row(list, found[0]);
    }
}
