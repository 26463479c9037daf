/*
 * Handles the camera choice on the kid access update screen: it closes the picker dialog, then
 * either asks for camera access with request code 1203 or, if access is already granted, starts
 * the camera through the activity.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

public final class KidAccessCameraClickListener implements View.OnClickListener {
    public final KidAccessupdateactivity activity;
    public final Dialog dialog;
    public KidAccessCameraClickListener(KidAccessupdateactivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1203);
        } else {
            activity.launchCamera();
        }
    }

}
