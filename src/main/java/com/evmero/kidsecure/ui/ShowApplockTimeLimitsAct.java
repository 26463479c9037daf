/*
 * Shows the schedule of one app that arrives in the launch intent under "appsData": the days its
 * schedule covers and up to three allowed time slots with their lengths. onCreate reads that model
 * and loads schedule records and slot records through DatabaseHelper. It matches schedules by
 * appManagementId and slots by package name, then fills the title and the three timer rows. The
 * edit icon opens SetApplockTimeLimitsAct with the same model and sets editRequested, so onResume
 * recreates the screen and the database is read again. Back clears the "parentscreenmode"
 * preference.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.database.SettingRecord;
import com.evmero.kidsecure.database.KeyValuePair;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.util.PreferenceStore;

public class ShowApplockTimeLimitsAct extends AppCompatActivity implements View.OnClickListener {
    public static final int ZERO_VALUE = 0;
    public ArrayList<SettingRecord> scheduleList = new ArrayList<>();
    /**
     * Raw list of the slot records from getTimeSlotsAllowedApps; onCreate casts it to
     * ArrayList<KeyValuePair> when it matches slots.
     */
    public ArrayList timeLimitList = new ArrayList<>();
    public AllowedBlockedAppsModelDB appModel = new AllowedBlockedAppsModelDB();
    public Intent launchIntent;
    public ImageView backButton, editButton;
    public ConstraintLayout timerLayout1, timerLayout2, timerLayout3;
    public TextView timeDifference1, timeDifference2, timeDifference3, durationText1, durationText2, durationText3, titleView;
    public DatabaseHelper dbHelper;
    public PreferenceStore prefs;
    /**
     * Set when the edit screen is opened and cleared in onResume, so only a return from that
     * screen triggers the recreate.
     */
    public boolean editRequested = false;

    /**
     * Returns the span between two hours:minutes strings as display text, or "" when either string
     * cannot be parsed. The sign is dropped, so an end before the start gives the same text as the
     * reverse: "10:30" to "09:00" is -90 minutes, which becomes hours 1 and minutes 30 and the
     * text "1 hr" and "30 min" on two lines.
     */
    public final String getTimeDifference(String start, String end) {
        LocalTime startTime = parseTime(start);
        LocalTime endTime = parseTime(end);

        if (startTime != null && endTime != null) {
            Duration duration = Duration.between(startTime, endTime);
            long hours = Math.abs(duration.toHours());
            // toMinutes counts the whole span, so the remainder after full hours is taken: 150
            // minutes gives 2 hours and 30 minutes.
            long minutes = Math.abs(duration.toMinutes()) % 60L;

            // Worked cases: "08:00" to "10:00" gives "2hrs", "08:00" to "09:00" gives "1hr", and
            // "08:00" to "08:45" gives "45 mins". Equal times also land in this branch, as "0hr".
            if (minutes == 0L) {
                // If minutes are zero, show only hours
                return hours > 1L ? hours + "hrs" : hours + "hr";
            } else if (hours == 0L) {
                // If hours are zero, show only minutes
                return minutes > 1L ? minutes + " mins" : minutes + " min";
            } else {
                // If neither hours nor minutes are zero, show both
                return hours + " hr" + "\n" + minutes + " min";
            }
        }

        return "";
    }

    /**
     * Builds the time from the first two colon-separated parts, so "9:05" becomes 09:05. Null, or
     * text without a colon, gives null. A non-numeric part prints the stack trace and also gives
     * null, which getTimeDifference turns into "".
     */
    public final LocalTime parseTime(String time) {
        if (time == null || !time.contains(":")) {
            return null;
        }

        String[] parts = time.split(":");
        try {
            int hours = Integer.parseInt(parts[0]);
            int minutes = Integer.parseInt(parts[1]);
            return LocalTime.of(hours, minutes);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Clears the "parentscreenmode" flag after the default back handling closes this screen.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        prefs.putBoolean("parentscreenmode", false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivedit:
                editRequested = true;
                Intent intent = new Intent(ShowApplockTimeLimitsAct.this, SetApplockTimeLimitsAct.class);
                // The same model is forwarded, so the edit screen works on the app shown here.
                intent.putExtra("appsData", appModel);
                startActivity(intent);
                break;
            case R.id.button_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showapplockdatalayout);

        launchIntent = getIntent();
        dbHelper = new DatabaseHelper(ShowApplockTimeLimitsAct.this);
        prefs = PreferenceStore.getInstance(ShowApplockTimeLimitsAct.this);

        titleView = findViewById(R.id.tvtimelimittitle);
        timerLayout1 = findViewById(R.id.consttimer1);
        timerLayout2 = findViewById(R.id.consttimer2);
        timerLayout3 = findViewById(R.id.consttimer3);
        timeDifference1 = findViewById(R.id.tvtimedifferance1);
        timeDifference2 = findViewById(R.id.tvtimedifferance2);
        timeDifference3 = findViewById(R.id.tvtimedifferance3);
        durationText1 = findViewById(R.id.tvduratio1);
        durationText2 = findViewById(R.id.tvduratio2);
        durationText3 = findViewById(R.id.tvduratio3);
        backButton = findViewById(R.id.button_back);
        editButton = findViewById(R.id.ivedit);
        // "appsData" must hold an AllowedBlockedAppsModelDB; its appManagementId and package name
        // drive both matching loops below.
        appModel = (AllowedBlockedAppsModelDB) launchIntent.getSerializableExtra("appsData");
        scheduleList = dbHelper.getTimeBasedAllowedApps();
        timeLimitList = dbHelper.getTimeSlotsAllowedApps();


        editButton.setOnClickListener(ShowApplockTimeLimitsAct.this);
        backButton.setOnClickListener(ShowApplockTimeLimitsAct.this);

        // Every schedule record with this app's appManagementId is applied in list order, so when
        // several match, the last one that has days sets the title.
        for (SettingRecord mod : scheduleList) {
            if (mod.appManagementId == appModel.getAppmanagementid()) {
                if (mod.days != null && !mod.days.isEmpty()) {
                    // Days are stored as comma-separated short names; "Mon,Wed" becomes "Monday,
                    // Wednesday" in the title.
                    String[] daysData = mod.days.split(",");
                    Map<String, String> fullFormMap = new HashMap<>();
                    fullFormMap.put("Mon", "Monday");
                    fullFormMap.put("Tue", "Tuesday");
                    fullFormMap.put("Wed", "Wednesday");
                    fullFormMap.put("Thu", "Thursday");
                    fullFormMap.put("Fri", "Friday");
                    fullFormMap.put("Sat", "Saturday");
                    fullFormMap.put("Sun", "Sunday");
                    List<String> filteredData = Arrays.stream(daysData)
                            .filter(day -> !day.isEmpty()) // Leave out empty tokens (",Tue,Sat")
                            .collect(Collectors.toList());

                    List<String> mappedData = filteredData.stream()
                            .map(fullFormMap::get)
                            .collect(Collectors.toList());
                    String result = TextUtils.join(", ", mappedData);
                    if (result.startsWith(",")) {
                        titleView.setText(result.substring(1));
                    } else {
                        titleView.setText(result);
                    }

                    // Seven or more non-empty tokens replace the joined list with "Every Day"; the
                    // count is of tokens, not of distinct days.
                    if (filteredData.size() >= 7) {
                        titleView.setText("Every Day");
                    }
                }

                if (mod.dailyLimit != null && !mod.dailyLimit.isEmpty()) {
                    String[] date = mod.dailyLimit.split(":");
                    String fromtime = date[0];
                    String totime = date[1];
                }
            }
        }
        // Slot records for this app, kept in database order; only the first three are shown.
        ArrayList categoryappcounts = new ArrayList();

        // Slots are matched to the app by package name, ignoring case.
        for (KeyValuePair cat : (ArrayList<KeyValuePair>) timeLimitList) {

            if (cat.packageName.equalsIgnoreCase(appModel.getPackagename())) {

                categoryappcounts.add(cat);
            }
        }

        // When no slot matches, the three timer rows keep whatever visibility the layout gives
        // them.
        if (categoryappcounts.size() > 0) {

            // A slot is shown only with a non-empty start and a non-null end. For example, "08:00"
            // and "09:30" show "08:00 to 09:30" with "1 hr" and "30 min" beside it.
            if (((KeyValuePair) categoryappcounts.get(0)).startTime != null && !((KeyValuePair) categoryappcounts.get(0)).startTime.isEmpty() && ((KeyValuePair) categoryappcounts.get(0)).endTime != null) {
                timerLayout1.setVisibility(View.VISIBLE);
                durationText1.setText(((KeyValuePair) categoryappcounts.get(0)).startTime + " to " + ((KeyValuePair) categoryappcounts.get(0)).endTime);
                timeDifference1.setText(getTimeDifference(((KeyValuePair) categoryappcounts.get(0)).startTime, ((KeyValuePair) categoryappcounts.get(0)).endTime));
            } else {
                timerLayout1.setVisibility(View.GONE);
            }
            // The size check keeps the second and third rows from reading past the list; missing
            // or incomplete slots hide their row.
            if (categoryappcounts.size() > 1 && ((KeyValuePair) categoryappcounts.get(1)).startTime != null && !((KeyValuePair) categoryappcounts.get(1)).startTime.isEmpty() && ((KeyValuePair) categoryappcounts.get(1)).endTime != null) {
                timerLayout2.setVisibility(View.VISIBLE);
                durationText2.setText(((KeyValuePair) categoryappcounts.get(1)).startTime + " to " + ((KeyValuePair) categoryappcounts.get(1)).endTime);
                timeDifference2.setText(getTimeDifference(((KeyValuePair) categoryappcounts.get(1)).startTime, ((KeyValuePair) categoryappcounts.get(1)).endTime));
            } else {
                timerLayout2.setVisibility(View.GONE);
            }
            if (categoryappcounts.size() > 2 && ((KeyValuePair) categoryappcounts.get(2)).startTime != null && !((KeyValuePair) categoryappcounts.get(2)).startTime.isEmpty() && ((KeyValuePair) categoryappcounts.get(2)).endTime != null) {
                timerLayout3.setVisibility(View.VISIBLE);
                durationText3.setText(((KeyValuePair) categoryappcounts.get(2)).startTime + " to " + ((KeyValuePair) categoryappcounts.get(2)).endTime);
                timeDifference3.setText(getTimeDifference(((KeyValuePair) categoryappcounts.get(2)).startTime, ((KeyValuePair) categoryappcounts.get(2)).endTime));
            } else {
                timerLayout3.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reload the data after returning from the edit screen
        if (editRequested){
            editRequested = false;
            // recreate runs onCreate again, so both database lists and the app's rows are rebuilt
            // from scratch.
            recreate();
        }
    }
}
