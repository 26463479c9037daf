/*
 * On the edit profile screen, choosing the camera sets the imageUpdation and userinparentmode
 * flags, clears toaststatus and dismisses the picker dialog. It then either asks for camera
 * access, or opens the camera at once if access is already granted.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;

public final class CameraPermissionClickListener implements View.OnClickListener {
    public final MyProfile_Edit_Parent_Act activity;
    public final Dialog dialog;
    public CameraPermissionClickListener(MyProfile_Edit_Parent_Act activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        activity.preferences.putBoolean("imageUpdation", true);
        activity.preferences.putBoolean("userinparentmode", true);
        dialog.dismiss();
        activity.preferences.putBoolean("toaststatus", false);

        // 1203 is the request code the activity's result handler must
        // match before opening the camera.
        if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1203);
        } else {
            // Access is already granted, so no permission request is needed.
            activity.openCamera();
        }
    }

}
