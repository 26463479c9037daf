/*
 * Sends the user straight to the place where a missing permission is granted. Position 0 goes to
 * the usage access settings and position 1 to this app's overlay permission page. Position 2 goes
 * to the device admin hint screen. Before opening, it marks the row's item as provided and ticks
 * its checkbox. For positions 0 and 1 a permission already held does nothing; for 2 it instead
 * marks devicePermissions entry 2 and refreshes the device adapter.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.evmero.kidsecure.model.Apppermissionpojo;

import app.util.AppUtils;

public final class PermissionSettingsClickListener implements View.OnClickListener {
    public final Apppermissionsactivity.PermissionAdapter adapter;
    public final int position;
    public final Apppermissionsactivity.PermissionAdapter.PermissionViewHolder holder;

    public PermissionSettingsClickListener(Apppermissionsactivity.PermissionAdapter adapter, int position, Apppermissionsactivity.PermissionAdapter.PermissionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        Apppermissionpojo pojo;
        switch (position) {
            case 0:
                boolean isValid = AppUtils.getForegroundPackage(adapter.activity.getApplicationContext()) != null
                        && !AppUtils.getForegroundPackage(adapter.activity.getApplicationContext()).isEmpty();
                if (!isValid) {
                    pojo = adapter.items.get(position);
                    pojo.setProvided(true);
                    holder.checkBox.setChecked(true);
                    intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    // NEW_TASK with CLEAR_TOP starts the settings screen in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    adapter.activity.startActivity(intent);
                }
                return;
            case 1:
                if (!Settings.canDrawOverlays(adapter.activity.getApplicationContext())) {
                    pojo = adapter.items.get(position);
                    pojo.setProvided(true);
                    holder.checkBox.setChecked(true);
                    intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + adapter.activity.getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    adapter.activity.startActivity(intent);
                }
                return;
            // The last case needs no break since nothing follows it; any other position matches no
            // case and does nothing.
            case 2:
                Apppermissionsactivity activity = adapter.activity;
                if (!activity.devicePolicyManager.isAdminActive(activity.adminComponent)) {
                    pojo = adapter.items.get(position);
                    pojo.setProvided(true);
                    holder.checkBox.setChecked(true);

                    activity.startActivity(new Intent(activity, HintDeviceAdminActivity.class));
                } else {
                    holder.checkBox.setChecked(true);
                    pojo = adapter.activity.devicePermissions.get(2);
                    pojo.setProvided(true);
                    adapter.activity.deviceAdapter.notifyDataSetChanged();
                }
        }
    }
}
