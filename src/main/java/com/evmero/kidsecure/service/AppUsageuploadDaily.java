package com.evmero.kidsecure.service;

import android.app.IntentService;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.database.IndexedName;
import com.evmero.kidsecure.retrofit.ApiClient;

import h9.DailyReportDeleteCallback;
import h9.KidSecureApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util.AppUtils;
import app.util.PreferenceStore;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Once a day keeps the previous day's app usage as a row of the dailyreport table, then posts every
 * kept row to saveDailyUsageReports; DailyReportDeleteCallback deletes a row once the server has it,
 * so rows made while offline go up on a later run.
 */
public class AppUsageuploadDaily extends IntentService {
    public PreferenceStore prefs;

    public AppUsageuploadDaily() {
        super("AppUsageuploadDaily");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        try {
            prefs = PreferenceStore.getInstance(getApplicationContext());
            if (prefs != null && prefs.getLong("kidid") > 0) {
                DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
                saveYesterdayReport(databaseHelper);
                if (AppUtils.isOnline(getApplicationContext())) {
                    uploadReports(databaseHelper);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveYesterdayReport(DatabaseHelper databaseHelper) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        // One report per day.
        if (day.equals(prefs.getString("dailyreportdate"))) {
            return;
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long startTime = calendar.getTimeInMillis();
        long endTime = startTime + 24 * 60 * 60 * 1000 - 1;

        UsageStatsManager usm = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime, endTime);
        Map<String, Long> usage = new HashMap<>();
        for (UsageStats stat : stats) {
            if (stat.getTotalTimeInForeground() > 0 && stat.getLastTimeUsed() >= startTime && stat.getLastTimeUsed() <= endTime) {
                Long before = usage.get(stat.getPackageName());
                usage.put(stat.getPackageName(), (before == null ? 0 : before) + stat.getTotalTimeInForeground());
            }
        }
        JsonArray apps = new JsonArray();
        for (Map.Entry<String, Long> entry : usage.entrySet()) {
            JsonObject app = new JsonObject();
            app.addProperty("package_name", entry.getKey());
            app.addProperty("usage_time", entry.getValue() / 60000);
            apps.add(app);
        }
        JsonObject report = new JsonObject();
        report.addProperty("kid_id", prefs.getLong("kidid"));
        report.addProperty("parent_id", prefs.getLong("parentid"));
        report.addProperty("date", day);
        report.add("reports", apps);

        ContentValues values = new ContentValues();
        values.put("reportdata", report.toString());
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.insert("dailyreport", null, values);
        db.close();
        prefs.putString("dailyreportdate", day);
    }

    public final void uploadReports(DatabaseHelper databaseHelper) {
        KidSecureApi api = ApiClient.kidApi().create(KidSecureApi.class);
        for (Object row : databaseHelper.getDailyReports()) {
            IndexedName report = (IndexedName) row;
            JsonObject body = JsonParser.parseString(report.reportData).getAsJsonObject();
            api.saveDailyUsageReports(prefs.getString("parentauthtoken"), body, "android")
                    .enqueue(new DailyReportDeleteCallback(databaseHelper, report.id));
        }
    }
}
