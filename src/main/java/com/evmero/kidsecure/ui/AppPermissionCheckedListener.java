/*
 * Keeps one permission row's checked flag in step with its checkbox; unticking also clears the
 * flag on the activity's device permission at the same index.
 */
package com.evmero.kidsecure.ui;

import android.widget.CompoundButton;

import com.evmero.kidsecure.model.Apppermissionpojo;

import java.util.List;

public final class AppPermissionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Apppermissionsactivity.PermissionAdapter adapter;
    public final int position;

    public AppPermissionCheckedListener(Apppermissionsactivity.PermissionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        List<Apppermissionpojo> list = adapter.items;
        // The index is fixed when the listener is built, and it must be valid in both items and
        // devicePermissions, since unticking reads both lists at it.
        int idx = position;

        Apppermissionpojo target = isChecked
                ? list.get(idx)
                : list.get(idx);

        target.setChecked(isChecked);

        if (!isChecked) {
            List<Apppermissionpojo> devicePermissions = adapter.activity.devicePermissions;
            devicePermissions.get(idx).setChecked(false);
        }
    }
}
