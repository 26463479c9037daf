package com.evmero.kidsecure.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.service.BackgroundService;
import com.evmero.kidsecure.ui.KioskActivity;
import com.evmero.kidsecure.ui.ParentAccessPinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import app.util.PreferenceStore;

/** Kiosk mode: a launcher of the allowed apps that only the parent PIN leaves. */
@RunWith(RobolectricTestRunner.class)
public class KioskTest {

    @Test
    public void showsAllowedAppsAndLeavesOnlyWithThePin() {
        Application app = DeviceTestSupport.pairedKidDevice();
        PreferenceStore.putBoolean("kisokmodeenabled", true);
        DeviceTestSupport.install(app, "com.example.game");
        DeviceTestSupport.install(app, "com.example.reader");
        DatabaseHelper db = new DatabaseHelper(app);
        db.insertAllowedBlockedApp(1, 0, 11, 7, "com.example.game", "Game", "", 0);
        db.insertAllowedBlockedApp(2, 1, 12, 7, "com.example.reader", "Reader", "", 0);

        KioskActivity kiosk = Robolectric.buildActivity(KioskActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The allowed app and this app; the restricted one is not offered.
        assertEquals(2, ((RecyclerView) kiosk.findViewById(R.id.apps)).getAdapter().getItemCount());
        assertEquals(BackgroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        kiosk.findViewById(R.id.logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        ShadowActivity.IntentForResult pin = shadowOf(kiosk).getNextStartedActivityForResult();
        assertEquals(ParentAccessPinActivity.class.getName(), pin.intent.getComponent().getClassName());
        assertEquals("kiosk", pin.intent.getStringExtra("ScreenFrom"));
        assertEquals(1009, pin.requestCode);

        shadowOf(kiosk).receiveResult(pin.intent, 1009, new Intent().putExtra("pinStatus", "true"));
        assertFalse(PreferenceStore.getBoolean("kisokmodeenabled"));
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(kiosk).getNextStartedActivity().getAction());
        assertTrue(kiosk.isFinishing());
    }
}
