/*
 * Sends the user to a store page for the tapped app, then logs an analytics event through
 * AnalyticsLogger, passing the used_recommend_us_feature string resource for both text arguments.
 */
package app.adapters;

import android.view.View;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.RecommendUsData;

import app.analytics.AnalyticsLogger;

/**
 * Opens the matching store page and logs use of the recommend-us feature.
 */
public final class RateAppListener implements View.OnClickListener {

    public final RecommendAdapter adapter;
    public final RecommendUsData app;

    public RateAppListener(RecommendAdapter adapter, RecommendUsData app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        // Store failures, including an ActivityNotFoundException thrown by a fallback URL, are
        // swallowed here so the analytics call below still runs.
        try {
            // A last version part of "2" selects the Samsung store.
            String buildString = "1.0.24.1".substring(7);
            if (buildString != null && buildString.equalsIgnoreCase("2")) {
                RecommendAdapter.openSamsungStore(
                        adapter, app.getPackageName());
            } else {
                RecommendAdapter.openPlayStore(
                        adapter, app.getPackageName());
            }
        } catch (Exception ignored) {
        }

        AnalyticsLogger.logEvent(adapter.context, adapter.context
                .getResources().getString(R.string.used_recommend_us_feature),
                adapter.context.getResources().getString(R.string.used_recommend_us_feature));
    }
}
