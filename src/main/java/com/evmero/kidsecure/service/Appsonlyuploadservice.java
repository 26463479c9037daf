/*
 * Reports the kid's launchable installed apps to the server and rebuilds the local app rules from
 * the reply. onHandleIntent checks for a registered kid and a connection, then creates the
 * DatabaseHelper. collectInstalledApps fills packageNames and calls uploadInstalledApps, which
 * posts one JSON object per app. Both callbacks end in handleAppsResponse. After any reply or
 * failure, handleAppsResponse resets the install flag, marks kid apps as fetched, and broadcasts
 * the reply to this app. packageManager, prefs and dbHelper are fields set on the way in and read
 * by later steps and by the callbacks.
 */
package com.evmero.kidsecure.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.model.KidAppsInfo;
import com.evmero.kidsecure.retrofit.ApiClient;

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

public class Appsonlyuploadservice extends IntentService {
    public PreferenceStore prefs;

    public DatabaseHelper dbHelper;
    public ArrayList<String> packageNames = new ArrayList<>();
    public PackageManager packageManager;

    public Appsonlyuploadservice() {
        super("Appsonlyuploadservice");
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
                    // Created before collection because the response handler, run later from the
                    // callback, writes through it.
                    dbHelper = new DatabaseHelper(this);
                    collectInstalledApps();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps every launchable package not in ExcludedPackages.EXCLUDED_PACKAGE_NAMES. The system and non-system
     * branches apply the same filter, so launchable system apps are included too.
     */
    public final void collectInstalledApps() {
        try {
            packageNames.clear();
            packageManager = getApplicationContext().getPackageManager();
            // Flag 0 asks for no extra metadata; only packageName and flags are used here.
            List<ApplicationInfo> packages = packageManager.getInstalledApplications(0);
            // With an empty exclusion array the size check lets every package through.
            Set<String> excludedAppsList = new HashSet<String>(Arrays.asList(ExcludedPackages.EXCLUDED_PACKAGE_NAMES));
            for (ApplicationInfo packageInfo : packages) {
                // Packages with no launcher activity, such as plain services or libraries, are
                // skipped.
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
            // Reached only if collection finished without throwing, so a failed scan sends
            // nothing.
            uploadInstalledApps();
        } catch (Exception ignored) {
        }
    }

    public final void uploadInstalledApps() {
        int count = packageNames.size();
        JsonArray param = new JsonArray();
        for (int i = 0; i < count; i++) {
            JsonObject lgn = new JsonObject();
            String packName = packageNames.get(i);
            try {
                // If a package was removed after collection, the label lookup throws
                // NameNotFoundException and that entry is dropped while the others are still sent.
                lgn.addProperty("app_name", String.valueOf(packageManager.getApplicationLabel(packageManager
                        .getApplicationInfo(packName, PackageManager.GET_META_DATA))));
                // The image field is always sent empty from here.
                lgn.addProperty("profileImage", "");
                lgn.addProperty("package_name", packName);
                // The kid id is sent as a string inside each entry as well as being passed as a
                // call argument.
                lgn.addProperty("kid_id", String.valueOf(prefs.getLong("kidid")));
                param.add(lgn);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            Retrofit api = ApiClient.kidTimeBasedApi();
            // Here the kid id comes before the parent id in the argument order.
            Call<KidAppsInfo> response = api.create(KidSecureApi.class).saveKidAppsTest_v2(prefs.getString("parentauthtoken"), param, prefs.getLong("kidid"), prefs.getLong("parentid"), "android");
            response.enqueue(new Callback<KidAppsInfo>() {
                @Override
                public void onResponse(Call<KidAppsInfo> call, Response<KidAppsInfo> response) {
                    // Set on any HTTP response, including error statuses whose body is null.
                    // handleAppsResponse then leaves the tables untouched.
                    prefs.putBoolean("isappsuploaded", true);
                    handleAppsResponse(response.body());
                }

                @Override
                public void onFailure(Call<KidAppsInfo> call, Throwable t) {
                    // On failure the tables are kept, but the flags and broadcast in
                    // handleAppsResponse still happen.
                    handleAppsResponse(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the local rule tables with the server's lists. The three tables are cleared only
     * when complete data is present, so a failed, empty or incomplete response keeps the previous rules.
     */
    public void handleAppsResponse(KidAppsInfo kidApps) {
        try {
            if (kidApps != null) {
                if (kidApps.getData() != null && hasCompleteRules(kidApps)) {
                    dbHelper.clearTable("allowedblockedapps");
                    dbHelper.clearTable("timebasedallowedapps");
                    dbHelper.clearTable("timeslotsallowedapps");
                    for (int i = 0; i < kidApps.getData().getBlockedApps().size(); i++) {
                        KidAppsInfo.Data.BlockedApps blocked = kidApps.getData().getBlockedApps().get(i);
                        // Status TRUE maps to 1; false or a missing status maps to 0.
                        int status = Boolean.TRUE.equals(blocked.getStatus()) ? 1 : 0;
                        // A missing location-based status is stored as 0.
                        dbHelper.insertAllowedBlockedApp(blocked.getApp_management_id(), status, blocked.getApp_lkp_id(), blocked.getKid_id(), blocked.getPackage_name(), blocked.getApp_name(), blocked.getApp_image_url(), blocked.getLocation_based_status() == null ? 0 : blocked.getLocation_based_status());
                    }
                    List<? extends KidAppsInfo.Data.AllowedApps> allowedApps = kidApps.getData().getAllowedApps();
                    int count = allowedApps.size();
                    Set<String> allowedAppsList = new HashSet<>();
                    for (int i = 0; i < count; i++) {
                        KidAppsInfo.Data.AllowedApps allowedApp = allowedApps.get(i);
                        int status = Boolean.TRUE.equals(allowedApp.getStatus()) ? 1 : 0;
                        dbHelper.insertAllowedBlockedApp(allowedApp.getApp_management_id(), status, allowedApp.getApp_lkp_id(), allowedApp.getKid_id(), allowedApp.getPackage_name(), allowedApp.getApp_name(), allowedApp.getApp_image_url(), allowedApp.getLocation_based_status() == null ? 0 : allowedApp.getLocation_based_status());
                        allowedAppsList.add(allowedApp.getPackage_name());
                        // Allowed apps without time rules get only their allowed/blocked row.
                        if (allowedApp.getTime_based() != null && allowedApp.getTime_based().size() > 0) {
                            for (KidAppsInfo.Data.TimeBased timeBased : allowedApp.getTime_based()) {
                                // getDaily_limit cannot be null here because hasCompleteRules
                                // rejected such replies before any table was cleared.
                                dbHelper.insertOrUpdateTimeBasedAllowedApp(timeBased.getRestricted_timing_id(), timeBased.getApp_management_id(), timeBased.getRepeat_on_off(), timeBased.getDays(), timeBased.getKid_id(), timeBased.getParent_id(), timeBased.getDaily_limit().toString(), allowedApp.getPackage_name(), allowedApp.getApp_name(), allowedApp.getApp_image_url());
                                // Each slot is stored under its restricted timing id together with
                                // the app's package name.
                                for (KidAppsInfo.Data.TimeBased.TimeSlot slot : timeBased.getTime_slot()) {
                                    dbHelper.insertTimeSlotAllowedApp(slot.getRestricted_timing_id(), slot.getTime_slot_id(), allowedApp.getPackage_name(), slot.getStart_time(), slot.getEnd_time());
                                }
                            }
                        }
                    }
                    // Closed only on this path; when the reply is rejected the helper is left
                    // open.
                    dbHelper.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // These run after every reply, including null or rejected ones, so listeners are told the
        // fetch ended even when no rule changed.
        prefs.putBoolean("installoruninstall", false);
        prefs.putBoolean("isgetkidapps", true);
        // Limited to this app's package, so only this app's receivers with this action get it.
        Intent intent = new Intent("receivername");
        intent.setPackage(getPackageName());
        // Receivers get the reply object, which is null after a network failure or an empty body.
        intent.putExtra("appsuoload", kidApps);
        sendBroadcast(intent);
    }

    /**
     * Returns false if either the blocked or the allowed list is null, or if any time-based entry
     * lacks its slot list or daily limit. Allowed apps with no time-based list pass. For example,
     * one time-based entry with a null daily limit makes the whole reply rejected, and no table is
     * cleared.
     */
    private boolean hasCompleteRules(KidAppsInfo kidApps) {
        if (kidApps.getData().getBlockedApps() == null || kidApps.getData().getAllowedApps() == null) {
            return false;
        }
        for (KidAppsInfo.Data.AllowedApps allowedApp : kidApps.getData().getAllowedApps()) {
            if (allowedApp.getTime_based() == null) {
                continue;
            }
            for (KidAppsInfo.Data.TimeBased timeBased : allowedApp.getTime_based()) {
                if (timeBased.getTime_slot() == null || timeBased.getDaily_limit() == null) {
                    return false;
                }
            }
        }
        return true;
    }
}
