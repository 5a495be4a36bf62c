/*
 * Tests the TDS declaration screen and its report against the stub HR server, logged in as E100
 * before each test. Proofs are attached by answering the app's chooser. ask picks an entry and
 * returns the activity it started for a result; attach then writes a real JPEG where a camera or
 * gallery would and delivers the result. Saved declarations are read back from the server's tds
 * list through declaration(). The report is searched through its sheet with search(), which waits
 * for a new adapter, and two private fields are read by reflection to tell when the report has
 * loaded.
 */
package zalravo.scale.zenutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalravo.scale.zenutility.AppRun.text;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;

import zalravo.scale.zenutility.gridTds.TdsActivity;
import zalravo.scale.zenutility.gridTds.TdsReportActivity;
import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.stub.HrServer;
import zalravo.scale.zenutility.utilitypack.utils;

@RunWith(RobolectricTestRunner.class)
public class TdsTest {
    private HrServer s;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        s = AppRun.freshServer();
        home = AppRun.loginAsE100();
    }

    @Test
    public void aSavingIsDeclaredWithAPhotoAndAPictureAsProofs() throws Exception {
        TdsActivity tds = openTds();
        // Choosing Saving shows the saving head field and hides the reimbursement one.
        AppRun.pickRow(tds, R.id.edType, "Saving");
        assertTrue(AppRun.shown(tds.findViewById(R.id.tilSaving)));
        assertFalse(AppRun.shown(tds.findViewById(R.id.tilReim)));
        AppRun.pickRow(tds, R.id.edYear, "2027");
        AppRun.pickRow(tds, R.id.edSelectSaving, "80CCD(1B)");
        // The picked head is shown with the figure the server gives for it in brackets.
        assertEquals("80CCD(1B)  [50000]", AppRun.text(tds, R.id.edSelectSaving));
        AppRun.type(tds, R.id.edEnterAmount, "30000");
        attach(tds, "Take Photo");
        attach(tds, "Choose File");
        RecyclerView files = tds.findViewById(R.id.rvFiles);
        // One proof from the camera and one from the gallery make two rows, each with a loaded
        // thumbnail.
        assertEquals(2, files.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) assertNotNull(((ImageView) row(files, i).findViewById(R.id.ivFile)).getDrawable());

        AppRun.click(tds, R.id.btnApply);
        AppRun.waitFor(() -> "TDS declaration saved".equals(AppRun.lastToast()));
        // The declaration is stored with type S for a saving.
        JsonObject d = declaration("2027", "S", "80CCD(1B)");
        assertEquals("30000", HrServer.str(d, "amount"));
        assertEquals("0", HrServer.str(d, "status"));
        assertEquals(2, d.getAsJsonArray("files_arr").size());
        for (JsonElement f : d.getAsJsonArray("files_arr")) {
            // 0xFF 0xD8 is the start-of-image marker of a JPEG stream, so each stored proof is a
            // real image.
            byte[] jpeg = s.storedFile(HrServer.str(f.getAsJsonObject(), "file_name"));
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
        }
        // After saving, the form and the file list are both cleared.
        assertEquals("", AppRun.text(tds, R.id.edType));
        assertEquals(0, files.getAdapter().getItemCount());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsStillAttached() throws Exception {
        TdsActivity tds = openTds();
        // The camera is started but not answered before a second instance is built.
        ShadowActivity.IntentForResult asked = ask(tds, "Take Photo");
        // A new instance is built from the same intent and given a Bundle as saved state, as
        // happens after recreation.
        TdsActivity again = Robolectric.buildActivity(TdsActivity.class, tds.getIntent()).setup(new Bundle()).get();
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        // The photo is written to the file path kept under path before the camera was started.
        try (OutputStream os = new FileOutputStream(new utils().getString("path", ""))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, os);
        }
        shadowOf(again).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()); // this camera returns an Intent
        AppRun.idle();
        // The new instance still picks up the photo and lists it.
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.rvFiles)).getAdapter().getItemCount());
    }

    @Test
    public void myDeclarationsOfAYearShowTheirProofsAndOneOpens() throws Exception {
        TdsReportActivity rep = openReport();
        // Select Type and Select Status are the unpicked entries, and they send an empty type and
        // status, as the period text shows.
        search(rep, "2026", "Select Type", "Select Status");
        assertEquals("Year: 2026 - Type:  - status: ", AppRun.text(rep, R.id.tvPeriod));
        RecyclerView rv = rep.findViewById(R.id.rvList);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The first row is the saving T1, which has two proofs on the server.
        View saving = row(rv, 0);
        assertEquals("Saving", text(saving, R.id.edSrno));
        assertEquals("80C", text(saving, R.id.edSaveType));
        assertEquals("50000", text(saving, R.id.edAmount));
        assertEquals("2026", text(saving, R.id.edYear));
        String[] names = new String[2];
        for (int i = 0; i < 2; i++) {
            names[i] = HrServer.str(s.find("tds", "objid", "T1").getAsJsonArray("files_arr").get(i).getAsJsonObject(), "file_name");
        }
        // The file field shows the stored names in brackets, comma-separated, in their stored
        // order.
        assertEquals("[" + names[0] + ", " + names[1] + "]", text(saving, R.id.edFileName));
        // Delete is offered on the saving row but not on the reimbursement row, whose attachment
        // field is INVISIBLE.
        assertTrue(AppRun.shown(saving.findViewById(R.id.ivDelete)));
        View medical = row(rv, 1);
        assertEquals("Reimbursement", text(medical, R.id.edSrno));
        assertEquals(View.INVISIBLE, medical.findViewById(R.id.tilAttach).getVisibility());
        assertFalse(AppRun.shown(medical.findViewById(R.id.ivDelete)));

        row(rv, 0).findViewById(R.id.edFileName).performClick();
        AppRun.idle();
        ListView list = rep.getWindow().getDecorView().findViewById(com.orhanobut.dialogplus.R.id.dialogplus_list);
        // Position 1 of the dialogplus list is the second proof.
        list.performItemClick(null, 1, 1);
        Intent view = shadowOf(rep).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent points at the stub's file URL plus the stored name, and fetching it
        // returns that proof's content.
        assertEquals(s.filesUrl() + names[1], view.getData().toString());
        try (InputStream in = new URL(view.getData().toString()).openStream()) {
            assertEquals("PPF deposits 2026: 26000", new String(in.readAllBytes(), "UTF-8"));
        }
    }

    @Test
    public void aPendingDeclarationIsDeleted() {
        TdsReportActivity rep = openReport();
        search(rep, "2026", "Select Type", "Select Status");
        RecyclerView rv = rep.findViewById(R.id.rvList);
        row(rv, 0).findViewById(R.id.ivDelete).performClick();
        AppRun.waitFor(() -> "Declaration deleted".equals(AppRun.lastToast()));
        // Deleting removes T1 from the server, and the list drops to the one row left.
        assertNull(s.find("tds", "objid", "T1"));
        AppRun.idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Medical", text(row(rv, 0), R.id.edSaveType));
    }

    @Test
    public void theSearchSheetSendsTheIdsOfThePickedTypeAndStatus() {
        TdsReportActivity rep = openReport();
        search(rep, "2026", "Reimbursement", "Approved");
        // Picked labels are sent as ids: Reimbursement as R and Approved as 1.
        assertEquals("Year: 2026 - Type: R - status: 1", AppRun.text(rep, R.id.tvPeriod));
        RecyclerView rv = rep.findViewById(R.id.rvList);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Medical", text(row(rv, 0), R.id.edSaveType));
    }

    @Test
    public void switchingToReimbursementAsksForAHeadAndSendsOnlyIt() {
        TdsActivity tds = openTds();
        AppRun.pickRow(tds, R.id.edType, "Saving");
        AppRun.pickRow(tds, R.id.edYear, "2026");
        AppRun.pickRow(tds, R.id.edSelectSaving, "80D");
        // Switching type hides the saving field, and the 80D picked before must not be sent.
        AppRun.pickRow(tds, R.id.edType, "Reimbursement");
        assertTrue(AppRun.shown(tds.findViewById(R.id.tilReim)));
        assertFalse(AppRun.shown(tds.findViewById(R.id.tilSaving)));
        AppRun.type(tds, R.id.edEnterAmount, "5000");
        AppRun.click(tds, R.id.btnApply);
        // An amount alone is not enough for a reimbursement; its head must also be picked.
        assertEquals("Select Reimbursement", AppRun.lastToast());

        AppRun.pickRow(tds, R.id.edSelectReimbursement, "Leave Travel");
        AppRun.click(tds, R.id.btnApply);
        AppRun.waitFor(() -> "TDS declaration saved".equals(AppRun.lastToast()));
        JsonObject form = declaration("2026", "R", "Leave Travel").getAsJsonObject("form");
        // Leave Travel is sent as its id R02, with no saveid alongside it.
        assertEquals("R02", HrServer.str(form, "reimbid"));
        assertFalse(form.has("saveid"));
        assertNull(declaration("2026", "S", "80D"));
    }

    @Test
    public void aProofThatFailsToUploadStopsTheChainAndKeepsTheForm() throws Exception {
        TdsActivity tds = openTds();
        AppRun.pickRow(tds, R.id.edType, "Saving");
        AppRun.pickRow(tds, R.id.edYear, "2026");
        AppRun.pickRow(tds, R.id.edSelectSaving, "80D");
        AppRun.type(tds, R.id.edEnterAmount, "20000");
        attach(tds, "Choose File");
        // The compressed copy of a gallery pick is named compress_ in the cache, and it is
        // captured after the first attach only.
        File[] first = tds.getCacheDir().listFiles((dir, name) -> name.startsWith("compress_"));
        attach(tds, "Choose File");
        // Deleting that copy makes the first proof's upload fail.
        assertTrue(first.length == 1 && first[0].delete());

        AppRun.click(tds, R.id.btnApply);
        AppRun.waitFor(() -> "Server Error".equals(AppRun.lastToast()));
        AppRun.idle();
        // The declaration exists with no file linked, since the chain stopped at the first failed
        // upload.
        assertEquals(0, declaration("2026", "S", "80D").getAsJsonArray("files_arr").size());
        // After the failure, the form and both attachments are kept.
        assertEquals("Saving", AppRun.text(tds, R.id.edType));
        assertEquals(2, ((RecyclerView) tds.findViewById(R.id.rvFiles)).getAdapter().getItemCount());
    }

    private TdsActivity openTds() {
        TdsActivity tds = AppRun.openTile(home, "TDS", TdsActivity.class);
        // Waits until pbBar is INVISIBLE before the caller starts picking rows.
        AppRun.waitFor(() -> tds.findViewById(R.id.pbBar).getVisibility() == View.INVISIBLE);
        return tds;
    }

    private TdsReportActivity openReport() {
        TdsActivity tds = openTds();
        AppRun.click(tds, R.id.tvReport);
        TdsReportActivity rep = AppRun.next(tds, TdsReportActivity.class);
        // the screen has settled when both replies are in: the master lists and the report's base
        AppRun.waitFor(() -> !((List<?>) field(rep, "listmodelTdsTypes")).isEmpty() && !field(rep, "base").equals(""));
        return rep;
    }

    /** The attachment chooser, answered by a camera or a gallery with a real JPEG. */
    private static void attach(TdsActivity tds, String choice) throws Exception {
        ShadowActivity.IntentForResult asked = ask(tds, choice);
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(30, 120, 200));
        if (choice.equals("Take Photo")) {
            // the camera writes where the FileProvider address points: my_images is Pictures
            Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The file name is the last path segment of the URI the app passed in EXTRA_OUTPUT,
            // placed in the Pictures folder.
            try (OutputStream os = new FileOutputStream(new File(tds.getExternalFilesDir(Environment.DIRECTORY_PICTURES), out.getLastPathSegment()))) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, os);
            }
            // This camera returns a null Intent, so the app has to read the file it named itself.
            shadowOf(tds).receiveResult(asked.intent, Activity.RESULT_OK, null);
        } else {
            // The gallery's pick is a temp JPEG in the app's files dir, returned as a file URI in
            // the result's data.
            File picked = File.createTempFile("gallery", ".jpg", tds.getFilesDir());
            try (OutputStream os = new FileOutputStream(picked)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, os);
            }
            shadowOf(tds).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        }
        // Runs the posted work, so the proof is listed when attach returns.
        AppRun.idle();
    }

    /** Grants what the user grants (a camera app is there) and picks the chooser's entry; the app it started. */
    private static ShadowActivity.IntentForResult ask(TdsActivity tds, String choice) {
        // Both permissions are granted so that picking an entry goes straight to the camera or the
        // gallery.
        shadowOf(tds.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // Registers an activity for ACTION_IMAGE_CAPTURE so the package manager resolves the
        // camera intent.
        shadowOf(tds.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        AppRun.click(tds, R.id.tvAttachFiles);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView items = ((AlertDialog) chooser).getListView();
        // Entry 0 is Take Photo and entry 1 is Choose File.
        items.performItemClick(null, choice.equals("Take Photo") ? 0 : 1, 0);
        // Takes the next activity started for a result; for the camera, its intent carries
        // EXTRA_OUTPUT.
        return shadowOf(tds).getNextStartedActivityForResult();
    }

    private static void search(TdsReportActivity rep, String year, String type, String status) {
        AppRun.click(rep, R.id.ivSearch);
        View sheet = rep.getWindow().getDecorView();
        select(sheet.findViewById(R.id.spYear), year);
        select(sheet.findViewById(R.id.spType), type);
        select(sheet.findViewById(R.id.spStatus), status);
        // The current adapter is kept, because a reply installs a new one, so seeing a different
        // adapter means the search has finished.
        RecyclerView.Adapter<?> before = ((RecyclerView) rep.findViewById(R.id.rvList)).getAdapter();
        sheet.findViewById(R.id.btnSearch).performClick();
        AppRun.waitFor(() -> ((RecyclerView) rep.findViewById(R.id.rvList)).getAdapter() != before);
        AppRun.idle();
    }

    private static void select(Spinner sp, String text) {
        for (int i = 0; i < sp.getCount(); i++) {
            // Selects the matching entry; the assert fails if the text is not among the items.
            if (sp.getItemAtPosition(i).equals(text)) sp.setSelection(i);
        }
        assertEquals(text, sp.getSelectedItem());
    }

    /**
     * Returns the first tds entry for E100 with the given year, type code and head, or null when
     * there is none, which switchingToReimbursement relies on.
     */
    private JsonObject declaration(String year, String type, String savetype) {
        for (JsonElement e : s.list("tds")) {
            JsonObject d = e.getAsJsonObject();
            if (HrServer.str(d, "idcrd").equals("E100") && HrServer.str(d, "gjahr").equals(year)
                    && HrServer.str(d, "type").equals(type) && HrServer.str(d, "savetype").equals(savetype)) return d;
        }
        return null;
    }

    private static View row(RecyclerView rv, int position) {
        // Scrolling and then idling binds the row's view holder; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        rv.scrollToPosition(position);
        AppRun.idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses, and any
            // failure is rethrown as an AssertionError.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
