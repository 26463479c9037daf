/*
 * Drives a RecyclerView of launchable apps. Each row looks up its label and icon in PackageManager
 * by package name, and a row click goes to KioskLaunchClickListener along with the row position.
 * AppFilter matches app names against the allApps snapshot taken in the constructor.
 * publishResults then swaps in the matching list, tells the host whether anything is left to show
 * and rebinds every row.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.ui.KioskActivity;

import com.evmero.kidsecure.listeners.AppActionListener;
import com.evmero.kidsecure.listeners.KioskListener;
import app.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
 * Instance of RecyclerView Adapter to display list of Apps inside {@link KioskActivity}
 * It internally has a search functionality which will filter the listed apps based on search query
 */

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /*
     * Listener callback of type KioskListener to handle UI related changes inside the
     * host activity based on the search query
     */
    public KioskListener listener;

    public AppActionListener actionListener;

    /**
     * Rows on screen. Until the first filter publish this is the exact list the caller passed in;
     * after that it is the adapter's own copy.
     */
    public List<AllowedBlockedAppsModelDB> apps = new ArrayList<>();

    public PreferenceStore prefs;

    /*
     * Context for current host activity
     */
    public Context context;
    /**
     * Snapshot taken at construction. The filter always searches this snapshot, so later changes
     * to the caller's list never reach the search.
     */
    public ArrayList allApps;
    public AppFilter filter = new AppFilter(this);


    /**
     * allApps must hold AllowedBlockedAppsModelDB elements, and listener must be a KioskActivity,
     * because the filter casts both.
     */
    public AppListAdapter(Context context, ArrayList allApps, KioskListener listener, AppActionListener actionListener) {
        this.apps = allApps;
        this.allApps = new ArrayList<>(allApps);
        this.context = context;

        prefs = PreferenceStore.getInstance(context);
        this.listener = listener;
        this.actionListener = actionListener;
    }

    @Override
    public final Filter getFilter() {
        return this.filter;
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;

        String packageName = this.apps.get(position).getPackagename();

        // With an empty package name no label or icon is set, so a recycled row keeps the ones
        // from its previous app.
        if (!packageName.isEmpty()) {
            PackageManager packageManager = context.getPackageManager();
            try {
                // The label comes from ApplicationInfo, while the icon is looked up again by
                // package name.
                ApplicationInfo ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                String appName = String.valueOf(packageManager.getApplicationLabel(ai));
                Drawable appIcon = packageManager.getApplicationIcon(packageName);

                appViewHolder.appName.setText(appName);
                appViewHolder.appIcon.setImageDrawable(appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // The position is captured at bind time; notifyDataSetChanged after filtering rebinds the
        // rows, so these positions stay correct.
        appViewHolder.container.setOnClickListener(new KioskLaunchClickListener(this, position));
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.kiosk_list_item_apps, parent, false);
        return new AppViewHolder(v);
    }


    public final class AppFilter extends Filter {
        public final AppListAdapter adapter;

        public AppFilter(AppListAdapter adapter) {
            super();
            this.adapter = adapter;
        }

        @Override
        public final FilterResults performFiltering(CharSequence constraint) {
            ArrayList filteredList = new ArrayList();

            // An empty or null query shows every app in the snapshot.
            if(constraint == null || constraint.length() == 0) {
                filteredList.addAll(allApps);
            } else {
                // The query is lower-cased and trimmed, and names are lower-cased before the
                // contains test, so "  MAPS" matches "City Maps".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (AllowedBlockedAppsModelDB app: (ArrayList<AllowedBlockedAppsModelDB>) allApps)
                {
                    if(app.getAppname() != null && app.getAppname().toLowerCase().contains( filterPattern ))
                    {
                        filteredList.add(app);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        public final void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null)
            {
                // On the first publish, apps is still the caller's list, so clear empties that
                // list too; later publishes clear only the adapter's copy.
                adapter.apps.clear();
                adapter.apps = new ArrayList((Collection)results.values);
                // The visibility toggle depends on listener being a KioskActivity; any other type
                // throws ClassCastException.
                if (adapter.apps.size() > 0)
                {
                    ((KioskActivity) adapter.listener).setAppsVisible(true);
                }
                else
                {
                    ((KioskActivity) adapter.listener).setAppsVisible(false);
                }
                // A full refresh is needed because the size and the order of the rows can both
                // change.
                adapter.notifyDataSetChanged();
            }
        }

    }


    // View holder with related UI elements for displaying a single app in the list
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView appIcon;
        public TextView appName;

        public AppViewHolder(View v) {
            super(v);
            this.container = v.findViewById(R.id.recycler_listitem);
            this.appIcon = v.findViewById(R.id.appImageView);
            this.appName = v.findViewById(R.id.appNameTextview);
        }
    }
}
