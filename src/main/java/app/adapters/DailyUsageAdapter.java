/*
 * Lists app records for a daily usage screen. Each row's label and icon come from PackageManager
 * by package name. When the package is not installed, the row falls back to the record's stored
 * name and an image URL loaded with Glide. The time text and the progress bar are set to constant
 * values on every bind.
 */
package app.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;

import java.util.ArrayList;
import java.util.List;

public final class DailyUsageAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<AllowedBlockedAppsModelDB> apps;
    /**
     * Fetched once in the constructor and reused for every bind.
     */
    public final PackageManager packageManager;

    public DailyUsageAdapter(Context context, ArrayList<AllowedBlockedAppsModelDB> apps) {
        this.context = context;
        this.apps = apps;
        packageManager = context.getPackageManager();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.daily_usage_recyclerview_item, parent, false);
        return new DailyUsageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailyUsageViewHolder viewHolder = (DailyUsageViewHolder) holder;
        AllowedBlockedAppsModelDB appsModelDB = apps.get(position);

        try {
            // A missing package throws NameNotFoundException, which sends the row to the fallback
            // below.
            ApplicationInfo ai = packageManager.getApplicationInfo(appsModelDB.getPackagename(), PackageManager.GET_META_DATA);
            String appName = String.valueOf(packageManager.getApplicationLabel(ai));
            Drawable appIcon = packageManager.getApplicationIcon(appsModelDB.getPackagename());
            viewHolder.appImageView.setImageDrawable(appIcon);
            viewHolder.appNameTextView.setText(appName);
            viewHolder.timeTextView.setText("13 M");
            viewHolder.progressBar.setProgress(80);


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            // In the fallback, Glide shows ic_greenprofile if the URL load fails. The time and
            // progress views keep whatever a recycled row last held.
            viewHolder.appNameTextView.setText(appsModelDB.getAppname());
            Glide.with(context).load(appsModelDB.getAppimageurl()).error(R.drawable.ic_greenprofile).into(viewHolder.appImageView);
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static final class DailyUsageViewHolder extends RecyclerView.ViewHolder {
        public TextView appNameTextView;
        public TextView timeTextView;
        public ImageView appImageView;
        public ProgressBar progressBar;

        public DailyUsageViewHolder(View v) {
            super(v);
            appNameTextView = v.findViewById(R.id.appNameTextView);
            timeTextView = v.findViewById(R.id.timeTextView);
            appImageView = v.findViewById(R.id.appImageView);
            progressBar = v.findViewById(R.id.progressBar);

            // The row's tag is the row view itself.
            v.setTag(v);
        }
    }
}
