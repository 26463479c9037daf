/*
 * Runs when OK is pressed in the permissions popup. It checks that every entry of the activity's
 * permissionList is marked provided and stores the result under the appsettingspermissions
 * preference. When all entries are provided, it opens HomeActivity with a scene transition. The
 * dialog is dismissed in every case.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class AppPermissionsContinueListener implements View.OnClickListener {
    /**
     * Screen whose permission list, prefs and device policy state this handler reads.
     */
    public final AppSettingspermctivity activity;
    public final Dialog dialog;
    public AppPermissionsContinueListener(AppSettingspermctivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        boolean allProvided = true;
        // An empty list leaves allProvided true, so it counts as all provided.
        for (int p = 0; p < activity.permissionList.size(); p++) {

            if (!activity.permissionList.get(p).isProvided()) {
                allProvided = false;
            }
        }
        if (allProvided) {
            activity.prefs.putBoolean("appsettingspermissions", true);
            activity.devicePolicyManager.isAdminActive(activity.adminComponent);
            if (activity.prefs.getBoolean("appsettingspermissions")) {
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
                Intent i = new Intent(activity, HomeActivity.class);
                activity.startActivity(i, options.toBundle());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                Toast.makeText(activity.getApplicationContext(), "Please accept all the permissions", Toast.LENGTH_SHORT).show();
                activity.prefs.putBoolean("appsettingspermissions", false);
            }

        } else {
            // A missing permission stores false and closes the dialog without showing a message.
            activity.prefs.putBoolean("appsettingspermissions", false);

        }
        dialog.dismiss();
    }

}
