package app.adapters;

import android.view.View;

import com.evmero.kidsecure.model.RecommendUsData;

/**
 * Opens the Play Store for the selected app when it is not installed.
 */
public final class InstallAppListener implements View.OnClickListener {

    public final RecommendAdapter adapter;
    public final RecommendUsData app;

    public InstallAppListener(RecommendAdapter adapter, RecommendUsData app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {
        // Always uses the Play Store path, whatever the build string in RateAppListener says.
        RecommendAdapter.openPlayStore(adapter, app.getPackageName());
    }
}
