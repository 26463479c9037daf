/*
 * Posts a high-importance notification with the given title and body, creating the KidSecure1
 * channel first if it is missing. The code splits into two branches on the platform version, and
 * they post under different fixed ids. Only the older-version branch adds a delete intent, which
 * starts Notifcationsactivity with the notification_cancelled action.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.evmero.kidsecure.R;

import com.evmero.kidsecure.ui.Notifcationsactivity;

public final class NotificationHelper {

    public static void showNotification(Context context, String title, String body) {
        Intent resultIntent;
        PendingIntent pending;
        NotificationCompat.Builder notificationBuilder;
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String CHANNEL_ID = "KidSecure1";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Greater than S_V2 means API 33 and up, and every lower level takes the else branch.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            // The channel is made only once, so its name and description come from the title and
            // body of the first call in this branch, and later calls reuse it as it is.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, title, importance);
                mChannel.setDescription(body);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.BLACK);
                notificationManager.createNotificationChannel(mChannel);
            }

            notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            notificationBuilder.setContentTitle(body);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_icon);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(body);
            notificationBuilder.setStyle(bigTextStyle);
            // Sound, vibration and lights follow the device defaults.
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE
                    | NotificationCompat.DEFAULT_LIGHTS);
            notificationBuilder.setContentText(body);
            notificationBuilder.setAutoCancel(true);
            // Id 2 is fixed, so each call here replaces the previous notification from this branch
            // instead of adding another.
            notificationManager.notify(2, notificationBuilder.build());
        } else {
            NotificationChannel mChannel = notificationManager.getNotificationChannel(CHANNEL_ID);
            resultIntent = new Intent(context, Notifcationsactivity.class);
            resultIntent.setAction("notification_cancelled");
            // Request code 0 and an identical intent on every call resolve to the same
            // PendingIntent.
            pending = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);
            if (mChannel == null) {
                // This branch names the channel KidSecure instead of using the caller's title.
                mChannel = new NotificationChannel(CHANNEL_ID, "KidSecure", NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription("KidSecure");
                notificationManager.createNotificationChannel(mChannel);
            }
            notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
            notificationBuilder.setContentTitle(body);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_icon);
            notificationBuilder.setContentTitle(title);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(body);
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE
                    | NotificationCompat.DEFAULT_LIGHTS);
            notificationBuilder.setContentText(body);
            notificationBuilder.setAutoCancel(true);
            // Dismissing the notification sends the notification_cancelled action to
            // the notifications inbox.
            notificationBuilder.setDeleteIntent(pending);
            // Id 999 differs from the newer-version id 2, and each call here replaces the last
            // notification posted with 999.
            notificationManager.notify(999, notificationBuilder.build());
        }
    }
}
