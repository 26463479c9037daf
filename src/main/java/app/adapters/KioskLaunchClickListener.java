/*
 * Launches the app shown in a kiosk list row when it is clicked. If the row is this application
 * itself, it sets the kisoklauncherstatus preference and opens SplashActivity. Otherwise it resets
 * the KioskActivity search box and starts the launch intent that the package manager returns for
 * that package.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.evmero.kidsecure.ui.KioskActivity;
import com.evmero.kidsecure.ui.SplashActivity;

import app.util.PreferenceStore;

public final class KioskLaunchClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;

    public final int position;

    public KioskLaunchClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {


        if (adapter.apps.get(position).getPackagename().equalsIgnoreCase(adapter.context.getPackageName())) {
            PreferenceStore.putBoolean("kisoklauncherstatus", true);
            Intent intent = new Intent(adapter.context, SplashActivity.class);
            adapter.context.startActivity(intent);

        } else {
            // The adapter's actionListener is cast to KioskActivity, so this branch requires the
            // adapter to have been given that activity; clearing the query and focus empties the
            // search before the other app starts.
            final KioskActivity activity = (KioskActivity) adapter.actionListener;
            activity.searchView.setQuery("" , false);
            activity.searchView.clearFocus();
            String packagename = adapter.apps.get(position).getPackagename();
            Intent intent = adapter.context.getPackageManager().getLaunchIntentForPackage(packagename);
            adapter.context.startActivity(intent);


        }
    }
}
