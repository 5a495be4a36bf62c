/*
 * Robolectric tests for push tokens, push messages and the forced update sheet, run against a
 * fresh stub server. Home saves a device token locally and then sends it, with the device id, to
 * the server's user record. Each message goes to a newly built NotificationFcm, and a notification
 * is posted only for the logged-in head of the matching company while still logged in. A version
 * published through Remote Config decides whether Home shows the update sheet.
 */
package zalravo.scale.zenutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zalravo.scale.zenutility.approvalActivity.ApprovalActivity;
import zalravo.scale.zenutility.fcm.NotificationFcm;
import zalravo.scale.zenutility.homeActivity.HomeActivity;
import zalravo.scale.zenutility.stub.HrServer;
import zalravo.scale.zenutility.utilitypack.utils;

/** Push token registration, push messages for the head, and the forced update. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private HrServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.freshServer();
    }

    @Test
    public void homeRegistersTheDeviceTokenWithTheServer() {
        AppRun.loginFromLauncher("ACME", "H200", "head@200");
        // The token is saved locally first and sent to the server afterwards, so both steps are
        // waited for.
        AppRun.waitFor(() -> !new utils().getString("fcmtoken", "").isEmpty());
        String token = new utils().getString("fcmtoken", "");
        AppRun.waitFor(() -> HrServer.str(server.find("users", "idcrd", "H200"), "fcm_token").equals(token));
        assertEquals("a1b2c3d4e5f60718", HrServer.str(server.find("users", "idcrd", "H200"), "device_id"));
    }

    @Test
    public void aMessageForTheLoggedInHeadPostsANotificationThatOpensApprovals() {
        AppRun.loginFromLauncher("ACME", "H200", "head@200");
        NotificationManager nm = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);

        // A message for another employee, or for another company, posts nothing.
        receive("ACME", "[\"E100\"]");
        receive("OTHER", "[\"H200\"]");
        assertEquals(0, shadowOf(nm).size());

        receive("ACME", "[\"H200\"]");
        // Only the message naming H200 for the right company posts a notification, and tapping it
        // opens approvals.
        assertEquals(1, shadowOf(nm).size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Leave request", shadowOf(n).getContentTitle().toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(ApprovalActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void noMessageIsShownAfterLogout() {
        AppRun.loginFromLauncher("ACME", "H200", "head@200");
        // Marks the user as logged out without clearing the other stored values.
        new utils().setString("isLogin", "false");
        receive("ACME", "[\"H200\"]");
        NotificationManager nm = (NotificationManager) AppRun.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(nm).size());
    }

    private static void receive(String bukrs, String heads) {
        // Each call builds a new service; head_idcrds holds a JSON array of IDs as a string.
        NotificationFcm service = Robolectric.setupService(NotificationFcm.class);
        service.onMessageReceived(new RemoteMessage.Builder("zenutility@fcm").addData("title", "Leave request")
                .addData("msg", "E100 applied for leave").addData("bukrs", bukrs).addData("head_idcrds", heads).build());
    }

    @Test
    public void aNewerPublishedVersionShowsTheUpdateSheet() {
        // Published before login, so Home sees version 7, which the test treats as newer than the
        // installed app.
        FirebaseRemoteConfig.getInstance().publish("app_ver_new_zenutility", "7");
        HomeActivity home = AppRun.loginAsE100();
        AppRun.idle();
        // The update button is found in Home's window, and tapping it opens the app's store page
        // by package name.
        home.getWindow().getDecorView().findViewById(R.id.btnUpdate).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=zalravo.scale.zenutility", store.getDataString());
    }

    @Test
    public void theCurrentVersionShowsNoUpdateSheet() {
        HomeActivity home = AppRun.loginAsE100();
        AppRun.idle();
        // With no newer version published, the update button is never added to the window.
        assertNull(home.getWindow().getDecorView().findViewById(R.id.btnUpdate));
    }
}
