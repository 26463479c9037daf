/*
 * Handles the camera choice in MainActivity's bottom sheet. It sets three preference flags and
 * closes the sheet, then either opens the camera directly or first asks for the CAMERA permission.
 */
package com.evmero.kidsecure.ui;

import android.content.pm.PackageManager;
import android.view.View;

public final class MainCameraPermissionListener implements View.OnClickListener{

    public final MainActivity activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;
    public MainCameraPermissionListener(MainActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog){
        this.activity = activity;
        this.bottomSheetDialog = bottomSheetDialog;
    }
    @Override
    public void onClick(View view) {
        // The flags are written before the permission check, so they stay set even if the user
        // then denies camera access.
        activity.prefs
                .putBoolean("userinparentmode",
                        true);
        activity.prefs
                .putBoolean("parentscreenmode",
                        false);
        activity.prefs
                .putBoolean("imageUpdation", true);
        bottomSheetDialog.dismiss();
        // Without the grant the camera is not opened here; the answer comes back to the activity's
        // onRequestPermissionsResult under request code 1203.
        if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{android.Manifest.permission.CAMERA},1203);
        } else {
            activity.openCamera();
        }
    }
}
