/*
 * Handles a tap on a row's delete icon: when the app's status is 1 it opens the single-app
 * confirmation screen with the app's details, and otherwise it does nothing.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.ui.ApplockAllowedSingleAppConfirmationAct;

public final class AllowedAppClickListener implements View.OnClickListener {
    public final TimeBasedAppsAdapter adapter;
    public final AllowedBlockedAppsModelDB app;
    public final int position;

    public AllowedAppClickListener(int position, TimeBasedAppsAdapter adapter, AllowedBlockedAppsModelDB app) {
        this.adapter = adapter;
        this.app = app;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (app.getStatus() == 1) {

            Intent intent = new Intent(adapter.mContext, ApplockAllowedSingleAppConfirmationAct.class);
            intent.putExtra("appname", app.getAppname());
            intent.putExtra("apppackagename", app.getPackagename());
            intent.putExtra("applogo", app.getAppimageurl());
            // The position is the one captured when the row was bound, so it is the app's index in
            // the list as it was shown at that moment.
            intent.putExtra("position", position);
            intent.putExtra("appid", app.getAppmanagementid());
            // Tells the opened screen that the request came from the allowed list.
            intent.putExtra("screenfrom", "allowed");

            adapter.mContext.startActivity(intent);
        }
    }
}
