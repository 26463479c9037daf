/*
 * When the permissions dialog is cancelled, the dialog is dismissed and the permission settings
 * screen is closed with it.
 */
package com.evmero.kidsecure.ui;

import android.content.DialogInterface;

public final class AppPermissionsCancelListener implements DialogInterface.OnCancelListener {
    public final AppSettingspermctivity activity;
    public AppPermissionsCancelListener(AppSettingspermctivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
