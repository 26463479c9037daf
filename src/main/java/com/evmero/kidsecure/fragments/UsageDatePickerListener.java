/*
 * Rebuilds the top-apps data of a TopAppsFragment when a date is picked, writing straight into the
 * fragment's public fields. It sets the day window and the date label, then runs two
 * UsageStatsManager queries: the first fills usageData from packages in packageSet, and the second
 * merges the day's stats per package and rebuilds top4list from at most five launchable apps.
 * totalMinutes is reset in each pass and is finally summed from top4list, and then updateTopAppsUi
 * is called. The fragment must be attached, because getActivity() supplies the system service and
 * the package manager.
 */
package com.evmero.kidsecure.fragments;

import android.app.DatePickerDialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.util.Log;
import android.widget.DatePicker;

import com.evmero.kidsecure.model.AppUsageData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class UsageDatePickerListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Target fragment; every result of onDateSet is written into its fields.
     */
    public final TopAppsFragment fragment;

    public UsageDatePickerListener(TopAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        TopAppsFragment fragment = this.fragment;

        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // DatePicker gives month zero-based, which is what Calendar.set expects, so no adjustment
        // is needed.
        calendar.set(year, month, dayOfMonth);
        long selectedTimeInMillis = calendar.getTimeInMillis();
        UsageStatsManager usageStatsManager1 = (UsageStatsManager) fragment.getActivity().getSystemService(Context.USAGE_STATS_SERVICE);
        calendar.setTimeInMillis(selectedTimeInMillis);
        // Moves to 00:00:01 on the picked day; MILLISECOND is never reset, so the start keeps the
        // millisecond from when getInstance was called.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);
        fragment.timestamp = calendar.getTimeInMillis();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; the product still fits in an int before it
        // is added to the long timestamp.
        fragment.lastRefreshTime = fragment.timestamp + 24 * 60 * 60 * 1000;

        // The pattern gives the full weekday name, a short month, a two-digit day and a four-digit
        // year, in the default locale.
        SimpleDateFormat format = new SimpleDateFormat("EEEE MMM dd, yyyy");
        fragment.todayDate.setText(format.format(calendar.getTime()));

        Log.e("ypp", fragment.timestamp + " retrieveUsageStatsForDate " + fragment.lastRefreshTime);

        // First pass: keeps only packages already in packageSet and counts their minutes,
        // leaving out names containing "kidsecure" or "settings".
        List<UsageStats> stats = usageStatsManager1.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, fragment.timestamp, fragment.lastRefreshTime);
        fragment.totalMinutes = 0.0;
        // Any exception while clearing, for example from a null list, is swallowed so the rebuild
        // continues.
        try {
            fragment.barChart.clearAll();
            fragment.top4list.clear();
            fragment.usageData.clear();
        } catch (Exception ignored) {

        }
        // Fresh lists replace the old ones, so top4list no longer views the previous usageData.
        fragment.usageData = new ArrayList<>();
        fragment.top4list = new ArrayList<>();

        for (UsageStats stat : stats) {
            if (fragment.packageSet.contains(stat.getPackageName()) && stat.getTotalTimeInForeground() > 0) {
                if (!stat.getPackageName().toLowerCase().contains("kidsecure") && !stat.getPackageName().toLowerCase().contains("settings")) {
                    // Integer division per package: 119,999 ms adds 1 minute and 59,999 ms adds 0.
                    fragment.totalMinutes += (stat.getTotalTimeInForeground() / 60000);
                }

                // Only packages last used at or after the day's 00:00:01 start become list
                // entries; the minute count above does not depend on this.
                if (stat.getLastTimeUsed() >= calendar.getTimeInMillis()) {
                    try {
                        AppUsageData customItem = new AppUsageData();
                        customItem.setAppName(stat.getPackageName());
                        // setMinutes receives milliseconds here; the division by 60,000 happens
                        // only when totalMinutes is summed at the end.
                        customItem.setMinutes(stat.getTotalTimeInForeground());


                        // Check if the app already exists in the list using a for loop
                        boolean appExists = false;
                        // Looks for the same name, ignoring case. A stored entry with fewer ms is
                        // removed so the new one takes its place; otherwise the new entry is
                        // dropped.
                        for (AppUsageData item : fragment.usageData) {
                            try {
                                if (item.appName.equalsIgnoreCase(customItem.appName)) {
                                    if (item.minutes < customItem.minutes) {
                                        appExists = false;
                                        fragment.usageData.remove(item);
                                        // Leaving the loop right after remove avoids a
                                        // ConcurrentModificationException from the for-each
                                        // iterator.
                                        break;
                                    } else {
                                        appExists = true;
                                    }
                                }
                            } catch (Exception e) {
                                // A null appName on a stored entry throws here and ends the scan,
                                // leaving appExists as it was.
                                break;
                            }
                        }
                        if (!appExists) {
                            // Add the app to the list if it does not already exist
                            if (!stat.getPackageName().toLowerCase().contains("kidsecure") && !stat.getPackageName().toLowerCase().contains("settings")) {
                                fragment.usageData.add(customItem);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        Comparator<AppUsageData> comparator = new AppMinutesComparator();
        Collections.sort(fragment.usageData, comparator);
        // Math.min keeps subList in bounds: with 2 entries the view covers indexes 0 and 1.
        int sublistSize = Math.min(4, fragment.usageData.size());
        // top4list is a view over usageData, not a copy, so clearing it later also removes those
        // items from usageData.
        fragment.top4list = fragment.usageData.subList(0, sublistSize);

        Date date = calendar.getTime();
        usageStatsManager1 = (UsageStatsManager) fragment.getActivity().getSystemService(Context.USAGE_STATS_SERVICE);

        // The second window runs from 00:00:00 to 23:59:59 on the same day, one second earlier at
        // the start than timestamp, and again keeps the current millisecond.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date);

        calendar2.set(Calendar.HOUR_OF_DAY, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        long selectedStartTime = calendar2.getTimeInMillis();
        calendar2.set(Calendar.HOUR_OF_DAY, 23);
        calendar2.set(Calendar.MINUTE, 59);
        calendar2.set(Calendar.SECOND, 59);
        long selectedEndTime = calendar2.getTimeInMillis();
        int interval = UsageStatsManager.INTERVAL_DAILY;

        Log.e("ypp", fragment.timestamp + " getTopUsedAppsforParticularDate " + fragment.lastRefreshTime);

        List<UsageStats> stats2 = usageStatsManager1.queryUsageStats(interval, selectedStartTime, selectedEndTime);
        fragment.totalMinutes = 0.0;

        Map<String, UsageStats> resultMap = new HashMap<>();
        for (UsageStats stat : stats2) {
            // A bucket counts only if it has foreground time and its last use falls inside the
            // window.
            if (stat.getTotalTimeInForeground() > 0 && stat.getLastTimeUsed() >= selectedStartTime && stat.getLastTimeUsed() <= selectedEndTime) {
                String packageName = stat.getPackageName();
                if (packageName.toLowerCase().contains("kidsecure")) {
                    continue;
                }

                if (packageName.toLowerCase().contains("settings")) {
                    continue;
                }

                // UsageStats.add merges another bucket into the first one stored for that package
                // and sums the foreground time; add requires matching package names, and the map
                // key guarantees that.
                if (resultMap.containsKey(packageName)) {
                    UsageStats existingStat = resultMap.get(packageName);
                    existingStat.add(stat);
                } else {
                    resultMap.put(packageName, stat);
                }

                fragment.totalMinutes += (stat.getTotalTimeInForeground() / 60000/*ms to minutes*/);
            }
        }

        // At most five packages are kept, ordered by UsageTimeComparator, longest first.
        List<UsageStats> distinctStats = resultMap.values().stream()
                .sorted(new UsageTimeComparator())
                .limit(5)//5 is maximum
                .collect(Collectors.toList());

        fragment.barChart.clearAll();
        fragment.top4list.clear();
        fragment.totalMinutes = 0.0;

        for (UsageStats stat : distinctStats) {
            AppUsageData data = new AppUsageData();
            data.setAppName(stat.getPackageName());
            data.setMinutes(stat.getTotalTimeInForeground());

            // Apps with no launch intent or no launcher icon are left out of top4list, so fewer
            // than five may appear.
            if (fragment.getActivity().getApplicationContext().getPackageManager().getLaunchIntentForPackage(stat.getPackageName()) != null) {

                if (fragment.hasLauncherIcon(fragment.getActivity(), stat.getPackageName())) {
                    fragment.top4list.add(data);
                }

            }
        }

        // The final totalMinutes comes only from top4list, in fractional minutes: 90,000 ms adds
        // 1.5.
        for (AppUsageData item : fragment.top4list) {
            fragment.totalMinutes += (item.getMinutes() / 60000.0/*ms to minutes*/);
        }

        // Called last, once top4list and totalMinutes hold their final values.
        fragment.updateTopAppsUi();
    }
}
