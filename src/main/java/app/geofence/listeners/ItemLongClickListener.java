/*
 * Long-press handler that toggles an app's access only when its status is 0.
 */
package app.geofence.listeners;

import android.view.View;

import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.ui.geofencescreen.GeofenceAppsAdapter.AppViewHolder;

public final class ItemLongClickListener
        implements View.OnLongClickListener {
    public final AppViewHolder owner;
    public final AllowedBlockedAppsModelDB app;

    public ItemLongClickListener(
            AppViewHolder owner,
            AllowedBlockedAppsModelDB app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public final boolean onLongClick(View view) {
        AppViewHolder appViewHolder = this.owner;
        AllowedBlockedAppsModelDB allowedBlockedAppsModelDB =
                this.app;
        appViewHolder.getClass();
        // Apps with any other status are left unchanged.
        if (allowedBlockedAppsModelDB.getStatus() == 0)
            owner.toggleAppAccess(app);
        // Returning false reports the long click as not consumed, so a following regular click can
        // still be delivered to the view.
        return false;
    }
}
