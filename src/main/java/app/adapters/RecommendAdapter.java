/*
 * Lists recommended apps with a title, a logo and a two-line description that a per-row
 * DescriptionToggleListener expands, and attaches click listeners to a store/launch layout. Rows
 * are never shared: getItemViewType returns the position, giving every row its own view type, and
 * each holder is marked not recyclable. The static openPlayStore and openSamsungStore helpers use
 * the adapter only for its context and are called by the click listeners.
 */
package app.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.RecommendUsData;

import java.util.ArrayList;

public final class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * DescriptionToggleListener writes this on each toggle. It is one flag shared by all rows,
     * while each row's real state lives in its description's maxLines.
     */
    public boolean expanded = false;
    /**
     * The constructor stores the caller's list by reference, without copying it.
     */
    public ArrayList<RecommendUsData> apps;

    public Context context;

    public final class RecommendViewHolder extends RecyclerView.ViewHolder {
        public TextView description;
        public TextView title;
        public ImageView logo;
        public TextView readMore;
        public ConstraintLayout playStoreLayout;

        public RecommendViewHolder(View itemView) {
            super(itemView);

            description = itemView.findViewById(R.id.desc);
            title = itemView.findViewById(R.id.title);
            logo = itemView.findViewById(R.id.logo);
            readMore = itemView.findViewById(R.id.tvreadmore);

            ImageView imgIV = itemView.findViewById(R.id.appLockDownArrowIV);

            ImageView dowloadI = itemView.findViewById(R.id.recommendUsItemDownloadIV);

            RelativeLayout recommendationLayout = itemView.findViewById(R.id.recommendationLayout);

            playStoreLayout = itemView.findViewById(R.id.rlplaystore);
        }
    }

    public RecommendAdapter(ArrayList<RecommendUsData> itemBeen, Context context) {

        new ArrayList();
        this.apps = itemBeen;
        this.context = context;
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row a distinct view type, so RecyclerView's pool never
     * hands one row's view to another position.
     */
    public final int getItemViewType(int position) {
        return position;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recommend_us_list_item, parent, false));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder recommendViewHolder = (RecommendViewHolder) holder;
        // With recycling off, a holder is not reused, so the state set below (hidden rows,
        // maxLines, listeners) cannot carry over to another row.
        recommendViewHolder.setIsRecyclable(false);

        boolean installed;
        RecommendUsData recommendUsItem = this.apps.get(position);


        // Two package names are hidden. GONE together with 0x0 layout params removes the row's
        // space while the item still occupies its place in the adapter.
        if (recommendUsItem.getPackageName().equalsIgnoreCase("com.evmero.kidsecure")) {
            recommendViewHolder.itemView.setVisibility(View.GONE);
            recommendViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else if (recommendUsItem.getPackageName().equalsIgnoreCase("com.evmero.redgreen")) {
            recommendViewHolder.itemView.setVisibility(View.GONE);
            recommendViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        } else {


            // This first drops literal backslash-n pairs, then puts a bullet and a tab after each
            // real newline, so "Blocks apps\nTracks time" becomes "Blocks apps\n●\tTracks time".
            String description = recommendUsItem.getAppDesc().replace("\\n", "");
            String string = description.replace("\n", "\n\u25cf\t");

            recommendViewHolder.title.setText(recommendUsItem.getApptitle());
            recommendViewHolder.description.setText(string);
            // Every bind starts collapsed at two lines, which matches the "not MAX_VALUE" test
            // DescriptionToggleListener uses to decide that it should expand.
            recommendViewHolder.description.setMaxLines(2);

            recommendViewHolder.readMore.setOnClickListener(new DescriptionToggleListener(this, recommendViewHolder));

            Glide.with(this.context).load(recommendUsItem.getEncodedLogo()).into(recommendViewHolder.logo);

            String packageName = recommendUsItem.getPackageName();
            PackageManager packageManager = this.context.getPackageManager();
            try {
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // and that is how installed is decided; the exception is only printed.
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                installed = false;
            }

            if (installed) {
                recommendViewHolder.playStoreLayout.setOnClickListener(new LaunchAppListener(this, recommendUsItem));
            } else {
                recommendViewHolder.playStoreLayout.setOnClickListener(new InstallAppListener(this, recommendUsItem));
            }

            recommendViewHolder.playStoreLayout.setOnClickListener(new RateAppListener(this, recommendUsItem));
        }
    }

    public final int getItemCount() {
        return this.apps != null ? this.apps.size() : 0;
    }

    /**
     * This tries the market: scheme first and falls back to the web store URL when no activity
     * handles it. An ActivityNotFoundException from the fallback is not caught here.
     */
    public static void openPlayStore(RecommendAdapter recommendAdapter, String packageName) {
        try {
            recommendAdapter.context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            recommendAdapter.context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * This follows the same two-step order as openPlayStore: the app scheme first, then the web
     * page when no handler exists.
     */
    public static void openSamsungStore(RecommendAdapter recommendAdapter, String packageName) {
        try {
            recommendAdapter.context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("samsungapps://ProductDetail/" + packageName)));
        } catch (ActivityNotFoundException e) {
            recommendAdapter.context.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName)));
        }
    }
}
