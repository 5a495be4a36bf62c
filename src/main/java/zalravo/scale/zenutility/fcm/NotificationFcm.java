/*
 * Posts a system notification for a Firebase data message only when the message names the company
 * and user currently logged in. Title, text, company and recipient come from the message's data
 * map. They are compared with the values the utils helper returns for "bukrs", "username" and
 * "isLogin". On a match, one time-derived id serves as channel id, channel name, pending-intent
 * request code and notification id. Tapping the notification opens ApprovalActivity with that id
 * as the "id" extra, and the lifecycle overrides only log.
 */
package zalravo.scale.zenutility.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import zalravo.scale.zenutility.R;
import zalravo.scale.zenutility.approvalActivity.ApprovalActivity;
import zalravo.scale.zenutility.utilitypack.utils;

public class NotificationFcm extends FirebaseMessagingService {

    private static final String TAG = "NotificationFcm";
    utils utilities = new utils();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "onMessageReceived1: 1");

        String stitle = remoteMessage.getData().get("title");
        String smsg = remoteMessage.getData().get("msg");
        // A message without a company leaves sbukrs null, so the match below fails.
        String sbukrs = remoteMessage.getData().get("bukrs");
        if (sbukrs != null) sbukrs = sbukrs.trim();
        String susername;
        try {
            // A missing head_idcrds leaves susername null, so the match below fails
            // and no notification is posted.
            susername = remoteMessage.getData().get("head_idcrds").trim();
        } catch (Exception e) {
            e.printStackTrace();
            susername = null;
        }

        // The stored username is wrapped as a one-element JSON-style array, so username E100
        // becomes ["E100"]; head_idcrds must carry exactly that text after trimming for the match
        // to hold.
        String userName = "[\"" + utilities.getString("username", "") + "\"]";

        // Only notify the logged-in user of the matching company
        if (utilities.getString("bukrs", "").equals(sbukrs) && userName.equals(susername)
                && utilities.getString("isLogin", "").equals("true")) {

            utilities.toast(sbukrs + " - " + susername);
            // Keeping the first 8 of the 13 digits of the millisecond clock drops the last 5, so
            // the id changes once every 100,000 ms. Messages within the same 100 seconds share an
            // id, and the later notification replaces the earlier one. Eight digits stay below the
            // int limit, so parseInt succeeds.
            String id = String.valueOf(System.currentTimeMillis()).substring(0, 8);

            Intent intent = new Intent(getApplicationContext(), ApprovalActivity.class);
            intent.putExtra("id", id);

            PendingIntent pendingIntent;
            // Using the id as request code with FLAG_UPDATE_CURRENT means a second message in the
            // same window reuses that PendingIntent and refreshes its extra instead of creating
            // another.
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), Integer.parseInt(id), intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            String NOTIFICATION_CHANNEL_ID = id;
            String channelName = id;

            // Channels exist only from Android O; on older versions the builder ignores the
            // channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(stitle)
                    .setContentText(smsg)
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.black))
                    .setContentIntent(pendingIntent);

            notificationBuilder.setSmallIcon(R.drawable.ic_notification_icon);
            // This later setColor replaces the black set in the builder chain, so the notification
            // is tinted gridBlue.
            notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.gridBlue));

            try {
                notificationManager.notify(Integer.parseInt(id), notificationBuilder.build());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        } else {

            Log.d(TAG, "onMessageReceived3: ");
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy: ");
    }

}
