/*
 * Lets a parent set or remove time-based limits for one app: allowed days, a daily limit, a repeat
 * flag and up to three time slots. onCreate reads the app from the intent, loads any stored record
 * and slots from DatabaseHelper, ticks the stored days and fills the slot list, and only then
 * attaches the checkbox listeners. The done button takes one of two paths. With the remove box
 * clear, it checks the slots and days, then posts a task that writes the local tables and sends
 * the request to the server. With the box ticked, it deletes the local rows and asks the server to
 * remove the app. timeSlotArrayList is the shared slot state that saving reads, kept in step with
 * the adapter's edits through onTimeSlotsChanged.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.database.KeyValuePair;
import com.evmero.kidsecure.database.SettingRecord;
import com.evmero.kidsecure.model.Dynamic_Time_Slots_Model;
import com.evmero.kidsecure.model.SetTimeBasedLockForKid_Request_Model;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.timebasedSectionFragmentAdapter.FragmentTimeBasedSection_New;

import app.adapters.TimeSlotAdapter;
import h9.KidSecureApi;
import h9.LockRemovalCallback;
import h9.LockUpdateCallback;
import com.evmero.kidsecure.listeners.MessageListener;
import com.evmero.kidsecure.listeners.TimeSlotListener;
import app.util.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

/**
 * Serves as its own click listener for the back, okay, okays and add-slot views. It also
 * implements TimeSlotListener, so the adapter it is handed to can report the edited slot list back
 * through onTimeSlotsChanged.
 */
public class SetApplockTimeLimitsAct extends AppCompatActivity implements TimeSlotListener, MessageListener, View.OnClickListener {

    public ImageView addSlotView, backView, appLogoView;
    public Button okayButton, okaysButton;
    public TimeSlotAdapter adapter;
    public ConstraintLayout appSuccessLayout, updateSuccessLayout, appDataLayout;
    public RecyclerView slotsRecyclerView;
    /**
     * Replaced in onCreate by the "appsData" intent extra. That extra is null when missing, so
     * this field can be null afterwards.
     */
    public AllowedBlockedAppsModelDB selectedApp = new AllowedBlockedAppsModelDB();
    public PackageManager packageManager;
    public DatabaseHelper databaseHelper;
    /**
     * days is rebuilt from the checkboxes on save, so anything the checkbox listeners append
     * before that is discarded. daysone is only used to reset days while the stored days are
     * loaded.
     */
    public String days = "", daysone = "";
    /**
     * Mirrors the adapter's current slots; the save path validates, stores and sends exactly this
     * list.
     */
    public ArrayList<Dynamic_Time_Slots_Model> timeSlotArrayList = new ArrayList<>();
    public SetApplockTimeLimitsAct activity;
    /**
     * Starts as an empty record and is replaced by the first stored row for the package, if one
     * exists. Later steps use its ids and appManagementId to decide between insert and update and
     * which success layout to show.
     */
    public SettingRecord existingRecord = new SettingRecord();
    /**
     * Stays empty unless the repeat switch is toggled while this screen is open; it is sent as is
     * in the request and the local row.
     */
    public String repeatON_OFF = "";
    /**
     * When ticked, the done button removes the limits instead of saving them, and the okays button
     * opens the time-based section screen instead of going back.
     */
    public CheckBox removelimitsCheckBox;
    /**
     * Preference store holding the kid id, parent id, parent auth token and the parentscreenmode
     * flag.
     */
    public PreferenceStore sp;

    /**
     * Runs the default back handling first, then clears parentscreenmode; onDestroy clears the
     * same flag again.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        sp.putBoolean("parentscreenmode", false);
    }

    @Override
    public void onClick(View view) {
        // Both the back arrow and the okay button on the success layout simply leave the screen.
        switch (view.getId()) {
            case R.id.button_back:
            case R.id.okay:
                onBackPressed();
                break;
            case R.id.okays:

                // After a removal, the user goes to the time-based section screen rather than back
                // to the previous screen.
                if (removelimitsCheckBox.isChecked()) {
                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(SetApplockTimeLimitsAct.this);
                    Intent i = new Intent(SetApplockTimeLimitsAct.this, FragmentTimeBasedSection_New.class);
                    // CLEAR_TOP removes the activities above an existing instance of that screen
                    // in the task. The scene transition options come from this activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i, activityOptions.toBundle());
                } else {
                    onBackPressed();
                }

                break;
            case R.id.ivtimeadd:

                // Appends a slot through the adapter; the adapter then reports the new list, which
                // drives the three-slot cap in onTimeSlotsChanged.
                if (adapter != null) {

                    adapter.addTimeSlot();
                }

                break;

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setallowedtimelimits);

        // Must be set before any back or destroy callback, since both write parentscreenmode
        // through it.
        sp = PreferenceStore.getInstance(SetApplockTimeLimitsAct.this);

        activity = SetApplockTimeLimitsAct.this;

        // getSerializableExtra returns null when "appsData" is absent, which is why the app block
        // below checks for null.
        selectedApp = (AllowedBlockedAppsModelDB) getIntent().getSerializableExtra("appsData");
        packageManager = getPackageManager();
        databaseHelper = new DatabaseHelper(activity);
        addSlotView = findViewById(R.id.ivtimeadd);
        backView = findViewById(R.id.button_back);
        appLogoView = findViewById(R.id.ivapplogo);
        okayButton = findViewById(R.id.okay);
        okaysButton = findViewById(R.id.okays);
        appSuccessLayout = findViewById(R.id.constappsuccess);
        appDataLayout = findViewById(R.id.constappData);
        updateSuccessLayout = findViewById(R.id.constupdateappsuccess);
        slotsRecyclerView = findViewById(R.id.recyclerslots);
        // Fixed size tells the RecyclerView that slot edits do not change its own bounds, so it
        // can skip relayout on item changes.
        slotsRecyclerView.setHasFixedSize(true);
        slotsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The switch, the day checkboxes and the hour and minute fields are locals captured by the
        // listeners below, so they are reachable only from those lambdas.
        SwitchCompat i = findViewById(R.id.switchrepeatAll);
        CheckBox m = findViewById(R.id.tvMonday);
        CheckBox t = findViewById(R.id.tvTuesday);
        CheckBox w = findViewById(R.id.tvWednesday);
        CheckBox th = findViewById(R.id.tvThursday);
        CheckBox f = findViewById(R.id.tvFriday);
        CheckBox s = findViewById(R.id.tvSaturday);
        CheckBox su = findViewById(R.id.tvSunday);
        TextView hour = findViewById(R.id.hour);
        TextView min = findViewById(R.id.minutes);
        ImageView appImageView = findViewById(R.id.appDialogImageOne);
        TextView appNameView = findViewById(R.id.appDialogNameOne);
        MaterialButton doneButton = findViewById(R.id.doneButton);
        MaterialButton cancelButton = findViewById(R.id.cancelButton);
        removelimitsCheckBox = findViewById(R.id.rbremovetimelines);

        // Cancel taps are absorbed and do nothing.
        cancelButton.setOnClickListener(new NoOpClickListener());
        try {
            if (selectedApp != null) {
                // getApplicationIcon throws NameNotFoundException for a package that is not
                // installed. The name and any existing record are loaded before it, so only the
                // icon is then left unset.
                appNameView.setText(selectedApp.getAppname());
                // Only the first stored row for the package is used as existingRecord; any further
                // rows are ignored.
                ArrayList<SettingRecord> contactData = databaseHelper.getTimeBasedAllowedAppsByPackage(selectedApp.getPackagename());
                if (contactData != null && contactData.size() > 0) {
                    existingRecord = contactData.get(0);

                    // A stored record switches the done button's label to the save-changes text.
                    doneButton.setText(getResources().getString(R.string.savechanges));


                }
                Drawable appIcon = packageManager.getApplicationIcon(selectedApp.getPackagename());
                appImageView.setImageDrawable(appIcon);
                appLogoView.setImageDrawable(appIcon);

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        addSlotView.setOnClickListener(this);
        backView.setOnClickListener(this);
        okayButton.setOnClickListener(this);
        okaysButton.setOnClickListener(this);
        // Holds the stored slots, looked up by the package name of existingRecord.
        ArrayList<KeyValuePair> contactData = new ArrayList<>();
        if (existingRecord != null) {
            contactData.clear();
            contactData = databaseHelper.getTimeSlotsAllowedAppsByPackage(existingRecord.packageName);

            String[] daysList = null;
            if (existingRecord != null && existingRecord.days != null) {
                // Splitting on commas: a stored ",Mon,Wed" gives "", "Mon", "Wed". The empty first
                // element matches no day and is skipped.
                daysList = existingRecord.days.split(",");
            }

            if (daysList != null && daysList.length > 0) {
                // Both fields start empty, so this resets days to empty before any listener can
                // add to it.
                days = daysone;
                // Day codes are compared without regard to case. Any unknown code leaves every box
                // as the layout set it. These setChecked calls run before the listeners below are
                // attached, so they add nothing to days.
                for (int lp = 0; lp < daysList.length; lp++) {
                    if (daysList[lp].equalsIgnoreCase("Mon")) {
                        m.setChecked(true);
                        m.setVisibility(View.VISIBLE);
                    } else if (daysList[lp].equalsIgnoreCase("Tue")) {
                        t.setChecked(true);
                        t.setVisibility(View.VISIBLE);
                    } else if (daysList[lp].equalsIgnoreCase("Wed")) {
                        w.setChecked(true);
                        w.setVisibility(View.VISIBLE);
                    } else if (daysList[lp].equalsIgnoreCase("Thu")) {
                        th.setChecked(true);
                        th.setVisibility(View.VISIBLE);
                    } else if (daysList[lp].equalsIgnoreCase("Fri")) {
                        f.setChecked(true);
                        f.setVisibility(View.VISIBLE);
                    } else if (daysList[lp].equalsIgnoreCase("Sat")) {
                        s.setChecked(true);
                        s.setVisibility(View.VISIBLE);
                    } else if (daysList[lp].equalsIgnoreCase("Sun")) {
                        su.setChecked(true);
                        su.setVisibility(View.VISIBLE);
                    }


                }

            }


        }
        // Records the switch state as the text "true" or "false" for the request.
        i.setOnCheckedChangeListener((compoundButton, b) -> {

            if (b) {

                repeatON_OFF = "true";
            } else {

                repeatON_OFF = "false";
            }

        });
        // Each day listener appends its code on any change, ticked or cleared. The save path
        // resets days and rebuilds it from the checkbox states, so only the states at save time
        // count.
        m.setOnCheckedChangeListener((compoundButton, b) -> {
            days = days + ",Mon";

        });
        t.setOnCheckedChangeListener((compoundButton, b) -> {
            days = days + ",Tue";


        });
        w.setOnCheckedChangeListener((compoundButton, b) -> {

            days = days + ",Wed";


        });
        th.setOnCheckedChangeListener((compoundButton, b) -> {

            days = days + ",Thu";


        });
        f.setOnCheckedChangeListener((compoundButton, b) -> {

            days = days + ",Fri";


        });
        s.setOnCheckedChangeListener((compoundButton, b) -> {

            days = days + ",Sat";

        });
        su.setOnCheckedChangeListener((compoundButton, b) -> {

            days = days + ",Sun";

        });
        // Stored slots are copied into new model objects with just their start and end times.
        if (contactData != null && contactData.size() > 0) {
            ArrayList<Dynamic_Time_Slots_Model> dynamic_time_slots_modelsRequest = new ArrayList<>();
            for (KeyValuePair item : contactData) {
                Dynamic_Time_Slots_Model dynamic_time_slots_model = new Dynamic_Time_Slots_Model();
                dynamic_time_slots_model.setStart_time(item.startTime);
                dynamic_time_slots_model.setEnd_time(item.endTime);
                dynamic_time_slots_modelsRequest.add(dynamic_time_slots_model);
            }
            if (dynamic_time_slots_modelsRequest.size() > 0) {
                adapter = new TimeSlotAdapter(this, dynamic_time_slots_modelsRequest, activity);
                slotsRecyclerView.setAdapter(adapter);
                timeSlotArrayList.clear();
                timeSlotArrayList.addAll(dynamic_time_slots_modelsRequest);
                // Exactly three loaded slots disables and greys the add icon, the same cap
                // onTimeSlotsChanged applies.
                if (dynamic_time_slots_modelsRequest.size() == 3) {
                    addSlotView.setEnabled(false);
                    addSlotView.setClickable(false);
                    // Convert image to black and white
                    ColorMatrix matrix = new ColorMatrix();
                    matrix.setSaturation(0); // Set saturation to 0 (black and white)
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    addSlotView.setColorFilter(filter);
                } else {
                    addSlotView.setEnabled(true);
                    addSlotView.setClickable(true);
                    addSlotView.clearColorFilter();
                }

            }
        } else {
            // With no stored slots, the list starts with one 00:00 to 00:00 slot. The validation
            // below rejects that slot, so the user must change it before saving.
            ArrayList<Dynamic_Time_Slots_Model> dynamic_time_slots_modelsRequest = new ArrayList<>();

            Dynamic_Time_Slots_Model dynamic_time_slots_model = new Dynamic_Time_Slots_Model();
            dynamic_time_slots_model.setStart_time("00:00");
            dynamic_time_slots_model.setEnd_time("00:00");
            dynamic_time_slots_modelsRequest.add(dynamic_time_slots_model);


            adapter = new TimeSlotAdapter(this, dynamic_time_slots_modelsRequest, activity);
            slotsRecyclerView.setAdapter(adapter);
            timeSlotArrayList.clear();
            timeSlotArrayList.addAll(dynamic_time_slots_modelsRequest);
        }
        // Without the remove box, the slots and days are validated and saved. With it, the limits
        // are removed with no validation.
        doneButton.setOnClickListener(view -> {
            // Despite its name, invalidTimeSlot ends true only when the slots are accepted, and
            // only then is anything saved.
            if (!removelimitsCheckBox.isChecked()) {


                boolean invalidTimeSlot = false;
                boolean duplicateFound = false;
                // HH:mm parses into a time on the epoch day, so start and end of one slot are
                // compared within the same day.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                HashSet<Dynamic_Time_Slots_Model> uniqueItems = new HashSet<>();

                // Check for duplicates; a duplicate makes the slots invalid right away
                for (Dynamic_Time_Slots_Model item : timeSlotArrayList) {
                    // HashSet.add returns false for an item equal to one already added, so what
                    // counts as a duplicate depends on the slot model's equals and hashCode. An
                    // empty list leaves the flag false, which also leads to the "proper time"
                    // toast.
                    if (uniqueItems.add(item)) {
                        invalidTimeSlot = true;
                    } else {
                        invalidTimeSlot = false;
                        duplicateFound = true;
                        break;
                    }
                }

                // The time checks run only when no duplicate was found. Each passing slot sets the
                // flag true; a failing slot sets it false and stops the loop.
                if (!duplicateFound && timeSlotArrayList != null && timeSlotArrayList.size() > 0) {

                    for (Dynamic_Time_Slots_Model item : timeSlotArrayList) {

                        try {
                            Date startTime = sdf.parse(item.getStart_time());
                            Date endTime = sdf.parse(item.getEnd_time());

                            // A 00:00 to 00:00 slot rejects the whole list, for example the
                            // default slot left unchanged.
                            if (item.getStart_time().equalsIgnoreCase("00:00") && item.getEnd_time().equalsIgnoreCase("00:00")) {
                                invalidTimeSlot = false;
                                break;
                            }

                            // An end earlier than the start is taken as the next day: 22:00 to
                            // 06:00 moves the end to 06:00 on the following day, so the slot is
                            // accepted.
                            if (endTime.before(startTime)) {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(endTime);
                                calendar.add(Calendar.DATE, 1);
                                endTime.setTime(calendar.getTimeInMillis());
                            }
                            if (startTime.after(endTime)) {
                                invalidTimeSlot = false;
                                break;
                            }
                            // A slot whose times fail to parse lands in the empty catch, so the
                            // flag keeps the value the previous slot left.
                            invalidTimeSlot = true;
                        } catch (Exception e) {

                        }

                    }
                }


                // Reaching here means no duplicates and every parsed slot passed.
                if (invalidTimeSlot) {
                    SetTimeBasedLockForKid_Request_Model allowedTimerequestModel = new SetTimeBasedLockForKid_Request_Model();
                    if (existingRecord != null) {
                        // The stored record's restricted timing id goes into the request, so the
                        // server can match an existing entry.
                        allowedTimerequestModel.setRestricted_timing_id(String.valueOf(existingRecord.restrictedTimingId));
                    } else {
                        allowedTimerequestModel.setRestricted_timing_id("");


                    }


                    // The ids come from the selected app and from the kid and parent ids kept in
                    // preferences.
                    allowedTimerequestModel.setApp_management_ids(String.valueOf(selectedApp.getAppmanagementid()));
                    allowedTimerequestModel.setKid_id(String.valueOf(sp.getLong("kidid")));
                    allowedTimerequestModel.setParent_id(String.valueOf(sp.getLong("parentid")));
                    allowedTimerequestModel.setRepeat_on_off(repeatON_OFF);

                    // Cleared so the day list reflects only the boxes ticked now. Mon and Wed
                    // ticked gives ",Mon,Wed", with a leading comma.
                    days = "";


                    if (m.isChecked()) {
                        days = days + ",Mon";

                    }

                    if (t.isChecked()) {
                        days = days + ",Tue";

                    }

                    if (w.isChecked()) {
                        days = days + ",Wed";

                    }
                    if (th.isChecked()) {
                        days = days + ",Thu";

                    }
                    if (f.isChecked()) {
                        days = days + ",Fri";

                    }
                    if (s.isChecked()) {
                        days = days + ",Sat";

                    }
                    if (su.isChecked()) {
                        days = days + ",Sun";

                    }
                    // No day ticked leaves days empty. The toast shows and the handler returns
                    // before any write or network call.
                    if (days.length() != 0 || !days.isEmpty()) {
                        allowedTimerequestModel.setDays(days);

                    } else {
                        Toast.makeText(getApplicationContext(), "Please select day(s)", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Joins the two fields with a colon: hour text 2 and minute text 15 give
                    // "2:15".
                    allowedTimerequestModel.setDaily_limit(hour.getText().toString() + ":" + min.getText().toString());
                    // The request carries the shared slot list itself, the same list that is
                    // written locally below.
                    allowedTimerequestModel.setTime_slot(timeSlotArrayList);
                    // The posted task runs later on this thread's message queue, so the success
                    // layout below is shown before the database writes and the request are made.
                    new Handler().post(() -> {

                        String packageName = selectedApp.getPackagename();
                        String appManagementId = String.valueOf(selectedApp.getAppmanagementid());
                        String appName = selectedApp.getAppname();
                        String appImageUrl = selectedApp.getAppimageurl();
                        try {
                            SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("restrictedtimigid", allowedTimerequestModel.getRestricted_timing_id());
                            values.put("appmanagementid", appManagementId);
                            values.put("repeatonoff", allowedTimerequestModel.getRepeat_on_off());
                            values.put("days", allowedTimerequestModel.getDays());
                            values.put("kidid", allowedTimerequestModel.getKid_id());
                            values.put("parentid", allowedTimerequestModel.getParent_id());
                            values.put("createddate", "");
                            values.put("updateddate", "");
                            values.put("packagename", packageName);
                            values.put("appname", appName);
                            values.put("appimageurl", appImageUrl);
                            values.put("dailylimit", allowedTimerequestModel.getDaily_limit());
                            values.put("appmanagementids", allowedTimerequestModel.getApp_management_ids());
                            values.put("starttime", "");
                            values.put("endtime", "");
                            // Upserts the app's row by package name: insert when no row exists,
                            // otherwise update that row. Start and end time are stored empty
                            // because the slots live in their own table.
                            if (!databaseHelper.recordExists("timebasedallowedapps", "packagename", packageName)) {
                                writableDatabase.insert("timebasedallowedapps", null, values);
                            } else {
                                writableDatabase.update("timebasedallowedapps", values, "packagename=?", new String[]{packageName});
                            }
                            // An SQLException in the block above is printed and skipped, yet the
                            // slot rewrite and request below still run.
                            writableDatabase.close();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // Old slots are deleted before the current list is inserted, so saving
                        // replaces the stored slots rather than adding to them.
                        databaseHelper.deleteTimeSlotsByPackage(selectedApp.getPackagename());
                        // New slots are linked to the stored restricted timing id when it is
                        // non-zero, and to an empty id otherwise.
                        if (existingRecord != null && existingRecord.restrictedTimingId != 0) {
                            databaseHelper.insertDynamicTimeSlots(timeSlotArrayList, selectedApp.getPackagename(), String.valueOf(existingRecord.restrictedTimingId));
                        } else {
                            databaseHelper.insertDynamicTimeSlots(timeSlotArrayList, selectedApp.getPackagename(), "");
                        }

                        RetrofitCalls call = new RetrofitCalls();
                        try {
                            // The activity is set on RetrofitCalls so the callback can reach this
                            // screen when the response arrives.
                            call.applockTimeLimitsAct = SetApplockTimeLimitsAct.this;
                            KidSecureApi api = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
                            // The request is sent with the parent's auth token and the kid and
                            // parent ids from preferences. Any exception while building or
                            // enqueueing it is printed, and the local save stays in place.
                            api.set_Time_Based_Lock_For_Kid(sp.getString("parentauthtoken"), String.valueOf(sp.getLong("parentid")),
                                    String.valueOf(sp.getLong("kidid")), allowedTimerequestModel, "android")
                                    .enqueue(new LockUpdateCallback(call));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    });

                    // A non-zero app management id means the record was loaded from
                    // storage, so the "updated" message is shown instead of the "added" one.
                    if (existingRecord != null && existingRecord.appManagementId != 0) {

                        updateSuccessLayout.setVisibility(View.VISIBLE);
                        appSuccessLayout.setVisibility(View.GONE);
                        appDataLayout.setVisibility(View.GONE);
                    } else {
                        updateSuccessLayout.setVisibility(View.GONE);
                        appSuccessLayout.setVisibility(View.VISIBLE);
                        appDataLayout.setVisibility(View.GONE);

                    }

                } else {

                    Toast.makeText(getApplicationContext(), "Please select proper time", Toast.LENGTH_SHORT).show();

                }
            } else {

                /*remove timeLimits*/

                databaseHelper.deleteTimeSlotsByPackage(selectedApp.getPackagename());
                // Removal deletes the slots first, then the app's row. The server is then told
                // through removeKidApps with type 2, as given.
                SQLiteDatabase writableDatabase;
                String packageName = selectedApp.getPackagename();
                writableDatabase = databaseHelper.getWritableDatabase();
                // The app's row is deleted by package name, matching the key used when saving.
                writableDatabase.delete("timebasedallowedapps", "packagename=?", new String[]{packageName});

                RetrofitCalls call = new RetrofitCalls();
                long kidId = sp.getLong("kidid");
                int appManagementId = selectedApp.getAppmanagementid();
                String parentId = String.valueOf(sp.getLong("parentid"));
                int status = 2;
                try {
                    // This screen is set as the removal listener on RetrofitCalls, which
                    // LockRemovalCallback wraps. As with saving, an exception here is printed and
                    // the local deletion is kept.
                    call.lockRemovalListener = SetApplockTimeLimitsAct.this;
                    KidSecureApi api = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
                    api.removeKidApps(sp.getString("parentauthtoken"), kidId, String.valueOf(appManagementId), status, parentId, "android")
                            .enqueue(new LockRemovalCallback(call));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // On removal, the layout depends only on whether existingRecord is null, not on
                // its ids as in the save path.
                if (existingRecord == null) {

                    updateSuccessLayout.setVisibility(View.GONE);
                    appSuccessLayout.setVisibility(View.VISIBLE);
                    appDataLayout.setVisibility(View.GONE);
                } else {
                    updateSuccessLayout.setVisibility(View.VISIBLE);
                    appSuccessLayout.setVisibility(View.GONE);
                    appDataLayout.setVisibility(View.GONE);

                }

            }


        });

    }


    /**
     * Called with the adapter's updated slot list. Exactly three slots shows a toast and disables
     * the add icon with a grey filter. Any other count re-enables it and removes the filter.
     */
    @Override
    public final void onTimeSlotsChanged(ArrayList<Dynamic_Time_Slots_Model> timeSlotArrayListUpdated) {

        if (timeSlotArrayListUpdated.size() == 3) {
            Toast.makeText(getApplicationContext(), "You can add only 3 Time Slots", Toast.LENGTH_SHORT).show();
            addSlotView.setEnabled(false);
            addSlotView.setClickable(false);
            // Convert image to black and white
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0); // Set saturation to 0 (black and white)
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            addSlotView.setColorFilter(filter);
        } else {
            addSlotView.setEnabled(true);
            addSlotView.setClickable(true);
            addSlotView.clearColorFilter();
        }
        // Copies the items into the shared list rather than keeping the passed list, so later
        // changes to the caller's list do not reach the list that saving reads.
        timeSlotArrayList.clear();
        timeSlotArrayList.addAll(timeSlotArrayListUpdated);
    }

    /**
     * Clears parentscreenmode as the screen is destroyed, in addition to the back press.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        sp.putBoolean("parentscreenmode", false);

    }

    /**
     * Messages delivered through MessageListener are ignored here.
     */
    @Override
    public final void onMessage(String message) {

    }
}
