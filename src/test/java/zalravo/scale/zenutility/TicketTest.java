/*
 * Drives the Raise Ticket screen and its ongoing and closed lists end to end under Robolectric,
 * against the HrServer that start() takes from AppRun.freshServer before each test. Each test logs
 * in through openRaiseTicket, then works the screen only by clicks, typing and dialogs, polling
 * with waitFor until the app's replies arrive. It checks both what the screen shows and what the
 * server stored. waitDialog, tapRow and row wait for a dialog or list row to exist before touching
 * it, and takePhoto and addPhoto play a camera app so attachments and uploads can be tested.
 */
package zalravo.scale.zenutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zalravo.scale.zenutility.AppRun.click;
import static zalravo.scale.zenutility.AppRun.idle;
import static zalravo.scale.zenutility.AppRun.lastToast;
import static zalravo.scale.zenutility.AppRun.shown;
import static zalravo.scale.zenutility.AppRun.text;
import static zalravo.scale.zenutility.AppRun.type;
import static zalravo.scale.zenutility.AppRun.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;

import javax.imageio.ImageIO;

import zalravo.scale.zenutility.gridRaiseTicket.ClosedListActivity;
import zalravo.scale.zenutility.gridRaiseTicket.OngoingListActivity;
import zalravo.scale.zenutility.gridRaiseTicket.RaiseTicketActivity;
import zalravo.scale.zenutility.gridRaiseTicket.dialogs.dialog_assignment;
import zalravo.scale.zenutility.gridRaiseTicket.dialogs.dialog_category;
import zalravo.scale.zenutility.gridRaiseTicket.dialogs.dialog_group_list;
import zalravo.scale.zenutility.gridRaiseTicket.dialogs.dialog_show_attachments;
import zalravo.scale.zenutility.gridRaiseTicket.dialogs.dialog_show_user_list;
import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.stub.HrServer;
import zalravo.scale.zenutility.utilitypack.utils;

@RunWith(RobolectricTestRunner.class)
public class TicketTest {
    /**
     * The server the app talks to during a test; tests read its stored tickets, uploads and files,
     * and one test edits its db before logging in.
     */
    private HrServer s;

    @Before
    public void start() throws Exception {
        s = AppRun.freshServer();
    }

    @Test
    public void raiseTicketWithGroupPriorityTwoAssigneesAndTwoPhotos() throws Exception {
        // The group reply after opening brings up the group list sheet with no tap, so the test
        // only waits for it; row 1 here is Facilities.
        RaiseTicketActivity a = openRaiseTicket("E100", "emp@100");
        Dialog groups = waitDialog(dialog_group_list.class);
        tapRow(groups.findViewById(R.id.rvGroup), 1);
        assertEquals("Facilities", text(a, R.id.txtSelectgroup));
        type(a, R.id.edtTitle, "Door lock broken");
        type(a, R.id.edtDesc, "Store room door does not lock");

        click(a, R.id.ivPriority);
        Dialog cat = waitDialog(dialog_category.class);
        Spinner sp = cat.findViewById(R.id.spPriority);
        // The priorities load after the dialog shows, so selecting before the three entries arrive
        // would pick nothing; index 1 is Medium, which the server stores as P2.
        waitFor(() -> sp.getAdapter().getCount() == 3);
        sp.setSelection(1);
        idle();
        tap(cat, R.id.btnAdd);
        assertEquals("Medium", text(a, R.id.chipPriority));

        Dialog asg = assignment(a);
        // Each field opens its own user list; row 0 is picked for the main user and then for the
        // sub user, and the two lists differ, as the two names show.
        tap(asg, R.id.edtM);
        tapRow(waitDialog(dialog_show_user_list.class).findViewById(R.id.rvAssiList), 0);
        tap(asg, R.id.edtS);
        tapRow(waitDialog(dialog_show_user_list.class).findViewById(R.id.rvAssiList), 0);
        assertEquals("Meera Das", ((TextView) asg.findViewById(R.id.edtS)).getText().toString());
        tap(asg, R.id.btnAdd);
        assertEquals("Kiran Rao", text(a, R.id.chipMainUser));
        assertEquals("Meera Das", text(a, R.id.chipSubUser));

        // Two captures give two files, each uploaded as it is added; saving then sends the ticket
        // with both.
        addPhoto(a);
        addPhoto(a);
        click(a, R.id.chipSave);
        // A cleared title marks a finished save, so the newest server ticket is the one just
        // raised.
        waitFor(() -> text(a, R.id.edtTitle).isEmpty());
        JsonArray tickets = s.list("tickets");
        JsonObject t = tickets.get(tickets.size() - 1).getAsJsonObject();
        assertEquals("Ticket " + HrServer.str(t, "id") + " raised", lastToast());
        // The chips show names, but the server gets login ids: Kiran Rao is sent as it.lead and
        // Meera Das as it.tech, under group id 20 for Facilities.
        assertEquals("20|Door lock broken|P2|it.lead|it.tech|2", HrServer.str(t, "group") + "|" + HrServer.str(t, "title") + "|"
                + HrServer.str(t, "priority") + "|" + HrServer.str(t, "asgn_user") + "|" + HrServer.str(t, "sub_asgn_user") + "|"
                + t.getAsJsonArray("files").size());
        byte[] photo = s.storedFile(t.getAsJsonArray("files").get(0).getAsString());
        // The stored name carries compress_ and the bytes open with FF D8, the JPEG start marker,
        // so the upload is a JPEG.
        assertTrue(t.getAsJsonArray("files").get(0).getAsString().contains("compress_") && (photo[0] & 0xFF) == 0xFF && (photo[1] & 0xFF) == 0xD8);

        // The new ticket also appears in the ongoing list with its two attachments and its main
        // user.
        click(a, R.id.tvOngoingTickets);
        OngoingListActivity on = AppRun.next(a, OngoingListActivity.class);
        View row = row(on.findViewById(R.id.rvTickets), "Door lock broken");
        assertEquals("Attachments - 2", text(row, R.id.tvAttachment));
        assertEquals("Kiran Rao", text(row, R.id.tvMainUser));
    }

    @Test
    public void levelsUnderNoChosenUserAreEmptyAndChipsFollowAReassignment() throws Exception {
        RaiseTicketActivity a = openRaiseTicket("E100", "emp@100");
        waitDialog(dialog_group_list.class);
        Dialog asg = assignment(a);
        tap(asg, R.id.edtM);
        tapRow(waitDialog(dialog_show_user_list.class).findViewById(R.id.rvAssiList), 0);
        // With a main user but no sub user yet, tapping the sub-sub field gives a toast naming the
        // empty level.
        tap(asg, R.id.edtSS);
        assertEquals("No Sub Sub Users", lastToast());
        tap(asg, R.id.edtS);
        tapRow(waitDialog(dialog_show_user_list.class).findViewById(R.id.rvAssiList), 0);
        tap(asg, R.id.btnAdd);
        assertTrue(shown(a.findViewById(R.id.chipSubUser)));

        // the main user alone again: no sub user is sent, and none is shown
        Dialog again = assignment(a);
        tap(again, R.id.edtM);
        tapRow(waitDialog(dialog_show_user_list.class).findViewById(R.id.rvAssiList), 0);
        tap(again, R.id.btnAdd);
        assertFalse(shown(a.findViewById(R.id.chipSubUser)));

        ((Chip) a.findViewById(R.id.chipMainUser)).performCloseIconClick();
        idle();
        assertFalse(shown(a.findViewById(R.id.chipMainUser)));
        tap(assignment(a), R.id.edtS);
        assertEquals("No Sub Users", lastToast());
    }

    @Test
    public void ongoingTicketListsItsAttachmentsAndOpensTheDocument() throws Exception {
        RaiseTicketActivity a = openRaiseTicket("E100", "emp@100");
        waitDialog(dialog_group_list.class); // the open's group reply is in, so its sheet can't come over the attachments
        click(a, R.id.tvOngoingTickets);
        OngoingListActivity on = AppRun.next(a, OngoingListActivity.class);
        View row = row(on.findViewById(R.id.rvTickets), "New chairs for line 2");
        assertEquals("Office furniture", text(row, R.id.tvList));
        assertFalse(shown(row.findViewById(R.id.llClassification)));
        assertEquals("Attachments - 2", text(row, R.id.tvAttachment));

        row.findViewById(R.id.tvAttachment).performClick();
        RecyclerView rv = waitDialog(dialog_show_attachments.class).findViewById(R.id.rvAttach);
        // The attachment list fills after the dialog opens; row 1's image is the second file, a
        // PDF, which the app hands to a viewer by a URL under the server's files address.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        tapRow(rv, 1, R.id.iv_Attach);
        Intent view = shadowOf(on).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().startsWith(s.filesUrl()) && view.getDataString().endsWith("quote.pdf"));

        // a device with no app for the document
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity matches the VIEW intent, and the app turns that into this toast.
        tapRow(rv, 1, R.id.iv_Attach);
        assertEquals("No app found to open this file", lastToast());
    }

    @Test
    public void closedListShowsOnlyTicketsClosedInTheLastThirtyDays() throws Exception {
        RaiseTicketActivity a = openRaiseTicket("E100", "emp@100");
        click(a, R.id.tvClosedTickets);
        ClosedListActivity cl = AppRun.next(a, ClosedListActivity.class);
        RecyclerView rv = cl.findViewById(R.id.rvTickets);
        View row = row(rv, "Mail not syncing");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Ticket id - 902", text(row, R.id.tvId));
        assertEquals("High", text(row, R.id.tvPriority));
        assertEquals("Meera Das", text(row, R.id.tvSubUser));
    }

    @Test
    public void singleGroupIsLockedInAndItsPresetsFixDateAndUsers() throws Exception {
        RaiseTicketActivity a = openRaiseTicket("H200", "head@200");
        // This user has a single group, so its presets fill in with no tap; the main chip showing
        // hr.lead marks them applied.
        waitFor(() -> text(a, R.id.chipMainUser).equals("hr.lead"));
        assertEquals("HR Desk", text(a, R.id.txtSelectgroup));
        // With the group fixed, the group field takes no taps and no group sheet is opened.
        assertFalse(a.findViewById(R.id.txtSelectgroup).isClickable());
        assertFalse(ShadowDialog.getLatestDialog() instanceof dialog_group_list);
        // The preset puts the due date three days after today, in LocalDate's ISO form.
        String due = LocalDate.now().plusDays(3).toString();
        assertEquals(due, text(a, R.id.chipDeliDate));
        // Preset users and date can't be changed, so the assign and date controls are hidden.
        assertFalse(shown(a.findViewById(R.id.txtAssignUser)));
        assertFalse(shown(a.findViewById(R.id.ivAddDeliDate)));

        type(a, R.id.edtTitle, "Payslip missing");
        type(a, R.id.edtDesc, "March payslip not mailed");
        click(a, R.id.chipSave);
        waitFor(() -> text(a, R.id.edtTitle).isEmpty());
        JsonObject t = s.find("tickets", "title", "Payslip missing");
        assertEquals("30|" + due + "|hr.lead|hr.exec", HrServer.str(t, "group") + "|" + HrServer.str(t, "delivery_date") + "|"
                + HrServer.str(t, "asgn_user") + "|" + HrServer.str(t, "sub_asgn_user"));
    }

    @Test
    public void aGroupWithoutPresetsSendsNoneOfTheLastGroupsDateAndUsers() throws Exception {
        // Adding group 20 to H200's membership before login gives this user two groups, so the
        // group sheet opens instead of the lock-in.
        for (JsonElement m : s.db.getAsJsonObject("ticket_setup").getAsJsonObject("ACME").getAsJsonArray("members")) {
            if (HrServer.str(m.getAsJsonObject(), "idcrd").equals("H200")) m.getAsJsonObject().getAsJsonArray("groups").add("20");
        }
        RaiseTicketActivity a = openRaiseTicket("H200", "head@200");
        // Row 1 is the preset group, which fills date and users; switching to row 0, Facilities,
        // must drop them and bring Assign User back.
        tapRow(waitDialog(dialog_group_list.class).findViewById(R.id.rvGroup), 1);
        waitFor(() -> text(a, R.id.chipMainUser).equals("hr.lead"));
        click(a, R.id.txtSelectgroup);
        tapRow(waitDialog(dialog_group_list.class).findViewById(R.id.rvGroup), 0);
        waitFor(() -> shown(a.findViewById(R.id.txtAssignUser)));
        assertEquals("Facilities", text(a, R.id.txtSelectgroup));

        type(a, R.id.edtTitle, "Leaking tap");
        type(a, R.id.edtDesc, "Second floor pantry");
        click(a, R.id.chipSave);
        waitFor(() -> text(a, R.id.edtTitle).isEmpty());
        JsonObject t = s.find("tickets", "title", "Leaking tap");
        // All three preset fields arrive empty, so nothing from the group chosen before leaks into
        // the ticket.
        assertEquals("20|||", HrServer.str(t, "group") + "|" + HrServer.str(t, "delivery_date") + "|"
                + HrServer.str(t, "asgn_user") + "|" + HrServer.str(t, "sub_asgn_user"));
    }

    @Test
    public void titleAndDescriptionAreRequired() throws Exception {
        RaiseTicketActivity a = openRaiseTicket("E100", "emp@100");
        tapRow(waitDialog(dialog_group_list.class).findViewById(R.id.rvGroup), 0);
        type(a, R.id.edtDesc, "Screen flickers");
        // A missing title is caught first; later a whitespace-only description fails too, so the
        // description is trimmed before its check.
        click(a, R.id.chipSave);
        assertEquals("Enter Title", lastToast());
        type(a, R.id.edtTitle, "Monitor");
        type(a, R.id.edtDesc, "   ");
        click(a, R.id.chipSave);
        assertEquals("Enter Description", lastToast());
        assertEquals(3, s.list("tickets").size());
    }

    @Test
    public void atMostFivePhotosCanBeAdded() throws Exception {
        RaiseTicketActivity a = openRaiseTicket("E100", "emp@100");
        waitDialog(dialog_group_list.class); // the open's group reply is in, so its sheet can't come over the chooser
        for (int i = 0; i < 5; i++) addPhoto(a);
        Dialog before = ShadowDialog.getLatestDialog();
        // A sixth tap on Add Files only toasts: the unchanged latest dialog shows the chooser was
        // not opened again, and the uploads stay at five.
        click(a, R.id.txt_AddFiles);
        assertEquals("Maximum five files are allowed !", lastToast());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(5, s.list("ticket_uploads").size());
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRecreatedIsStillUploaded() throws Exception {
        RaiseTicketActivity a = openRaiseTicket("E100", "emp@100");
        waitDialog(dialog_group_list.class);
        Intent capture = takePhoto(a);
        // A new activity built from the same intent has none of the first one's fields, so it must
        // find the photo file from the path kept through utils.
        RaiseTicketActivity again = Robolectric.buildActivity(RaiseTicketActivity.class, a.getIntent()).setup().get();
        shadowOf(again).receiveResult(capture, Activity.RESULT_OK, new Intent()); // this camera returns an Intent
        RecyclerView files = again.findViewById(R.id.rvFiles);
        waitFor(() -> files.getAdapter().getItemCount() == 1);
        assertEquals(1, s.list("ticket_uploads").size());
    }

    private RaiseTicketActivity openRaiseTicket(String user, String pass) throws Exception {
        HomeActivity home = AppRun.loginFromLauncher("ACME", user, pass);
        // The tile is opened only after HomeActivity's private isRaiseTicketOpen flag turns true,
        // read by reflection and polled; IllegalAccessException is wrapped because the lambda
        // can't throw checked exceptions.
        Field open = HomeActivity.class.getDeclaredField("isRaiseTicketOpen");
        open.setAccessible(true);
        waitFor(() -> {
            try {
                return open.getBoolean(home);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        return AppRun.openTile(home, "Raise Ticket", RaiseTicketActivity.class);
    }

    private static Dialog waitDialog(Class<? extends Dialog> type) {
        // Checking isShowing as well as the type keeps an earlier, dismissed dialog of the same
        // class from being returned.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Assign User, and the assignment dialog once its user list is in. */
    private static Dialog assignment(RaiseTicketActivity a) {
        click(a, R.id.txtAssignUser);
        Dialog asg = waitDialog(dialog_assignment.class);
        waitFor(() -> !shown(asg.findViewById(R.id.pbbar)));
        return asg;
    }

    private static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        idle();
    }

    private static void tapRow(RecyclerView rv, int pos, int... child) {
        // A view holder exists only once the row is bound and laid out, so the tap waits for it;
        // child, when given, names one view inside the row to click instead, and only its first id
        // is used.
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        View v = rv.findViewHolderForAdapterPosition(pos).itemView;
        (child.length > 0 ? v.findViewById(child[0]) : v).performClick();
        idle();
    }

    private static View row(RecyclerView rv, String title) {
        // A one-slot array lets the polling lambda record the match; only rows currently laid out
        // are searched, and with duplicate titles the last one wins.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (text(rv.getChildAt(i), R.id.tvTitle).equals(title)) found[0] = rv.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Add Files → Take Photo; the camera writes a real JPEG into the offered file and returns OK. */
    private static void addPhoto(RaiseTicketActivity a) throws Exception {
        RecyclerView files = a.findViewById(R.id.rvFiles);
        // The wait is for exactly one more row than before, so each call adds one file; the null
        // result data plays a camera that returns nothing.
        int n = files.getAdapter().getItemCount();
        Intent capture = takePhoto(a);
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(() -> files.getAdapter().getItemCount() == n + 1);
    }

    /** Add Files → Take Photo with the camera permission granted; the camera writes a JPEG; what it was asked. */
    private static Intent takePhoto(RaiseTicketActivity a) throws Exception {
        // The fake camera activity and its IMAGE_CAPTURE filter with the default category give the
        // app's capture intent a matching activity on the shadow package manager.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(camera, filter);
        click(a, R.id.txt_AddFiles);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        Intent capture = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 64 by 48 RGB image with one set pixel is written as JPEG to the file path the app
        // stored under the path key, as a camera would fill the offered file.
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        img.setRGB(10, 10, 0xFF8800);
        ImageIO.write(img, "jpg", new File(new utils().getString("path", "")));
        return capture;
    }
}
