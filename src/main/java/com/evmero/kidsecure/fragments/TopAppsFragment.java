/*
 * Shows today's most used apps on the device. A background load ranks usage stats from midnight to
 * now, keeps only launchable apps and fills top4list and totalMinutes. The UI thread then binds up
 * to four app rows, draws a percentage bar chart and shows total screen time. Loads run on a
 * single-thread executor, first from onCreateView and again from onResume. Each load ends by
 * advancing a saved counter that opens the in-app review flow on every fifth value. A shimmer
 * placeholder covers the view until the UI update, and a receiver registered with the view hides
 * the no-data layout.
 */
package com.evmero.kidsecure.fragments;

import android.app.DatePickerDialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.AppUsageData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import me.ithebk.barchart.BarChart;
import me.ithebk.barchart.BarChartModel;
import review.ReviewInfoListener;
import app.util.PreferenceStore;
import app.util.ShimmerLayout;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class TopAppsFragment extends Fragment implements View.OnClickListener {

    public BarChart barChart;
    public TextView screenUsageHours, screenUsageMinutes;
    public ArrayList<AppUsageData> usageData = new ArrayList<>();
    public PackageManager pm;
    public TextView appName1, appName2, appName3, appName4, todayDate, appTime1, appTime2, appTime3,
            appTime4;
    public AppCompatImageView calendarButton;
    public static final int ZERO = 0;
    public ImageView appIcon1, appIcon2, appIcon3, appIcon4;

    public ShimmerLayout shimmerView;
    public ConstraintLayout appCard1, appCard2, appCard3, appCard4, appCard5, noDataLayout, graphLayout;
    public ExecutorService executorService;
    /**
     * Filled by TopAppsLoader on the executor thread and read on the UI thread by updateTopAppsUi,
     * bindAppRow and drawBarChart; it can hold up to five launchable apps, but only the first four
     * get a row or a bar.
     */
    public List<AppUsageData> top4list = new ArrayList<>();
    public PreferenceStore preferenceStore;
    public FrameLayout shimmerContainer;
    /**
     * Loaded from the "reviewcount" preference in onCreateView; requestReviewIfDue increments it
     * and writes it back after every load.
     */
    public int reviewCountValue = 1;
    public ReviewManager reviewManager;
    /**
     * requestReviewIfDue launches the review flow only while this is non-null.
     */
    public ReviewInfo info;
    public TopAppsReceiver topAppsLockReceiver = new TopAppsReceiver();
    /**
     * onResume reloads only while this is true.
     */
    public boolean isAttached = false; // Whether the view is attached to a window
    public long timestamp;
    public long lastRefreshTime = 0;
    public HashSet packageSet = new HashSet<>();
    /**
     * Sum of the listed apps' foreground time in fractional minutes, reset to zero at the start of
     * each load; it is the divisor for bar heights and the source of the hours and minutes header.
     */
    public double totalMinutes = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.usagestats_fragmentsbar, container, false);

        barChart = root.findViewById(R.id.bar_chart_vertical);
        // drawBarChart computes each bar as a percentage of total screen time, so a cap of 100 is
        // a bar holding all of it.
        barChart.setBarMaxValue(100);

        appCard1 = root.findViewById(R.id.constapp1);
        appCard2 = root.findViewById(R.id.constapp2);
        appCard3 = root.findViewById(R.id.constapp3);
        appCard4 = root.findViewById(R.id.constapp4);
        appCard5 = root.findViewById(R.id.constapp5);

        appName1 = root.findViewById(R.id.appName1);
        appName2 = root.findViewById(R.id.appName2);
        appName3 = root.findViewById(R.id.appName3);
        appName4 = root.findViewById(R.id.appName4);
        TextView appName5 = root.findViewById(R.id.appName5);

        // The shimmer placeholder is built in code and keeps running until the finally block in
        // updateTopAppsUi stops it and hides its container.
        this.shimmerView = new ShimmerLayout(requireContext());
        // Add the shimmer view to its container
        shimmerContainer = root.findViewById(R.id.shimmer_container);
        shimmerContainer.addView(shimmerView);

        // A single worker thread runs loads one after another, so a load from onResume never
        // overlaps one still running from onCreateView.
        executorService = Executors.newSingleThreadExecutor();

        // The store is obtained before the static getInt call below reads the saved review
        // counter.
        preferenceStore = PreferenceStore.getInstance(getActivity());

        reviewCountValue = PreferenceStore.getInt("reviewcount");

        noDataLayout = root.findViewById(R.id.constnodata);
        graphLayout = root.findViewById(R.id.constGraphdata);

        calendarButton = root.findViewById(R.id.ivcalender);

        appIcon1 = root.findViewById(R.id.ivappimage1);
        appIcon2 = root.findViewById(R.id.ivappimage2);
        appIcon3 = root.findViewById(R.id.ivappimage3);
        appIcon4 = root.findViewById(R.id.ivappimage4);
        ImageView appIcon5 = root.findViewById(R.id.ivappimage5);

        appTime1 = root.findViewById(R.id.tvapp1time);
        appTime2 = root.findViewById(R.id.tvapp2time);
        appTime3 = root.findViewById(R.id.tvapp3time);
        appTime4 = root.findViewById(R.id.tvapp4time);
        TextView appTime5 = root.findViewById(R.id.tvapp5time);

        screenUsageHours = root.findViewById(R.id.tvscreenusagetime);
        screenUsageMinutes = root.findViewById(R.id.tvscreenusagetimemin);

        todayDate = root.findViewById(R.id.tvtodaydate);

        // RATING
        Context context = getActivity();
        // Prefers the application context for the review manager, falling back to the activity
        // when none is returned.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }

        ReviewManager manager = ReviewManagerFactory.create(context);

        reviewManager = manager;
        // Without the Play Store the request fails and info stays null.
        Task<ReviewInfo> task = manager.requestReviewFlow();
        // The request completes asynchronously and its result goes to ReviewInfoListener, which is
        // given this fragment.
        task.addOnCompleteListener(new ReviewInfoListener(this));

        pm = getActivity().getApplicationContext().getPackageManager();

        final Calendar calendar = Calendar.getInstance();
        // Long weekday, short month, two-digit day and four-digit year, formatted in the device's
        // default locale.
        SimpleDateFormat simpleDateFormatToday = new SimpleDateFormat("EEEE MMM dd, yyyy");
        String formatToday = simpleDateFormatToday.format(calendar.getTime());
        todayDate.setText(formatToday);

        calendarButton.setOnClickListener(this);

        try {
            Log.e("ypp", "fetchTopUsedApps");
            // The first load is queued here, and its result reaches the views later through the
            // runOnUiThread call in TopAppsLoader; a failure to submit is only printed.
            executorService.execute(new TopAppsLoader(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        IntentFilter lockFilter = new IntentFilter();
        lockFilter.addAction("topuedapps");

        // Registered on every view creation and removed in onDestroyView, so the two calls must
        // stay paired or the same receiver would be registered twice.
        getActivity().registerReceiver(topAppsLockReceiver, lockFilter, Context.RECEIVER_EXPORTED);

        return root;
    }

    /**
     * Runs on the executor thread. It keeps packages that have foreground time, were last used
     * between midnight and now, and whose lower-cased name contains neither "kidsecure" nor
     * "settings". Repeated entries for one package are merged, and at most five are returned after
     * sorting with UsageTimeComparator. It also resets fragment.totalMinutes.
     */
    public static List queryTopUsedApps(TopAppsFragment fragment) {
        UsageStatsManager usm = (UsageStatsManager) fragment.getActivity().getSystemService(Context.USAGE_STATS_SERVICE);
        Calendar calendar = Calendar.getInstance();
        long endTime = System.currentTimeMillis(); // Current system time when the call is made
        // Hour, minute and second are zeroed on today's date, so the window starts at local
        // midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long startTime = calendar.getTimeInMillis(); // 12:00 AM today

        fragment.totalMinutes = 0;
        // A daily interval can return several buckets for one package, which is why the loop below
        // merges entries by package name.
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime, endTime);

        // Aggregate usage statistics for each package
        Map<String, UsageStats> aggregatedStats = new HashMap<>();
        for (UsageStats stat : stats) {
            if (stat.getTotalTimeInForeground() > 0) {
                if (stat.getLastTimeUsed() >= startTime && stat.getLastTimeUsed() <= endTime) {
                    String packageName = stat.getPackageName();
                    if (!packageName.toLowerCase().contains("kidsecure") && !packageName.toLowerCase().contains("settings")) {
                        if (aggregatedStats.containsKey(packageName)) {
                            UsageStats existingStat = aggregatedStats.get(packageName);
                            // add folds the later bucket's totals into the first stored object, so
                            // that object is changed in place.
                            existingStat.add(stat);
                        } else {
                            aggregatedStats.put(packageName, stat);
                        }
                    }
                }
            }
        }

        List<UsageStats> topUsedApps = aggregatedStats.values()
                .stream()
                .sorted(new UsageTimeComparator())
                .limit(5)
                .collect(Collectors.toList());

        return topUsedApps;
    }

    /**
     * Card 1 is left as it is; only cards 2 to 5 are hidden.
     */
    public final void hideAppCards() {
        hideLayout(appCard2);
        hideLayout(appCard3);
        hideLayout(appCard4);
        hideLayout(appCard5);
    }

    public static void hideLayout(ConstraintLayout layout) {
        layout.setVisibility(View.GONE);
    }

    /**
     * Takes whole minutes and splits them into hours and a zero-padded minute part: 125 gives "2
     * hrs 05 mins", 61 gives "1 hr 01 mins", 1 gives "01 min" and 45 gives "45 mins".
     */
    public static String formatDuration(int minutes) {
        int mins = minutes % 60; // Calculate remaining minutes
        String minsStr = Integer.toString(mins);
        int minsStrLength = minsStr.length();

        if (minsStrLength == 1) {
            minsStr = "0" + minsStr; // Pad minutes with '0' if single digit
        }

        String hrsStr;
        int hours = minutes / 60; // Calculate hours
        hrsStr = Integer.toString(hours);

        // With no full hour only the minutes are shown, with the singular form for exactly one
        // minute; zero gives "00 mins".
        if (hrsStr.equalsIgnoreCase("0")) {
            if (minsStr.equalsIgnoreCase("01")) {
                return minsStr + " min"; // Return time in minutes only
            } else {
                return minsStr + " mins"; // Return time in minutes only
            }
        }

        if (hours == 1) {
            return hours + " hr " + minsStr + " mins"; // Return time in hours and minutes
        } else {
            return hours + " hrs " + minsStr + " mins"; // Return time in hours and minutes
        }
    }

    /**
     * Must run on the UI thread after top4list and totalMinutes are filled. Rows are bound from
     * the top: with n entries, rows 1 to min(n, 4) are bound and the later cards are hidden. Card
     * 5 is hidden whenever there are two or more entries, and with one entry cards 2 to 5 are
     * hidden.
     */
    public final void updateTopAppsUi() {
        try {
            Log.e("ypp", "top4list.size()  " + top4list.size());
            if (top4list.size() > 0) {
                bindAppRow(0, appName1, appIcon1, appCard1, appTime1);
                if (top4list.size() > 1) {
                    bindAppRow(1, appName2, appIcon2, appCard2, appTime2);
                    if (top4list.size() > 2) {
                        bindAppRow(2, appName3, appIcon3, appCard3, appTime3);
                        if (top4list.size() > 3) {
                            bindAppRow(3, appName4, appIcon4, appCard4, appTime4);
                        } else {
                            hideLayout(appCard4);
                        }
                    } else {
                        hideLayout(appCard3);
                        hideLayout(appCard4);
                    }
                    hideLayout(appCard5);
                } else {
                    hideAppCards();
                }
                noDataLayout.setVisibility(View.GONE);
                graphLayout.setVisibility(View.VISIBLE);
            } else {
                // With no entries, card 1 keeps whatever state it had while the no-data layout is
                // shown.
                hideAppCards();
                noDataLayout.setVisibility(View.VISIBLE);
                graphLayout.setVisibility(View.GONE);
            }
            // updateScreenTime runs after the branches above and sets the no-data and graph
            // visibility again from totalMinutes, so its choice is the one that stays.
            updateScreenTime((long) totalMinutes);
            drawBarChart((long) totalMinutes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when binding throws, so the placeholder is always removed once a load
            // reaches this method.
            shimmerView.stopShimmer();
            shimmerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the package stored at index in top4list to show its label and icon; a package that
     * can no longer be found hides the card.
     */
    public final void bindAppRow(int index, TextView appNameView, ImageView appIconView, ConstraintLayout appCardLayout, TextView appTimeView) {
        try {
            ApplicationInfo info = pm.getApplicationInfo(top4list.get(index).appName, PackageManager.GET_META_DATA);
            appNameView.setText(pm.getApplicationLabel(info));
            appIconView.setImageDrawable(pm.getApplicationIcon(info));
            appCardLayout.setVisibility(View.VISIBLE);
            // getMinutes holds foreground milliseconds here, which are truncated to whole minutes:
            // 150000 ms gives 2, and anything under 60000 gives 0, which hides the card.
            int minutes = (int)(top4list.get(index).getMinutes() / 60000.0);
            Log.e("ypp", top4list.get(index).appName + "  " + minutes);
            if (minutes > 0) {
                appTimeView.setText(formatDuration(minutes));
                appCardLayout.setVisibility(View.VISIBLE);
            } else {
                appCardLayout.setVisibility(View.GONE);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appCardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter receives totalMinutes, not seconds. Each of up to four entries with at least
     * one minute gets a bar whose value is its share of the total in percent: 30 minutes out of
     * 120 gives 25.
     */
    public final void drawBarChart(long totalSeconds){
        int[] colors = {Color.parseColor("#8CC051"), Color.parseColor("#01A9EB"),
                Color.parseColor("#967AD8"),Color.parseColor("#F6A506"),Color.parseColor("#DF5869")};
        for (int i = 0; i < Math.min(top4list.size(), 4); ++i) {
            int minutes = (int)(top4list.get(i).getMinutes() / 60000.0);
            if (minutes > 0) {
                BarChartModel item = new BarChartModel();
                // An entry with one minute or more has already added at least one to totalMinutes,
                // so the divisor is at least 1 whenever this line runs; the integer division
                // truncates.
                item.setBarValue((int)((minutes * 100) / totalSeconds));
                // The colour follows the row position, so each rank keeps the same colour from
                // load to load.
                item.setBarColor(colors[i]);
                item.setBarText(formatDuration(minutes));
                barChart.addBar(item);
            }
        }

        barChart.invalidate();
        barChart.invalidate();
        barChart.requestLayout();
        barChart.animate();
    }

    /**
     * The parameter holds total minutes. Hours and the remainder are each padded to two digits:
     * 135 shows "02" and "15", and 600 shows "10" and "00".
     */
    public final void updateScreenTime(long totalSeconds) {
        if (totalSeconds > 0) {
            String hours = Integer.toString((int)totalSeconds / 60);
            int mins = (int)totalSeconds % 60;
            String minutes = Integer.toString(mins);
            int hoursStatus = hours.length();
            int minutesStatus = minutes.length();

            screenUsageHours.setText((hoursStatus == 1) ? "0" + hours : hours);

            mins = (int)totalSeconds % 60;
            minutes = Integer.toString(mins);

            // minutesStatus was measured on the unpadded remainder, so only remainders 0 to 9 get
            // the leading zero.
            if (minutesStatus == 1) {
                minutes = "0" + minutes;
            }

            hours = Integer.toString((int)totalSeconds / 60);
            if (hours.equalsIgnoreCase("0")) {

            }
            screenUsageMinutes.setText(minutes);
            noDataLayout.setVisibility(View.GONE);
            graphLayout.setVisibility(View.VISIBLE);
        } else {
            // A zero total, including a load where every app was filtered out, shows "00" and "00"
            // with the no-data layout.
            screenUsageHours.setText("00");
            screenUsageMinutes.setText("00");
            noDataLayout.setVisibility(View.VISIBLE);
            graphLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView; without it the receiver would stay
        // registered after the view is gone.
        getActivity().unregisterReceiver(topAppsLockReceiver);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets a load that is already queued finish but accepts no new ones.
        executorService.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while the view is attached to a window and the fragment is visible; it
        // refreshes the date line and queues a new load.
        if (isAttached && isVisible()) {
            Log.e("TAG", "onResume: called.............");
            try {
                final Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormatToday = new SimpleDateFormat("EEEE MMM dd, yyyy");
                String formatToday = simpleDateFormatToday.format(calendar.getTime());
                todayDate.setText(formatToday);

                Log.e("ypp", "fetchTopUsedApps");
                executorService.execute(new TopAppsLoader(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset before the listener is added, so a new view counts as detached until its window
        // attaches it.
        isAttached = false;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                isAttached = true;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                isAttached = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivcalender) {
            final Calendar calendar = Calendar.getInstance();
            // UsageDatePickerListener receives the picked date; the dialog opens on today.
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new UsageDatePickerListener(this),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));

            // The maximum is now, so future dates cannot be picked.
            datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            datePickerDialog.show();
        }
    }

    // RATING
    public static void requestReviewIfDue(TopAppsFragment fragment) {
        // Called after every load. The counter is incremented and saved each time, and the review
        // flow is tried only when the value before incrementing is a multiple of 5: a stored 5
        // launches and saves 6, while a stored 6 only saves 7.
        int reviewCount = fragment.reviewCountValue;
        if (reviewCount % 5 == 0) {
            fragment.reviewCountValue = reviewCount + 1;
            PreferenceStore.putInt(fragment.reviewCountValue, "reviewcount");
            try {
                // Skipped while the review info is still null; any exception from launching is
                // swallowed, so the calling load is not affected.
                if (fragment.info != null) {
                    fragment.reviewManager.launchReviewFlow(fragment.requireActivity(), fragment.info).addOnCompleteListener(done -> { });
                }
            } catch (Exception ignored) {
            }
        } else {
            fragment.reviewCountValue = reviewCount + 1;
            PreferenceStore.putInt(fragment.reviewCountValue, "reviewcount");
        }
    }

    /**
     * Returns true only when the package has a launcher activity whose icon loads; the first
     * matching launcher entry decides.
     */
    public final boolean hasLauncherIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, 0);

        for (ResolveInfo app : apps) {
            if (app.activityInfo.packageName.equals(packageName)) {
                Drawable icon = app.loadIcon(pm);
                return icon != null;
            }
        }
        return false;
    }

    public class TopAppsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast this receiver gets hides the no-data layout, before the action is
            // checked.
            noDataLayout.setVisibility(View.GONE);
            if (intent.getAction().equalsIgnoreCase("topuedapps")) {

            }
        }
    }


}
