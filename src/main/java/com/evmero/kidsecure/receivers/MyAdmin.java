/*
 * A device-admin receiver that records whether admin rights are held, by writing true under
 * "unistallffv" when they are enabled and false when they are disabled. On disable it also starts
 * AdminPermissionRevokeService. In both callbacks PreferenceStore.getInstance(context) runs before
 * the static putBoolean, and its return value is not used.
 */
package com.evmero.kidsecure.receivers;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.evmero.kidsecure.service.AdminPermissionRevokeService;

import app.util.PreferenceStore;

public class MyAdmin extends DeviceAdminReceiver {
    @Override
    public final void onDisabled(Context context, Intent intent) {
        PreferenceStore.getInstance(context);
        // The flag is written before the service start, so it is saved even when startService
        // throws.
        PreferenceStore.putBoolean("unistallffv", false);
        try {
            // startService can throw, for example when a background start is not allowed; the
            // exception is caught and printed so the callback still returns normally.
            context.startService(new Intent(context, AdminPermissionRevokeService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onEnabled(Context context, Intent intent) {
        PreferenceStore.getInstance(context);
        PreferenceStore.putBoolean("unistallffv", true);
    }
}
