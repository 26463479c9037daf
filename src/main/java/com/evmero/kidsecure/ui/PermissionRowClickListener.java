/*
 * Handles a tap on one of the first three permission rows, by position. Position 0 is usage
 * access, 1 is display over other apps and 2 is device admin; any other position does nothing. If
 * the permission is already held, it ticks the row, marks the matching devicePermissions entry as
 * provided and refreshes the device adapter. Otherwise it marks the row's own item as provided,
 * ticks it and opens the matching hint screen.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.evmero.kidsecure.model.Apppermissionpojo;

import app.util.AppUtils;

public final class PermissionRowClickListener implements View.OnClickListener {
    public final Apppermissionsactivity.PermissionAdapter adapter;
    public final int position;
    public final Apppermissionsactivity.PermissionAdapter.PermissionViewHolder holder;

    public PermissionRowClickListener(Apppermissionsactivity.PermissionAdapter adapter, int position, Apppermissionsactivity.PermissionAdapter.PermissionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int position = this.position;

        Object result;
        if (position == 0) {
            // Usage access counts as present when AppUtils returns a non-null, non-empty
            // foreground package; the method is called once for each test.
            boolean isValid = AppUtils.getForegroundPackage(adapter.activity.getApplicationContext()) != null
                    && !AppUtils.getForegroundPackage(adapter.activity.getApplicationContext()).isEmpty();
            if (isValid) {
                holder.checkBox.setChecked(true);
                result = adapter.activity.devicePermissions.get(0);
                ((Apppermissionpojo) result).setProvided(true);
                // Redraws the device list so the new provided flag shows.
                adapter.activity.deviceAdapter.notifyDataSetChanged();
            } else {
                // The row is marked provided and ticked before the hint opens, so it reads as
                // handled when the user comes back.
                Apppermissionpojo p = adapter.items.get(position);
                p.setProvided(true);
                holder.checkBox.setChecked(true);
                adapter.activity.startActivity(
                        new Intent(adapter.activity, HintDeviceUsageAccessActivity.class)
                );
            }
            return;
        }

        if (position == 1) {
            boolean canDraw = Settings.canDrawOverlays(adapter.activity.getApplicationContext());
            if (canDraw) {
                holder.checkBox.setChecked(true);
                result = adapter.activity.devicePermissions.get(1);
                ((Apppermissionpojo) result).setProvided(true);
                adapter.activity.deviceAdapter.notifyDataSetChanged();
            } else {
                Apppermissionpojo p = adapter.items.get(position);
                p.setProvided(true);
                holder.checkBox.setChecked(true);
                adapter.activity.startActivity(
                        new Intent(adapter.activity, HintDeviceDisplayOverOtherAppsActivity.class)
                );
            }
            return;
        }

        // Any position other than 0, 1 or 2 ends here with no effect.
        if (position != 2) {
            return;
        }

        // position 2: device admin
        if (adapter.activity.devicePolicyManager.isAdminActive(adapter.activity.adminComponent)) {
            holder.checkBox.setChecked(true);
            result = adapter.activity.devicePermissions.get(2);
            ((Apppermissionpojo) result).setProvided(true);
            adapter.activity.deviceAdapter.notifyDataSetChanged();
        } else {
            Apppermissionpojo p = adapter.items.get(position);
            p.setProvided(true);
            holder.checkBox.setChecked(true);
            adapter.activity.startActivity(
                    new Intent(adapter.activity, HintDeviceAdminActivity.class)
            );
        }
    }
}
