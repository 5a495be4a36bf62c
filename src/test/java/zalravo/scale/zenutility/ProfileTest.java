/*
 * Robolectric tests for the profile screen, password change and logout against a fresh stub
 * server. Each test logs in from the launcher and opens the profile by tapping the name on Home.
 * The password test runs the form's checks in order, from local ones to the server's, then logs in
 * from a new login screen to show that only the new password works. The logout test checks the
 * next screen and the cleared login values read through the app's utils.
 */
package zalravo.scale.zenutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.loginSplash.ChangePasswordActivity;
import zalravo.scale.zenutility.loginSplash.LoginActivity;
import zalravo.scale.zenutility.profileActivity.ProfileActivity;
import zalravo.scale.zenutility.stub.HrServer;
import zalravo.scale.zenutility.utilitypack.utils;

/** Profile, change password, log out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private HrServer server;
    /**
     * Reads the values the app keeps under keys such as pass, isLogin and apikey.
     */
    private final utils u = new utils();

    @Before
    public void setUp() throws Exception {
        server = AppRun.freshServer();
    }

    private ProfileActivity openProfile(String user, String pass) {
        HomeActivity home = AppRun.loginFromLauncher("ACME", user, pass);
        AppRun.click(home, R.id.tvName);
        return AppRun.next(home, ProfileActivity.class);
    }

    @Test
    public void profileShowsTheStoredEmployee() {
        ProfileActivity profile = openProfile("E100", "emp@100");
        // A filled ID field marks the profile as loaded from the server.
        AppRun.waitFor(() -> !AppRun.text(profile, R.id.edIdcrd).isEmpty());
        assertEquals("Asha  Verma", AppRun.text(profile, R.id.tvName));
        assertEquals("asha.verma@acme.example", AppRun.text(profile, R.id.tvEmail));
        assertEquals("Production", AppRun.text(profile, R.id.edDepartment));
        assertEquals("Assembly", AppRun.text(profile, R.id.edSection));
        assertEquals("Operator", AppRun.text(profile, R.id.edDesignation));
        assertEquals("ACME", AppRun.text(profile, R.id.edCompanyCode));
        assertEquals("App Version - 1.0", AppRun.text(profile, R.id.tvVersion));
    }

    @Test
    public void rowsWithoutACodeAreHidden() {
        ProfileActivity profile = openProfile("E300", "emp@300");
        AppRun.waitFor(() -> !AppRun.text(profile, R.id.edIdcrd).isEmpty());
        // E300 has a department but no section or designation, so only the department row is
        // shown.
        assertTrue(AppRun.shown(profile.findViewById(R.id.tilDepartment)));
        assertFalse(AppRun.shown(profile.findViewById(R.id.tilSection)));
        assertFalse(AppRun.shown(profile.findViewById(R.id.tilDesignation)));
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordAndTheNextLoginNeedsTheNewOne() {
        ProfileActivity profile = openProfile("E100", "emp@100");
        AppRun.click(profile, R.id.edChangePassword);
        ChangePasswordActivity change = AppRun.next(profile, ChangePasswordActivity.class);
        AppRun.click(change, R.id.btnChange);
        // An empty Old Password is refused first.
        assertEquals("Enter Old Password", AppRun.lastToast());
        AppRun.type(change, R.id.edOld, "bad");
        AppRun.type(change, R.id.edNew, "new@100");
        AppRun.type(change, R.id.edConfirm, "new@101");
        AppRun.click(change, R.id.btnChange);
        // A mismatched confirmation is refused at once, before any server call.
        assertEquals("New Password and Confirm Pasword should be Same", AppRun.lastToast());

        AppRun.type(change, R.id.edConfirm, "new@100");
        AppRun.click(change, R.id.btnChange);
        // A wrong old password is refused only by the server, so the test polls for the toast.
        AppRun.waitFor(() -> "Old password is wrong".equals(AppRun.lastToast()));
        AppRun.type(change, R.id.edOld, "emp@100");
        AppRun.type(change, R.id.edNew, "new@100");
        AppRun.type(change, R.id.edConfirm, "new@100");
        AppRun.click(change, R.id.btnChange);
        AppRun.waitFor(() -> "Password changed successfully".equals(AppRun.lastToast()));
        // A successful change also stores the new password locally.
        assertEquals("new@100", u.getString("pass", ""));

        // With preferences cleared, a new login screen is built directly instead of going through
        // the launcher.
        u.clearPrefrences();
        AppRun.pointAtStub();
        LoginActivity login = org.robolectric.Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.type(login, R.id.edCompanyCode, "ACME");
        AppRun.type(login, R.id.edIdcrd, "E100");
        AppRun.type(login, R.id.edPass, "emp@100");
        AppRun.click(login, R.id.btnLogin);
        // The old password no longer logs in.
        AppRun.waitFor(() -> "Invalid company code, username or password".equals(AppRun.lastToast()));
        AppRun.type(login, R.id.edPass, "new@100");
        AppRun.click(login, R.id.btnLogin);
        // A successful login shows up as the login screen starting its next activity.
        AppRun.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    @Test
    public void logoutClearsTheSettingsAndGoesToLogin() {
        ProfileActivity profile = openProfile("E100", "emp@100");
        AppRun.click(profile, R.id.edLogout);
        // Logout starts the login screen and finishes the profile.
        assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
        // Both the login flag and the API key are cleared to empty.
        assertEquals("", u.getString("isLogin", ""));
        assertEquals("", u.getString("apikey", ""));
    }
}
