package com.evmero.kidsecure.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.KidDetailsActivity;
import com.evmero.kidsecure.ui.Settingsnewscreen_Act;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.PreferenceStore;

/** Settings → switch kid asks first, then opens the kid list in profile mode. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchKidOpensKidDetailsInProfileMode() {
        DeviceTestSupport.pairedKidDevice();
        PreferenceStore.putBoolean("parentscreenmode", true);
        Settingsnewscreen_Act settings = Robolectric.buildActivity(Settingsnewscreen_Act.class).setup().get();
        settings.findViewById(R.id.settingsSwitchKid).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yesButton).performClick();

        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(KidDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("profile", next.getStringExtra("ScreenFrom"));
        assertFalse(confirm.isShowing());
        assertFalse(PreferenceStore.getBoolean("parentscreenmode"));
    }
}
