package com.evmero.kidsecure.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.TestBackend;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.service.BackgroundService;
import com.evmero.kidsecure.ui.KioskActivity;
import com.evmero.kidsecure.ui.ParentAccessPinActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;

import app.util.PreferenceStore;

/** Kiosk mode: a launcher of the allowed apps that only the parent PIN leaves, with a picked background. */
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

    @Test
    public void aBackgroundWithoutANameIsCroppedAndTheGridReceiverGoesWithTheScreen() {
        Application app = DeviceTestSupport.pairedKidDevice();
        ActivityController<KioskActivity> controller = Robolectric.buildActivity(KioskActivity.class).setup();
        KioskActivity kiosk = controller.get();
        Uri picked = Uri.parse("content://com.example.files/pictures/1");
        RoboCursor noName = new RoboCursor();
        noName.setColumnNames(Collections.singletonList("_id"));
        noName.setResults(new Object[][]{{1}});
        shadowOf(app.getContentResolver()).setCursor(picked, noName);

        kiosk.findViewById(R.id.settings).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(kiosk).getNextStartedActivityForResult();
        shadowOf(kiosk).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(kiosk).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        assertTrue(crop.<Uri>getParcelableExtra(UCrop.EXTRA_OUTPUT_URI).getLastPathSegment().endsWith(".jpg"));

        controller.destroy();
        assertFalse("the grid receiver outlives the kiosk", TestBackend.isRegistered(kiosk.appsUpdateReceiver));
    }
}
