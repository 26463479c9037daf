/*
 * Asks for fine, coarse and background location in one request from the kid setup activity, then
 * closes the dialog that offered it.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

public final class LocationPermissionClickListener implements View.OnClickListener {

    public final KidSetupActivity activity;
    public final Dialog dialog;

    public LocationPermissionClickListener(KidSetupActivity kidSetupActivity, Dialog dialog) {
        this.activity = kidSetupActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The activity's permission result callback receives request code 6 for this request.
        ActivityCompat.requestPermissions(activity, new String[]{
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION"
        }, 6);
        dialog.dismiss();
    }
}
