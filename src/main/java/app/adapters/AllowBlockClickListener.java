/*
 * Handles a tap on the overlay control of one row in the allowed-apps list by flipping that app
 * between two temporary states. It writes status 1 or 0 to the "status" column of the
 * "allowedblockedapps" table, matching rows by package name, updates the in-memory model to match,
 * and reports the change to the adapter's appListListener with code 1 or 2. The item is looked up
 * in the adapter's filteredApplist at the position captured when the listener was built. An
 * analytics event is logged after every tap, whether or not the update threw.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;

import app.analytics.AnalyticsLogger;

/*
 toggles an app between restricted and allowed
 */
public final class AllowBlockClickListener implements View.OnClickListener{

    public final AllowedAppsAdapter adapter;
    /**
     * Index into adapter.filteredApplist fixed when the row was bound; it points at the right item
     * only while that list keeps the same order.
     */
    public final int position;
    public final AllowedAppsAdapter.AllowedAppViewHolder holder;

    public AllowBlockClickListener(AllowedAppsAdapter adapter, int position, AllowedAppsAdapter.AllowedAppViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
     public void onClick(View view) {
        int i = this.position;
        AllowedAppsAdapter.AllowedAppViewHolder appViewHolder = this.holder;
        AllowedAppsAdapter allowedAppsAdapter = this.adapter;
        appViewHolder.getAdapterPosition();
        ImageView imageView = appViewHolder.overlayImage;

       try {
           AllowedBlockedAppsModelDB appmodel = (AllowedBlockedAppsModelDB) this.adapter.filteredApplist.get(i);
           // The first branch runs when the app is not yet marked blocked-to-allowed. It shows the
           // overlay, stores status 1, shows a toast and reports code 1 with false. The second
           // branch stores status 0 and reports code 2 with true, with no toast and no change to
           // the overlay.
           if (!((AllowedBlockedAppsModelDB) this.adapter.filteredApplist.get(i)).isblokedtoallowedtemp()) {
               imageView.setVisibility(View.VISIBLE);
               appmodel.setIsblokedtoallowedtemp(true);
               appmodel.setIsallowtoblockedtemp(false);
               // The database row is written before the model's status is set, so if this call
               // throws, the model keeps the temp flags set just above but not the new status.
               this.adapter.databaseHelper.updateIntColumn(1, "allowedblockedapps", "packagename", ((AllowedBlockedAppsModelDB) this.adapter.filteredApplist.get(i)).getPackagename(), "status");
               appmodel.setStatus(1);
               Toast.makeText(this.adapter.context, appmodel.appname + " is moved to Allowed Apps", Toast.LENGTH_SHORT).show();
               this.adapter.appListListener.onAppStatusChanged(1, (AllowedBlockedAppsModelDB) this.adapter.filteredApplist.get(i), this.position, ((AllowedBlockedAppsModelDB) this.adapter.filteredApplist.get(i)).getAppmanagementid(),false);
           } else {
               appmodel.setStatus(0);

               appmodel.setIsblokedtoallowedtemp(false);
               appmodel.setIsallowtoblockedtemp(true);
               this.adapter.databaseHelper.updateIntColumn(0, "allowedblockedapps", "packagename", ((AllowedBlockedAppsModelDB) this.adapter.filteredApplist.get(i)).getPackagename(), "status");

               this.adapter.appListListener.onAppStatusChanged(2, (AllowedBlockedAppsModelDB) this.adapter.filteredApplist.get(i), this.position, ((AllowedBlockedAppsModelDB) this.adapter.filteredApplist.get(i)).getAppmanagementid(),true);
           }

       }catch(Exception e){
           e.printStackTrace();
       }
          Context context = adapter.context;
          // The restricted_to_allowed string is used as both the event name and the value,
          // whichever branch ran.
          AnalyticsLogger.logEvent(context, context.getResources().getString(R.string.restricted_to_allowed),  this.adapter.context.getResources().getString(R.string.restricted_to_allowed));
    }
}
