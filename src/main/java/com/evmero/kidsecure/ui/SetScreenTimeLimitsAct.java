/*
 * Lets a parent create or edit one screen-time slot for a child: a title, a start and end time
 * from 24-hour time pickers, and a set of weekdays. When the activity gets a "screentimeData"
 * extra it is in edit mode, so the form is filled from that entry and Continue sends the entry's
 * id to save_Time_Table, whose reply comes back through onChildTimeTableResponse. Without the
 * extra, Continue first scans the local timetableapps table for a slot that clashes in both time
 * and day, then posts a new entry through saveTimeTable, whose reply lands in onTimeTableResponse.
 * Either reply is written into the local database through DatabaseHelper, and the form is swapped
 * for a success layout whose buttons, like the back button, leave the screen.
 */
package com.evmero.kidsecure.ui;

import android.app.TimePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.database.TimetableAppsModelDB;
import com.evmero.kidsecure.model.Save_TimeTable_Response_Model;
import com.evmero.kidsecure.model.Save_TimeTable_Request_Model;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.analytics.AnalyticsLogger;
import h9.TimeTableCallback;
import h9.KidSecureApi;
import h9.TimeTableByChildCallback;
import com.evmero.kidsecure.listeners.TimeLimitViewCallbacks;
import com.evmero.kidsecure.listeners.TimeTableUpdateListener;
import app.util.PreferenceStore;

/**
 * The activity is its own click listener for back, okay, okays and clear. It is also handed to
 * RetrofitCalls as the timetable listener, so network replies arrive in the two response methods
 * below.
 */
public class SetScreenTimeLimitsAct extends AppCompatActivity implements TimeTableUpdateListener, View.OnClickListener, TimeLimitViewCallbacks {
    public TextView fromTimeText, toTimeText, timeDiffText;
    public CheckBox mondayBox, tuesdayBox, wednesdayBox, sundayBox, thursdayBox, fridayBox, saturdayBox;
    public DatabaseHelper dbHelper;

    /**
     * Short day names ("Mon" to "Sun") in the order their boxes were toggled. Only the create path
     * reads it, through toString, which gives text such as "[Mon, Wed]".
     */
    public ArrayList<String> selectedDays = new ArrayList<>(7);

    public ConstraintLayout appSuccessLayout, updateSuccessLayout, screenLimitsLayout, clearLayout;
    public Button continueButton, okayButton, okaysButton;
    public ImageView backButton;
    public TextInputEditText descriptionInput;
    /**
     * Non-null only in edit mode. Its title, times and days fill the form, and its id goes into
     * the update request and the reply lookup.
     */
    public TimetableAppsModelDB timetableData;
    /**
     * Kept so the anonymous listeners can pass the activity as a Context to the pickers and as
     * childTimeTableListener.
     */
    public SetScreenTimeLimitsAct activity;
    public LinearLayout checkBoxLayout;
    /**
     * Lower-case "am" or "pm" set by the pickers; the Continue handler overwrites both from the
     * parsed text before it uses them.
     */
    public String startAmPm, endAmPm;

    public PreferenceStore prefs;

    /**
     * Read once when the activity object is built. currentHour and currentMinute are only the
     * starting position of both time pickers, so they do not follow the clock while the screen
     * stays open.
     */
    public Calendar c = Calendar.getInstance();
    public int currentHour = c.get(Calendar.HOUR_OF_DAY);
    public int currentMinute = c.get(Calendar.MINUTE);


    /**
     * Reply to a create request, reached through TimeTableCallback after saveTimeTable.
     */
    @Override
    public final void onTimeTableResponse(Save_TimeTable_Response_Model getTimeTableResponseModel) {
        // A failed save leaves the form as it is, so it can be sent again.
        if (getTimeTableResponseModel == null || getTimeTableResponseModel.getData() == null || getTimeTableResponseModel.getData().isEmpty()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            return;
        }
        // The last element of the returned list is taken as the entry just added.
        Save_TimeTable_Response_Model.Data data = getTimeTableResponseModel.getData().get(getTimeTableResponseModel.getData().size() - 1);
        // Writes the new entry into the local table. The id goes through Integer.parseInt, so it
        // must fit in an int or this throws.
        dbHelper.insertOrUpdateTimetableApp(
                Integer.parseInt(String.valueOf(data.getTimeTableId())),
                data.getDescription(),
                String.valueOf(data.getEverydayStatus()),
                data.getStartTime(),
                data.getEndTime(),
                data.getDays());

        dbHelper.getTimetableApps();

        if (getTimeTableResponseModel.getStatus_code() == 200) {
            if (getTimeTableResponseModel.getStatus_code() == 200) {
                int size = getTimeTableResponseModel.getData().size();
            }
        }
        // Hiding the form and showing appSuccessLayout is the visible result of a good save; that
        // layout's okay button then leaves through onClick.
        screenLimitsLayout.setVisibility(View.GONE);
        appSuccessLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reply to an update request; time_table_id is the id that was sent with it and is used to
     * pick the matching entry from the returned list.
     */
    @Override
    public final void onChildTimeTableResponse(Save_TimeTable_Response_Model getTimeTableResponseModel, String time_table_id) {
        Save_TimeTable_Response_Model.Data data = null;
        // The loop runs over every entry without breaking, so a repeated id would leave the last
        // match in data. With no match, data stays null and neither the database nor the screen
        // changes.
        for (int i = 0; i < getTimeTableResponseModel.getData().size(); i++) {
            // Keep the entry whose id matches the updated timetable
            if (getTimeTableResponseModel.getData().get(i).getTimeTableId() == Long.valueOf(time_table_id)) {
                data = getTimeTableResponseModel.getData().get(i);
            }
        }

        if (data != null) {
            // Deleting before inserting leaves one local row for this id, holding the server's new
            // values.
            dbHelper.deleteTimetableAppById(String.valueOf(data.getTimeTableId()));

            dbHelper.insertOrUpdateTimetableApp(
                    Integer.parseInt(String.valueOf(data.getTimeTableId())),
                    data.getDescription(),
                    String.valueOf(data.getEverydayStatus()),
                    data.getStartTime(),
                    data.getEndTime(),
                    data.getDays());

            dbHelper.getTimetableApps();
            int size = getTimeTableResponseModel.getData().size();

            Toast.makeText(this, getTimeTableResponseModel.getMessage(), Toast.LENGTH_SHORT).show();

            // The update path uses its own success layout and also hides appSuccessLayout, so only
            // one result panel shows.
            updateSuccessLayout.setVisibility(View.VISIBLE);
            screenLimitsLayout.setVisibility(View.GONE);

            appSuccessLayout.setVisibility(View.GONE);


        }


    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed() runs first. The "parentscreenmode" flag is then cleared on every
        // exit through back, including okay and okays, because onClick routes them here.
        super.onBackPressed();
        prefs.putBoolean("parentscreenmode", false);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setscreentime_limits_layout);
        prefs = PreferenceStore.getInstance(this);

        dbHelper = new DatabaseHelper(this);
        activity = this;
        appSuccessLayout = findViewById(R.id.constappsuccess);

        screenLimitsLayout = findViewById(R.id.constscreenlimitsdata);
        updateSuccessLayout = findViewById(R.id.constupdateappsuccess);
        clearLayout = findViewById(R.id.clearconst);
        checkBoxLayout = findViewById(R.id.checkBoxLyt);
        TextInputEditText title = findViewById(R.id.title);
        // The extra key that switches the screen into edit mode; when it is absent this is null
        // and the form starts blank.
        timetableData = (TimetableAppsModelDB) getIntent().getSerializableExtra("screentimeData");
        timeDiffText = findViewById(R.id.tvtimediff);
        okayButton = findViewById(R.id.okay);
        okaysButton = findViewById(R.id.okays);
        backButton = findViewById(R.id.button_back);
        descriptionInput = findViewById(R.id.description);
        ConstraintLayout hoursTimePickerLyt = findViewById(R.id.hoursTimePickerLyt);
        fromTimeText = findViewById(R.id.fromTimeOne);
        toTimeText = findViewById(R.id.fromTimeTwo);
        mondayBox = findViewById(R.id.tvMonday);
        tuesdayBox = findViewById(R.id.tvTuesday);
        wednesdayBox = findViewById(R.id.tvWednesday);
        thursdayBox = findViewById(R.id.tvThursday);
        fridayBox = findViewById(R.id.tvFriday);
        saturdayBox = findViewById(R.id.tvSaturday);
        sundayBox = findViewById(R.id.tvSunday);
        continueButton = findViewById(R.id.continueButton);

        // Edit-mode prefill. Times are shown as stored, and timeDiffText is computed from them by
        // formatTimeDiff.
        if (timetableData != null) {
            descriptionInput.setText(timetableData.getDescription());
            fromTimeText.setText(timetableData.getStart_time());
            toTimeText.setText(timetableData.getEnd_time());
            timeDiffText.setText(formatTimeDiff());
            // Stored days are split on commas, trimmed and matched without regard to case, so both
            // "Mon, Tue" and ",Mon,Tue" check the right boxes. The empty piece before a leading
            // comma matches no day and is passed over.
            String[] daySplit = timetableData.getDays().split(",");
            if (daySplit.length > 0) {
                continueButton.setText(getResources().getString(R.string.savechanges));
                for (int i = 0; i < daySplit.length; i++) {
                    if (daySplit[i].trim().equalsIgnoreCase("Mon")) {
                        mondayBox.setChecked(true);
                    } else if (daySplit[i].trim().equalsIgnoreCase("Tue")) {
                        tuesdayBox.setChecked(true);
                    } else if (daySplit[i].trim().equalsIgnoreCase("Wed")) {
                        wednesdayBox.setChecked(true);
                    } else if (daySplit[i].trim().equalsIgnoreCase("Thu")) {
                        thursdayBox.setChecked(true);
                    } else if (daySplit[i].trim().equalsIgnoreCase("Fri")) {
                        fridayBox.setChecked(true);
                    } else if (daySplit[i].trim().equalsIgnoreCase("Sat")) {
                        saturdayBox.setChecked(true);
                    } else if (daySplit[i].trim().equalsIgnoreCase("Sun")) {
                        sundayBox.setChecked(true);
                    }
                }
            }
        }
        // The boxes checked above fire no listener because the listeners are attached only here.
        // In edit mode selectedDays therefore starts empty, and the update path reads isChecked
        // instead. Each listener toggles its day whatever the new state b is.
        mondayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (selectedDays.contains("Mon")) {
                    selectedDays.remove(selectedDays.indexOf("Mon"));
                } else {

                    selectedDays.add("Mon");
                }
            }
        });
        tuesdayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (selectedDays.contains("Tue")) {
                    selectedDays.remove(selectedDays.indexOf("Tue"));
                } else {

                    selectedDays.add("Tue");
                }
            }
        });
        wednesdayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (selectedDays.contains("Wed")) {
                    selectedDays.remove(selectedDays.indexOf("Wed"));
                } else {

                    selectedDays.add("Wed");
                }
            }
        });
        thursdayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (selectedDays.contains("Thu")) {
                    selectedDays.remove(selectedDays.indexOf("Thu"));
                } else {

                    selectedDays.add("Thu");
                }
            }
        });
        fridayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (selectedDays.contains("Fri")) {
                    selectedDays.remove(selectedDays.indexOf("Fri"));
                } else {

                    selectedDays.add("Fri");
                }

            }
        });
        saturdayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (selectedDays.contains("Sat")) {
                    selectedDays.remove(selectedDays.indexOf("Sat"));
                } else {

                    selectedDays.add("Sat");
                }

            }
        });
        sundayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (selectedDays.contains("Sun")) {
                    selectedDays.remove(selectedDays.indexOf("Sun"));
                } else {

                    selectedDays.add("Sun");
                }
            }
        });
        fromTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker runs in 24-hour mode (last argument true) and opens at the time
                // captured when the activity was built.
                TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        // Written zero-padded as "HH:mm" with Locale.US, so the digits stay ASCII
                        // for the parsing done later; for example, 9 and 5 give "09:05".
                        String selectedTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                        fromTimeText.setText(selectedTime);
                        // Hours 12 to 23 count as pm and 0 to 11 as am; for example, 12:30 gives
                        // pm and 00:15 gives am.
                        if (hourOfDay > 12 || hourOfDay == 12) {
                            startAmPm = "pm";
                        } else if (hourOfDay < 12) {
                            startAmPm = "am";
                        }
                        Log.e("TAG", "onTimeSet: start time format" + startAmPm);
                    }
                }, currentHour, currentMinute, true);

                timePickerDialog.show();

            }
        });
        toTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "00:00" is the value the clear button writes, so the end picker opens only after
                // a start other than midnight is chosen; a start of exactly 00:00 counts as not
                // chosen.
                if (!fromTimeText.getText().toString().equalsIgnoreCase("00:00")) {
                    TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                            String selectedTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                            toTimeText.setText(selectedTime);
                            // The duration label is recomputed only when the end time is set, so
                            // changing the start afterwards leaves the label from the earlier
                            // pair.
                            timeDiffText.setText(formatTimeDiff());
                            if (hourOfDay > 12 || hourOfDay == 12) {
                                endAmPm = "pm";
                            } else if (hourOfDay < 12) {
                                endAmPm = "am";
                            }
                            Log.e("TAG", "onTimeSet: end time format" + endAmPm);
                        }
                    }, currentHour, currentMinute, true);

                    timePickerDialog.show();
                } else {
                    Toast.makeText(getApplicationContext(), "Please select Start time", Toast.LENGTH_SHORT).show();
                }
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isTimeSlotValid = false;
                Toast toast;

                // An empty title stops everything else; no time or day check runs until it is
                // filled.
                if (descriptionInput.getText().toString().isEmpty()) {
                    toast = Toast.makeText(getApplicationContext(), "Please enter title", Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // Parses the "HH:mm" text and formats only its am/pm marker with the default
                    // locale. The "Start Time -" and "End Time -" prefixes are stripped first in
                    // case the text carries them.
                    SimpleDateFormat inputFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                    SimpleDateFormat outputFormat = new SimpleDateFormat("a", Locale.getDefault());

                    Date startDate = null;
                    Date endDate = null;
                    try {
                        startDate = inputFormat.parse(fromTimeText.getText().toString().replaceAll("Start Time -", ""));
                        endDate = inputFormat.parse(toTimeText.getText().toString().replaceAll("End Time -", ""));
                        startAmPm = outputFormat.format(startDate);
                        endAmPm = outputFormat.format(endDate);
                    } catch (Exception e) {

                    }


                    // Example: 22:00 parses as pm and 06:00 as am, so this branch is taken. The
                    // inner test needs the end not to be before the start and the start to be
                    // after the end at once, which cannot both hold, so a pm start with an am end
                    // is accepted.
                    if (startAmPm.equalsIgnoreCase("pm") && endAmPm.equalsIgnoreCase("am")) {
                        // Additional condition for 12-hour time format (PM and AM)
                        if (!endDate.before(startDate) && startDate.after(endDate)) {
                            isTimeSlotValid = false;
                        } else {
                            isTimeSlotValid = true;
                        }
                    } else {
                        // The end time must not come before the start time
                        if (endDate.before(startDate) || startDate.after(endDate)) {
                            isTimeSlotValid = false;
                        } else {
                            isTimeSlotValid = true;
                        }
                    }


                    // Example for the other branch: 09:00 to 08:00 fails, while 08:00 to 09:00
                    // passes. Equal times pass here and are turned away by the text comparison
                    // below.
                    if (!isTimeSlotValid) {
                        toast = Toast.makeText(getApplicationContext(), "Please enter time", Toast.LENGTH_SHORT);
                        toast.show();
                    } else {

                        String startTime = fromTimeText.getText().toString().replaceAll("Start Time -", "");
                        String endTime = toTimeText.getText().toString().replaceAll("End Time -", "");
                        // "[Mon, Wed]" becomes "Mon, Wed". The ", " separator is what the overlap
                        // check splits on, and this text is also sent as the new entry's days.
                        String daysString = selectedDays.toString().replace("[", "").replace("]", "");

                        // Compared as text after the prefixes are stripped; for example, "09:00"
                        // against "09:00" stops the save here.
                        if (startTime.equalsIgnoreCase(endTime)) {
                            toast = Toast.makeText(getApplicationContext(), "Start and End Time should be different.", Toast.LENGTH_SHORT);
                            toast.show();
                            return;
                        }

                        if ((startTime.length() == 0 && startTime.equalsIgnoreCase("00:00")) || (endTime.length() == 0 && endTime.equalsIgnoreCase("00:00"))) {
                            toast = Toast.makeText(getApplicationContext(), "Please select time", Toast.LENGTH_SHORT);
                            toast.show();
                        } else if (timetableData != null) {
                            String strdays = "";
                            // Each checked day is appended with a leading comma; for example,
                            // Monday and Wednesday give ",Mon,Wed", which the prefill split above
                            // reads back.
                            if (mondayBox.isChecked()) {
                                strdays = strdays + ",Mon";
                            }
                            if (tuesdayBox.isChecked()) {
                                strdays = strdays + ",Tue";

                            }
                            if (wednesdayBox.isChecked()) {
                                strdays = strdays + ",Wed";

                            }
                            if (thursdayBox.isChecked()) {
                                strdays = strdays + ",Thu";

                            }
                            if (fridayBox.isChecked()) {
                                strdays = strdays + ",Fri";

                            }
                            if (saturdayBox.isChecked()) {
                                strdays = strdays + ",Sat";
                            }
                            if (sundayBox.isChecked()) {
                                strdays = strdays + ",Sun";
                            }

                            // With no box checked, strdays stays empty and no request is sent.
                            if (strdays.length() == 0 && strdays.isEmpty()) {
                                toast = Toast.makeText(getApplicationContext(), "Please select day(s)", Toast.LENGTH_SHORT);
                                toast.show();
                            } else {
                                Save_TimeTable_Request_Model timeTableAddRequestModel = new Save_TimeTable_Request_Model();
                                // The existing id is sent so the server updates this entry; the
                                // response is matched on the same id in onChildTimeTableResponse.
                                timeTableAddRequestModel.setTimeTableId(String.valueOf(timetableData.getTime_table_id()));
                                timeTableAddRequestModel.setDescription(descriptionInput.getText().toString());
                                timeTableAddRequestModel.setEverydayStatus("true");
                                timeTableAddRequestModel.setStartTime(startTime);
                                timeTableAddRequestModel.setEndTime(endTime);
                                timeTableAddRequestModel.setDays(strdays);
                                timeTableAddRequestModel.setKid_id(String.valueOf(prefs.getLong("kidid")));
                                timeTableAddRequestModel.setParent_id(String.valueOf(prefs.getLong("parentid")));
                                RetrofitCalls retrofitCalls = new RetrofitCalls();
                                // Passed to TimeTableByChildCallback so that
                                // onChildTimeTableResponse can pick this entry out of the returned
                                // list.
                                String timeTableId = String.valueOf(timetableData.getTime_table_id());
                                try {
                                    // Set before the call is queued so the callback reaches this
                                    // activity. Any exception while building or queuing the call
                                    // is caught and dropped, leaving the form as it was.
                                    retrofitCalls.childTimeTableListener = activity;
                                    KidSecureApi apiService = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
                                    apiService.save_Time_Table(prefs.getString("parentauthtoken"), String.valueOf(prefs.getLong("kidid")),
                                                    String.valueOf(prefs.getLong("parentid")), timeTableAddRequestModel, "android")
                                            .enqueue(new TimeTableByChildCallback(retrofitCalls, timeTableId));
                                } catch (Exception e) {
                                }

                            }
                        } else {

                            Log.e("ypp", startTime + " " + endTime + " " + daysString);

                            // Both the new and the stored times are split on the colon into hour
                            // and minute and built into LocalTime values. A time without a colon,
                            // or with a non-number part, throws here.
                            int targetStartHour = Integer.parseInt(startTime.split(":")[0]);
                            int targetStartMinute = Integer.parseInt(startTime.split(":")[1]);
                            LocalTime targetStart = LocalTime.of(targetStartHour, targetStartMinute);

                            int targetEndHour = Integer.parseInt(endTime.split(":")[0]);
                            int targetEndMinute = Integer.parseInt(endTime.split(":")[1]);

                            LocalTime targetEnd = LocalTime.of(targetEndHour, targetEndMinute);


                            // Every stored slot is read and compared with the new one; the
                            // database is closed after the loop.
                            SQLiteDatabase db = dbHelper.getWritableDatabase();
                            String query = "Select * from timetableapps";
                            Cursor cursor = db.rawQuery(query, null);

                            // Number of selected days that clash with a stored slot of overlapping time
                            int days = 0;

                            if (cursor.moveToFirst()) {
                                do {
                                    String startTime1 = cursor.getString(cursor.getColumnIndex("starttime"));
                                    String endTime1 = cursor.getString(cursor.getColumnIndex("endtime"));

                                    int targetStartHour1 = Integer.parseInt(startTime1.split(":")[0]);
                                    int targetStartmin1 = Integer.parseInt(startTime1.split(":")[1]);
                                    LocalTime startTime2 = LocalTime.of(targetStartHour1, targetStartmin1);

                                    int targetEndHour1 = Integer.parseInt(endTime1.split(":")[0]);
                                    int targetEndMin1 = Integer.parseInt(endTime1.split(":")[1]);
                                    LocalTime endTime2 = LocalTime.of(targetEndHour1, targetEndMin1);

                                    // Half-open overlap: slots that only share an endpoint do not
                                    // clash. For example, 09:00–10:00 against 10:00–11:00 gives
                                    // 10:00 isBefore 10:00 false, so there is no overlap.
                                    // 09:00–10:30 against 10:00–11:00 does overlap. The second
                                    // half is the same test with the sides swapped.
                                    boolean isOverlap = (startTime2.isBefore(targetEnd) && endTime2.isAfter(targetStart)) ||
                                            (targetStart.isBefore(endTime2) && targetEnd.isAfter(startTime2));

                                    Log.e("ypp", "db days " + cursor.getString(cursor.getColumnIndex("days")));

                                    if (isOverlap) {
                                        // Both the selected days and the stored days are split on
                                        // ", ", so only stored rows using that separator compare
                                        // day by day. Each selected day found in a clashing row
                                        // adds one; for example, new "Mon, Tue" against stored
                                        // "Tue, Wed" adds 1.
                                        String[] check_time_days = daysString.split(", ");
                                        for (String day : check_time_days) {
                                            Log.e("ypp", "day comapre " + day);
                                            List<String> isDaysOverlap = Arrays.asList(cursor.getString(cursor.getColumnIndex("days")).split(", "));
                                            if (isDaysOverlap.contains(day)) {
                                                Log.e("ypp", "Time slots overlap.  and days overlap");
                                                days++;

                                            } else {
                                                Log.e("ypp", "Time slots do not overlap.");
                                            }
                                        }


                                    } else {
                                        Log.e("ypp", "Time slots do not overlap.");
                                    }

                                } while (cursor.moveToNext());

                            }

                            db.close();

                            // Any single clash on any day blocks the save.
                            if (days > 0) {
                                toast = Toast.makeText(getApplicationContext(), "Screen Time already Existed", Toast.LENGTH_SHORT);
                                toast.show();
                            } else {
                                // The create path repeats its own checks here: an empty title, an
                                // empty or "00:00" time on either side, or no selected day each
                                // stop the request with a toast.
                                if (descriptionInput.getText().toString().isEmpty()) {
                                    toast = Toast.makeText(getApplicationContext(), "Please enter title", Toast.LENGTH_SHORT);
                                    toast.show();
                                } else {
                                    if (startTime.length() == 0 || startTime.equalsIgnoreCase("00:00") || endTime.length() == 0 || endTime.equalsIgnoreCase("00:00")) {
                                        toast = Toast.makeText(getApplicationContext(), "Please select time", Toast.LENGTH_SHORT);
                                        toast.show();
                                    } else {
                                        // daysString is empty only when selectedDays is empty,
                                        // since "[]" with its brackets removed leaves nothing.
                                        if (daysString.length() == 0 && daysString.isEmpty()) {
                                            toast = Toast.makeText(getApplicationContext(), "Please select day(s)", Toast.LENGTH_SHORT);
                                            toast.show();
                                        } else {
                                            Save_TimeTable_Request_Model timeTableAddRequestModel = new Save_TimeTable_Request_Model();
                                            // An empty id asks the server to create a new entry;
                                            // onTimeTableResponse then takes the last entry of the
                                            // returned list as the new one.
                                            timeTableAddRequestModel.setTimeTableId("");
                                            timeTableAddRequestModel.setDescription(descriptionInput.getText().toString());
                                            timeTableAddRequestModel.setEverydayStatus("true");
                                            timeTableAddRequestModel.setStartTime(startTime);
                                            timeTableAddRequestModel.setEndTime(endTime);
                                            timeTableAddRequestModel.setDays(daysString);
                                            timeTableAddRequestModel.setKid_id(String.valueOf(prefs.getLong("kidid")));
                                            timeTableAddRequestModel.setParent_id(String.valueOf(prefs.getLong("parentid")));

                                            // A fresh RetrofitCalls is made per request and
                                            // carries only this activity as its listener.
                                            RetrofitCalls retrofitCalls = new RetrofitCalls();
                                            try {
                                                // Set before queuing so TimeTableCallback can
                                                // report back to this activity.
                                                retrofitCalls.timeTableListener = SetScreenTimeLimitsAct.this;
                                                KidSecureApi apiService = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
                                                apiService.saveTimeTable(prefs.getString("parentauthtoken"), String.valueOf(prefs.getLong("kidid")),
                                                                String.valueOf(prefs.getLong("parentid")), timeTableAddRequestModel, "android")
                                                        .enqueue(new TimeTableCallback(retrofitCalls));
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }

                                // Logged whenever no clash was found, even when one of the checks
                                // above stopped the request.
                                AnalyticsLogger.logEvent(SetScreenTimeLimitsAct.this, getResources().getString(R.string.time_table_screen), getResources().getString(R.string.time_table_screen_dlg_done_btn_clicked));
                            }
                        }
                    }
                }
            }
        });
        // Back, okay and okays all go through onClick to onBackPressed; clear resets the form.
        backButton.setOnClickListener(this);
        okayButton.setOnClickListener(this);
        okaysButton.setOnClickListener(this);
        clearLayout.setOnClickListener(this);

    }

    /**
     * Returns the gap between the two shown times as a label. For example, 09:00 to 10:30 gives "1
     * hr\n30 mins", 09:00 to 11:00 gives "2 hrs", and 09:00 to 09:45 gives "45 mins". If either
     * time does not parse, it returns "".
     */
    public final String formatTimeDiff() {
        LocalTime startTime = parseTime(fromTimeText.getText().toString());
        LocalTime endTime = parseTime(toTimeText.getText().toString());

        if (startTime != null && endTime != null) {
            Duration duration = Duration.between(startTime, endTime);

            // Absolute values make the order irrelevant: 22:00 to 06:00 is a Duration of minus 16
            // hours and shows "16 hrs". Equal times give "0 hr".
            long hours = Math.abs(duration.toHours());
            long minutes = Math.abs(duration.toMinutes() % 60);

            String result;

            if (minutes == 0) {
                result = hours > 1 ? hours + " hrs" : hours + " hr";
            } else if (hours == 0) {
                result = (minutes > 1) ? minutes + " mins" : minutes + " min";
            } else {
                String hourLabel = (hours > 1) ? " hrs" : " hr";
                String minuteLabel = (minutes > 1) ? " mins" : " min";
                result = hours + hourLabel + "\n" + minutes + minuteLabel;
            }

            return result;
        }

        return "";
    }

    /**
     * Splits on ":" and builds a LocalTime from the first two parts. It returns null for null
     * text, text without a colon, or parts that are not numbers; for example, "Start Time - 09:00"
     * fails to parse and gives null.
     */
    public final LocalTime parseTime(String timeString) {
        if (timeString != null && timeString.contains(":")) {
            String[] timeParts = timeString.split(":");
            try {
                int hours = Integer.parseInt(timeParts[0]);
                int minutes = Integer.parseInt(timeParts[1]);
                return LocalTime.of(hours, minutes);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    @Override
    public void onClick(View view) {
        // okay and okays have no break, so they fall through to the back case and all three leave
        // the screen.
        switch (view.getId()) {
            case R.id.okay:

            case R.id.okays:

            case R.id.button_back: {
                SetScreenTimeLimitsAct.this.onBackPressed();

            }
            break;
            case R.id.clearconst: {

                // "00:00" is the unset marker that the end-time click handler checks for, and
                // "Set\nTime" is the blank label shown for the duration.
                fromTimeText.setText("00:00");
                toTimeText.setText("00:00");
                descriptionInput.setText("");
                timeDiffText.setText("Set\nTime");
                ViewGroup llayers = checkBoxLayout;

                // Only direct CheckBox children of checkBoxLayout are cleared. Each uncheck fires
                // that box's listener, which toggles its day in selectedDays.
                for (int i = 0; i < llayers.getChildCount(); i++) {
                    View childView = llayers.getChildAt(i);
                    if (childView instanceof CheckBox) {
                        CheckBox checkBox = (CheckBox) childView;
                        checkBox.setChecked(false);

                    }
                }

            }
            break;
            default:
                break;
        }

    }


}
