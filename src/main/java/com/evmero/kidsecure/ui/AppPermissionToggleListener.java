/*
 * Keeps a permission row's model and its status label in step with the row's switch. Switching on
 * marks the adapter's entry checked and shows the on text in the on colour. Switching off clears
 * the flag in both the adapter's list and the activity's permissionList at the same position, and
 * shows the off text.
 */
package com.evmero.kidsecure.ui;

import android.widget.CompoundButton;

import com.evmero.kidsecure.R;

public final class AppPermissionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int position;
    public final AppSettingspermctivity.AppPermissionAdapter adapter;
    public final AppSettingspermctivity.AppPermissionAdapter.AppPermissionViewHolder holder;
    public AppPermissionToggleListener(AppSettingspermctivity.AppPermissionAdapter adapter, int position, AppSettingspermctivity.AppPermissionAdapter.AppPermissionViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.permissions.get(position).setChecked(true);
            holder.statusText.setText(adapter.getActivity().getResources().getText(R.string.oncapital));
            holder.statusText.setTextColor(adapter.getActivity().getResources().getColor(R.color.switchoncolor));
        } else {
            adapter.permissions.get(position).setChecked(false);
            // The activity's list is cleared here too, because the popup check reads isChecked
            // from it.
            adapter.getActivity().permissionList.get(position).setChecked(false);
            holder.statusText.setText(adapter.getActivity().getResources().getText(R.string.off));
            holder.statusText.setTextColor(adapter.getActivity().getResources().getColor(R.color.txtsplash));
        }

    }

}
