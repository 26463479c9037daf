/*
 * Sends the user to the system settings page where this app can be allowed to draw over other
 * apps, then finishes the hint activity.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OverlayPermissionClickListener implements View.OnClickListener {
    public final HintDeviceDisplayOverOtherAppsActivity activity;

    public OverlayPermissionClickListener(HintDeviceDisplayOverOtherAppsActivity hintDeviceDisplayOverOtherAppsActivity) {
        this.activity = hintDeviceDisplayOverOtherAppsActivity;
    }

    @Override
    public final void onClick(View view) {
        // The package: URI names this app, so settings opens on this app's own entry rather than
        // on the full list.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse(new StringBuilder("package:").append(activity.getPackageName()).toString()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
