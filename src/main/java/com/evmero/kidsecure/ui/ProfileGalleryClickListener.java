package com.evmero.kidsecure.ui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util.PreferenceStore;

/**
 * Gallery option of the parent profile bottom sheet: picks the kid photo, which is then cropped
 * and uploaded by the activity.
 */
public final class ProfileGalleryClickListener implements View.OnClickListener {
    public final MyProfile_Parent_Act activity;
    public final BottomSheetDialog sheet;

    public ProfileGalleryClickListener(MyProfile_Parent_Act activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
        PreferenceStore.putBoolean("imageUpdation", true);
        PreferenceStore.putBoolean("userinparentmode", true);
        // Storage permission is only requested below Android 13; request code 1204 launches the
        // picker from the activity's permission result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            activity.permissionLauncher.launch("image/*");
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1204);
        }
    }
}
