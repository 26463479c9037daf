package com.evmero.kidsecure.service;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.database.FenceRecord;
import com.evmero.kidsecure.database.KeyValuePair;
import com.evmero.kidsecure.database.SettingRecord;
import com.evmero.kidsecure.database.TimetableAppsModelDB;
import com.evmero.kidsecure.fragments.DispatchClickListener;
import com.evmero.kidsecure.model.FindMyPhoneResponseModel;
import com.evmero.kidsecure.model.Save_TimeTable_Response_Model;
import com.evmero.kidsecure.model.KidAppsInfo;
import com.evmero.kidsecure.model.ServerResponse;
import com.evmero.kidsecure.model.getKidFenceResponse;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.util.AppCacheHolder;
import app.util.AppUtils;
import app.util.ExcludedPackages;
import app.util.PreferenceStore;
import h9.KidSecureApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import com.evmero.kidsecure.receivers.MyAppsUsageAlarm;
import com.evmero.kidsecure.receivers.RestartReceiver;
import h9.NoOpCallback;

/**
 * The kid device's engine, run as a foreground service (started with action "Start"). Every second
 * it reads the app in the foreground and, when the parent's rules restrict it and the device is not
 * in parent mode, covers it with the lock overlay, whose button (DispatchClickListener kind 1)
 * takes the overlay down and goes home. It also receives the push messages sent on as local
 * broadcasts, and sends the kid-side reports: geofence enter/exit and the low-battery alert.
 */
public class BackgroundService extends Service {

    public WindowManager windowManager;
    public View overlayView;
    public PreferenceStore preferenceStore;
    public DatabaseHelper dbHelper;
    public Handler handler;
    /** Last location read from the device; null until one is known. */
    public Location currentLocation;
    /** Fence id to whether the kid was inside it at the last check. */
    public final Map<Integer, Boolean> fenceStates = new HashMap<>();
    public Ringtone ringtone;
    public int checkCount = 0;

    public static final String[] MESSAGES = {"lockorunlock", "getapps", "UploadAppIcons", "gettimetable",
            "getfence", "getfenceapp", "findMyPhone", "ringMyPhone"};

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferenceStore = PreferenceStore.getInstance(this);
        dbHelper = new DatabaseHelper(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        handler = new Handler(Looper.getMainLooper());
        IntentFilter filter = new IntentFilter();
        for (String action : MESSAGES) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
        // The battery broadcast is sticky: registering delivers the current level at once.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // An app installed or removed: Appsupdateservice sends the device's apps to the backend.
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addDataScheme("package");
        registerReceiver(messageReceiver, packages);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel("KidSecureService", "KidSecure", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new Notification.Builder(this, "KidSecureService")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.background_service_running))
                .setSmallIcon(R.mipmap.ic_launcher_icon)
                .build();
        startForeground(1, notification);
        reloadRules();
        // The hourly job (token refresh, engine check, usage upload) and the daily usage upload alarm.
        AppUtils.scheduleSyncJob(this);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(this, 0, new Intent(this, MyAppsUsageAlarm.class), PendingIntent.FLAG_IMMUTABLE));
        handler.removeCallbacks(checkRunnable);
        handler.post(checkRunnable);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkRunnable);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        try {
            unregisterReceiver(batteryReceiver);
            unregisterReceiver(messageReceiver);
        } catch (Exception ignored) {
        }
        hideOverlay();
        // RestartReceiver starts the service again while a kid is paired.
        sendBroadcast(new Intent(this, RestartReceiver.class));
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app is swiped away, RestartServiceWorker brings the service back.
        try {
            WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(RestartServiceWorker.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onTaskRemoved(rootIntent);
    }

    public final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // Location and fences every 15 s, the rules every minute, the foreground app every second.
            if (checkCount % 15 == 0) {
                checkLocation();
            }
            if (checkCount % 60 == 59) {
                reloadRules();
            }
            checkCount++;
            checkForegroundApp();
            handler.postDelayed(this, 1000);
        }
    };

    /** Reads the allowed and blocked apps into AppCacheHolder and the allowed-package set. */
    public final void reloadRules() {
        dbHelper.getAllowedBlockedApps(preferenceStore, getPackageManager());
    }

    /** Shows the overlay over a restricted foreground app, or takes it down when the app is allowed. */
    public final void checkForegroundApp() {
        String foregroundPackage = AppUtils.getForegroundPackage(this);
        if (foregroundPackage == null || foregroundPackage.isEmpty()) {
            return;
        }
        if (isRestricted(foregroundPackage)) {
            showOverlay();
        } else if (!foregroundPackage.equals("com.android.systemui")) {
            // The kid left the restricted app (home, or an allowed app): the lock is not needed.
            hideOverlay();
        }
    }

    /** This app, the home screens, the system UI and the excluded packages are never locked. */
    public final boolean isNeverBlocked(String packageName) {
        if (packageName.equals(getPackageName()) || packageName.equals("com.android.systemui")
                || Arrays.asList(ExcludedPackages.EXCLUDED_PACKAGE_NAMES).contains(packageName)) {
            return true;
        }
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : getPackageManager().queryIntentActivities(home, 0)) {
            if (packageName.equals(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the rules the parent set restrict this app now. */
    public final boolean isRestricted(String packageName) {
        if (isNeverBlocked(packageName) || PreferenceStore.getBoolean("userinparentmode")) {
            return false;
        }
        // The parent locked the whole device ("lockorunlock").
        if (PreferenceStore.getBoolean("devicelocked")) {
            return true;
        }
        // Device-wide screen-time timetables, on their picked days (everyday_status is always sent "true").
        for (TimetableAppsModelDB timetable : dbHelper.getTimetableApps()) {
            boolean today = isToday(timetable.getDays());
            if (today && isNowBetween(timetable.getStart_time(), timetable.getEnd_time())) {
                return true;
            }
        }
        AllowedBlockedAppsModelDB app = findApp(packageName);
        if (app == null) {
            return false;
        }
        // Restricted status, and not in the allowed-package set.
        Set allowedApps = PreferenceStore.getAllowedApps();
        if (app.getStatus() != 1 && (allowedApps == null || !allowedApps.contains(packageName))) {
            return true;
        }
        // Location-based lock: locked while the kid is inside the app's fence.
        if (app.getLocationbasedstatus() == 1 && currentLocation != null) {
            String fenceId = dbHelper.getLocationBasedAllowedApp(app.getAppmanagementid()).fenceId;
            for (FenceRecord fence : dbHelper.getGeofenceApps()) {
                if (String.valueOf(fence.fenceId).equals(fenceId) && isInside(fence, currentLocation)) {
                    return true;
                }
            }
        }
        // Time-based app: allowed only on its days, within its slots and up to its daily limit.
        List<SettingRecord> timeRules = dbHelper.getTimeBasedAllowedAppsByPackage(packageName);
        if (timeRules != null) {
            for (SettingRecord rule : timeRules) {
                if (rule.days == null || rule.days.isEmpty()) {
                    continue;
                }
                if (!isToday(rule.days)) {
                    return true;
                }
                List<KeyValuePair> slots = dbHelper.getTimeSlotsAllowedAppsByPackage(packageName);
                boolean inSlot = slots == null || slots.isEmpty();
                for (KeyValuePair slot : slots) {
                    if (isNowBetween(slot.startTime, slot.endTime)) {
                        inSlot = true;
                    }
                }
                if (!inSlot) {
                    return true;
                }
                long limit = minutes(rule.dailyLimit);
                if (limit > 0 && usedTodayMillis(packageName) >= limit * 60000L) {
                    return true;
                }
            }
        }
        return false;
    }

    public final AllowedBlockedAppsModelDB findApp(String packageName) {
        AppCacheHolder cache = AppCacheHolder.INSTANCE;
        for (List<AllowedBlockedAppsModelDB> list : Arrays.asList(cache.allowedBlockedApps, cache.allowedApps)) {
            if (list == null) {
                continue;
            }
            for (AllowedBlockedAppsModelDB app : list) {
                if (packageName.equals(app.getPackagename())) {
                    return app;
                }
            }
        }
        return null;
    }

    /** days is a comma list of short English day names ("Mon,Tue"), as the time-limit screens save it. */
    public static boolean isToday(String days) {
        if (days == null) {
            return false;
        }
        String today = new SimpleDateFormat("EEE", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        for (String day : days.split(",")) {
            if (day.trim().equalsIgnoreCase(today)) {
                return true;
            }
        }
        return false;
    }

    /** start and end are "HH:mm"; a window whose end is before its start runs over midnight. */
    public static boolean isNowBetween(String start, String end) {
        long from = minutes(start), to = minutes(end);
        if (from < 0 || to < 0) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        long current = now.get(Calendar.HOUR_OF_DAY) * 60L + now.get(Calendar.MINUTE);
        return from <= to ? (current >= from && current < to) : (current >= from || current < to);
    }

    /** "HH:mm" in minutes; -1 when it can't be read. */
    public static long minutes(String time) {
        try {
            String[] parts = time.trim().split(":");
            return Long.parseLong(parts[0].trim()) * 60 + Long.parseLong(parts[1].trim());
        } catch (Exception e) {
            return -1;
        }
    }

    public final long usedTodayMillis(String packageName) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        Map<String, UsageStats> stats = usageStatsManager.queryAndAggregateUsageStats(start.getTimeInMillis(), System.currentTimeMillis());
        UsageStats usage = stats == null ? null : stats.get(packageName);
        return usage == null ? 0 : usage.getTotalTimeInForeground();
    }

    public final boolean isOverlayShown() {
        return overlayView != null && overlayView.isShown();
    }

    /** Adds the lock overlay over the screen, once; needs "display over other apps". */
    public final void showOverlay() {
        if (isOverlayShown() || !Settings.canDrawOverlays(this)) {
            return;
        }
        try {
            overlayView = LayoutInflater.from(this).inflate(R.layout.background_lock_overlay, null);
            overlayView.findViewById(R.id.lockOverlayButton).setOnClickListener(new DispatchClickListener(1, this));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT);
            windowManager.addView(overlayView, params);
            PreferenceStore.putBoolean("windowManager", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideOverlay() {
        if (isOverlayShown()) {
            try {
                windowManager.removeView(overlayView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PreferenceStore.putBoolean("windowManager", false);
        }
    }

    // ---- messages ------------------------------------------------------------------------------

    public final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onMessage(intent);
        }
    };

    public final void onMessage(Intent intent) {
        String action = intent.getAction() == null ? "" : intent.getAction();
        switch (action) {
            case "lockorunlock":
                String value = intent.getStringExtra("lockvalue");
                boolean lock = value != null && (value.equalsIgnoreCase("lock") || value.equalsIgnoreCase("true") || value.equals("1"));
                PreferenceStore.putBoolean("devicelocked", lock);
                if (lock) {
                    checkForegroundApp();
                } else {
                    hideOverlay();
                }
                break;
            case "getapps":
            case "getfenceapp":
                fetchApps();
                break;
            case "UploadAppIcons":
                Intent upload = new Intent(this, AppsImagesUploadService.class);
                upload.putExtra("uploadpackagesnames", intent.getStringExtra("uploadpackagesnames"));
                startService(upload);
                break;
            case "gettimetable":
                fetchTimeTables();
                break;
            case "getfence":
                fetchFences();
                break;
            case "findMyPhone":
                sendLocation();
                break;
            case "ringMyPhone":
                ring();
                break;
            case Intent.ACTION_PACKAGE_ADDED:
            case Intent.ACTION_PACKAGE_REMOVED:
                startService(new Intent(this, Appsupdateservice.class));
                break;
        }
    }

    public final KidSecureApi api(retrofit2.Retrofit retrofit) {
        return retrofit.create(KidSecureApi.class);
    }

    /** Reloads the kid's apps and their time and location rules from the backend into the database. */
    public final void fetchApps() {
        try {
            api(ApiClient.kidTimeBasedApi()).getKidAppsInfo(PreferenceStore.getString("parentauthtoken"),
                    PreferenceStore.getLong("kidid"), PreferenceStore.getLong("parentid"), "android").enqueue(new Callback<KidAppsInfo>() {
                @Override
                public void onResponse(Call<KidAppsInfo> call, Response<KidAppsInfo> response) {
                    saveApps(response.body());
                }

                @Override
                public void onFailure(Call<KidAppsInfo> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveApps(KidAppsInfo kidAppsInfo) {
        if (kidAppsInfo == null || kidAppsInfo.getData() == null) {
            return;
        }
        dbHelper.clearTable("allowedblockedapps");
        dbHelper.clearTable("timebasedallowedapps");
        dbHelper.clearTable("timeslotsallowedapps");
        dbHelper.clearTable("locationbasedallowedapps");
        if (kidAppsInfo.getData().getBlockedApps() != null) {
            for (KidAppsInfo.Data.BlockedApps app : kidAppsInfo.getData().getBlockedApps()) {
                dbHelper.insertAllowedBlockedApp(app.getApp_management_id(), Boolean.TRUE.equals(app.getStatus()) ? 1 : 0, app.getApp_lkp_id(), app.getKid_id(),
                        app.getPackage_name(), app.getApp_name(), app.getApp_image_url(), app.getLocation_based_status() == null ? 0 : app.getLocation_based_status());
                saveLocationRules(app.getLocationBased(), app.getPackage_name());
            }
        }
        if (kidAppsInfo.getData().getAllowedApps() != null) {
            for (KidAppsInfo.Data.AllowedApps app : kidAppsInfo.getData().getAllowedApps()) {
                dbHelper.insertAllowedBlockedApp(app.getApp_management_id(), Boolean.TRUE.equals(app.getStatus()) ? 1 : 0, app.getApp_lkp_id(), app.getKid_id(),
                        app.getPackage_name(), app.getApp_name(), app.getApp_image_url(), app.getLocation_based_status() == null ? 0 : app.getLocation_based_status());
                saveLocationRules(app.getLocation_based(), app.getPackage_name());
                if (app.getTime_based() == null) {
                    continue;
                }
                for (KidAppsInfo.Data.TimeBased rule : app.getTime_based()) {
                    dbHelper.insertOrUpdateTimeBasedAllowedApp(rule.getRestricted_timing_id(), rule.getApp_management_id(), rule.getRepeat_on_off(), rule.getDays(),
                            rule.getKid_id(), rule.getParent_id(), String.valueOf(rule.getDaily_limit()), app.getPackage_name(), app.getApp_name(), app.getApp_image_url());
                    if (rule.getTime_slot() == null) {
                        continue;
                    }
                    for (KidAppsInfo.Data.TimeBased.TimeSlot slot : rule.getTime_slot()) {
                        dbHelper.insertTimeSlotAllowedApp(slot.getRestricted_timing_id(), slot.getTime_slot_id(), app.getPackage_name(), slot.getStart_time(), slot.getEnd_time());
                    }
                }
            }
        }
        reloadRules();
        Intent update = new Intent("updateappsview");
        update.setPackage(getPackageName());
        sendBroadcast(update);
        checkForegroundApp();
    }

    public final void saveLocationRules(List<? extends KidAppsInfo.Data.LocationBased> rules, String packageName) {
        if (rules == null) {
            return;
        }
        for (KidAppsInfo.Data.LocationBased rule : rules) {
            dbHelper.insertLocationBasedAllowedApp(rule.getKid_fence_id() == null ? 0 : rule.getKid_fence_id(), rule.getFence_id(),
                    rule.getKid_id() == null ? 0 : rule.getKid_id(), rule.getApp_management_id() == null ? 0 : rule.getApp_management_id(),
                    packageName, rule.getApp_name(), String.valueOf(rule.getApp_image_url()));
        }
    }

    public final void fetchTimeTables() {
        try {
            api(ApiClient.kidTimeBasedApi()).getTimeTable(PreferenceStore.getString("parentauthtoken"),
                    String.valueOf(PreferenceStore.getLong("kidid")), String.valueOf(PreferenceStore.getLong("parentid")), "android").enqueue(new Callback<Save_TimeTable_Response_Model>() {
                @Override
                public void onResponse(Call<Save_TimeTable_Response_Model> call, Response<Save_TimeTable_Response_Model> response) {
                    Save_TimeTable_Response_Model body = response.body();
                    if (body == null || body.getData() == null) {
                        return;
                    }
                    dbHelper.clearTable("timetableapps");
                    for (Save_TimeTable_Response_Model.Data timetable : body.getData()) {
                        dbHelper.insertOrUpdateTimetableApp(Integer.parseInt(String.valueOf(timetable.getTimeTableId())), timetable.getDescription(),
                                String.valueOf(timetable.getEverydayStatus()), timetable.getStartTime(), timetable.getEndTime(), timetable.getDays());
                    }
                    checkForegroundApp();
                }

                @Override
                public void onFailure(Call<Save_TimeTable_Response_Model> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchFences() {
        try {
            api(ApiClient.fenceApi()).getFenceByKidId(PreferenceStore.getString("parentauthtoken"),
                    PreferenceStore.getLong("kidid"), PreferenceStore.getLong("parentid"), "android").enqueue(new Callback<getKidFenceResponse>() {
                @Override
                public void onResponse(Call<getKidFenceResponse> call, Response<getKidFenceResponse> response) {
                    getKidFenceResponse body = response.body();
                    if (body == null || body.getFenceData() == null) {
                        return;
                    }
                    dbHelper.clearTable("setgeofenseapps");
                    fenceStates.clear();
                    for (getKidFenceResponse.FenceData fence : body.getFenceData()) {
                        dbHelper.insertOrUpdateGeofenceApp((int) fence.getFence_id(), fence.getLatitude_degree(), fence.getLongitude_degree(), fence.getFence_name(),
                                fence.getRaduis(), fence.getFence_type(), new Gson().toJson(fence.getMultiCoordinates()), "false", "false");
                    }
                }

                @Override
                public void onFailure(Call<getKidFenceResponse> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- location, fences, find my phone, ring ------------------------------------------------

    public final Location readLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return best;
    }

    /** Reads the location and reports each fence of the kid entered ("in") or left ("out"). */
    public final void checkLocation() {
        Location location = readLocation();
        if (location == null) {
            return;
        }
        currentLocation = location;
        for (FenceRecord fence : dbHelper.getGeofenceApps()) {
            boolean inside = isInside(fence, location);
            Boolean before = fenceStates.put(fence.fenceId, inside);
            if (before != null && before != inside) {
                reportFence(fence.fenceId, inside ? "in" : "out");
            }
        }
    }

    /** fenceType "1" is a polygon of coordinateList; otherwise a circle of radius feet (as GeofenceAct saves it). */
    public static boolean isInside(FenceRecord fence, Location location) {
        try {
            if ("1".equals(fence.fenceType) && fence.coordinateList != null && fence.coordinateList.size() > 2) {
                boolean inside = false;
                int n = fence.coordinateList.size();
                for (int i = 0, j = n - 1; i < n; j = i++) {
                    double yi = Double.parseDouble(fence.coordinateList.get(i).getLatitude()), xi = Double.parseDouble(fence.coordinateList.get(i).getLongitude());
                    double yj = Double.parseDouble(fence.coordinateList.get(j).getLatitude()), xj = Double.parseDouble(fence.coordinateList.get(j).getLongitude());
                    if ((yi > location.getLatitude()) != (yj > location.getLatitude())
                            && location.getLongitude() < (xj - xi) * (location.getLatitude() - yi) / (yj - yi) + xi) {
                        inside = !inside;
                    }
                }
                return inside;
            }
            float[] distance = new float[1];
            Location.distanceBetween(Double.parseDouble(fence.latitudeDegree), Double.parseDouble(fence.longitudeDegree),
                    location.getLatitude(), location.getLongitude(), distance);
            return distance[0] <= Double.parseDouble(fence.radius) * 0.3048;
        } catch (Exception e) {
            return false;
        }
    }

    public final void reportFence(int fenceId, String inOutStatus) {
        try {
            api(ApiClient.fenceApi()).geoFenceInOut(PreferenceStore.getString("parentauthtoken"), String.valueOf(PreferenceStore.getLong("parentid")),
                    String.valueOf(PreferenceStore.getLong("kidid")), "android", inOutStatus, String.valueOf(fenceId)).enqueue(NoOpCallback.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Find my phone: sends the device's location (and battery) with saveGeoCoordinates. */
    public final void sendLocation() {
        Location location = readLocation();
        if (location == null) {
            return;
        }
        currentLocation = location;
        JsonObject body = new JsonObject();
        body.addProperty("parent_id", PreferenceStore.getLong("parentid"));
        body.addProperty("kid_id", PreferenceStore.getLong("kidid"));
        body.addProperty("latitude", String.valueOf(location.getLatitude()));
        body.addProperty("longitude", String.valueOf(location.getLongitude()));
        body.addProperty("battery_status", String.valueOf(batteryLevel));
        try {
            api(ApiClient.fenceApi()).saveGeoCoordinates(PreferenceStore.getString("parentauthtoken"), body, "android").enqueue(NoOpCallback.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Ring my phone: the default ringtone at full ring volume for 30 seconds. */
    public final void ring() {
        try {
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_RING, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
            if (ringtone != null) {
                ringtone.play();
                handler.postDelayed(() -> ringtone.stop(), 30000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ---- low battery ----------------------------------------------------------------------------

    public int batteryLevel = -1;

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (level >= 0 && scale > 0) {
                onBatteryLevel(level * 100 / scale);
            }
        }
    };

    /** Sends the low-battery alert once per drop below the threshold LowBatteryAlertAct saved. */
    public final void onBatteryLevel(int percent) {
        batteryLevel = percent;
        if (!PreferenceStore.getBoolean("lowbatteryalert")) {
            return;
        }
        int threshold = PreferenceStore.getInt("lowbatteryalertvalue");
        if (percent > threshold) {
            PreferenceStore.putBoolean("lowbatteryalertmailsent", false);
            return;
        }
        if (PreferenceStore.getBoolean("lowbatteryalertmailsent")) {
            return;
        }
        PreferenceStore.putBoolean("lowbatteryalertmailsent", true);
        try {
            api(ApiClient.deviceApi()).lowBatteryAlert(PreferenceStore.getString("parentauthtoken"), String.valueOf(PreferenceStore.getLong("parentid")),
                    String.valueOf(PreferenceStore.getLong("kidid")), String.valueOf(percent)).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    PreferenceStore.putBoolean("lowbatteryalertmailsent", false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
