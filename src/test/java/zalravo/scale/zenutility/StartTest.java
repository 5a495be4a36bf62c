/*
 * Covers the app's start against the stub HR server: the splash screen's privacy and offline
 * panels, the login form's checks and replies, and forgot password. It also covers the silent
 * re-login that Home performs on launch, and Home's tiles, badge and location prompt. Values kept
 * through utils are read back to see what login saved or cleared. Toasts are checked through
 * AppRun.lastToast, and dialog texts through message().
 */
package zalravo.scale.zenutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.loginSplash.ForgotPasswordActivity;
import zalravo.scale.zenutility.loginSplash.LoginActivity;
import zalravo.scale.zenutility.loginSplash.SplashActivity;
import zalravo.scale.zenutility.stub.HrServer;
import zalravo.scale.zenutility.utilitypack.utils;

/** The start: privacy, login, forgot password and Home against the stub HR server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private HrServer server;
    /**
     * Reads and writes the same stored values the app reacts to, such as isLogin, apikey and pass.
     */
    private final utils u = new utils();

    @Before
    public void setUp() throws Exception {
        server = AppRun.freshServer();
    }

    @Test
    public void launcherShowsThePrivacyChoiceAndDeclineEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(AppRun.shown(splash.findViewById(R.id.llPrivacy)));
        assertFalse(AppRun.shown(splash.findViewById(R.id.llInternetNot)));

        AppRun.click(splash, R.id.tvDecline);
        assertTrue(splash.isFinishing());
        // Declining finishes the splash without starting any other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void offlineShowsTheRetryPanelAndContinueRetries() {
        ConnectivityManager cm = (ConnectivityManager) AppRun.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored before Continue is clicked.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the splash treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.idle();
        assertEquals("Internet not available", AppRun.lastToast());
        assertTrue(AppRun.shown(splash.findViewById(R.id.llInternetNot)));
        assertFalse(AppRun.shown(splash.findViewById(R.id.llPrivacy)));

        shadowOf(cm).setActiveNetworkInfo(online);
        // Continue checks the network again; with it back, the retry panel gives way to the
        // privacy panel.
        AppRun.click(splash, R.id.tvContinue);
        assertTrue(AppRun.shown(splash.findViewById(R.id.llPrivacy)));
        assertFalse(AppRun.shown(splash.findViewById(R.id.llInternetNot)));
    }

    @Test
    public void aLoggedInUserGoesStraightHome() {
        // With isLogin set to "true", the splash skips privacy and login and starts Home directly.
        u.setString("isLogin", "true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginSavesTheReplyAndHomeShowsTheTilesOfTheSettings() {
        HomeActivity home = AppRun.loginAsE100();
        assertEquals("key-e100", u.getString("apikey", ""));
        // The saved base URL is the stub server's own.
        assertEquals(server.url(), u.getString("baseUrl", ""));
        assertEquals("A", u.getString("MBTDS", ""));
        assertEquals("X", u.getString("PRDISDATESEL", ""));
        AppRun.waitFor(() -> AppRun.titles(home).contains("Raise Ticket"));
        // The tiles and their order follow the settings in the login reply; compare the three left
        // for E300 in the next test.
        assertEquals(List.of("Attendence", "Loan", "Leave", "Official Duty", "Reimbursement", "Mark Attendence", "Salary",
                "Short Leave", "TDS", "Expense Claim", "Raise Ticket"), AppRun.titles(home));
        // the profile header, fetched once and kept
        AppRun.waitFor(() -> AppRun.text(home, R.id.tvIdcrd).equals("Operator"));
        assertEquals("Welcome, Asha  Verma", AppRun.text(home, R.id.tvName));
    }

    @Test
    public void settingsMissingFromTheReplyAreSavedAsXAndTheirTilesStayHidden() {
        // E300's login reply lacks these settings, and each missing one is stored as "X".
        HomeActivity home = AppRun.loginFromLauncher("ACME", "E300", "emp@300");
        assertEquals("X", u.getString("PRLOCRESTRUCT", ""));
        assertEquals("X", u.getString("TASKPRINTIGRATE", ""));
        // Waiting for pbBar to go away lets Home finish loading before its tile list is compared.
        AppRun.waitFor(() -> !AppRun.shown(home.findViewById(R.id.pbBar)));
        assertEquals(List.of("Attendence", "Leave", "Salary"), AppRun.titles(home));
        // The notification badge area stays hidden for this user.
        assertFalse(AppRun.shown(home.findViewById(R.id.rlNotificationLayout)));
    }

    @Test
    public void loginChecksCompanyThenUserThenPasswordAndTheStubRefusesAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each empty field is reported in turn, company first, then user, then password.
        AppRun.click(login, R.id.btnLogin);
        assertEquals("Enter Company Code", AppRun.lastToast());
        AppRun.type(login, R.id.edCompanyCode, "ACME");
        AppRun.click(login, R.id.btnLogin);
        assertEquals("Enter Idcrd / Username", AppRun.lastToast());
        AppRun.type(login, R.id.edIdcrd, "E100");
        AppRun.click(login, R.id.btnLogin);
        assertEquals("Enter Password", AppRun.lastToast());
        AppRun.type(login, R.id.edPass, "wrong");
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(() -> "Invalid company code, username or password".equals(AppRun.lastToast()));
        // A refused login starts no screen and leaves isLogin unset.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", u.getString("isLogin", ""));
    }

    @Test
    public void noAnswerFromTheServerSaysTryAgainLater() {
        // With the stub stopped the request gets no answer, which the app reports as Try Again
        // Later.
        server.stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.type(login, R.id.edCompanyCode, "ACME");
        AppRun.type(login, R.id.edIdcrd, "E100");
        AppRun.type(login, R.id.edPass, "emp@100");
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(() -> "Try Again Later".equals(AppRun.lastToast()));
    }

    @Test
    public void forgotPasswordNeedsCompanyAndUserAndSendsTheLink() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.click(login, R.id.tvForgotPass);
        ForgotPasswordActivity forgot = AppRun.next(login, ForgotPasswordActivity.class);
        AppRun.click(forgot, R.id.btnGetPass);
        AppRun.idle();
        assertEquals("Enter Company Code", AppRun.lastToast());
        AppRun.type(forgot, R.id.edCompanyCode, "ACME");
        AppRun.click(forgot, R.id.btnGetPass);
        AppRun.idle();
        assertEquals("Enter Username", AppRun.lastToast());

        AppRun.type(forgot, R.id.edUsername, "NOBODY");
        AppRun.click(forgot, R.id.btnGetPass);
        // These replies come in a dialog rather than a toast, so message() is polled.
        AppRun.waitFor(() -> message().contains("No user NOBODY"));
        AppRun.type(forgot, R.id.edUsername, "E100");
        AppRun.click(forgot, R.id.btnGetPass);
        AppRun.waitFor(() -> message().startsWith("Link to change your Password has been sent"));
        // Once the link is sent, the username field is cleared.
        assertEquals("", AppRun.text(forgot, R.id.edUsername));
    }

    @Test
    public void aRefusedSilentReLoginClearsTheSettingsAndGoesToLogin() throws Exception {
        AppRun.loginAsE100();
        // Changing the stored password makes the re-login that Home performs on launch fail.
        u.setString("pass", "changed-elsewhere");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppRun.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // After the refusal, Login is started and apikey is cleared.
        assertEquals("", u.getString("apikey", ""));
    }

    @Test
    public void tilesOpenTheirScreensAndRaiseTicketNeedsTheDefaultUser() {
        // Without ticket_setup on the server, Raise Ticket reports an incomplete configuration
        // instead of opening.
        server.db.remove("ticket_setup");
        HomeActivity home = AppRun.loginAsE100();
        // The tile is chosen by its position in the titles list, with null views and an id of 0.
        home.onItemClick(null, null, AppRun.titles(home).indexOf("Raise Ticket"), 0);
        AppRun.idle();
        assertEquals("Configuration is incomplete", message());
        home.onItemClick(null, null, AppRun.titles(home).indexOf("Reimbursement"), 0);
        AppRun.idle();
        // Reimbursement only shows a toast, while Salary below starts its activity.
        assertEquals("Reimbursement is in process of Developement", AppRun.lastToast());
        home.onItemClick(null, null, AppRun.titles(home).indexOf("Salary"), 0);
        assertEquals("zalravo.scale.zenutility.gridSalary.SalaryActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Pressing back on Home asks for confirmation in a dialog.
        home.onBackPressed();
        assertEquals("Exit this app ?", message());
    }

    @Test
    public void aHeadSeesTheApprovalsBadge() {
        HomeActivity home = AppRun.loginFromLauncher("ACME", "H200", "head@200");
        assertTrue(AppRun.shown(home.findViewById(R.id.rlNotificationLayout)));
        AppRun.waitFor(() -> AppRun.shown(home.findViewById(R.id.tvNotiCount)));
        // Integer.valueOf throws on text that is not a number, so this fails unless the badge
        // shows a count.
        assertNotNull(Integer.valueOf(AppRun.text(home, R.id.tvNotiCount)));
    }

    @Test
    public void homeAsksForTheLocationPermissionWhenTrackingIsOnAndStillLoadsTheBadge() {
        HomeActivity first = AppRun.loginFromLauncher("ACME", "H200", "head@200"); // tracking is on for H200
        AppRun.waitFor(() -> AppRun.shown(first.findViewById(R.id.tvNotiCount)));
        // Denying the permissions after the first login makes the next launch, already logged in,
        // ask again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Dialogs already shown are counted, so get(before) picks the first dialog shown after the
        // relaunch.
        int before = ShadowDialog.getShownDialogs().size();
        HomeActivity home = AppRun.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), HomeActivity.class);
        AlertDialog helper = (AlertDialog) ShadowDialog.getShownDialogs().get(before);
        // Accepting the dialog leads to a request for coarse location only.
        helper.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertEquals(List.of(android.Manifest.permission.ACCESS_COARSE_LOCATION),
                List.of(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        // The badge still loads while the permission request is pending.
        AppRun.waitFor(() -> AppRun.shown(home.findViewById(R.id.tvNotiCount)));
    }

    /**
     * Returns the message text of the latest dialog when it is an AlertDialog still showing, and
     * "" when it is not or has no message view.
     */
    static String message() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (!(d instanceof AlertDialog) || !d.isShowing()) return "";
        View v = d.findViewById(android.R.id.message);
        return v == null ? "" : ((android.widget.TextView) v).getText().toString();
    }
}
