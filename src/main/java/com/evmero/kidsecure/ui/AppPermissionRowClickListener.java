/*
 * Handles a tap on one row of the permission list in AppSettingspermctivity, where the row
 * position picks the permission: 0 is usage access, 1 is drawing over other apps and 2 is device
 * admin. If the system reports the permission missing, the row is marked provided, its toggle is
 * switched on and a hint screen for that permission opens. If the permission is already granted,
 * the activity's list entry is marked provided and the adapter is refreshed. Any other position
 * does nothing.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import app.util.AppUtils;

public final class AppPermissionRowClickListener implements View.OnClickListener {
    /**
     * Row index fixed when the listener is created; it selects the switch case and the entry in
     * adapter.permissions.
     */
    public final int position;
    public final AppSettingspermctivity.AppPermissionAdapter adapter;
    public final AppSettingspermctivity.AppPermissionAdapter.AppPermissionViewHolder holder;
    public AppPermissionRowClickListener(AppSettingspermctivity.AppPermissionAdapter adapter, int position, AppSettingspermctivity.AppPermissionAdapter.AppPermissionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.position) {
            //checking for usage stats.
            case 0:
                // A null or empty usage list counts as no usage access. When the first call
                // returns a non-null list, the list is fetched a second time for the empty check.
                if (AppUtils.getUsageStatsList(adapter.getActivity().getApplicationContext()) == null || AppUtils.getUsageStatsList(adapter.getActivity().getApplicationContext()).isEmpty()) {
                    // The row is marked provided before the hint screen opens, without waiting for
                    // the user to grant anything.
                    adapter.permissions.get(position).setProvided(true);
                    holder.toggle.setChecked(true);
                    adapter.getActivity().startActivity(new Intent(adapter.getActivity(), HintDeviceUsageAccessActivity.class));

                } else {
                    holder.toggle.setChecked(true);
                    adapter.getActivity().permissionList.get(0).setProvided(true);

                    // Refreshes every row so the changed entry is redrawn.
                    adapter.getActivity().permissionAdapter.notifyDataSetChanged();
                }
                break;
            //checking for Display Over Other Apps
            case 1:
                if (!Settings.canDrawOverlays(adapter.getActivity().getApplicationContext())) {
                    adapter.permissions.get(position).setProvided(true);
                    holder.toggle.setChecked(true);
                    adapter.getActivity().startActivity(new Intent(adapter.getActivity(), HintDeviceDisplayOverOtherAppsActivity.class));

                } else {
                    holder.toggle.setChecked(true);
                    adapter.getActivity().permissionList.get(1).setProvided(true);
                    adapter.getActivity().permissionAdapter.notifyDataSetChanged();


                }

                break;
            //checking for device admin
            case 2:
                AppSettingspermctivity activity = adapter.getActivity();
                if (!activity.devicePolicyManager.isAdminActive(activity.adminComponent)) {
                    adapter.permissions.get(position).setProvided(true);
                    holder.toggle.setChecked(true);
                    adapter.getActivity().startActivity(new Intent(adapter.getActivity(), HintDeviceAdminActivity.class));


                } else {
                    holder.toggle.setChecked(true);
                    adapter.getActivity().permissionList.get(2).setProvided(true);

                    adapter.getActivity().permissionAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

}
