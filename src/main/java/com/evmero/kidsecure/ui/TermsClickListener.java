/*
 * Opens the terms and conditions screen from settings, tagging the launch with the extra
 * "Screenfrom" set to "settings".
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.view.View;

public final class TermsClickListener implements View.OnClickListener {

    public final AppSettingspermctivity settingsActivity;

    public TermsClickListener(AppSettingspermctivity activity) {

        this.settingsActivity = activity;
    }

    @Override

    public void onClick(View v) {
        Intent i = new Intent(settingsActivity, TermsAndConditions.class);
        i.putExtra("Screenfrom", "settings");
        settingsActivity.startActivity(i);
    }
}
