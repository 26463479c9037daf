package com.evmero.kidsecure.service;

import android.app.IntentService;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;

import com.evmero.kidsecure.fragments.UsageTimeComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Works out today's most-used launchable apps, the way TopAppsFragment does, and broadcasts
 * "topuedapps" with their package names (longest use first) to the top-apps screen.
 */
public class TopUsageAppsService extends IntentService {

    public TopUsageAppsService() {
        super("TopUsageAppsService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
            Calendar calendar = Calendar.getInstance();
            long endTime = System.currentTimeMillis();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            long startTime = calendar.getTimeInMillis();
            List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime, endTime);

            Map<String, UsageStats> aggregatedStats = new HashMap<>();
            for (UsageStats stat : stats) {
                String packageName = stat.getPackageName();
                if (stat.getTotalTimeInForeground() > 0 && stat.getLastTimeUsed() >= startTime
                        && !packageName.toLowerCase().contains("kidsecure") && !packageName.toLowerCase().contains("settings")
                        && getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                    if (aggregatedStats.containsKey(packageName)) {
                        aggregatedStats.get(packageName).add(stat);
                    } else {
                        aggregatedStats.put(packageName, stat);
                    }
                }
            }
            List<UsageStats> topUsedApps = aggregatedStats.values().stream()
                    .sorted(new UsageTimeComparator())
                    .limit(5)
                    .collect(Collectors.toList());

            ArrayList<String> packages = new ArrayList<>();
            for (UsageStats stat : topUsedApps) {
                packages.add(stat.getPackageName());
            }
            Intent topApps = new Intent("topuedapps");
            topApps.setPackage(getPackageName());
            topApps.putStringArrayListExtra("topapps", packages);
            sendBroadcast(topApps);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
