/*
 * Drives the head's approval screen end to end under Robolectric against the stub HR server. Each
 * test may first post requests as E100 straight to the stub over HTTP with send. open then logs in
 * as head H200, waits for Home's badge, taps it and waits for the expected number of tabs. show
 * selects a tab and waits for its rows, and decide or settle taps Approve or Reject and polls
 * until the adapter and the laid-out rows agree. status then reads the stored request back from
 * the stub's "requests" list. The home field is only set inside open, so the badge assertions must
 * come after it.
 */
package zalravo.scale.zenutility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import zalravo.scale.zenutility.approvalActivity.ApprovalActivity;
import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.stub.HrServer;

/**
 * The head's approvals, from the launcher and Home's badge: what the team's requests (stored by the
 * employee modules' paths, seeded, or single punches from the day records) put in each tab, and
 * approve / reject per kind.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {
    /**
     * Taken once when the class loads, so the dates a test posts and the dates it expects in the
     * rows all come from the same day.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * The picker-style text the app's forms post, with no zero padding. The expected row text is
     * built with HrServer.DMY instead, because the stub answers in its own format.
     */
    private static final DateTimeFormatter PICKED = DateTimeFormatter.ofPattern("d-M-yyyy");
    private HrServer server;
    /**
     * Set by open and read afterwards for Home's badge text.
     */
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // A new stub per test resets the seeded requests, so approvals made in one test never
        // change the counts seen in another.
        server = AppRun.freshServer();
    }

    @Test
    public void aLeaveAppliedByTheEmployeeWaitsInTheHeadsLeaveTabUntilApproved() throws Exception {
        // Adds E100's leave for today next to the seeded E300 leave, which is why the Leave tab
        // expects 2 rows and a badge of 2.
        send("we_applyleave", "year", TODAY.getYear() + "", "lv", "cl", "lvtype", "F", "lv_date", TODAY.format(PICKED),
                "remarks", "Personal work", "timer", "", "remarks_master", "");
        ApprovalActivity a = open(7);
        RecyclerView rv = show(a, "Leave", 2);
        // The new leave sits at row 1 and the seeded E300 leave at row 0. The posted "cl" shows as
        // "Casual Leave", and the date comes back in the stub's DMY format, not in PICKED.
        assertEquals("E100 Asha " + TODAY.format(HrServer.DMY) + " Casual Leave Personal work", row(rv, 1, R.id.tvEmpid, R.id.tvName,
                R.id.tvDate, R.id.tvLeaveType, R.id.tvRemarks));
        assertEquals(2, tab(a, "Leave").getBadge().getNumber());

        // Approving row 1 of 2 leaves 1 row, which must be the seeded E300 leave. The badge drops
        // from 2 to 1.
        decide(rv, 1, R.id.btnApprove, 1);
        assertEquals("Record updated successfully.", AppRun.lastToast());
        assertEquals("E300", row(rv, 0, R.id.tvEmpid));
        assertEquals(1, tab(a, "Leave").getBadge().getNumber());
        // The stub stores "1" for an approval; the reject tests below expect "2".
        assertEquals("1", status("leave", "E100"));
    }

    @Test
    public void aShortLeaveIsRejected() throws Exception {
        // Yesterday's short leave is the only one in the tab, since the seeded team has none of
        // this kind.
        send("we_applysl", "budat", TODAY.minusDays(1).format(PICKED), "frm", "17:30", "to", "17:35", "remark", "Bus", "type", "");
        ApprovalActivity a = open(7);
        RecyclerView rv = show(a, "Short Leave", 1);
        assertEquals("E100 17:30 17:35 Bus", row(rv, 0, R.id.tvEmpid, R.id.tvStarttime, R.id.tvEndtime, R.id.tvRemarks));
        decide(rv, 0, R.id.btnReject, 0);
        assertEquals(0, tab(a, "Short Leave").getBadge().getNumber());
        assertEquals("2", status("short_leave", "E100"));
    }

    @Test
    public void anOfficialDutyIsApproved() throws Exception {
        // The from and to dates are the same day, so the request covers a single date.
        send("we_applyod", "dat", TODAY.format(PICKED), "todt", TODAY.format(PICKED), "intme", "10:00", "outtme", "13:00",
                "rmks", "Client visit", "loc", "");
        ApprovalActivity a = open(7);
        RecyclerView rv = show(a, "Official Duty", 1);
        assertEquals("E100 10:00 13:00 Client visit", row(rv, 0, R.id.tvEmpid, R.id.tvStarttime, R.id.tvEndtime, R.id.tvRemarks));
        decide(rv, 0, R.id.btnApprove, 0);
        assertEquals("Record updated successfully.", AppRun.lastToast());
        assertEquals(0, tab(a, "Official Duty").getBadge().getNumber());
        assertEquals("1", status("od", "E100"));
    }

    @Test
    public void aMarkedAttendanceIsRejected() throws Exception {
        // Unlike the other paths, this one is posted with the date already in the stub's DMY
        // format.
        send("web_mark_atten", "type", "F", "date", TODAY.minusDays(3).format(HrServer.DMY), "mark_remarks", "Card lost",
                "mark_location", "Plant 1", "remarks", "Plant 1", "punch", "09:05", "img", "");
        ApprovalActivity a = open(7);
        // Spelled as the tab shows it, because tab() matches titles exactly.
        RecyclerView rv = show(a, "Mark Attendence", 1);
        assertEquals("E100 " + TODAY.minusDays(3).format(HrServer.DMY) + " Plant 1 Card lost",
                row(rv, 0, R.id.tvEmpid, R.id.tvDate, R.id.tvLocation, R.id.tvRemarks));
        decide(rv, 0, R.id.btnReject, 0);
        assertEquals(0, tab(a, "Mark Attendence").getBadge().getNumber());
        assertEquals("2", status("mark_atten", "E100"));
    }

    @Test
    public void aLoanIsApproved() {
        // No send here. The loan row comes from the stub's seed, filed by E300.
        ApprovalActivity a = open(7);
        RecyclerView rv = show(a, "Loan", 1);
        assertEquals("E300 Kiran Das Stores 20000 Asha Verma", row(rv, 0, R.id.tvEmpid, R.id.tvName, R.id.tvDepartment, R.id.tvLoan,
                R.id.tvGuarantor));
        decide(rv, 0, R.id.btnApprove, 0);
        assertEquals(0, tab(a, "Loan").getBadge().getNumber());
        assertEquals("1", status("loan", "E300"));
    }

    @Test
    public void aCashLoanIsRejected() {
        ApprovalActivity a = open(7);
        RecyclerView rv = show(a, "Cash Loan", 1);
        assertEquals("E300 5000", row(rv, 0, R.id.tvEmpid, R.id.tvLoan));
        decide(rv, 0, R.id.btnReject, 0);
        assertEquals(0, tab(a, "Cash Loan").getBadge().getNumber());
        assertEquals("2", status("cash_loan", "E300"));
    }

    @Test
    public void aSinglePunchFromTheDayRecordsIsApproved() {
        ApprovalActivity a = open(7);
        // Single punches are built from the stub's day records. There are two of them: E100's
        // punch from two days ago at row 0, and one for E300.
        RecyclerView rv = show(a, "Single Punch", 2);
        String day = TODAY.minusDays(2).format(HrServer.DMY);
        assertEquals("E100 " + day + " 09:10", row(rv, 0, R.id.tvEmpid, R.id.tvDate, R.id.tvPunch));
        decide(rv, 0, R.id.btnApprove, 1);
        assertEquals("E300", row(rv, 0, R.id.tvEmpid));
        assertEquals(1, tab(a, "Single Punch").getBadge().getNumber());
        assertEquals("1", status("single_punch", "E100"));
    }

    @Test
    public void twoRowsDecidedBeforeEitherReplyAreTheTwoRemoved() throws Exception {
        send("we_applyleave", "year", TODAY.getYear() + "", "lv", "cl", "lvtype", "F", "lv_date", TODAY.format(PICKED),
                "remarks", "Personal work", "timer", "", "remarks_master", "");
        // Two official duties, today and yesterday, give that tab 2 rows.
        for (LocalDate d : List.of(TODAY, TODAY.minusDays(1))) {
            send("we_applyod", "dat", d.format(PICKED), "todt", d.format(PICKED), "intme", "10:00", "outtme", "13:00",
                    "rmks", "Client visit", "loc", "");
        }
        // A deep copy of the seeded cash loan AP2, stored under a new id AP9, gives the Cash Loan
        // tab a second row. Without the copy, changing the id would also change AP2.
        JsonObject cash = server.find("requests", "id", "AP2").deepCopy();
        cash.addProperty("id", "AP9");
        server.list("requests").add(cash);
        ApprovalActivity a = open(7);
        // In each of the three tabs, both rows are tapped before anything idles the looper. Both
        // requests are then in flight at once, and settle(rv, 0) checks that both replies remove
        // their own rows.
        for (String kind : List.of("Leave", "Official Duty", "Cash Loan")) {
            RecyclerView rv = show(a, kind, 2);
            rv.getChildAt(0).findViewById(R.id.btnApprove).performClick();
            rv.getChildAt(1).findViewById(R.id.btnReject).performClick();
            settle(rv, 0);
            assertEquals(0, tab(a, kind).getBadge().getNumber());
        }
    }

    @Test
    public void homeAndEachTabCountTheTeamsPendingRequests() {
        ApprovalActivity a = open(7);
        // Home's badge is the sum of the tab badges: 1 + 1 + 1 + 0 + 0 + 0 + 2 = 5.
        assertEquals("5", AppRun.text(home, R.id.tvNotiCount));
        assertEquals("[Loan 1, Cash Loan 1, Leave 1, Short Leave 0, Mark Attendence 0, Official Duty 0, Single Punch 2]", tabs(a));
    }

    @Test
    public void onlyThePermittedKindsGetATab() {
        // Editing the head's stored settings before login turns off the Loan and Single Punch
        // tabs. That leaves 5 tabs and a badge of 1 (Cash Loan) + 1 (Leave) = 2.
        JsonObject settings = server.find("users", "idcrd", "H200").getAsJsonObject("settings");
        settings.addProperty("PRLOANAPR", "X");
        settings.addProperty("SINGLEPUNCHAPR", "X");
        ApprovalActivity a = open(5);
        assertEquals("2", AppRun.text(home, R.id.tvNotiCount));
        assertEquals("[Cash Loan 1, Leave 1, Short Leave 0, Mark Attendence 0, Official Duty 0]", tabs(a));
        // The tabs left still load their rows; show times out if the single cash-loan row never
        // appears.
        show(a, "Cash Loan", 1);
    }

    @Test
    public void aRequestDecidedMeanwhileStaysListedWithTheServersMessage() {
        ApprovalActivity a = open(7);
        RecyclerView rv = show(a, "Leave", 1);
        // Changes the stub's live data after the screen has loaded, so the app still lists the
        // leave but the server refuses the approval.
        for (JsonElement e : server.list("requests")) e.getAsJsonObject().addProperty("status", "2");
        rv.getChildAt(0).findViewById(R.id.btnApprove).performClick();
        String day = TODAY.plusDays(3).format(HrServer.DMY);
        // The seeded E300 leave is dated three days ahead, which is what the server's message
        // names. The toast comes on a reply thread, so the test polls for it.
        AppRun.waitFor(() -> ("No pending leave of E300 on " + day).equals(AppRun.lastToast()));
        assertEquals(1, rv.getChildCount());
        assertEquals(1, tab(a, "Leave").getBadge().getNumber());
    }

    /** Posts a form as E100's app screen does to the stub's path, which stores the request. */
    private void send(String path, String... kv) throws Exception {
        // Company and employee come first, then each pair. Only the values are URL-encoded, so
        // ("remarks", "Personal work") adds "&remarks=Personal+work".
        StringBuilder b = new StringBuilder("bukrs=ACME&idcrd=E100");
        for (int i = 0; i < kv.length; i += 2) b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(b.toString().getBytes(StandardCharsets.UTF_8));
        // Asks for the response code before reading, which completes the exchange. Closing the
        // input stream then ends the request.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    /** The head logs in, Home's badge comes, its tap opens the approvals, which get their tabs. */
    private ApprovalActivity open(int tabs) {
        home = AppRun.loginFromLauncher("ACME", "H200", "head@200");
        // The badge shows only once the head's pending counts have arrived, so the test waits for
        // it before tapping.
        AppRun.waitFor(() -> AppRun.shown(home.findViewById(R.id.tvNotiCount)));
        AppRun.click(home, R.id.rlNotificationLayout);
        ApprovalActivity a = AppRun.next(home, ApprovalActivity.class);
        TabLayout t = a.findViewById(R.id.tabLayout);
        // Both conditions are needed: the tabs can be present while the first tab's rows are still
        // loading behind the progress bar.
        AppRun.waitFor(() -> t.getTabCount() == tabs && !AppRun.shown(a.findViewById(R.id.pbBar)));
        return a;
    }

    /**
     * Finds a tab by its exact visible title and fails the test if none matches.
     */
    private static TabLayout.Tab tab(ApprovalActivity a, String title) {
        TabLayout t = a.findViewById(R.id.tabLayout);
        for (int i = 0; i < t.getTabCount(); i++) {
            if (t.getTabAt(i).getText().toString().equals(title)) return t.getTabAt(i);
        }
        throw new AssertionError("no tab " + title);
    }

    private static String tabs(ApprovalActivity a) {
        TabLayout t = a.findViewById(R.id.tabLayout);
        List<String> out = new ArrayList<>();
        // Each entry reads as "title count", e.g. "Leave 1", in tab order.
        for (int i = 0; i < t.getTabCount(); i++) out.add(t.getTabAt(i).getText() + " " + t.getTabAt(i).getBadge().getNumber());
        return out.toString();
    }

    /** Selects the tab and waits for its rows. */
    private static RecyclerView show(ApprovalActivity a, String title, int rows) {
        // Selecting the tab starts its load. The wait ends only once the progress bar is gone and
        // exactly the expected number of rows are laid out.
        tab(a, title).select();
        RecyclerView rv = a.findViewById(R.id.rvList);
        AppRun.waitFor(() -> !AppRun.shown(a.findViewById(R.id.pbBar)) && rv.getChildCount() == rows);
        return rv;
    }

    /** Taps Approve or Reject on a row and waits until the rows left show. */
    private static void decide(RecyclerView rv, int row, int button, int left) {
        // No idle between the tap and the wait; settle drives the looper itself.
        rv.getChildAt(row).findViewById(button).performClick();
        settle(rv, left);
    }

    /** Waits (the leave row slides out first) until the rows left show. */
    private static void settle(RecyclerView rv, int left) {
        AppRun.waitFor(() -> {
            // idleFor moves the main looper's clock forward 50 ms per poll, so delayed work such
            // as the slide-out animation gets to run. Plain idle() would only run tasks that are
            // already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Checks the adapter's item count and the laid-out children together, so the removal
            // is finished both in the data and on screen.
            return rv.getAdapter().getItemCount() == left && rv.getChildCount() == left;
        });
    }

    private static String row(RecyclerView rv, int i, int... ids) {
        StringBuilder b = new StringBuilder();
        // Joins the texts with single spaces; the first text gets no leading space because the
        // builder is still empty.
        for (int id : ids) b.append(b.length() == 0 ? "" : " ").append(((TextView) rv.getChildAt(i).findViewById(id)).getText());
        return b.toString();
    }

    /** The status of the first request of a kind in a stub list. */
    private String status(String kind, String idcrd) {
        // Returns the status of the first request that matches both kind and employee, or fails
        // the test if none does.
        for (JsonElement e : server.list("requests")) {
            JsonObject q = e.getAsJsonObject();
            if (HrServer.str(q, "kind").equals(kind) && HrServer.str(q, "idcrd").equals(idcrd)) return HrServer.str(q, "status");
        }
        throw new AssertionError("no " + kind);
    }
}
