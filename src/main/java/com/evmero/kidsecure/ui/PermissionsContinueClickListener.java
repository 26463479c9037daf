/*
 * Runs when continue is pressed on the permissions screen. It goes on only when every item in
 * locationPermissions is checked, otherwise it shows a toast; an empty list counts as all checked.
 * It then checks seven runtime permissions. If any is not granted, it requests a set of eight
 * under request code 5 and stops. Only when all seven are already granted does it call
 * verifyPermissionState.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evmero.kidsecure.model.Apppermissionpojo;

public final class PermissionsContinueClickListener implements View.OnClickListener {
    public final Apppermissionsactivity activity;

    public PermissionsContinueClickListener(Apppermissionsactivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean allChecked = true;
        // Stops at the first unchecked item.
        for (Apppermissionpojo permission : activity.locationPermissions) {
            if (!permission.isChecked()) {
                allChecked = false;
                break;
            }
        }

        if (allChecked) {
            Apppermissionsactivity activity = this.activity;
            // Starts true and is cleared only when a request is sent.
            boolean granted = true;
            // Any result other than granted sends the runtime permission
            // request below instead of moving on.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.SEND_SMS,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.GET_ACCOUNTS};
                // Request code 5 identifies this request in the activity's
                // onRequestPermissionsResult; verifyPermissionState is not called on this path.
                ActivityCompat.requestPermissions(activity, permissions, 5);
                granted = false;
            }
            if (granted) {
                activity.verifyPermissionState();
            }
        } else {
            Toast.makeText(activity.getApplicationContext(), "Please accept all the permissions", Toast.LENGTH_SHORT).show();
        }
    }
}
