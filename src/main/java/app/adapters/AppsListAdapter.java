/*
 * Shows a searchable list of apps as a RecyclerView. apps holds the full list, and filteredApps is
 * a separate list that getItemCount, binding and the click listeners all index. filterApps
 * rebuilds filteredApps from apps and refreshes the view. Each bound row gets an
 * AppRestrictRowClickListener that holds this adapter and the row position. That listener and its
 * confirm listener reach back into the public context, dialog and filteredApps fields.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;

import com.evmero.kidsecure.listeners.AppListListener;
import app.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public final class AppsListAdapter extends RecyclerView.Adapter  {
    public final AppListListener listener;
    public final Context context;
    /**
     * The full list is the same object passed to the constructor; filterApps only reads it.
     */
    public List<AllowedBlockedAppsModelDB> apps;
    /**
     * Raw ArrayList of AllowedBlockedAppsModelDB items; callers cast each element on read.
     */
    public ArrayList filteredApps;
    public Dialog dialog;
    public final DatabaseHelper dbHelper;


    public AppsListAdapter(ArrayList apps1, Context context, AppListListener listener) {
        this.apps = apps1;
        // filteredApps starts with every app, so the list shows everything before the first
        // search.
        this.filteredApps = new ArrayList();
        filteredApps.addAll(apps);
        this.listener = listener;
        this.context = context;

        context.getPackageManager();
        dbHelper = new DatabaseHelper(context);
        final PreferenceStore prefs = PreferenceStore.getInstance(context);

    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout frame;
        public final TextView appName;
        public final ImageView appIcon;
        public final ImageView deleteIcon;
        public ImageView transparentIcon;

        public AppViewHolder(View itemView) {
            super(itemView);
            appName = itemView.findViewById(R.id.appNameTextview);
            appIcon = itemView.findViewById(R.id.appImageView);
            deleteIcon = itemView.findViewById(R.id.deleteImageView);
            frame = itemView.findViewById(R.id.frameLyt);
            transparentIcon = itemView.findViewById(R.id.appimgtransprent);

        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_list_item_allapps, parent, false);
        return new AppViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public int filterApps(String query) {
        filteredApps.clear();
        if (TextUtils.isEmpty(query)) {
            filteredApps.addAll(apps);
        } else {
            for (AllowedBlockedAppsModelDB item : apps) {
                if (item.getAppname() != null &&item.getAppname().toLowerCase().contains(query.toLowerCase())) {
                    filteredApps.add(item);
                }
            }
        }
        // The filtered contents can change anywhere in the list, so the whole list is redrawn
        // rather than single items.
        notifyDataSetChanged();
        return filteredApps.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        // This lookup sits outside the try, so an out-of-range position throws instead of being
        // printed.
        AllowedBlockedAppsModelDB model = (AllowedBlockedAppsModelDB) filteredApps.get(position);
      try {
        viewHolder.appName.setText(model.getAppname());
        // Glide loads the app's drawable into the icon and falls back to the launcher icon while
        // loading or on error.
        Glide.with(context).load(model.getAppimagedrawable())
                .placeholder(R.mipmap.ic_launcher_icon)
                .error(R.mipmap.ic_launcher_icon)
                .into(viewHolder.appIcon);
          // Every bind resets the overlay to hidden and the delete icon to visible, so a recycled
          // holder starts in the default look.
          viewHolder.transparentIcon.setVisibility(View.GONE);
          viewHolder.deleteIcon.setVisibility(View.VISIBLE);

          // The listener keeps this bind's position; after filterApps the rows are rebound, so
          // positions stay aligned with filteredApps.
          viewHolder .frame.setOnClickListener(new AppRestrictRowClickListener(this, position, viewHolder));

      } catch (Exception e) {
          e.printStackTrace();
      }
    }

    @Override
    public int getItemCount() {
        return filteredApps.size();
    }
}
