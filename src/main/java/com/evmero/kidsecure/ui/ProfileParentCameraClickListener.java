/*
 * Handles the camera choice in the parent profile picture sheet. It sets the image-update,
 * parent-mode and toast flags and closes the sheet. Then it either requests CAMERA under request
 * code 1203 or, if the permission is already granted, calls launchCamera.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

public final class ProfileParentCameraClickListener implements View.OnClickListener {
    public final MyProfile_Parent_Act activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;

    public ProfileParentCameraClickListener(MyProfile_Parent_Act activity, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        activity.prefs.putBoolean("imageUpdation", true);
        activity.prefs.putBoolean("userinparentmode", true);
        sheet.dismiss();
        activity.prefs.putBoolean("toaststatus", false);
        if (activity.checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1203);
        } else {
            activity.launchCamera();
        }
    }
}
