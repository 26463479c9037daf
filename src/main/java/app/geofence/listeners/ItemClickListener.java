/*
 * Row click handler whose fixed mode chooses between opening the restrict dialog and toggling the
 * app's access.
 */
package app.geofence.listeners;

import android.view.View;

import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.ui.geofencescreen.GeofenceAppsAdapter.AppViewHolder;

public final class ItemClickListener
        implements View.OnClickListener {
    // 0 shows the restrict dialog, any other value closes the dialog and toggles access
    public final int mode;
    public final AppViewHolder owner;
    public final AllowedBlockedAppsModelDB app;

    public ItemClickListener(AppViewHolder owner, AllowedBlockedAppsModelDB app, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.app = app;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Only apps with status 1 get the dialog; for any other status a mode-0 click does
                // nothing.
                owner.getClass();
                if (app.getStatus() == 1) {
                    owner.showRestrictDialog(app);
                }
                return;
            default:
                // The dialog is dismissed only when it is showing, and toggleAppAccess then runs
                // for every non-zero mode.
                if (owner.adapter.restrictDialog.isShowing()) {
                    owner.adapter.restrictDialog.dismiss();
                }
                owner.toggleAppAccess(app);
                return;
        }
    }
}
