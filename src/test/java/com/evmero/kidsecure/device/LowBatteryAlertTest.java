package com.evmero.kidsecure.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.CompoundButton;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.ui.LowBatteryAlertAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PreferenceStore;

/** The low-battery settings are saved to the preferences the engine reads, and shown again. */
@RunWith(RobolectricTestRunner.class)
public class LowBatteryAlertTest {

    @Test
    public void settingsAreSavedAndReadBack() {
        DeviceTestSupport.pairedKidDevice();
        PreferenceStore.putBoolean("lowbatteryalertmailsent", true);
        LowBatteryAlertAct screen = Robolectric.buildActivity(LowBatteryAlertAct.class).setup().get();
        ((SeekBar) screen.findViewById(R.id.seekbar)).setProgress(25);
        ((CompoundButton) screen.findViewById(R.id.lowbatteryswitch)).setChecked(true);
        screen.findViewById(R.id.btnok).performClick();

        assertEquals(25, PreferenceStore.getInt("lowbatteryalertvalue"));
        assertTrue(PreferenceStore.getBoolean("lowbatteryalert"));
        assertFalse(PreferenceStore.getBoolean("lowbatteryalertmailsent"));
        assertTrue(screen.isFinishing());

        LowBatteryAlertAct again = Robolectric.buildActivity(LowBatteryAlertAct.class).setup().get();
        assertEquals(25, ((SeekBar) again.findViewById(R.id.seekbar)).getProgress());
        assertTrue(((CompoundButton) again.findViewById(R.id.lowbatteryswitch)).isChecked());
    }
}
