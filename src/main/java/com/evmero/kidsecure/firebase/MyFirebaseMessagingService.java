/*
 * Handles Firebase data messages and the token refresh on the child's device. Each message is
 * acted on only while a positive kid id is stored; its type key then picks one path. Kid Deleted
 * and IMEI Changed clear the stored pairing, cancel job 2, stop BackgroundService and open
 * HomeActivity. Most other known types become local broadcast actions; subscription types start
 * ParentLoginService, PIN Changed stores the code, and anything else is shown as a notification.
 * The instance fields are overwritten on each message, and the notification manager is cached
 * across messages.
 */
package com.evmero.kidsecure.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.service.BackgroundService;
import com.evmero.kidsecure.service.ParentLoginService;
import com.evmero.kidsecure.ui.HomeActivity;
import com.evmero.kidsecure.ui.SplashActivity;

import java.util.Calendar;
import java.util.Random;

import app.util.PreferenceStore;
import app.util.AppUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Channel id, name and description, used only when the fallback branch first finds no channel
     * with this id.
     */
    private static final String CHANNEL_ID = "my_package_channel_1";
    private static final String CHANNEL_NAME = "my_package_channel";
    private static final String CHANNEL_DESC = "my_package_first_channel";
    /**
     * Looked up on the first fallback notification and then reused by later messages handled by
     * this service instance.
     */
    public NotificationManager notificationManager;
    /**
     * Fields rather than locals, so each holds the previous message's value until the next message
     * assigns it again.
     */
    public String type, body, title;
    public PreferenceStore preferencesStore;
    /**
     * Drawn fresh per message and used both as the PendingIntent request code and as the
     * notification id, so separate messages normally post separate notifications.
     */
    public int notificationId;
    /**
     * A stored kid id above this value marks the device as paired; at zero, which both reset
     * branches write, every message is dropped.
     */
    public static final int DEFAULT_VALUE = 0 ;

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // Local broadcasts reach only receivers registered inside this app's process.
        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(getApplicationContext());

        // Only the payload keys are logged; the values may carry the parent PIN
        Log.e("==========>", "onMessageReceived: " + (remoteMessage.getData() != null ? remoteMessage.getData().keySet() : null));
        // Drawn before any branch is chosen, though only the notification branch reads it.
        notificationId = new Random().nextInt();
        if (remoteMessage.getData() != null) {
            preferencesStore = PreferenceStore.getInstance(getApplicationContext());
            // The paired check guards every type, so PIN and subscription messages are also
            // ignored on an unpaired device.
            if (preferencesStore != null && PreferenceStore.getLong("kidid") > DEFAULT_VALUE) {
                type = remoteMessage.getData().get("type");
                // A missing type becomes empty, so the equalsIgnoreCase chain below cannot throw
                // and falls through to the notification branch.
                if (type == null) {
                    type = "";
                }
                body = remoteMessage.getData().get("body");
                title = remoteMessage.getData().get("title");
                // Left unassigned here: every branch that reaches the final broadcast assigns it,
                // and every other branch returns before that point.
                Intent intent;
                if (type.equalsIgnoreCase("Kid Deleted")) {
                    // Clear the pairing with the parent and return to the home screen
                    preferencesStore.putBoolean("userinparentmode", true);
                    preferencesStore.putBoolean("toaststatus", false);
                    preferencesStore.putLong("parentid", 0l);
                    preferencesStore.putString("parentemail", "");
                    preferencesStore.putString("parentmobile", "");
                    preferencesStore.putString("parentcountrycode", "");
                    // Writing zero makes the paired check above reject all later messages until a
                    // new kid id is stored.
                    preferencesStore.putLong("kidid", 0l);
                    preferencesStore.putString("profileKidName", "");
                    preferencesStore.putString("kidimage", "");
                    preferencesStore.putBoolean("isparentsetupdone", false);
                    preferencesStore.putBoolean("kidmode", false);
                    preferencesStore.putString("profileKidName", "");
                    try {
                        // Job 2 is cancelled only when the shared scheduler exists; any failure is
                        // just printed and the reset continues.
                        if (AppUtils.jobScheduler != null) {
                            AppUtils.jobScheduler.cancel(2);
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    // Stopping the service is best effort; an exception is swallowed so the home
                    // screen still opens.
                    try {
                        Intent i = new Intent(getApplicationContext(), BackgroundService.class);
                        stopService(i);
                    } catch (Exception e) {
                    }

                    Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                    // A service has no activity task of its own, so starting an activity from here
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    // Returns so the shared broadcast at the end is not sent.
                    return;
                } else if (type.equalsIgnoreCase("IMEI Changed")) {
                    // The reset applies only when the message names this device's own kid id; any
                    // other id leaves the pairing untouched.
                    long kidId = Long.parseLong(remoteMessage.getData().get("kidId"));
                    if (PreferenceStore.getLong("kidid") != kidId) {
                        return;
                    }
                    // Same reset as the Kid Deleted branch, except that receivers also get an IMEI
                    // Changed broadcast before the background service stops.
                    preferencesStore.putBoolean("userinparentmode", true);
                    preferencesStore.putBoolean("toaststatus", false);
                    preferencesStore.putLong("parentid", 0l);
                    preferencesStore.putString("parentemail", "");
                    preferencesStore.putString("parentmobile", "");
                    preferencesStore.putString("parentcountrycode", "");
                    preferencesStore.putLong("kidid", 0l);
                    preferencesStore.putString("profileKidName", "");
                    preferencesStore.putString("kidimage", "");
                    preferencesStore.putBoolean("isparentsetupdone", false);
                    preferencesStore.putBoolean("kidmode", false);
                    preferencesStore.putString("profileKidName", "");
                    try {
                        if (AppUtils.jobScheduler != null) {
                            AppUtils.jobScheduler.cancel(2);
                        }
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                    // Sent after the pairing values are cleared, so a receiver reading the
                    // preferences already sees the reset state.
                    instance.sendBroadcast(new Intent("IMEI Changed"));
                    try {
                        Intent i = new Intent(getApplicationContext(), BackgroundService.class);
                        stopService(i);
                    } catch (Exception e) {
                    }
                    Intent i = new Intent(getApplicationContext(), HomeActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    return;
                } else if (type.equalsIgnoreCase("lockunLock")) {
                    // From here the known types only choose a broadcast action; the value or body
                    // key rides along as an extra where shown, and the broadcast is sent at the
                    // end.
                    intent = new Intent("lockorunlock");
                    intent.putExtra("lockvalue", remoteMessage.getData().get("value"));
                } else if (type.equalsIgnoreCase("app")) {
                    intent = new Intent("getapps");
                } else if (type.equalsIgnoreCase("UploadAppIcons")) {
                    intent = new Intent("UploadAppIcons");
                    intent.putExtra("uploadpackagesnames", body);
                } else if (type.equalsIgnoreCase("timetable")) {
                    intent = new Intent("gettimetable");
                } else if (type.equalsIgnoreCase("fence") || type.equalsIgnoreCase("removeFence")) {
                    intent = new Intent("getfence");
                } else if (type.equalsIgnoreCase("fenceApp")) {
                    intent = new Intent("getfenceapp");
                } else if (type.equalsIgnoreCase("findMyPhone")) {
                    intent = new Intent("findMyPhone");
                } else if (type.equalsIgnoreCase("ringMyPhone")) {
                    intent = new Intent("ringMyPhone");
                }else if (type.equalsIgnoreCase("newsubscription")){
                    // Each subscription type starts ParentLoginService only when value holds its
                    // matching word, e.g. type expiredsubscription with value expired; any other
                    // value does nothing, and no broadcast follows.
                    if ((((String) remoteMessage.getData().get("value")).equalsIgnoreCase("new"))) {
                        try {
                            Intent i = new Intent(MyFirebaseMessagingService.this, ParentLoginService.class);
                            startService(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }else if (type.equalsIgnoreCase("expiredsubscription")){
                    if ((((String) remoteMessage.getData().get("value")).equalsIgnoreCase("expired"))) {
                        try {
                            Intent i = new Intent(MyFirebaseMessagingService.this, ParentLoginService.class);
                            startService(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }else if (type.equalsIgnoreCase("renewsubscription")){
                    if ((((String) remoteMessage.getData().get("value")).equalsIgnoreCase("renew"))) {
                        try {
                            Intent i = new Intent(MyFirebaseMessagingService.this, ParentLoginService.class);
                            startService(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }else if (type.equalsIgnoreCase("cancelsubscription")){
                    if ((((String) remoteMessage.getData().get("value")).equalsIgnoreCase("cancel"))) {
                        try {
                            Intent i = new Intent(MyFirebaseMessagingService.this, ParentLoginService.class);
                            startService(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }else if (type.equalsIgnoreCase("PIN Changed")){
                    // The code value is stored unchanged under parentpassword, and nothing else is
                    // told of the change.
                    String parentpassword = remoteMessage.getData().get("code");
                    preferencesStore.putString("parentpassword", parentpassword);
                    return;
                }

                else{
                    Calendar calendar = Calendar.getInstance();
                    // Any other type, including an empty one, is shown to the user: broadcast to
                    // an open screen when the app is in front, and always posted as a
                    // notification.
                    String message = body;
                    // The pushNotification broadcast lets a visible screen show the body at once;
                    // the notification below is posted either way.
                    if (!AppUtils.isAppInBackground(getApplicationContext())) {
                        Intent pushNotification = new Intent("pushNotification");
                        pushNotification.putExtra("message", message);
                        LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this).sendBroadcast(pushNotification);
                    }
                    String message1 = remoteMessage.getData().get("message");
                    // Created lazily and kept in the field, so later fallback messages skip the
                    // system service lookup.
                    if (notificationManager == null) {
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    }
                    // Checking first means the channel is created only once rather than on every
                    // message; NotificationChannel needs API 26 or later.
                    if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                        notificationChannel.setDescription(CHANNEL_DESC);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, CHANNEL_ID);
                    Intent notificationIntent = null;
                    try {
                        // Tapping the notification opens SplashActivity with the body passed in
                        // the NOTIFICATION_MSG extra.
                        notificationIntent = new Intent(getApplicationContext(), SplashActivity.class);
                        notificationIntent.putExtra("NOTIFICATION_MSG", message);
                    } catch (Exception e) {

                    }
                    // FLAG_ONE_SHOT lets this intent be used once; FLAG_IMMUTABLE is required when
                    // targeting Android 12 and later.
                    PendingIntent pending = PendingIntent.getActivity(
                            MyFirebaseMessagingService.this, notificationId, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    Intent intent1 = new Intent(MyFirebaseMessagingService.this, SplashActivity.class);
                    Notification.Builder notificationBuilder1 = new Notification.Builder(MyFirebaseMessagingService.this);
                    // The payload title heads the notification; the body is set as both the
                    // expanded big text and the collapsed text.
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_icon);
                    notificationBuilder.setContentTitle(title);
                    NotificationCompat.BigTextStyle notificationStyle = new NotificationCompat.BigTextStyle();
                    notificationStyle.bigText(message);
                    notificationBuilder.setStyle(notificationStyle);
                    notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS |
                            Notification.DEFAULT_VIBRATE);
                    notificationBuilder.setContentText(message);
                    // Auto cancel removes the notification once the user taps it.
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setContentIntent(pending);
                    Notification notification = notificationBuilder.build();
                    // Posting under the random id means an older notification is replaced only if
                    // the same id comes up again.
                    notificationManager.notify(notificationId, notification);
                    return;
                }
                // Reached only by the types that assigned an action above; in-app receivers
                // registered for that action do the work.
                instance.sendBroadcast(intent);
            }

        }
    }

    @Override
    public final void onNewToken(String token) {
        // Keeps the refreshed token in a separate private preferences file named "_", apart from
        // the preference store used above.
        getSharedPreferences("_", MODE_PRIVATE)
                .edit()
                .putString("fcm_token", token)
                .apply();
    }
}
