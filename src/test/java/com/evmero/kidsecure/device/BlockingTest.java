package com.evmero.kidsecure.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.geofence.GeofenceTestSupport;
import com.evmero.kidsecure.service.BackgroundService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.util.PreferenceStore;

/** The engine locks what the rules restrict, and only that. */
@RunWith(RobolectricTestRunner.class)
public class BlockingTest {
    Application app;
    DatabaseHelper db;

    @Before
    public void setUp() {
        app = DeviceTestSupport.pairedKidDevice();
        ShadowSettings.setCanDrawOverlays(true);
        db = new DatabaseHelper(app);
        DeviceTestSupport.install(app, "com.example.game");
        DeviceTestSupport.install(app, "com.example.reader");
        db.insertAllowedBlockedApp(1, 0, 11, 7, "com.example.game", "Game", "", 0);
        db.insertAllowedBlockedApp(2, 1, 12, 7, "com.example.reader", "Reader", "", 0);
    }

    BackgroundService startService() {
        return Robolectric.buildService(BackgroundService.class, new Intent("Start")).create().startCommand(0, 1).get();
    }

    void check(BackgroundService service) {
        service.checkForegroundApp();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void restrictedAppIsCoveredAndTheButtonGoesHome() {
        BackgroundService service = startService();
        DeviceTestSupport.bringToForeground(app, "com.example.game");
        check(service);
        assertTrue(service.overlayView.isShown());
        assertTrue(PreferenceStore.getBoolean("windowManager"));

        service.overlayView.findViewById(R.id.lockOverlayButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.overlayView.isShown());
        assertFalse(PreferenceStore.getBoolean("windowManager"));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void allowedAppIsNotCovered() {
        BackgroundService service = startService();
        DeviceTestSupport.bringToForeground(app, "com.example.reader");
        check(service);
        assertFalse(service.overlayView != null && service.overlayView.isShown());
    }

    @Test
    public void timeBasedAppOutsideItsSlotIsCovered() {
        Calendar from = Calendar.getInstance();
        from.add(Calendar.HOUR_OF_DAY, 2);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.HOUR_OF_DAY, 1);
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        db.insertOrUpdateTimeBasedAllowedApp(5, 2, "1", "Mon,Tue,Wed,Thu,Fri,Sat,Sun", 7, 3, "00:00", "com.example.reader", "Reader", "");
        db.insertTimeSlotAllowedApp(5, 1, "com.example.reader", hhmm.format(from.getTime()), hhmm.format(to.getTime()));

        BackgroundService service = startService();
        DeviceTestSupport.bringToForeground(app, "com.example.reader");
        check(service);
        assertTrue(service.overlayView.isShown());
    }

    @Test
    public void aTimetableBlocksOnItsPickedDaysOnly() {
        Calendar from = Calendar.getInstance();
        from.add(Calendar.HOUR_OF_DAY, -1);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.HOUR_OF_DAY, 1);
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.ENGLISH), day = new SimpleDateFormat("EEE", Locale.ENGLISH);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // SetScreenTimeLimitsAct always sends everyday_status "true", with the days picked
        db.insertOrUpdateTimetableApp(4, "Homework", "true", hhmm.format(from.getTime()), hhmm.format(to.getTime()), "," + day.format(tomorrow.getTime()));

        BackgroundService service = startService();
        DeviceTestSupport.bringToForeground(app, "com.example.reader");
        check(service);
        assertFalse("another weekday's timetable blocks today", service.overlayView != null && service.overlayView.isShown());

        db.insertOrUpdateTimetableApp(4, "Homework", "true", hhmm.format(from.getTime()), hhmm.format(to.getTime()), "," + day.format(new java.util.Date()));
        check(service);
        assertTrue("today's timetable does not block", service.overlayView.isShown());
    }

    @Test
    public void aLocationLockedAppIsCoveredInsideItsFenceOnly() {
        // a 500 ft circle (152.4 m), as GeofenceAct saves it
        db.insertOrUpdateGeofenceApp(9, "12.9716", "77.5946", "School", "500", "0", "[]", "false", "false");
        DeviceTestSupport.install(app, "com.example.map");
        db.insertAllowedBlockedApp(3, 1, 13, 7, "com.example.map", "Map", "", 1);
        db.insertLocationBasedAllowedApp(1, "9", 7, 3, "com.example.map", "Map", "");
        GeofenceTestSupport.feedLocation(12.9716 + 0.0027, 77.5946);

        BackgroundService service = startService();
        DeviceTestSupport.bringToForeground(app, "com.example.map");
        check(service);
        assertFalse("300 m from the centre is inside a 500 ft fence", service.overlayView != null && service.overlayView.isShown());

        GeofenceTestSupport.feedLocation(12.9716 + 0.0009, 77.5946);
        service.checkLocation();
        check(service);
        assertTrue("100 m from the centre is outside a 500 ft fence", service.overlayView.isShown());
    }

    @Test
    public void lockMessageLocksAnAllowedAppAndUnlockFreesIt() {
        BackgroundService service = startService();
        DeviceTestSupport.bringToForeground(app, "com.example.reader");
        check(service);
        assertFalse(service.overlayView != null && service.overlayView.isShown());

        Intent lock = new Intent("lockorunlock");
        lock.putExtra("lockvalue", "lock");
        LocalBroadcastManager.getInstance(app).sendBroadcast(lock);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.overlayView.isShown());

        Intent unlock = new Intent("lockorunlock");
        unlock.putExtra("lockvalue", "unlock");
        LocalBroadcastManager.getInstance(app).sendBroadcast(unlock);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.overlayView.isShown());
    }
}
