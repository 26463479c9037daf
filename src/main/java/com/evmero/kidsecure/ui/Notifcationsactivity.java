/*
 * Shows notifications cached in the local notifications table and refreshes them from the server.
 * onCreate binds views and shows the cached rows if there are any. It starts a fetch through
 * RetrofitCalls when the table is empty, when launched with the fromnotification extra, or on a
 * pull-to-refresh. The activity is its own listener, so replies come back to
 * onGetNotificationResponse, which rewrites the table and the list. Clear-all takes two steps:
 * onClick swaps the data panel for a confirmation panel, and a successful server delete lands in
 * onDeleteNotificationResponse, which empties the table.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.model.DeleteNotificationResponseModel;
import com.evmero.kidsecure.model.GetNotificationResponseModel;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import java.util.ArrayList;
import java.util.List;

import app.adapters.NotificationsAdapter;
import com.evmero.kidsecure.listeners.DeleteNotificationListener;
import com.evmero.kidsecure.listeners.GetNotificationListener;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;
import app.util.ShimmerLayout;

public class Notifcationsactivity extends AppCompatActivity implements DeleteNotificationListener, View.OnClickListener, GetNotificationListener {

    public RecyclerView notifyRecyclerView;
    public RelativeLayout noNotifyLayout;
    public NotificationsAdapter adapter;
    public PreferenceStore prefs;
    public LoadingDialog loadingDialog;
    public Button clearAllButton, backButton;
    public ConstraintLayout clearAllLayout;
    public MaterialButton yesButton, noButton;
    public DatabaseHelper databaseHelper;
    /**
     * Holds the cached rows read in onCreate; the adapter built from it is replaced when a
     * non-empty server reply arrives.
     */
    public ArrayList notifications;
    public ImageView backClearButton;
    public RelativeLayout dataLayout;
    public Snackbar snackbar;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ShimmerLayout shimmerLayout;
    public FrameLayout shimmerContainer;
    public RelativeLayout parentLayout;

    public ImageView headerBack;

    public Notifcationsactivity() {
        // two lists are allocated here and never stored
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_notificationsdisplay);
      AppUtils.setupWindow(this);
        prefs = PreferenceStore.getInstance(getApplicationContext());
        headerBack = findViewById(R.id.headerback);
        this.notifyRecyclerView = findViewById(R.id.notify_recyclerview);
        this.noNotifyLayout = findViewById(R.id.nonotifyrr);

        //swipe refresh
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // A pull gesture only starts a refresh when the list is already scrolled to its top.
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(@NonNull SwipeRefreshLayout parent, @Nullable View child) {
                return notifyRecyclerView.canScrollVertically(-1);
            }
        });


        // Must exist before getNotifications is read below and before either response callback
        // touches the table.
        databaseHelper = new DatabaseHelper(this);

        this.clearAllButton = findViewById(R.id.clearall);
        this.backButton = findViewById(R.id.backbtn);
        this.clearAllLayout = this.findViewById(R.id.constclearall);
        this.yesButton = this.findViewById(R.id.yesbtn);
        this.noButton = this.findViewById(R.id.nobtn);
        this.dataLayout = findViewById(R.id.constdata);
        this.backClearButton = findViewById(R.id.button_backclear);
        // Hidden until the cache check below shows there is something to clear.
        this.clearAllButton.setVisibility(View.GONE);
        this.parentLayout = findViewById(R.id.const_parent);
        Button btn = findViewById(R.id.deleteNotifBtn);
        prefs = PreferenceStore.getInstance(getApplicationContext());
        Fade fade = new Fade();
        fade.setDuration(500L);
        getWindow().setEnterTransition(fade);
        // With overlap off, the fade-in waits until the previous activity's exit transition has
        // finished.
        getWindow().setAllowEnterTransitionOverlap(false);//add loading screen
        // Shown only when a delete is confirmed, but dismissed in both response callbacks.
        loadingDialog = new LoadingDialog((Context) this);
        shimmerLayout = new ShimmerLayout(this);
        shimmerContainer = findViewById(R.id.shimmer_container);
        // The shimmer stays in the layout until the first fetch reply hides the container in
        // onGetNotificationResponse.
        shimmerContainer.addView(shimmerLayout);
        ConstraintLayout dummyShimmer = shimmerLayout.findViewById(R.id.dummyshimmer);
        Intent i = getIntent();
        if (i != null){
            String data = i.getStringExtra("extra_data");
            // Only an extra equal to fromnotification, ignoring case, hides the list and runs the
            // shimmer before fetching; a missing extra or any other value skips this branch.
            if (data != null && data.equalsIgnoreCase("fromnotification")) {
                dummyShimmer.setVisibility(View.VISIBLE);
                notifyRecyclerView.setVisibility(View.GONE);
                shimmerLayout.startShimmer();
                RetrofitCalls retrofitCalls = new RetrofitCalls();
                retrofitCalls.fetchNotifications(this, prefs);
            }
        }
        // Each pull starts a new fetch, and the spinner is cleared only when
        // onGetNotificationResponse runs.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RetrofitCalls retrofitCalls = new RetrofitCalls();
                retrofitCalls.fetchNotifications(Notifcationsactivity.this, prefs);
            }
        });

        // This runs after the launch-extra branch, so when cached rows exist the list is made
        // visible again even if that branch hid it.
        notifications = databaseHelper.getNotifications();
        // Cached rows show the list with clear-all and hide the back button. An empty table shows
        // the empty state with the back button and asks the server instead.
        if (notifications.size() > 0) {
            adapter = new NotificationsAdapter(this, notifications);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext());
            this.notifyRecyclerView.setLayoutManager(linearLayoutManager);
            // With nested scrolling off, the RecyclerView does not pass its scroll to a
            // nested-scrolling parent.
            this.notifyRecyclerView.setNestedScrollingEnabled(false);
            this.notifyRecyclerView.setAdapter(adapter);
            notifyRecyclerView.setVisibility(View.VISIBLE);
            noNotifyLayout.setVisibility(View.GONE);
            clearAllButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        } else {
            notifyRecyclerView.setVisibility(View.GONE);
            noNotifyLayout.setVisibility(View.VISIBLE);
            clearAllButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
            RetrofitCalls retrofitCalls = new RetrofitCalls();
            retrofitCalls.fetchNotifications(this, prefs);
        }

        // Every button goes through the single onClick switch, which picks the action by view id.
        headerBack.setOnClickListener(this);
        backButton.setOnClickListener(this);
        clearAllButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        backClearButton.setOnClickListener(this);


        // item touch handling for the notification list
        NotificationAdapterHolder callback = new NotificationAdapterHolder(this,this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(this.notifyRecyclerView);

    }

    @Override
    public final void onPause() {
        super.onPause();
    }


    @Override
    public final void onBackPressed() {
        // super is not called, so this activity is not finished; HomeActivity is started on top
        // with a scene transition instead.
        ActivityOptions transitionActivityOptions = ActivityOptions.makeSceneTransitionAnimation(this);
        Intent intent=new Intent(Notifcationsactivity.this, HomeActivity.class);
        startActivity(intent, transitionActivityOptions.toBundle());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yesbtn:
                // When offline, only a toast appears and the confirmation panel stays open.
                if (AppUtils.isNetworkAvailable(this)) {
                    loadingDialog.show();
                    RetrofitCalls retrofitCalls = new RetrofitCalls();
                    // The result arrives in onDeleteNotificationResponse, which dismisses the
                    // loading dialog.
                    retrofitCalls.deleteNotifications(prefs, this);
                }else{
                    Toast.makeText(getApplicationContext(),getResources().getString(R.string.nonetwork),Toast.LENGTH_SHORT).show();
                }
                break;
            // Cancelling and the panel's back arrow both restore the data panel without touching
            // the server.
            case R.id.nobtn:
            case R.id.button_backclear:
                dataLayout.setVisibility(View.VISIBLE);
                clearAllLayout.setVisibility(View.GONE);
                break;
            case R.id.backbtn:
            case R.id.headerback:
                onBackPressed();
                break;
            // Hides the list panel and shows the yes/no confirmation.
            case R.id.clearall:
                dataLayout.setVisibility(View.GONE);
                clearAllLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onDeleteNotificationResponse(DeleteNotificationResponseModel deleteNotificationModel) {
        // A null reply or a status other than 200 leaves the confirmation panel open; the dialog
        // is still dismissed below.
        try {
            if (deleteNotificationModel != null) {
                if (deleteNotificationModel.getStatus_code() == 200) {
                    // The local notifications table is cleared too, so the rows don't come back
                    // the next time this screen is opened.
                    databaseHelper.clearTable("notifications");
                    notifyRecyclerView.setVisibility(View.GONE);
                    noNotifyLayout.setVisibility(View.VISIBLE);
                    clearAllButton.setVisibility(View.GONE);
                    dataLayout.setVisibility(View.VISIBLE);
                    clearAllLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
         e.printStackTrace();
        }
        // Outside the try block, so the dialog closes even when the update above throws.
        loadingDialog.dismiss();
    }

    @Override
    public void onGetNotificationResponse(GetNotificationResponseModel getNotificationModel) {
        // An empty reply clears the cached table and shows the empty state; a failed reply keeps
        // the cached table and any rows already shown.
        if (getNotificationModel != null
                && getNotificationModel.getStatus_code() == 200
                && getNotificationModel.getData().size() > 0) {
                    // Clearing first makes the server reply replace the cache instead of adding
                    // duplicate rows.
                    databaseHelper.clearTable("notifications");
                    databaseHelper.insertNotifications(getNotificationModel.getData());
                    List<GetNotificationResponseModel.Data> datas= getNotificationModel.getData();
                    // The adapter is built from the reply list itself, not reread from the
                    // database.
                    adapter = new NotificationsAdapter(this,datas);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getApplicationContext());
                    notifyRecyclerView.setLayoutManager(linearLayoutManager);
                    notifyRecyclerView.setNestedScrollingEnabled(false);
                    notifyRecyclerView.setAdapter(adapter);
                    notifyRecyclerView.setVisibility(View.VISIBLE);
                    noNotifyLayout.setVisibility(View.GONE);
                    clearAllButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                } else {
                    // A 200 reply with no data counts as empty. For example, a null model gives
                    // false here, so the table is kept.
                    boolean emptyReply = getNotificationModel != null && getNotificationModel.getStatus_code() == 200;
                    if (emptyReply) {
                        databaseHelper.clearTable("notifications");
                    }
                    // A failed reply blanks the screen only when no adapter exists yet. When
                    // cached rows were shown in onCreate, the adapter is set and the list stays
                    // visible.
                    if (emptyReply || adapter == null) {
                        notifyRecyclerView.setVisibility(View.GONE);
                        noNotifyLayout.setVisibility(View.VISIBLE);
                        clearAllButton.setVisibility(View.GONE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                }
        // These run for every reply, so the loading dialog, shimmer and refresh spinner all stop
        // whether the fetch succeeded or not.
        loadingDialog.dismiss();
        // Once hidden here, the container is never shown again by this activity, so later
        // refreshes show only the swipe spinner.
        shimmerContainer.setVisibility(View.GONE);
        shimmerLayout.stopShimmer();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onResume() {
        super.onResume();

    }

}
