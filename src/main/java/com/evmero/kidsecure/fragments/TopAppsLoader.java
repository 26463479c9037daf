/*
 * Loads today's top apps for TopAppsFragment on its single-thread executor. It takes the ranked
 * usage list, keeps only packages that have both a launch intent and a launcher icon, and sums
 * their foreground time into totalMinutes. It then posts the chart reset and UI update to the main
 * thread and advances the review counter. An exception is printed and ends the run with no UI
 * update posted.
 */
package com.evmero.kidsecure.fragments;

import android.app.usage.UsageStats;

import com.evmero.kidsecure.model.AppUsageData;

import java.util.Iterator;
import java.util.List;

public final class TopAppsLoader implements Runnable {
        public final TopAppsFragment fragment;

        public TopAppsLoader(TopAppsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            try {
                fragment.totalMinutes = 0;
                List top4 = TopAppsFragment.queryTopUsedApps(fragment);
                fragment.top4list.clear();
                for (Iterator it = top4.iterator(); it.hasNext(); ) {
                    UsageStats usageStats = (UsageStats) it.next();
                    AppUsageData model2 = new AppUsageData();
                    model2.setAppName(usageStats.getPackageName());
                    // The stored value is foreground time in milliseconds, which later code
                    // divides by 60000.
                    model2.setMinutes(usageStats.getTotalTimeInForeground());
                    // Both checks must pass, so packages without a launcher entry reach neither
                    // the list nor the total.
                    if (fragment.getActivity().getApplicationContext().getPackageManager().getLaunchIntentForPackage(usageStats.getPackageName()) != null && fragment.hasLauncherIcon(fragment.getActivity(), usageStats.getPackageName())) {
                        fragment.top4list.add(model2);
                    }
                }
                for (AppUsageData model2 : fragment.top4list) {
                    // Milliseconds become fractional minutes: 90000 ms adds 1.5.
                    fragment.totalMinutes += model2.getMinutes() / 60000.0;
                }

                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Bars are cleared first because drawBarChart only adds bars.
                            fragment.barChart.clearAll();
                            fragment.updateTopAppsUi();
                        }
                    });
                }

                TopAppsFragment.requestReviewIfDue(fragment);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
