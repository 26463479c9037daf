/*
 * Collects the same launchable, non-excluded installed apps as Appsonlyuploadservice and posts
 * them to the app-update endpoint. onHandleIntent checks for a registered kid and a connection,
 * collectApps fills packageNames and calls uploadApps, and uploadApps builds one JSON object per
 * app and sends them in one asynchronous call. On any response the isappsuploaded flag is set and
 * a "getapps" broadcast is sent through LocalBroadcastManager, so only receivers registered with
 * it in this process see it. A failure changes nothing, and unlike the upload service no local
 * database is touched.
 */
package com.evmero.kidsecure.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evmero.kidsecure.model.ServerResponse;
import com.evmero.kidsecure.retrofit.ApiClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import h9.KidSecureApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.AppUtils;
import app.util.ExcludedPackages;
import app.util.PreferenceStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class Appsupdateservice extends IntentService {

    public LocalBroadcastManager broadcastManager;
    public PreferenceStore prefs;

    public ArrayList<String> packageNames = new ArrayList<>();
    public PackageManager packageManager;

    public Appsupdateservice() {
        super("Appsupdateservice");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            prefs = PreferenceStore.getInstance(getApplicationContext());
            if (prefs != null) {
                if (prefs.getLong("kidid") > 0 && AppUtils.isOnline(getApplicationContext())) {
                    collectApps();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void collectApps() {
        try {
            packageNames.clear();
            packageManager = getApplicationContext().getPackageManager();
            List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);
            // An empty exclusion array excludes nothing, because of the size check below.
            Set<String> excludedAppsList = new HashSet<String>(Arrays.asList(ExcludedPackages.EXCLUDED_PACKAGE_NAMES));
            for (ApplicationInfo packageInfo : packages) {
                // Only apps with a launcher intent are kept; the system-flag branches below apply
                // the same exclusion test.
                if (packageManager.getLaunchIntentForPackage(packageInfo.packageName) != null) {
                    if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        if (excludedAppsList.size() <= 0 || !excludedAppsList.contains(packageInfo.packageName))
                            packageNames.add(packageInfo.packageName);
                    } else {
                        if (excludedAppsList.size() <= 0 || !excludedAppsList.contains(packageInfo.packageName))
                            // Otherwise add only if not excluded
                            packageNames.add(packageInfo.packageName);
                    }
                }
            }
            // Skipped if collection throws, so a partial scan is never sent.
            uploadApps();
        } catch (Exception ignored) {
        }
    }

    public final void uploadApps() {
        // Set before the call is enqueued because the response callback reads this field.
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        int count = packageNames.size();
        JsonArray param = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject lgn = new JsonObject();
            String packName = packageNames.get(i);
            try {
                // An app removed after collection throws NameNotFoundException here and is left
                // out of the array.
                lgn.addProperty("app_name", String.valueOf(packageManager.getApplicationLabel(packageManager.getApplicationInfo(packName, PackageManager.GET_META_DATA))));
                lgn.addProperty("profileImage", "");
                lgn.addProperty("package_name", packName);
                lgn.addProperty("kid_id", String.valueOf(prefs.getLong("kidid")));
                param.add(lgn);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            Retrofit api = ApiClient.kidApi();
            // Sends the parent token, the app array, kid id, parent id and platform, in that
            // order.
            Call<ServerResponse> response = api.create(KidSecureApi.class).updateKidApp(prefs.getString("parentauthtoken"), param, prefs.getLong("kidid"), prefs.getLong("parentid"), "android");
            response.enqueue(new Callback<ServerResponse>() {
                @Override
                public void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
                    try {
                        // Runs for any HTTP response, including error statuses, since the body is
                        // never checked.
                        prefs.putBoolean("isappsuploaded", true);
                        Intent intent = new Intent("getapps");
                        broadcastManager.sendBroadcast(intent);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<ServerResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
