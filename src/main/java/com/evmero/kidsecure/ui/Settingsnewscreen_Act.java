package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;

import app.util.PreferenceStore;

/**
 * The parent's settings on the kid device (ResetSettingsClickListener's SettingsActivity is this
 * screen): change PIN, terms, kiosk mode, switch kid, kid mode, low-battery alert and reset.
 */
public class Settingsnewscreen_Act extends AppCompatActivity implements View.OnClickListener {
    public PreferenceStore prefs;
    public DatabaseHelper appListStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_new);
        prefs = PreferenceStore.getInstance(this);
        appListStore = new DatabaseHelper(this);
        findViewById(R.id.headerback).setOnClickListener(this);
        findViewById(R.id.settingsChangePin).setOnClickListener(this);
        findViewById(R.id.settingsTerms).setOnClickListener(this);
        findViewById(R.id.settingsKiosk).setOnClickListener(this);
        findViewById(R.id.settingsSwitchKid).setOnClickListener(this);
        findViewById(R.id.settingsKidMode).setOnClickListener(this);
        findViewById(R.id.settingsLowBattery).setOnClickListener(this);
        findViewById(R.id.settingsReset).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.headerback) {
            onBackPressed();
        } else if (id == R.id.settingsChangePin) {
            // The current PIN first; result 5 with "pinStatus" "true" opens the change screen.
            Intent intent = new Intent(this, ParentAccessPinActivity.class);
            intent.putExtra("ScreenFrom", "settingsact");
            startActivityForResult(intent, 5);
        } else if (id == R.id.settingsTerms) {
            Intent intent = new Intent(this, TermsAndConditions.class);
            intent.putExtra("Screenfrom", "settings");
            startActivity(intent);
        } else if (id == R.id.settingsKiosk) {
            Dialog dialog = confirmDialog(R.string.settings_kiosk_confirm);
            dialog.findViewById(R.id.yesButton).setOnClickListener(new DialogActionClickListener2(4, this, dialog));
        } else if (id == R.id.settingsSwitchKid) {
            Dialog dialog = confirmDialog(R.string.settings_switch_kid_confirm);
            dialog.findViewById(R.id.yesButton).setOnClickListener(new SettingsKidDetailsListener(this, dialog));
        } else if (id == R.id.settingsKidMode) {
            Dialog dialog = confirmDialog(R.string.settings_kid_mode_confirm);
            dialog.findViewById(R.id.yesButton).setOnClickListener(new DialogActionClickListener(5, this, dialog));
        } else if (id == R.id.settingsLowBattery) {
            startActivity(new Intent(this, LowBatteryAlertAct.class));
        } else if (id == R.id.settingsReset) {
            Dialog dialog = confirmDialog(R.string.settings_reset_confirm);
            dialog.findViewById(R.id.yesButton).setOnClickListener(new ResetSettingsClickListener(this, dialog));
        }
    }

    /** A yes/no dialog; "no" dismisses it, the caller wires "yes". */
    public final Dialog confirmDialog(int message) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.settings_confirm_dialog);
        ((TextView) dialog.findViewById(R.id.confirmText)).setText(message);
        dialog.findViewById(R.id.noButton).setOnClickListener(new DismissDialogClickListener(dialog));
        dialog.show();
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == 5 && data != null && "true".equalsIgnoreCase(data.getStringExtra("pinStatus"))) {
            startActivity(new Intent(this, ChangePinAct.class));
        }
    }
}
