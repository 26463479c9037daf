/*
 * Opens the system screen that asks the user to make this app a device administrator, passing the
 * admin component held by the hint activity and an explanation string shown on that screen. The
 * hint activity then closes.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.view.View;

public final class DeviceAdminClickListener implements View.OnClickListener {
    public final HintDeviceAdminActivity activity;

    public DeviceAdminClickListener(HintDeviceAdminActivity hintDeviceAdminActivity) {
        this.activity = hintDeviceAdminActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
        intent.putExtra("android.app.extra.DEVICE_ADMIN", activity.adminComponent);
        intent.putExtra("android.app.extra.ADD_EXPLANATION", "KidSecure requires certain permissions to protect your child from uninstalling the app accidentally. It may also use the \u201cLock the Screen\u201d to safeguard your child from inappropriate content.");
        activity.startActivityForResult(intent, 11);
        activity.finish();
    }
}
