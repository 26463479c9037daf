package com.evmero.kidsecure.alerts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evmero.kidsecure.firebase.MyFirebaseMessagingService;
import com.evmero.kidsecure.ui.HomeActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.PreferenceStore;

/** Push messages handed to the service as the push host would deliver them. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    Application app;

    @Before
    public void pairedKid() {
        app = RuntimeEnvironment.getApplication();
        PreferenceStore.getInstance(app);
        PreferenceStore.putLong("kidid", 12);
        PreferenceStore.putLong("parentid", 7);
        PreferenceStore.putString("parentemail", "parent@example.com");
    }

    @Test
    public void kidDeletedUnpairsAndOpensHome() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("kid@push")
                .addData("type", "Kid Deleted").addData("kidId", "12").build());

        assertEquals(0, PreferenceStore.getLong("kidid"));
        assertEquals(0, PreferenceStore.getLong("parentid"));
        assertEquals("", PreferenceStore.getString("parentemail"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherMessagePostsANotification() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("kid@push")
                .addData("type", "request").addData("title", "Request").addData("body", "Sam asks for more time").build());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("my_package_channel_1", n.getChannelId());
        assertEquals("Request", shadowOf(n).getContentTitle().toString());
        assertEquals(12, PreferenceStore.getLong("kidid"));
    }
}
