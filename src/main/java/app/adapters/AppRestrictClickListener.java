/*
 * Moves one app in the adapter's filtered list into the restricted group when its control is
 * tapped. It closes the adapter's dialog if it is showing and sets the record's status to 0 and
 * its two temporary flags. It then writes status 0 to the database row with the same package name,
 * shows a short toast and reports the change to the adapter's listener with code 2. The analytics
 * event is logged at the end even if an earlier step threw.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;

public final class AppRestrictClickListener implements View.OnClickListener {
    public final AppsListAdapter adapter;
    public final int position;

    /**
     * The position indexes the adapter's filteredApps list when the tap happens, so it must still
     * match that list then.
     */
    public AppRestrictClickListener(AppsListAdapter AppListAdapter, int i, int i2, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        this.adapter = AppListAdapter;
        this.position = i;
    }

    public final void onClick(View view) {
        AppsListAdapter AppListAdapter = this.adapter;
        int i = this.position;
        // Closing the dialog first means it never stays on screen over the changed row.
        if (AppListAdapter.dialog.isShowing()) {
            AppListAdapter.dialog.dismiss();
        }
        // Any exception is printed and swallowed. An out-of-range position throws on get before
        // any field or row changes, and the analytics call below still runs.
        try {
            AllowedBlockedAppsModelDB allowedBlockedAppsModelDB = (AllowedBlockedAppsModelDB) AppListAdapter.filteredApps.get(i);
            allowedBlockedAppsModelDB.setStatus(0);
            allowedBlockedAppsModelDB.setIsblokedtoallowedtemp(false);
            allowedBlockedAppsModelDB.setIsallowtoblockedtemp(true);
            // Only the status column is written, matched by package name. The two temporary flags
            // are changed only on the in-memory record.
            AppListAdapter.dbHelper.updateIntColumn(0, "allowedblockedapps", "packagename", allowedBlockedAppsModelDB.getPackagename(), "status");

            Toast.makeText( AppListAdapter.context, allowedBlockedAppsModelDB.appname + " is moved to Restricted Apps", 0).show();
            AppListAdapter. listener.onAppStatusChanged( 2, allowedBlockedAppsModelDB, i, allowedBlockedAppsModelDB.getAppmanagementid(), true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same string resource is passed as both the event name and its value.
        app.analytics.AnalyticsLogger.logEvent(AppListAdapter.context,  AppListAdapter.context.getResources().getString(R.string.allowed_to_restricted),  AppListAdapter.context.getResources().getString(R.string.allowed_to_restricted));
    }
}
