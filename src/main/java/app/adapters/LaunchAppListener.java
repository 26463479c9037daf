/*
 * Starts a recommended app by asking the PackageManager for the launch intent of its package name
 * and starting that intent from the adapter's context.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.evmero.kidsecure.model.RecommendUsData;

/**
 * Launches the selected app when the play-store layout is tapped.
 */
public final class LaunchAppListener implements View.OnClickListener {

    public final RecommendAdapter adapter;
    public final RecommendUsData app;

    public LaunchAppListener(RecommendAdapter adapter, RecommendUsData app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public final void onClick(View v) {

        String packageName = app.getPackageName();
        Intent launchIntentForPackage = adapter.context
                .getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and the tap then does nothing.
        if (launchIntentForPackage != null) {
            adapter.context.startActivity(launchIntentForPackage);
        }
    }
}
