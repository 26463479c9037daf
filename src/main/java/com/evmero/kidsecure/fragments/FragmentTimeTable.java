/*
 * Displays the child's timetable entries in a RecyclerView and keeps the local "timetableapps"
 * table as the copy the list is built from. Server results arrive through the listener methods.
 * Each one writes the received rows with DatabaseHelper, reads the whole table back with
 * getTimetableApps and attaches a newly built TimetableAdapter. A broadcast with action
 * "timetabledata" rebuilds the list from the table alone, with no network call. Bulk delete shares
 * its selection with the adapter: the select-all box and the adapter feed updateSelectAllState,
 * and the delete button reads the resulting selectedIds. Preference flags set by the home-key
 * callback, onBackPressed and onResume decide when the parent PIN screen opens, and initView must
 * run first because it creates prefs, db and every view the other methods use.
 */
package com.evmero.kidsecure.fragments;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.database.TimetableAppsModelDB;
import com.evmero.kidsecure.model.Save_TimeTable_Response_Model;
import com.evmero.kidsecure.model.Save_TimeTable_Response_Model.Data;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.ui.ActionCallback;
import com.evmero.kidsecure.ui.HomeKeyWatcher;
import com.evmero.kidsecure.ui.ParentAccessPinActivity;
import com.evmero.kidsecure.ui.SetScreenTimeLimitsAct;
import com.evmero.kidsecure.ui.Subscription_PopAct;

import app.adapters.TimetableAdapter;

import app.analytics.AnalyticsLogger;

import handlers.DialogActionListener;

import com.evmero.kidsecure.listeners.AppsActionListener;
import com.evmero.kidsecure.listeners.TimeLimitViewCallbacks;
import com.evmero.kidsecure.listeners.TimeTableLoadListener;
import com.evmero.kidsecure.listeners.TimeTableResultCallback;
import com.evmero.kidsecure.listeners.TimeTableUpdateListener;
import com.evmero.kidsecure.listeners.ScheduleListener;

import app.util.PreferenceStore;
import app.util.AppUtils;
import app.util.ShimmerLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements several listener interfaces so that network and adapter code can call back into this
 * activity.
 */
public class FragmentTimeTable extends AppCompatActivity implements TimeTableUpdateListener,
        TimeTableResultCallback,
        TimeLimitViewCallbacks,
        TimeTableLoadListener, AppsActionListener, View.OnClickListener, ScheduleListener {

    public static final int DEFAULT_ZERO = 0;
    public MaterialButton continueButton, addTimeLimitButton;
    public ImageView backIcon, backWhiteIcon, crownYellowIcon, crownIcon;
    public Calendar calendar;
    public List<String> timerStartTimes = new ArrayList<>(7);
    public ConstraintLayout addLayout;
    public HomeKeyWatcher homeKeyWatcher;
    public TextView descriptionText;
    public PreferenceStore prefs;
    public TimetableAdapter adapter;
    public DatabaseHelper db;
    public RecyclerView timetableList;
    /**
     * Starts as its own list, but updateSelectAllState replaces it with the list it is given. From
     * then on it is the same object as the adapter's selectedDays, so changes made in the adapter
     * show up here without another call.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();
    public CheckBox selectAllCheckBox;
    public FloatingActionButton deleteFab;
    public TextView selectAllText;
    public BroadcastReceiver refreshReceiver;
    /**
     * Set to this activity in initView, as are hostOne and hostTwo. All three are passed to every
     * new TimetableAdapter.
     */
    public FragmentTimeTable hostSelf;
    public FragmentTimeTable hostOne;
    public FragmentTimeTable hostTwo;
    public ShimmerLayout shimmerView;
    public FrameLayout shimmerContainer;
    public ConstraintLayout appDataLayout ;

    public FragmentTimeTable() {

        calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Created in the constructor so that the same instance is registered in onCreate and
        // unregistered in onDestroy. Each broadcast it receives rebuilds the list from the
        // database only.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshRecyclerView();
            }
        };
    }

    @Override
    public void onChildTimeTableResponse(Save_TimeTable_Response_Model response,String timeTableId) {
        // Updates one timetable from a response that carries many. It finds the entry whose id
        // equals timeTableId, replaces that row in the table and rebuilds the list. If no entry
        // matches, nothing changes and no toast appears. A timeTableId that is not a decimal
        // number makes Long.valueOf throw.
        Save_TimeTable_Response_Model.Data updatedData = null;
        // If several entries share the id, the last one wins. For example, id "42" with entries 40
        // and 42 picks the second.
        for (int j = 0; j < response.getData().size(); j++){
            if(response.getData().get(j).getTimeTableId() == Long.valueOf(timeTableId).longValue()){
                updatedData = response.getData().get(j);
            }
        }
        if(updatedData != null){
            // Deleting the row first makes the insert below a full replacement of it.
            db.deleteTimetableAppById(String.valueOf(updatedData.getTimeTableId()));
            // The id goes through Integer.parseInt, so an id above Integer.MAX_VALUE throws
            // NumberFormatException.
            db.insertOrUpdateTimetableApp(
                    Integer.parseInt(String.valueOf(updatedData.getTimeTableId())),
                    updatedData.getDescription(),
                    String.valueOf(updatedData.getEverydayStatus()),
                    updatedData.getStartTime(),
                    updatedData.getEndTime(),
                    updatedData.getDays()
            );

            // Reads every row, not just the updated one, so the new adapter shows the whole
            // timetable.
            ArrayList<TimetableAppsModelDB> item = db.getTimetableApps();
            if (response.getData().size() > 0) {
                addLayout.setVisibility(View.GONE);
                timetableList.setVisibility(View.VISIBLE);
                // Detaching the old adapter first makes the RecyclerView drop its current views
                // before the new adapter is attached.
                timetableList.setAdapter(null);
                String.valueOf(prefs.getLong("kidid"));
                String.valueOf(prefs.getLong("parentid"));
                adapter = new TimetableAdapter(this, item, hostOne, hostTwo, hostSelf);
                timetableList.setAdapter(adapter);
            }else{

                String.valueOf(prefs.getLong("kidid"));
                String.valueOf(prefs.getLong("parentid"));
                adapter = new TimetableAdapter(this, item, hostOne, hostTwo, hostSelf);
                addLayout.setVisibility(View.VISIBLE);
                timetableList.setAdapter(adapter);
            }

            adapter.notifyDataSetChanged();

            // Shows the message text sent by the server.
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A response with at least one entry replaces the whole table. A null or empty response
     * instead hides the list, the selection controls and the add button, and shows the empty-state
     * layout.
     */
    public void refreshTimeTableList(Save_TimeTable_Response_Model response) {
        if (response != null && response.getData().size() > 0) {
            // The old selection refers to rows that are about to be removed, so it is cleared
            // first.
            selectedIds.clear();
            // Clearing before inserting means rows missing from the response also disappear
            // locally.
            db.clearTable("timetableapps");

            for (Data timetable : response.getData()) {
                db.insertOrUpdateTimetableApp(
                        Integer.parseInt(String.valueOf(timetable.getTimeTableId())),
                        timetable.getDescription(),
                        String.valueOf(timetable.getEverydayStatus()),
                        timetable.getStartTime(),
                        timetable.getEndTime(),
                        timetable.getDays()
                );
            }

            ArrayList<TimetableAppsModelDB> item = db.getTimetableApps();

            // Only a 200 status refreshes the screen. With any other status the table is still
            // rewritten, but the visible list keeps its old adapter.
            if (response.getStatus_code() == 200) {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                // Selection controls are hidden after a reload until setSelectAllVisible shows
                // them again.
                selectAllCheckBox.setVisibility(View.GONE);
                selectAllText.setVisibility(View.GONE);
                deleteFab.setVisibility(View.GONE);
                if (response.getData().size() > 0) {
                    addLayout.setVisibility(View.GONE);
                    timetableList.setVisibility(View.VISIBLE);
                    timetableList.setAdapter(null);
                    String.valueOf(prefs.getLong("kidid"));
                    String.valueOf(prefs.getLong("parentid"));
                    adapter = new TimetableAdapter(this, item, hostOne, hostTwo, hostSelf);
                    timetableList.setAdapter(adapter);
                } else {
                    String.valueOf(prefs.getLong("kidid"));
                    String.valueOf(prefs.getLong("parentid"));
                    adapter = new TimetableAdapter(this, item, hostOne, hostTwo, hostSelf);
                    addLayout.setVisibility(View.VISIBLE);
                    timetableList.setAdapter(adapter);
                }

                adapter.notifyDataSetChanged();

            }
        } else {
            selectedIds.clear();
            appDataLayout.setVisibility(View.GONE);
            timetableList.setVisibility(View.GONE);
            selectAllCheckBox.setVisibility(View.GONE);
            selectAllText.setVisibility(View.GONE);
            deleteFab.setVisibility(View.GONE);
            addTimeLimitButton.setVisibility(View.GONE);
            addLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any value other than "true", in any letter case, hides the three controls. A null value
     * throws NullPointerException.
     */
    public void setSelectAllVisible(String visible) {
        int visibility = visible.equalsIgnoreCase("true") ? View.VISIBLE :
                View.GONE;
        selectAllCheckBox.setVisibility(visibility);
        selectAllText.setVisibility(visibility);
        deleteFab.setVisibility(visibility);
    }

    /**
     * Rebuilds the list purely from the local table. With rows, it shows the list, the data layout
     * and the add button and hides the empty-state layout; with no rows or a null result, it does
     * the reverse. Both paths stop the loading shimmer, so this also ends the loading state.
     */
    public void refreshRecyclerView() {
        Log.e("TAG", "refreshRecyclerview:===============>Called ");
        ArrayList<TimetableAppsModelDB> item = db.getTimetableApps();
        addLayout.setVisibility(View.VISIBLE);
        if (item != null && item.size() > 0) {
            addLayout.setVisibility(View.GONE);
            timetableList.setVisibility(View.VISIBLE);
            timetableList.setAdapter(null);
            String.valueOf(prefs.getLong("kidid"));
            String.valueOf(prefs.getLong("parentid"));
            adapter = new TimetableAdapter(this, item, hostOne, hostTwo, hostSelf);
            timetableList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            appDataLayout.setVisibility(View.VISIBLE);
            addTimeLimitButton.setVisibility(View.VISIBLE);

        } else {
            appDataLayout.setVisibility(View.GONE);
            addTimeLimitButton.setVisibility(View.GONE);
            String.valueOf(prefs.getLong("kidid"));
            String.valueOf(prefs.getLong("parentid"));
            // The empty branch still attaches a new adapter, built from the possibly null list, so
            // stale rows are not left on screen.
            adapter = new TimetableAdapter(this, item, hostOne, hostTwo, hostSelf);
            addLayout.setVisibility(View.VISIBLE);
            timetableList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        shimmerView.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
    }

    /**
     * Keeps the select-all box in step with the selection. It is checked once the selected count
     * reaches the number of rows in the table: 3 of 3 checks it, 2 of 3 clears it.
     */
    public void updateSelectAllState(ArrayList<String> selectedIds) {
        // Keeps a reference to the caller's list rather than copying it.
        this.selectedIds = selectedIds;
        List<TimetableAppsModelDB> totalitem = db.getTimetableApps();

        if (selectedIds.size() >= totalitem.size()) {
            selectAllCheckBox.setChecked(true);
        } else if (selectedIds.size() < totalitem.size() || selectedIds.size() == DEFAULT_ZERO) {
            selectAllCheckBox.setChecked(false);
        }
    }

    /**
     * Opens the subscription screen with a scene transition and an extra naming screen time limits
     * as the source.
     */
    public void openSubscriptionScreen() {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(this);
        Intent settingsIntent = new Intent(this, Subscription_PopAct.class);
        settingsIntent.putExtra("ScreenSubscription", "screentimelimits");
        startActivity(settingsIntent, options.toBundle());
    }

    @Override
    public void onTimeTableRefreshed(Save_TimeTable_Response_Model response) {
        // Rewrites the whole table from the response and then rebuilds the list. If the rewrite
        // throws, the exception is dropped and the list shows whatever rows were written before
        // it.
        try {
            db.clearTable("timetableapps");
            for (Data timetable : response.getData()) {
                db.insertOrUpdateTimetableApp(
                        Integer.parseInt(String.valueOf(timetable.getTimeTableId())),
                        timetable.getDescription(),
                        String.valueOf(timetable.getEverydayStatus()),
                        timetable.getStartTime(),
                        timetable.getEndTime(),
                        timetable.getDays()
                );
            }
        } catch (Exception e) {
        }

        refreshRecyclerView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears parentscreenmode, the flag onResume checks before asking for the parent PIN, and
        // then closes the activity.
        prefs.putBoolean("parentscreenmode", false);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Both back icons leave the screen the same way.
        switch (v.getId()) {
            case R.id.button_back:
            case R.id.button_backwhite:
                onBackPressed();
                break;
            case R.id.continueButton:
                // Opening the limits editor depends on the "Timebased.key" feature. Without it,
                // the subscription screen opens instead.
                if (AppUtils.isFeatureEnabled(this, "Timebased.key")) {
                    startActivity(new Intent(FragmentTimeTable.this, SetScreenTimeLimitsAct.class));
                } else {
                    openSubscriptionScreen();
                }
                // Logged on every tap, whether or not the editor opened.
                AnalyticsLogger.logEvent(this,
                        getResources().getString(R.string.time_table_screen),
                        getResources().getString(R.string.time_table_screen_add_tbl_icon_clicked));
                break;
            case R.id.btnaddscreentimelimits:
                if (AppUtils.isFeatureEnabled(this, "Timebased.key")) {
                    // This flag tells onResume to recreate the activity when the user comes back,
                    // so the new limit is loaded.
                    prefs.putBoolean("addscreentime", true);
                    startActivity(new Intent(FragmentTimeTable.this, SetScreenTimeLimitsAct.class));
                } else {
                    openSubscriptionScreen();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the screen, starts loading the timetable from the server, and wires the
        // selection, delete, navigation and home-key handlers.
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("timetabledata");
        // The receiver is registered here and unregistered in onDestroy.
        this.registerReceiver(refreshReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        setContentView(R.layout.fragment_timetable);

        descriptionText = findViewById(R.id.tvscreendesc);

        // Stays hidden until onTimeTableResponse shows it.
        descriptionText.setVisibility(View.GONE);

        // fade in on enter
        Transition fade = new Fade();
        // The screen fades in over 500 ms.
        fade.setDuration(500);
        getWindow().setEnterTransition(fade);
        // Without overlap, the fade starts only after the previous activity's exit transition
        // ends.
        getWindow().setAllowEnterTransitionOverlap(false);

        // Must come before the fetch and the listeners below, which all use the prefs, db or views
        // created there.
        initView();

        try {
            RetrofitCalls retrofitCalls = new RetrofitCalls();
            // The kid and parent ids are read from preferences as longs and sent as strings, with
            // this activity as the first argument.
            retrofitCalls.fetchTimeTable(FragmentTimeTable.this,
                    String.valueOf(prefs.getLong("kidid")),
                    String.valueOf(prefs.getLong("parentid")),
                    prefs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!prefs.getBoolean("timebasedata")) {
            RetrofitCalls retrofitCalls = new RetrofitCalls();
            retrofitCalls.fetchTimeTable(FragmentTimeTable.this,
                    String.valueOf(prefs.getLong("kidid")),
                    String.valueOf(prefs.getLong("parentid")),
                    prefs);
        }
        // When checked, select-all marks every adapter row as selected and adds each id to the
        // adapter's selectedDays. When unchecked, it unmarks every row and removes each id.
        // updateSelectAllState is reached through the adapter's deleteListener cast to this class,
        // which leaves selectedIds pointing at selectedDays.
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectAllCheckBox.isChecked()) {
                    // Check all checkboxes in the RecyclerView
                    TimetableAdapter timetableAdapter = adapter;
                    // Clearing first prevents duplicate ids. With rows 5 and 7 and row 5 already
                    // selected, the list ends as [5, 7] rather than [5, 5, 7].
                    if (timetableAdapter.selectedDays.size() > 0) {
                        timetableAdapter.selectedDays.clear();
                    }
                    for (TimetableAppsModelDB timetable : timetableAdapter.timetableItems) {
                        timetable.setSelectedCheckbox(true);
                        timetableAdapter.selectedDays.add(String.valueOf(timetable.getTime_table_id()));
                        ((FragmentTimeTable) timetableAdapter.deleteListener)
                                .updateSelectAllState(timetableAdapter.selectedDays);
                    }
                    timetableAdapter.notifyDataSetChanged();
                } else {
                    // Uncheck all checkboxes in the RecyclerView
                    TimetableAdapter timetableAdapter = adapter;
                    for (TimetableAppsModelDB timetable : timetableAdapter.timetableItems) {
                        timetable.setSelectedCheckbox(false);
                        timetableAdapter.selectedDays.remove(String.valueOf(timetable.getTime_table_id()));
                        ((FragmentTimeTable) timetableAdapter.deleteListener)
                                .updateSelectAllState(timetableAdapter.selectedDays);
                    }
                    timetableAdapter.notifyDataSetChanged();
                }

            }
        });
        deleteFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation opens only when at least one row is selected. The count comes
                // from selectedIds, which updateSelectAllState tied to the adapter's list.
                if (selectedIds.size() > 0) {
                    showDeleteConfirmationDialog(FragmentTimeTable.this);
                } else {
                    Toast.makeText(getApplicationContext(), "Please select at least one Screen Time Limits to delete.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        addTimeLimitButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        backWhiteIcon.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        homeKeyWatcher = new HomeKeyWatcher(this);
        // On a home press these flags put the app in kid mode. With parentscreenmode true and
        // imageUpdation false, onResume opens ParentAccessPinActivity when the user returns.
        homeKeyWatcher.callback = new ActionCallback() {
            @Override
            public void onComplete() {
                Log.e("ypp", "fragment timetable onHomePressed");

                prefs.putBoolean("kidmode", true);
                prefs.putBoolean("parentscreenmode", true);
                prefs.putBoolean("imageUpdation", false);
                prefs.putBoolean("userinparentmode", false);
            }
        };

        homeKeyWatcher.startWatch();

    }

    private void showDeleteConfirmationDialog(AppCompatActivity activity) {
        // Builds an untitled delete confirmation dialog. Yes passes the activity and dialog to
        // DialogActionListener with code 1, and No uses DialogDismissListener with code 0. If
        // building it throws, the error is printed and no dialog appears.
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_delete_time_slot);
            // The width is 96 percent of the screen width, truncated: 1080 px gives 1036.
            int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.96);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCanceledOnTouchOutside(false);
            Button yesButton = dialog.findViewById(R.id.yes);
            Button noButton = dialog.findViewById(R.id.no);
            ((TextView) dialog.findViewById(R.id.tvpanictext))
                    .setText("Do you want to delete select Item(s)?");
            yesButton.setOnClickListener(new DialogActionListener(1, activity, dialog));
            noButton.setOnClickListener(new DialogDismissListener(dialog, 0));
            dialog.setCancelable(true);
            // This later call overrides the earlier false, so a touch outside the dialog dismisses
            // it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

        // Unregisters the receiver registered in onCreate, then stops the home-key watcher and
        // ignores any exception from stop.
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
        try {
            homeKeyWatcher.stop();
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        // Marks the user as in parent mode on every resume. If the add button set addscreentime,
        // the flag is cleared and the activity is recreated so it reloads with the new limit. If
        // parentscreenmode is set and imageUpdation is not, the PIN screen opens over this one.
        super.onResume();
        prefs.putBoolean("userinparentmode", true);
        if (prefs.getBoolean("addscreentime")) {
            // Cleared before recreate so the new instance does not recreate again.
            prefs.putBoolean("addscreentime", false);
            recreate();
        }
        if (prefs.getBoolean("parentscreenmode") && !prefs.getBoolean("imageUpdation")) {
            startActivity(new Intent(FragmentTimeTable.this, ParentAccessPinActivity.class));

        }

    }

    /**
     * Assumes the new timetable is the last entry in the response.
     */
    @Override
    public void onTimeTableResponse(Save_TimeTable_Response_Model response) {
        // A null, missing or empty data list shows the generic server error and returns early, and
        // the shimmer keeps running.
        if (response == null || response.getData() == null || response.getData().isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            return;
        }

        // Only this entry is written. For example, with 4 entries index 3 is stored and the others
        // are not synced here.
        Data timetable = response.getData().get(response.getData().size() - 1);

        db.insertOrUpdateTimetableApp(
                Integer.parseInt(String.valueOf(timetable.getTimeTableId())),
                timetable.getDescription(),
                String.valueOf(timetable.getEverydayStatus()),
                timetable.getStartTime(),
                timetable.getEndTime(),
                timetable.getDays()
        );
        ArrayList<TimetableAppsModelDB> item = db.getTimetableApps();

        // Only a 200 status rebuilds the list and shows the message, though the row is saved
        // whatever the status.
        if (response.getStatus_code() == 200) {

            if (response.getStatus_code() == 200 && response.getData().size() > 0) {

                addLayout.setVisibility(View.GONE);
                timetableList.setVisibility(View.VISIBLE);
                timetableList.setAdapter(null);

                String.valueOf(prefs.getLong("kidid"));
                String.valueOf(prefs.getLong("parentid"));
                adapter = new TimetableAdapter(this, item, hostOne, hostTwo, hostSelf);
                timetableList.setAdapter(adapter);

            } else {

                String.valueOf(prefs.getLong("kidid"));
                String.valueOf(prefs.getLong("parentid"));
                adapter = new TimetableAdapter(this, item, hostOne, hostTwo, hostSelf);
                addLayout.setVisibility(View.VISIBLE);
                timetableList.setAdapter(adapter);

            }

            adapter.notifyDataSetChanged();

            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();

        }
        // These run for any non-empty response, whatever its status, and end the loading state.
        descriptionText.setVisibility(View.VISIBLE);
        shimmerView.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
    }

    private void initView() {

        // Looks up the views, creates the database helper and preference store, points the three
        // host fields at this activity, and starts the loading shimmer.
        appDataLayout = findViewById(R.id.constappData);
        crownYellowIcon = findViewById(R.id.ivcrownyellow);
        crownIcon = findViewById(R.id.imgcrown);
        addTimeLimitButton = findViewById(R.id.btnaddscreentimelimits);
        addLayout = findViewById(R.id.timeTableAddLyt);
        backIcon = findViewById(R.id.button_back);
        backWhiteIcon = findViewById(R.id.button_backwhite);
        continueButton = findViewById(R.id.continueButton);
        db = new DatabaseHelper(this);
        selectAllCheckBox = findViewById(R.id.checkboxSelectAll);
        selectAllText = findViewById(R.id.tvAll);
        deleteFab = findViewById(R.id.fabdelete);
        prefs = PreferenceStore.getInstance(this);
        hostOne = this;
        hostTwo = this;
        hostSelf = this;
        timetableList = findViewById(R.id.timetableRecyclerview);
        // Tells the RecyclerView its own size does not depend on its contents, so adapter updates
        // do not re-measure the list view.
        timetableList.setHasFixedSize(true);
        timetableList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The shimmer is created in code and added to its container. It runs until
        // refreshRecyclerView or onTimeTableResponse stops it and hides the container.
        shimmerView = new ShimmerLayout(this);
        shimmerContainer = findViewById(R.id.shimmer_container);
        shimmerContainer.addView(shimmerView);

        ConstraintLayout ll = shimmerView.findViewById(R.id.dummyshimmer);
        ll.setVisibility(View.VISIBLE);
        shimmerView.startShimmer();

        // The crown icons are hidden when the same feature check that controls the limits editor
        // passes.
        if (AppUtils.isFeatureEnabled(this, "Timebased.key")) {
            crownYellowIcon.setVisibility(View.GONE);
            crownIcon.setVisibility(View.GONE);

        }

    }
}
