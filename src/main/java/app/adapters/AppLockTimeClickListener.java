package app.adapters;

import android.content.Intent;
import android.view.View;

import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.ui.SetApplockTimeLimitsAct;
import com.evmero.kidsecure.ui.ShowApplockTimeLimitsAct;

import app.util.AppUtils;
import app.util.PreferenceStore;

/**
 * Opens the time limit screens for one app, or the subscription flow when the feature is off.
 */
public final class AppLockTimeClickListener implements View.OnClickListener {
    public final TimeBasedAppsAdapter timeBased;

    public AppLockTimeClickListener(int position,TimeBasedAppsAdapter c, AllowedBlockedAppsModelDB allApps) {
        this.timeBased = c;
        this.position = position;
        this.allApps = allApps;
    }
    public final int position;
    public final AllowedBlockedAppsModelDB allApps;
    @Override
    public void onClick(View view) {

        // Refreshes the adapter's parent response before the feature check on every tap.
        timeBased.parentResponse = AppUtils.getParentResponse(timeBased.mContext);
        // Gate for the time based lock feature; when false the user is sent to subscription
        // instead.
        boolean isRestricted = AppUtils.isFeatureEnabled(timeBased.mContext, "timebased.key");
        if (isRestricted) {
            PreferenceStore.putBoolean("restrictedchanged", true);
            Intent timesLimits;

            // Show the stored time limits if the app has any, otherwise open the setup screen
            if (timeBased.databaseHelper.getTimeBasedAllowedAppsByPackage(allApps.getPackagename()).size() > 0)
                timesLimits = new Intent(timeBased.mContext, ShowApplockTimeLimitsAct.class);
            else
                timesLimits = new Intent(timeBased.mContext, SetApplockTimeLimitsAct.class);

            // Index is the position captured at bind time into timeBasedFilteredApplist, so it must
            // still match when the list is filtered.
            timesLimits.putExtra("appsData",timeBased.timeBasedFilteredApplist.get(position));
            timeBased.mContext.startActivity(timesLimits);
        } else {
            timeBased.openSubscription();
        }
    }

}
