/*
 * Copies the checkbox state into the removeLocationBasedCheckBoxStatus preference each time it
 * changes.
 */
package app.geofence.listeners;

import android.widget.CompoundButton;

import com.evmero.kidsecure.ui.geofencescreen.GeofenceAppsAdapter.AppViewHolder;

import app.util.PreferenceStore;

public final class GeofenceCheckListener
        implements CompoundButton.OnCheckedChangeListener {
    public final AppViewHolder owner;

    public GeofenceCheckListener(AppViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean z) {
        // The result is discarded; the call only throws NullPointerException if the adapter or its
        // preferences are null.
        owner.adapter.preferences.getClass();
        PreferenceStore.putBoolean("removeLocationBasedCheckBoxStatus", z);
    }
}
