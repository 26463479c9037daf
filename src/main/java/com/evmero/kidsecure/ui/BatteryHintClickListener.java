/*
 * Click handler on the settings screen that closes its permission dialog, if one exists and is
 * showing, and then opens the battery hint screen.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.view.View;

public final class BatteryHintClickListener implements View.OnClickListener {

    public final AppSettingspermctivity settingsActivity;

    public BatteryHintClickListener(AppSettingspermctivity activity) {

        this.settingsActivity = activity;
    }

    @Override

    public void onClick(View v) {

        // The null check covers a dialog that has not been created yet, and isShowing avoids
        // dismissing one that is already closed.
        if (settingsActivity.permissionDialog != null && settingsActivity.permissionDialog.isShowing())
            settingsActivity.permissionDialog.dismiss();

        settingsActivity.startActivity(new Intent(settingsActivity,
                HintBatteryScreenActivity.class));
    }
}
