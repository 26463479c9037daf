/*
 * Writes a checkbox's new state into the permission model at a fixed list position, so the choice
 * lives in the data and not only in the view.
 */
package app.adapters;

import android.widget.CompoundButton;

import com.evmero.kidsecure.model.Apppermissionpojo;

import java.util.List;

public final class PermissionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PermissionsAdapter adapter;
    public final int position;

    public PermissionCheckListener(PermissionsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The position was fixed when PermissionsAdapter bound the row, and that adapter rebinds
        // both the listener and the state together. A state restored in onBindViewHolder is
        // therefore written back to the same model.
        List permissions = adapter.permissions;
        ((Apppermissionpojo) permissions.get(this.position)).setChecked(isChecked);
    }
}
