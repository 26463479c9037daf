package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.service.AppsavejobService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.firebase.InitFirebaseToken;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Static helpers shared across the app. Several methods reassign the static prefs and jobScheduler
 * fields as a side effect.
 */
public final class AppUtils {

    public static String maskedEmail = null;
    public static PreferenceStore prefs;
    public static JobScheduler jobScheduler;

    /**
     * Uppercases only the first character, so "hello" gives "Hello". Null or "" give "", and a
     * string that already starts in uppercase is returned unchanged.
     */
    public static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char c = str.charAt(0);
        return (Character.isUpperCase(c))
                ? str
                : Character.toUpperCase(c) + str.substring(1);
    }

    /**
     * Returns true only when stored login data exists and its subscription history grants
     * featureKey. A missing login or an empty history gives false.
     */
    public static boolean isFeatureEnabled(Context context, String featureKey) {
        Save_Parent_Response_Model parentResponseModel = loadParentLogin(context);
        if (parentResponseModel != null) {
            // Paid branch: paidOrNot must read "true" ignoring case, and remainingDays must be
            // zero or more, so the last day still counts.
            if (parentResponseModel.getData().getPaidOrNot().equalsIgnoreCase("true") && parentResponseModel.getData().getRemainingDays() >= 0) {
                List<Save_Parent_Response_Model.Data.UserSubscriptionHistory> userSubscriptionHistoryList = parentResponseModel.getData().getUserSubscriptionHistory();
                if (userSubscriptionHistoryList != null && userSubscriptionHistoryList.size() > 0) {
                    boolean isEnable = false;
                    String planKey = parentResponseModel.getData().getPlanKey();
                    outer:
                    for (Save_Parent_Response_Model.Data.UserSubscriptionHistory userSubscriptionHistory : userSubscriptionHistoryList) {
                        if (userSubscriptionHistory.getFeatureKey().equalsIgnoreCase(featureKey)) {
                            // An entry's planKey is a comma-separated list. With parent plan
                            // "gold", an entry "silver,gold" enables the feature. Items are
                            // compared untrimmed and ignoring case.
                            String[] getSplitPlan = userSubscriptionHistory.getPlanKey().split(",");
                            for (int i = 0; i < getSplitPlan.length; i++) {
                                if (getSplitPlan[i].equalsIgnoreCase(planKey)) {
                                    isEnable = true;
                                    // One match is enough, so both loops stop here.
                                    break outer;
                                }
                            }

                        }
                    }
                    if (isEnable)
                        return true;
                }
            } else if (parentResponseModel.getData().getPaidOrNot().equalsIgnoreCase("false")) {
                // Free branch, taken when paidOrNot reads "false". Here the feature key must match
                // exactly and free must be exactly "true". Any other paidOrNot value falls through
                // to false.
                List<Save_Parent_Response_Model.Data.UserSubscriptionHistory> userSubscriptionHistoryList = parentResponseModel.getData().getUserSubscriptionHistory();
                if (userSubscriptionHistoryList != null && userSubscriptionHistoryList.size() > 0) {
                    boolean isEnable = false;
                    for (Save_Parent_Response_Model.Data.UserSubscriptionHistory userSubscriptionHistory : userSubscriptionHistoryList) {
                        if (userSubscriptionHistory.getFeatureKey().equals(featureKey) && userSubscriptionHistory.getFree() != null && userSubscriptionHistory.getFree().equals("true")) {
                            isEnable = true;
                            break;
                        }
                    }
                    if (isEnable)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Plain mean of the latitudes and longitudes: (10, 20) and (20, 40) give (15, 30). An empty
     * list divides 0.0 by 0 and yields NaN for both.
     */
    public static LatLng centroid(ArrayList<LatLng> list) {
        double[] centroid = {0.0, 0.0};
        for (int i = 0; i < list.size(); i++) {
            centroid[0] += list.get(i).latitude;
            centroid[1] += list.get(i).longitude;
        }
        int totalPoints = list.size();
        centroid[0] = centroid[0] / totalPoints;
        centroid[1] = centroid[1] / totalPoints;
        return new LatLng(centroid[0], centroid[1]);
    }

    public static void initFirebaseMessaging(Context context) {

        // prefs is set before the token request. Any failure in either step is swallowed.
        try {
            prefs = PreferenceStore.init(context);
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new InitFirebaseToken());
        } catch (Exception ignore) {

        }
    }


    /**
     * Build Http Client
     *
     * @return OkHttpClient
     */
    public static OkHttpClient buildHttpClient() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Connect and read timeouts are 15 minutes each.
        return (new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.MINUTES)
                .readTimeout(15, TimeUnit.MINUTES)
                .build());
    }

    public static List<UsageStats> getUsageStats(Context context) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        Calendar c = Calendar.getInstance();
        long endTime = c.getTimeInMillis();
        // The query window runs from one year ago up to now, in daily buckets.
        c.add(Calendar.YEAR, -1);
        long startTime = c.getTimeInMillis();
        return usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime, endTime);
    }

    /**
     * Package of the app last moved to the foreground in the past day, from the usage events; ""
     * when there is none, which is also what a device without usage access gives.
     */
    public static String getForegroundPackage(Context context) {
        String foregroundPackage = "";
        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long endTime = System.currentTimeMillis();
            android.app.usage.UsageEvents events = usageStatsManager.queryEvents(endTime - TimeUnit.DAYS.toMillis(1), endTime);
            android.app.usage.UsageEvents.Event event = new android.app.usage.UsageEvents.Event();
            while (events != null && events.hasNextEvent()) {
                events.getNextEvent(event);
                if (event.getEventType() == android.app.usage.UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    foregroundPackage = event.getPackageName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return foregroundPackage;
    }

    /**
     * Reads the JSON that saveParentLogin stores under "parentlogindata". The key must stay in
     * step with that method.
     */
    public static Save_Parent_Response_Model loadParentLogin(Context context) {
        prefs = PreferenceStore.init(context);
        Gson gson = new Gson();
        return gson.fromJson(prefs.getString("parentlogindata"), Save_Parent_Response_Model.class);
    }

    public static String maskEmail(String email) {
        if (email != null) {
            try {
                String getEmail = email.split("@")[0];
                String getDomain = email.split("@")[1];
                String extractDomainName = getDomain.split("\\.")[0];
                String extractDomainName1 = getDomain.split("\\.")[1];
                char getchar = extractDomainName.charAt(extractDomainName.length() - 1);
                maskedEmail = getEmail.substring(0, 1) + "...@" + getDomain.substring(0, 1) + "..." + getchar + "." + extractDomainName1;
            } catch (Exception es) {
                // On a malformed address the static maskedEmail keeps its previous value, null at
                // first, and that value is returned.
                es.printStackTrace();
            }
            email = maskedEmail;
        }
        return email;
    }

    /**
     * Reports background unless some process with foreground importance lists this package.
     */
    public static boolean isAppInBackground(Context context) {
        boolean inbackground = true;
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        inbackground = false;
                    }
                }
            }
        }
        return inbackground;

    }

    /**
     * True only for an active network carrying Wi-Fi, cellular, Ethernet or Bluetooth transport.
     * Other transports give false.
     */
    public static Boolean isNetworkConnected(Context contaxt) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) contaxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
        return networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));

    }

    /**
     * Matches by fully qualified class name. Any exception during the lookup yields false.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        boolean isRunning = false;

        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager.getRunningServices(Integer.MAX_VALUE) != null && !manager.getRunningServices(Integer.MAX_VALUE).isEmpty()) {

                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {

                    if (serviceClass.getName().equals(service.service.getClassName())) {
                        isRunning = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isRunning;
    }


    /**
     * Falls back to the Wi-Fi SSID only when the operator name is null. An empty name is returned
     * as is.
     */
    public static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager.getNetworkOperatorName() == null) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return wifiInfo.getSSID();
        } else {
            return manager.getNetworkOperatorName();
        }

    }

    /**
     * Overwrites the single stored copy that loadParentLogin reads.
     */
    public static void saveParentLogin(Save_Parent_Response_Model profileListData, Context context) {
        prefs = PreferenceStore.init(context);
        Gson gson = new Gson();
        String serializeds = gson.toJson(profileListData);
        prefs.putString("parentlogindata", serializeds);

    }

    public static void scheduleSyncJob(Context context) {
        try {
            ComponentName componentName = new ComponentName(context, AppsavejobService.class);
            // Uses job ID 2, so scheduling again replaces a pending job with the same ID.
            JobInfo.Builder builder = new JobInfo.Builder(2, componentName);
            // Minimum latency and deadline are both 3600 * 1000 = 3,600,000 ms, so the job runs
            // once, about one hour from now.
            builder.setMinimumLatency(3600 * 1000);
            builder.setOverrideDeadline(3600 * 1000);
            // The job is not persisted, so a reboot drops it while it is pending.
            builder.setPersisted(false);

            jobScheduler = context.getSystemService(JobScheduler.class);

            jobScheduler.schedule(builder.build());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** Hides the soft keyboard of the activity's focused view; other contexts are left alone. */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            ((android.view.inputmethod.InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), 0);
        }
    }

    // Other names the callers use for the methods above.
    public static Boolean isNetworkAvailable(Context context) { return isNetworkConnected(context); }
    public static Boolean isOnline(Context context) { return isNetworkConnected(context); }
    public static OkHttpClient getHttpClient() { return buildHttpClient(); }
    public static String formatName(String str) { return capitalize(str); }
    public static String formatEmail(String email) { return maskEmail(email); }
    public static boolean hasFeature(Context context, String featureKey) { return isFeatureEnabled(context, featureKey); }
    public static boolean isFeatureSubscribed(Context context, String featureKey) { return isFeatureEnabled(context, featureKey); }
    public static Save_Parent_Response_Model getSavedParentResponse(Context context) { return loadParentLogin(context); }
    public static Save_Parent_Response_Model getParentProfile(Context context) { return loadParentLogin(context); }
    public static Save_Parent_Response_Model getParentResponse(Context context) { return loadParentLogin(context); }
    public static Save_Parent_Response_Model loadParentResponse(Context context) { return loadParentLogin(context); }
    public static void saveParentDetails(Save_Parent_Response_Model model, Context context) { saveParentLogin(model, context); }
    public static void saveUserData(Save_Parent_Response_Model model, Context context) { saveParentLogin(model, context); }
    public static void saveParentData(Save_Parent_Response_Model model, Context context) { saveParentLogin(model, context); }
    public static List<UsageStats> getUsageStatsList(Context context) { return getUsageStats(context); }
    public static void fetchFcmToken(Context context) { initFirebaseMessaging(context); }
    public static LatLng getPolygonCenter(ArrayList<LatLng> list) { return centroid(list); }
    public static void rescheduleJob(Context context) { scheduleSyncJob(context); }
    public static String getNetworkType(Context context) { return getCarrierName(context); }
    public static void setupScreen(Activity activity) { applyStatusBarColor(activity); }
    public static void setupWindow(Activity activity) { applyStatusBarColor(activity); }
    public static void initScreen(Activity activity) { applyStatusBarColor(activity); }
    public static void applyScreenSettings(Activity activity) { applyStatusBarColor(activity); }
    public static void setupActivity(Activity activity) { applyStatusBarColor(activity); }
    public static void prepareActivity(Activity activity) { applyStatusBarColor(activity); }

    public static void applyStatusBarColor(Context context) {

        // The context must be an Activity. Any other context throws ClassCastException.
        Window window = ((Activity) context).getWindow();
        window.setStatusBarColor(ContextCompat.getColor(context, R.color.statusbarcolor));
    }
}
