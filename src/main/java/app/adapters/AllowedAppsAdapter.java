/*
 * Shows a searchable list of apps in a RecyclerView, with each row holding the app name and a
 * grayscale icon. The full list passed in is kept as the source. filterByName rebuilds the
 * displayed list from it by a case-insensitive name match, and getItemCount and onBindViewHolder
 * read only that displayed list. Tapping a row's frame hands the adapter, the bind-time position
 * and the holder to AllowBlockClickListener.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import com.evmero.kidsecure.listeners.AppListListener;
import app.util.PreferenceStore;

public final class AllowedAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AppListListener appListListener;

    public final DatabaseHelper databaseHelper;
    /**
     * The unfiltered source list; it is the caller's list itself, not a copy, so changes the
     * caller makes show up on the next filter.
     */
    public List<AllowedBlockedAppsModelDB> allowedBlockedAppsModelDBList;

    public Context context;

    /**
     * Rows actually displayed; it starts with every source item and is replaced on each
     * filterByName call. It is a raw list, so rows are cast back to AllowedBlockedAppsModelDB when
     * bound.
     */
    public ArrayList filteredApplist = new ArrayList();

    public AllowedAppsAdapter(ArrayList applist2, Context context, AppListListener appListListener) {

        this.allowedBlockedAppsModelDBList = applist2;
        this.context = context;
        filteredApplist.addAll(applist2);
        this.appListListener = appListListener;
        context.getPackageManager();
        PreferenceStore.getInstance(context);
        databaseHelper = new DatabaseHelper(context);
    }


    /**
     * Returns the number of matching apps. An empty or null name restores every app; otherwise a
     * row matches when its name contains the query ignoring case, e.g. "edit" matches "Photo
     * Editor". Apps with a null name never match a non-empty query.
     */
    @SuppressLint("NotifyDataSetChanged")
    public int filterByName(String name) {
        filteredApplist.clear();
        filteredApplist = new ArrayList<>();
        if (TextUtils.isEmpty(name)) {
            filteredApplist.addAll(allowedBlockedAppsModelDBList);
        } else {
            for (AllowedBlockedAppsModelDB wp : allowedBlockedAppsModelDBList) {
                if (wp.getAppname() != null && wp.getAppname().toLowerCase().contains(name.toLowerCase())) {
                    filteredApplist.add(wp);
                }
            }
        }
        // A full refresh is used because the row set can change arbitrarily; RecyclerView then
        // asks getItemCount again and rebinds.
        notifyDataSetChanged();
        return filteredApplist.size();
    }

    @Override
    public int getItemCount() {
        // Counts only filtered rows, so an active filter hides non-matching apps.
        return filteredApplist.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {

        // The cast holds because onCreateViewHolder only creates AllowedAppViewHolder.
        AllowedAppsAdapter.AllowedAppViewHolder viewHolder = (AllowedAppsAdapter.AllowedAppViewHolder) holder;
        // position indexes the filtered list, not the source list.
        AllowedBlockedAppsModelDB allowedAppsModelDB = (AllowedBlockedAppsModelDB) filteredApplist.get(position);

        try {
            viewHolder.appNameText.setText(allowedAppsModelDB.getAppname());

            // Glide loads the drawable asynchronously and shows the launcher icon while loading or
            // if the load fails.
            com.bumptech.glide.Glide.with(context).load(allowedAppsModelDB.getAppimagedrawable())
                    .placeholder(R.mipmap.ic_launcher_icon)
                    .error(R.mipmap.ic_launcher_icon).into(viewHolder.appImageView);

            // The overlay is hidden and the filter set on every bind, so a recycled view never
            // keeps another row's look.
            viewHolder.overlayImage.setVisibility(View.GONE);
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 removes all color, turning the icon grayscale.
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            viewHolder.appImageView.setColorFilter(filter);

            // The listener gets the bind-time position, which refers to the filtered list at that
            // moment.
            viewHolder.frameLayout.setOnClickListener(new AllowBlockClickListener(this, position, viewHolder));

        }  catch (Exception e) {
            // Any failure while binding is logged and leaves the row partly filled instead of
            // stopping the list.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // while RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.apps_list_item_allapps_new, parent, false);
        return new AllowedAppsAdapter.AllowedAppViewHolder(itemView);
    }

    /**
     * Caches the row views looked up once per inflated item, so binds avoid repeated findViewById
     * calls.
     */
    public static final class AllowedAppViewHolder extends RecyclerView.ViewHolder {

        public TextView appNameText;
        public ImageView appImageView;
        public ImageView overlayImage;
        public FrameLayout frameLayout;

        public AllowedAppViewHolder(@NonNull View itemView) {
            super(itemView);
            this.appNameText = itemView.findViewById(R.id.appNameTextview);
            this.appImageView = itemView.findViewById(R.id.appImageView);
            ImageView deleteImageView = itemView.findViewById(R.id.deleteImageView);
            this.overlayImage = itemView.findViewById(R.id.appimgtransprent);
            this.frameLayout = itemView.findViewById(R.id.frameLyt);
        }
    }

}
