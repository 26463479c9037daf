/*
 * Handles a long press on a time-based app row whose status is 0. It reloads the parent response
 * into the adapter's cache, then moves the row to restricted or opens the subscription screen
 * depending on the paid flag and remaining days. After that it calls moveToRestricted for the
 * row's current position.
 */
package app.adapters;

import android.view.View;

import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;

import app.util.AppUtils;

public final class AllowedAppLongClickListener implements View.OnLongClickListener {
    public final TimeBasedAppsAdapter adapter;
    public final AllowedBlockedAppsModelDB app;
    public final TimeBasedAppsAdapter.TimeBasedViewHolder holder;

    /**
     * Keeps the holder rather than a position so the press acts on the row's adapter position at
     * press time.
     */
    public AllowedAppLongClickListener(TimeBasedAppsAdapter adapter, AllowedBlockedAppsModelDB app, TimeBasedAppsAdapter.TimeBasedViewHolder holder) {
        this.adapter = adapter;
        this.app = app;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (app.getStatus() == 0) {
            Save_Parent_Response_Model response = AppUtils.getParentResponse(adapter.mContext);
            // The result is cached on the adapter as well as used here; a null result skips the
            // paid check.
            adapter.parentResponse = response;
            if (response != null) {
                // Paid means the flag equals "true" in any letter case and remaining days is
                // non-zero; e.g. "TRUE" with 0 days takes the subscription branch.
                if (adapter.parentResponse.getData().getPaidOrNot().equalsIgnoreCase("true") && adapter.parentResponse.getData().getRemainingDays() != 0) {
                    adapter.moveToRestricted(holder.getAdapterPosition());
                }else{
                    adapter.openSubscription();
                }
            }
            adapter.moveToRestricted(holder.getAdapterPosition());

        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
