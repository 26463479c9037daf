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
import com.evmero.kidsecure.ui.Apppermissionsactivity;
import com.evmero.kidsecure.ui.HintDeviceAdminActivity;
import com.evmero.kidsecure.ui.HintDeviceUsageAccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** Each permission row shows what the device grants; a row opens its hint, a hint its system page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {

    static Apppermissionsactivity.PermissionAdapter.PermissionViewHolder row(Apppermissionsactivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.devicePermissionsRecycler);
        return (Apppermissionsactivity.PermissionAdapter.PermissionViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void rowsShowTheDeviceStateAndOpenTheirHints() {
        Application app = DeviceTestSupport.pairedKidDevice();
        ShadowSettings.setCanDrawOverlays(true);
        Apppermissionsactivity screen = Robolectric.buildActivity(Apppermissionsactivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(row(screen, 0).checkBox.isChecked());   // usage access: no usage events yet
        assertTrue(row(screen, 1).checkBox.isChecked());    // display over other apps: granted
        assertFalse(row(screen, 2).checkBox.isChecked());   // device admin: not active

        row(screen, 0).itemView.performClick();
        assertEquals(HintDeviceUsageAccessActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        row(screen, 2).settingsLink.performClick();
        assertEquals(HintDeviceAdminActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void usageAccessHintEndsOnTheSystemPage() {
        DeviceTestSupport.pairedKidDevice();
        HintDeviceUsageAccessActivity hint = Robolectric.buildActivity(HintDeviceUsageAccessActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            hint.findViewById(R.id.hintButton).performClick();
        }
        Intent next = shadowOf(hint).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next.getAction());
        assertTrue(hint.isFinishing());
    }
}
