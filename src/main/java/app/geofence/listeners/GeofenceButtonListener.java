/*
 * Click handler for a geofence app row. It first closes the adapter's restrict dialog, then either
 * removes the app from location-based rules or assigns it to the selected fence. With the checkbox
 * ticked, it asks the server to remove the kid's app, clears the local status column and deletes
 * the location-based row for the package. Otherwise it posts the app and fence to the server and
 * writes the selected fence id to the local row straight away, without waiting for the reply. The
 * kid id, parent id, fence and auth token all come from PreferenceStore.
 */
package app.geofence.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.ui.geofencescreen.GeofenceAppsAdapter.AppViewHolder;

import h9.KidSecureApi;
import h9.UpdateKidFenceCallback;

import com.evmero.kidsecure.listeners.FenceUpdateListener;

import com.google.gson.JsonObject;

import app.util.PreferenceStore;

public final class GeofenceButtonListener
        implements View.OnClickListener {
    /**
     * The row holder supplies the adapter's dialog, context and preferences, and the checkbox
     * decides which branch onClick runs.
     */
    public final AppViewHolder owner;
    public final CheckBox checkBox;
    public final AllowedBlockedAppsModelDB app;
    public final DatabaseHelper dbHelper;

    public GeofenceButtonListener(
            AppViewHolder owner,
            CheckBox checkBox,
            AllowedBlockedAppsModelDB app,
            DatabaseHelper dbHelper) {
        this.owner = owner;
        this.checkBox = checkBox;
        this.app = app;
        this.dbHelper = dbHelper;
    }

    @Override
    public final void onClick(View view) {
        AppViewHolder appViewHolder = this.owner;
        CheckBox checkBox = this.checkBox;
        AllowedBlockedAppsModelDB allowedBlockedAppsModelDB =
                this.app;
        DatabaseHelper databaseHelper = this.dbHelper;
        if (appViewHolder.adapter.restrictDialog.isShowing())
            appViewHolder.adapter.restrictDialog.dismiss();
        if (checkBox.isChecked()) {
            new RetrofitCalls().removeKidApps(
                    appViewHolder.adapter.context,
                    PreferenceStore.getLong("kidid"),
                    allowedBlockedAppsModelDB.getAppmanagementid(), 3,
                    String.valueOf(PreferenceStore.getLong("parentid")),
                    appViewHolder.adapter.preferences);
            // Asks the helper to write 0 into the locationbasedstatus column of
            // allowedblockedapps, matched on package name, before the location-based row for that
            // package is deleted.
            databaseHelper.updateIntColumn(
                    0,
                    "allowedblockedapps",
                    "packagename",
                    allowedBlockedAppsModelDB.getPackagename(),
                    "locationbasedstatus");
            databaseHelper.deleteLocationBasedAppByPackage(allowedBlockedAppsModelDB.getPackagename());
        } else {
            JsonObject loginParams;
            RetrofitCalls retrofitCalls;
            // When the stored kidFenceId is 0, kid_fence_id is sent as an empty string; any other
            // value is sent as its decimal text, so 12 becomes "12". The two branches differ only
            // in that field.
            if (databaseHelper.getLocationBasedAllowedApp(allowedBlockedAppsModelDB.getAppmanagementid()).kidFenceId == 0) {
                loginParams = new JsonObject();
                loginParams.addProperty("kid_fence_id", "");
                loginParams.addProperty("kid_id", String.valueOf(PreferenceStore.getLong("kidid")));
                loginParams.addProperty("app_management_ids", String.valueOf(allowedBlockedAppsModelDB.getAppmanagementid()));
                loginParams.addProperty("fence_id", PreferenceStore.getString("selectedFenceSpinner"));
                retrofitCalls = new RetrofitCalls();
            } else {
                loginParams = new JsonObject();
                loginParams.addProperty("kid_fence_id", String.valueOf(databaseHelper.getLocationBasedAllowedApp(allowedBlockedAppsModelDB.getAppmanagementid()).kidFenceId));
                loginParams.addProperty("kid_id", String.valueOf(PreferenceStore.getLong("kidid")));
                loginParams.addProperty("app_management_ids", (String.valueOf(allowedBlockedAppsModelDB.getAppmanagementid())));
                loginParams.addProperty("fence_id", PreferenceStore.getString("selectedFenceSpinner"));
                retrofitCalls = new RetrofitCalls();
            }
            try {
                // The adapter's context must implement FenceUpdateListener; if the cast fails, the
                // ClassCastException is caught and printed and no request is enqueued, but the
                // local update below still runs.
                retrofitCalls.updateKidFenceListener = (FenceUpdateListener) appViewHolder.adapter.context;
                KidSecureApi api = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
                api.setLocationBasedLockApps(PreferenceStore.getString("parentauthtoken"), loginParams, "android")
                        .enqueue(new UpdateKidFenceCallback(retrofitCalls));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs outside the try, so a selectedFenceSpinner value that is not an integer makes
            // Integer.parseInt throw NumberFormatException out of onClick.
            databaseHelper.updateIntColumn(
                    Integer.parseInt(PreferenceStore.getString("selectedFenceSpinner")),
                    "locationbasedallowedapps",
                    "appmanagementid",
                    String.valueOf(allowedBlockedAppsModelDB.getAppmanagementid()),
                    "fenceid");
        }
    }
}
