/*
 * Lets the parent pick a low-battery alert percentage on a seek bar and switch the alert on or
 * off, then saves both to PreferenceStore. The seek bar listener keeps both labels and the
 * threshold field in step with the bar, and onCreate loads the saved value and switch state
 * through it. Saving or leaving clears parentscreenmode, the flag that onResume here and in
 * MainActivity test before opening ParentAccessPinActivity.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.evmero.kidsecure.R;

import app.util.PreferenceStore;

public class LowBatteryAlertAct extends AppCompatActivity
        implements View.OnClickListener

{

    public PreferenceStore prefs;

    public SwitchMaterial lowBatterySwitch;
    public AppCompatSeekBar batterySeekBar;
    public TextView percentageText;
    public ImageView headerBackImage;
    public TextView lowBatteryText;
    public MaterialButton saveButton;
    /**
     * Percentage last reported by the seek bar. It stays 0 until the bar reports a change, so a
     * stored value of 0 or a negative one leaves it at 0 after onCreate.
     */
    public int threshold = 0;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Cleared so that a screen that resumes next and tests parentscreenmode, as
        // MainActivity.onResume does, won't open the PIN screen.
        prefs.putBoolean("parentscreenmode", false);
        finish();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnok) {
            // There are two paths. With a stored value of 0 or more, any threshold is saved, 0
            // included. With a negative stored value, which the bar shows as 0, a threshold still
            // at 0 is refused with a toast and nothing is stored.
            if (prefs.getInt("lowbatteryalertvalue") >= 0) {
                prefs.putBoolean("lowbatteryalertmailsent", false);
                // PreferenceStore.putInt takes the value first and the key second, unlike
                // putBoolean.
                prefs.putInt(threshold, "lowbatteryalertvalue");
                prefs.putBoolean("parentscreenmode", false);
                Toast.makeText(getApplicationContext(), "Low battery alert preferences are saved successfully",
                        Toast.LENGTH_SHORT).show();
                // The switch is read only here, because its listener ignores changes. Toggling it
                // without saving stores nothing.
                if (!lowBatterySwitch.isChecked()) {
                    prefs.putBoolean("lowbatteryalert", false);
                } else {
                    prefs.putBoolean("lowbatteryalert", true);
                }
            } else {
                // Example: the stored value is -1 and the bar is never moved. Threshold is still
                // 0, so this returns and the screen stays open.
                if (threshold == 0) {
                    Toast.makeText(getApplicationContext(), "Please update the battery threshold to receive alerts",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                prefs.putBoolean("lowbatteryalertmailsent", false);
                prefs.putInt(threshold, "lowbatteryalertvalue");
                prefs.putBoolean("parentscreenmode", false);
                Toast.makeText(getApplicationContext(), "Low battery alert preferences are saved successfully",
                        Toast.LENGTH_SHORT).show();
                if (!lowBatterySwitch.isChecked()) {
                    prefs.putBoolean("lowbatteryalert", false);
                } else {
                    prefs.putBoolean("lowbatteryalert", true);
                }
            }
            // Both saving paths close the screen; the refused path has already returned.
            finish();
        } else if (i == R.id.headerback) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lowbatteryalert);

        // A 20 ms fade on entry that doesn't overlap the screen being left.
        Transition fade = new Fade();
        fade.setDuration(20);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);

        prefs = PreferenceStore.getInstance(this);
        lowBatterySwitch = findViewById(R.id.lowbatteryswitch);
        percentageText = findViewById(R.id.tvpercentage);
        headerBackImage = findViewById(R.id.headerback);
        lowBatteryText = findViewById(R.id.lowbatterytxt);
        batterySeekBar =  findViewById(R.id.seekbar);
        saveButton =  findViewById(R.id.btnok);
        lowBatterySwitch.setOnCheckedChangeListener(new LowBatterySwitchListener());

        // Set before setProgress below, so loading the stored value updates both labels and
        // threshold. For example, a stored 15 shows "15%" and sets threshold to 15, and saving
        // without touching the bar keeps 15.
        batterySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                percentageText.setText(i + "%");
                lowBatteryText.setText("Alert when battery power reaching below " + i + "%");
                threshold = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // SeekBar clamps progress to its range, so a negative stored value shows as 0. When
        // progress already equals the value, no change is reported and threshold keeps its initial
        // 0.
        batterySeekBar.setProgress(prefs.getInt("lowbatteryalertvalue"));
        lowBatterySwitch.setChecked(prefs.getBoolean("lowbatteryalert"));
        saveButton.setOnClickListener(this);
        headerBackImage.setOnClickListener(this);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both flags are set on every resume. The PIN screen then opens while parentscreenmode is
        // true and imageUpdation is false.
        prefs.putBoolean("isparentsetupdone", true);
        prefs.putBoolean("userinparentmode", true);
        if (prefs.getBoolean("parentscreenmode") && !prefs.getBoolean("imageUpdation")) {
            startActivity(new Intent(this, ParentAccessPinActivity.class));
        }
    }

}
