/*
 * Handles a tap on a row of AllAppsAdapter after logging an analytics event. An unchecked row
 * opens ApplockSingleAppConfirmationAct with the app's name, package, logo URL, position and id,
 * and that screen decides what happens next. A checked row is unchecked at once: its overlay is
 * hidden, its selectedCheckbox flag is cleared and its id is removed from packageNames.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.ui.ApplockSingleAppConfirmationAct;

import app.analytics.AnalyticsLogger;

public final class SingleAppClickListener implements View.OnClickListener {

    public final AllAppsAdapter adapter;

    public final AllAppsAdapter.AllAppsViewHolder holder;

    public final AllowedBlockedAppsModelDB app;

    public final int position;

    public SingleAppClickListener(AllAppsAdapter adapter, AllAppsAdapter.AllAppsViewHolder holder, AllowedBlockedAppsModelDB app, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.app = app;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(adapter.context, adapter.context.getResources().getString(R.string.restricted_to_allowed), adapter.context.getResources().getString(R.string.restricted_to_allowed));
        // The branch is chosen from the checkbox's current state, not the model flag, so the two
        // must agree when the row is bound.
        if (!holder.checkBox.isChecked()) {
            Intent intentstop =new Intent(adapter.context, ApplockSingleAppConfirmationAct.class);
            intentstop.putExtra("appname",app.getAppname());
            intentstop.putExtra("apppackagename",app.getPackagename());
            intentstop.putExtra("applogo",app.getAppimageurl());
            intentstop.putExtra("position",position);
            intentstop.putExtra("appid",app.getAppmanagementid());
            adapter.context.startActivity(intentstop);
        } else {
            holder.checkBox.setChecked(false);
            holder.selectedLayout.setVisibility(View.GONE);
            adapter.displayed.get(position).setSelectedCheckbox(false);
            // The id is removed in its String.valueOf form, matching how AppCheckedListener stores
            // it; removing an id that is not present leaves the list unchanged.
            adapter.packageNames.remove(String.valueOf(adapter.displayed.get(position).getAppmanagementid()));
            adapter.displayed.get(position).setSelectedCheckbox(false);
        }
    }
}
