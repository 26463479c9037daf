/*
 * Walks HintDeviceUsageAccessActivity through three hint images using its count field, then sends
 * the user to the system Usage Access settings. Clicks at count 0 and 1 change the background and
 * button text and increment count. The click at 2 opens the settings screen and finishes the hint
 * activity.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.evmero.kidsecure.R;

public final class UsageAccessClickListener implements View.OnClickListener {
    public final HintDeviceUsageAccessActivity activity;
    public UsageAccessClickListener(HintDeviceUsageAccessActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (activity.count == 0) {
            activity.count++;
            activity.backgroundLayout.setBackground(activity.getResources().getDrawable(R.drawable.usage_data_access_hint2));
            activity.doneButton.setText("Next");
        } else if (activity.count == 1) {
            activity.count++;
            activity.backgroundLayout.setBackground(activity.getResources().getDrawable(R.drawable.usage_data_access_hint3));
            activity.doneButton.setText("Got it");


        } else if (activity.count == 2) {
            Intent phIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            phIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(phIntent);
            // Finishing right after startActivity removes the hint screen, so coming back from
            // settings does not show it again.
            activity.finish();
        }
    }

}
