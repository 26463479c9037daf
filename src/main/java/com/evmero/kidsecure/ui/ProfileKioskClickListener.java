package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * "Yes" of the kid profile's kiosk dialog: closes the dialog and opens the home app settings, as
 * the parent profile's kiosk dialog does.
 */
public final class ProfileKioskClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileKioskClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.kioskDialog.isShowing()) {
            activity.kioskDialog.dismiss();
        }
        Intent buttonIntent = new Intent(Settings.ACTION_HOME_SETTINGS);
        buttonIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(buttonIntent);
        activity.finish();
    }
}
