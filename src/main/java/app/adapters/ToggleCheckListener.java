/*
 * Flips a permission row's checkbox when the card around it is tapped.
 */
package app.adapters;

import android.view.View;

public final class ToggleCheckListener implements View.OnClickListener {
    public final PermissionsAdapter.PermissionViewHolder holder;

    public ToggleCheckListener(PermissionsAdapter.PermissionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Flipping the box fires its OnCheckedChangeListener, which stores the new state in the
        // model.
        holder.checkBox.setChecked((!holder.checkBox.isChecked()));
    }
}
