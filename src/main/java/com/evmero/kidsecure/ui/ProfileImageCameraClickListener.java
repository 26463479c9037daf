/*
 * Handles the camera choice in the profile image bottom sheet. It marks parent mode and a pending
 * image update in preferences, then closes the sheet. It then either asks for the camera
 * permission or starts a camera app that writes to a URI built from a timestamped file name.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.view.View;

import app.util.PreferenceStore;

public final class ProfileImageCameraClickListener implements View.OnClickListener {
    public final ProfileImageZoomAct activity;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public ProfileImageCameraClickListener(ProfileImageZoomAct profileImageZoomAct, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.activity = profileImageZoomAct;
        this.dialog = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        PreferenceStore.putBoolean("userinparentmode", true);
        PreferenceStore.putBoolean("imageUpdation", true);
        this.dialog.dismiss();
        // Any result other than 0 (PERMISSION_GRANTED) means the camera is not allowed yet. The
        // permission is then requested with code 1203, and no camera is started on this tap.
        if (this.activity.checkSelfPermission("android.permission.CAMERA") != 0) {
            this.activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 1203);
            return;
        }

        ProfileImageZoomAct activity = this.activity;
        // The name comes from the current time in milliseconds, for example 1234567890123.jpg. It
        // is stored in a static field of the activity.
        ProfileImageZoomAct.cameraFileName = System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", activity.getCameraImageUri(ProfileImageZoomAct.cameraFileName));
        // If no installed app handles image capture, resolveActivity returns null and nothing is
        // started.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, 0);
        }
    }
}
