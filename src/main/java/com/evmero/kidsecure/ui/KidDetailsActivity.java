/*
 * Shows the parent's kids fetched from the server in a two-column grid or a list, lets the user
 * pick one, and signs this device in as that kid. onCreate starts the fetch, and onKidDetails
 * fills the adapter and the shared kidDetailsModel. The adapter reports picks through
 * onKidSelected, which sets selectedKid. The continue buttons run location permission checks,
 * resuming through onRequestPermissionsResult, then call loginKid. Its reply in onKidLogin either
 * stores the kid and routes to MainActivity or PaymentActivity by the saved parent's payment
 * state, or on 202 opens a confirmation that sends a device-change request answered in
 * onImeiChangeResponse.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.KidDetailsAdapter;
import app.adapters.KidDetailsListAdapter;

import com.evmero.kidsecure.listeners.ImeiChangeListener;
import com.evmero.kidsecure.listeners.KidLoginCallback;
import com.evmero.kidsecure.listeners.KidSelectListener;
import com.evmero.kidsecure.listeners.KidsLoadCallback;

import com.google.android.material.button.MaterialButton;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.model.GetKidDetailsModel;
import com.evmero.kidsecure.model.IMEI_Change_Request_Model;
import com.evmero.kidsecure.model.IMEI_Change_Response_Model;
import com.evmero.kidsecure.model.Kid_Login_Post_Model;
import com.evmero.kidsecure.model.Kid_Login_Response_Model;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.service.AppUsageuploadDaily;
import com.evmero.kidsecure.service.Appsonlyuploadservice;
import com.evmero.kidsecure.service.TopUsageAppsService;

import app.util.AppUtils;
import app.util.PreferenceStore;
import app.util.ShimmerLayout;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Implements the callback interfaces itself, so RetrofitCalls and the kid adapters can be handed
 * this instance and report results to the on... methods below.
 */
public class KidDetailsActivity extends AppCompatActivity implements ImeiChangeListener,
        KidLoginCallback, KidSelectListener, View.OnClickListener, KidsLoadCallback {

    public RecyclerView kidDetailsRecyclerView;
    public MaterialButton acceptButton, acceptTopButton;
    public ImageView addKidButton, backButton;
    /**
     * One request body for the whole activity lifetime; loginKid overwrites its fields on each
     * attempt instead of building a new one.
     */
    public Kid_Login_Post_Model kidLoginPostModel = new Kid_Login_Post_Model();
    public TextView noKidsText;
    public CardView cardView;
    public PreferenceStore preferences;
    public ShimmerLayout shimmerLoader;
    public FrameLayout shimmerContainer;
    /**
     * Built once in onCreate as the short zone name, a comma, then the zone ID, e.g.
     * "IST,Asia/Kolkata". Sent with both the login and the device-change request.
     */
    public String kidTimeZone;
    public RelativeLayout continueTopLayout,continueLayout;

    /**
     * Self reference set in onCreate; the static updateKidsLayout passes it to the adapters it
     * builds, so it must be set before the toggle can fire.
     */
    public KidDetailsActivity kidDetailsActivity;
    public Save_Parent_Response_Model parentResponse;

    /**
     * Null until a kid is picked, and set back to null by onKidSelected when a kid is reported
     * unselected; loginKid and the device-change OK button both read it.
     */
    public GetKidDetailsModel.Data selectedKid;

    /**
     * Set only by a successful fetch that has at least one kid; while it is null, updateKidsLayout
     * swaps the layout manager but sets no adapter.
     */
    public GetKidDetailsModel kidDetailsModel;
    /**
     * Its "ScreenFrom" extra decides whether loginKid restarts the usage services and what back
     * press does.
     */
    public Intent launchIntent;
    public ToggleButton onOffToggle;

    /**
     * On a "receivername" broadcast, marks kid apps as fetched and routes by the saved parent
     * response: paid with zero or more remaining days goes to MainActivity, anything else to
     * PaymentActivity and this screen closes. With no saved response, only the flag is written.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("receivername")) {

                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(
                        KidDetailsActivity.this);

                preferences.putBoolean("isgetkidapps", true);
                parentResponse = AppUtils.getSavedParentResponse(KidDetailsActivity.this);
                if (parentResponse != null) {
                    if (parentResponse.getData().getPaidOrNot().equalsIgnoreCase("true")) {
                        // Zero remaining days still counts as active; only a negative value, e.g.
                        // -1, sends the user to payment.
                        if (parentResponse.getData().getRemainingDays() >= 0) {
                            Intent i = new Intent(KidDetailsActivity.this, MainActivity.class);
                            // This branch leaves this activity running; only the payment branches
                            // call finish().
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i, options.toBundle());
                        }else {
                            Intent i = new Intent(KidDetailsActivity.this, PaymentActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Each payment route in this class sets "from" to "addkid".
                            i.putExtra("from","addkid");
                            startActivity(i, options.toBundle());
                            finish();
                        }

                    } else {

                        Intent i = new Intent(KidDetailsActivity.this, PaymentActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("from","addkid");
                        startActivity(i, options.toBundle());
                        finish();

                    }
                }


            }
        }
    };

    @SuppressLint("RestrictedApi")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kiddetails);

        // Loaded first because onCreate, the receiver and the callbacks all read or write through
        // this store.
        preferences = PreferenceStore.getInstance(this);

        // A 500 ms fade; with overlap off, the enter fade waits until the previous window's exit
        // transition has finished.
        Fade fade = new Fade();
        fade.setDuration(500);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);

        addKidButton = findViewById(R.id.addKid);
        backButton = findViewById(R.id.button_back);
        acceptButton = findViewById(R.id.btn_accept);
        acceptTopButton = findViewById(R.id.btn_accepttop);
        noKidsText = findViewById(R.id.tvnoKids);
        cardView = findViewById(R.id.cv);
        continueTopLayout=findViewById(R.id.rlcontinuetop);
        continueLayout=findViewById(R.id.rlcontinue);

        // The shimmer placeholder shows until onKidDetails stops it. With no network that callback
        // never runs, so the shimmer keeps going.
        shimmerLoader = new ShimmerLayout(this);
        // The placeholder is a separate ShimmerLayout; its kid-details child is made visible and
        // the whole view is added into the container.
        ConstraintLayout kidDetailsShimmer = shimmerLoader.findViewById(R.id.kiddetailsshimmer);
        kidDetailsShimmer.setVisibility(View.VISIBLE);
        shimmerContainer = findViewById(R.id.shimmer_container);
        shimmerContainer.addView(shimmerLoader);
        shimmerLoader.startShimmer();

        // Reset to false each time this screen is created.
        preferences.putBoolean("isappsuploaded", false);

        TimeZone tz = TimeZone.getDefault();
        onOffToggle = findViewById(R.id.onOffToggleList);

        launchIntent = getIntent();

        // The short, non-daylight name plus the ID, e.g. "GMT,Europe/London" for a London default
        // zone.
        kidTimeZone = tz.getDisplayName(false, TimeZone.SHORT)
                + "," + tz.getID();

        kidDetailsActivity  = this;
        // The fetch reports back through onKidDetails, because this activity implements
        // KidsLoadCallback.
        if (AppUtils.isNetworkAvailable(KidDetailsActivity.this)) {
            RetrofitCalls retrofitCalls = new RetrofitCalls();
            retrofitCalls.fetchKidDetails(this, preferences);
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.nonetwork),
                    Toast.LENGTH_SHORT).show();
        }

        // Starts as a two-column grid; the toggle listener below swaps the manager through
        // updateKidsLayout.
        kidDetailsRecyclerView = findViewById(R.id.kidDetails_recyclerview);
        kidDetailsRecyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        kidDetailsRecyclerView.setLayoutManager(layoutManager);

        // All four views share onClick, which branches on the view ID.
        addKidButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        acceptTopButton.setOnClickListener(this);

        // Checked selects the vertical list, unchecked the two-column grid.
        onOffToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                updateKidsLayout(KidDetailsActivity.this, b);
            }
        });

    }


    /**
     * Rebuilds the layout manager and adapter for the chosen mode; static, so all state is read
     * through the activity argument. The manager always changes, but the continue bars and adapter
     * are only touched once kidDetailsModel exists.
     */
    public static void updateKidsLayout(KidDetailsActivity activity, boolean isListEnabled) {

        if (isListEnabled) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            activity.kidDetailsRecyclerView.setLayoutManager(layoutManager);
            activity.kidDetailsRecyclerView.setHasFixedSize(true);
            if(activity.kidDetailsModel ==null)
                return;
            // More than two kids, e.g. 3, shows the bottom continue bar and hides the top one; 2
            // or fewer shows the top bar instead. onKidDetails uses the same split.
            if(activity.kidDetailsModel.getData().size()>2){
                activity.continueTopLayout.setVisibility(View.GONE);
                activity.continueLayout.setVisibility(View.VISIBLE);
            }
            else {
                activity.continueTopLayout.setVisibility(View.VISIBLE);
                activity.continueLayout.setVisibility(View.GONE);
            }
            // A new adapter is made on every switch; selectedKid is not cleared here.
            KidDetailsListAdapter kidDetailsListAdapter =
                    new KidDetailsListAdapter(activity, activity.kidDetailsModel, activity.kidDetailsActivity);
            activity.kidDetailsRecyclerView.setAdapter(kidDetailsListAdapter);


        } else {
            // Same steps as the list branch, with a two-column GridLayoutManager and
            // KidDetailsAdapter.
            activity.kidDetailsRecyclerView.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            activity.kidDetailsRecyclerView.setLayoutManager(layoutManager);
            if(activity.kidDetailsModel ==null)
                return;
            if(activity.kidDetailsModel.getData().size()>2){
                activity.continueTopLayout.setVisibility(View.GONE);
                activity.continueLayout.setVisibility(View.VISIBLE);
            }
            else {
                activity.continueTopLayout.setVisibility(View.VISIBLE);
                activity.continueLayout.setVisibility(View.GONE);
            }
            KidDetailsAdapter kidDetailsAdapter =
                    new KidDetailsAdapter(activity, activity.kidDetailsModel, activity.kidDetailsActivity);
            activity.kidDetailsRecyclerView.setAdapter(kidDetailsAdapter);

        }

    }

    /**
     * Handles the device-change reply. Status 200 stores the kid's id, name and image, then routes
     * exactly as onKidLogin does; any other code shows a server error toast. Any exception in
     * here, such as from a null model, is caught and dropped.
     */
    @Override
    public final void onImeiChangeResponse(final IMEI_Change_Response_Model imeiChangeResponseModel) {
        try {
            if (imeiChangeResponseModel.getStatus_code() == 200) {
                preferences.putLong("kidid", imeiChangeResponseModel.getData().getKid_id());
                preferences.putString("profileKidName", imeiChangeResponseModel.getData().getKid_name());
                preferences.putString("kidimage",
                        imeiChangeResponseModel.getData().getKid_image());

                // Built once and reused for whichever screen is started below.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(KidDetailsActivity.this);


                // Read again from saved storage on each call, not taken from an earlier read.
                parentResponse = AppUtils.getSavedParentResponse(this);

                if (parentResponse != null) {
                    if (parentResponse.getData().getPaidOrNot().equalsIgnoreCase("true")) {
                        if (parentResponse.getData().getRemainingDays() >= 0) {
                            Intent i = new Intent(KidDetailsActivity.this, MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i, options.toBundle());
                        }else {
                            Intent i = new Intent(KidDetailsActivity.this, PaymentActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("from","addkid");
                            startActivity(i, options.toBundle());
                            finish();
                        }
                    } else {

                        Intent i = new Intent(KidDetailsActivity.this, PaymentActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("from","addkid");
                        startActivity(i, options.toBundle());
                        finish();

                    }
                }



                // Runs on every 200 reply, after routing, including when this activity is
                // finishing toward payment or no parent response is saved.
                startService(new Intent(this, Appsonlyuploadservice.class));

            } else {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Handles the login reply. 200 stores the kid profile and routes by payment state; 202 asks
     * the user to move the kid to this device; any other code shows a server error toast.
     * Exceptions are caught and dropped.
     */
    @Override
    public final void onKidLogin(final Kid_Login_Response_Model kidLoginResponseModel) {
        try {
            if (kidLoginResponseModel.getStatus_code() == 200) {

                preferences.putLong("kidid", kidLoginResponseModel.getData().getKid_id());
                preferences.putString("profileKidName", kidLoginResponseModel.getData().getKid_name());
                preferences.putString("kidimage",
                        kidLoginResponseModel.getData().getKid_image());


                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(KidDetailsActivity.this);


                parentResponse = AppUtils.getSavedParentResponse(this);

                if (parentResponse != null) {
                    if (parentResponse.getData().getPaidOrNot().equalsIgnoreCase("true")) {
                        if (parentResponse.getData().getRemainingDays() >= 0) {
                            Intent i = new Intent(KidDetailsActivity.this, MainActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i, options.toBundle());
                        }else {
                            Intent i = new Intent(KidDetailsActivity.this, PaymentActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.putExtra("from","addkid");
                            startActivity(i, options.toBundle());
                            finish();
                        }
                    } else {

                        Intent i = new Intent(KidDetailsActivity.this, PaymentActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("from","addkid");
                        startActivity(i, options.toBundle());
                        finish();

                    }
                }



                startService(new Intent(this, Appsonlyuploadservice.class));

            } else if (kidLoginResponseModel.getStatus_code() == 202) {
                // The kid name from the reply fills the dialog text; nothing is sent until the
                // user presses OK.
                showAddDeviceDialog(kidLoginResponseModel.getData().getKid_name());
            } else {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns true only when both fine and coarse location are granted. Otherwise requests both
     * with code 5 and returns false; the answer comes back through onRequestPermissionsResult.
     */
    public final boolean checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 5);
        return false;
    }

    /**
     * Needs a selected kid, else only a toast is shown. Builds the request from preferences,
     * device data and kidTimeZone, then sends it only when online; RetrofitCalls gets this
     * activity, which implements KidLoginCallback.
     */
    public final void loginKid() {
        if (selectedKid == null) {
            Toast.makeText(getApplicationContext(),
                    "Please Select the Kid to Continue", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // Only a "ScreenFrom" of "profile", in any letter case, restarts the usage
                // services and resets the low-battery state.
                if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null) {
                    if (launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("profile")) {

                        //Start top usage apps service
                        try {
                            Intent topUsageStartIntent = new Intent(this, TopUsageAppsService.class);
                            startService(topUsageStartIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        //Start daily usage upload service
                        Intent dailyUsageUploadService =
                                new Intent(getApplicationContext(), AppUsageuploadDaily.class);
                        startService(dailyUsageUploadService);


                        // Reset the low battery alert and store the time of the kid change
                        Calendar cal = Calendar.getInstance();
                        int hour = cal.get(Calendar.HOUR_OF_DAY);
                        int mins = cal.get(Calendar.MINUTE);

                        preferences.putInt(0, "lowbatteryalertvalue");
                        preferences.putString("kidchangestime", String.valueOf(hour));
                        preferences.putString("kidchangestimeminutes", String.valueOf(mins));
                        preferences.putBoolean("lowbatteryalert", false);
                    }
                }

                // These setters share a try whose exceptions are dropped, so a failure part way
                // leaves the later fields as earlier calls set them.
                kidLoginPostModel.setKid_name(selectedKid.getKid_name());
                kidLoginPostModel.setKid_id(String.valueOf(selectedKid.getKid_id()));
                kidLoginPostModel.setFcm_id(preferences.getString("fcm_id"));
                kidLoginPostModel.setBattery_status(String.valueOf(preferences.getInt("batteryinfo")));
                kidLoginPostModel.setModel(Build.MODEL);
                kidLoginPostModel.setNetwork(AppUtils.getNetworkType(KidDetailsActivity.this));
                kidLoginPostModel.setOs("android");
                kidLoginPostModel.setApp_version("1.0.24.1");
                // The parent ID is kept as a long and sent as its decimal string.
                kidLoginPostModel.setParent_id(String.valueOf(preferences.getLong("parentid")));
                kidLoginPostModel.setImei(preferences.getString("imei"));
                kidLoginPostModel.setKidTimeZone(kidTimeZone);
            } catch (Exception ignored) {

            }
            // The two time-based allowed-app tables are cleared right after kidLogin is called,
            // without waiting for its reply; a database error is ignored.
            if (AppUtils.isNetworkAvailable(this)) {
                RetrofitCalls retrofitCalls = new RetrofitCalls();
                retrofitCalls.kidLogin(this, kidLoginPostModel, preferences);
                try {
                    DatabaseHelper dbHelper = new DatabaseHelper(this);
                    dbHelper.clearTable("timebasedallowedapps");
                    dbHelper.clearTable("timeslotsallowedapps");
                } catch (Exception ignored) {
                }

            } else {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A modal confirmation that back and outside touches cannot close. OK sends a device-change
     * request with the same fields as the login request, and Cancel only closes the dialog.
     */
    public final void showAddDeviceDialog(String kidName) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.wipedata_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView titleTextView = dialog.findViewById(R.id.titleTextView);
        titleTextView.setText(buildTitle(kidName));
        Button okBtn = dialog.findViewById(R.id.ok);
        Button cancelBtn = dialog.findViewById(R.id.cancel);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built at click time, so it uses selectedKid and preferences as they are then,
                // not as they were when the dialog opened.
                IMEI_Change_Request_Model kidChangeimeiRequestModel = new IMEI_Change_Request_Model();

                kidChangeimeiRequestModel.setKid_name(selectedKid.getKid_name());
                kidChangeimeiRequestModel.setKid_id(String.valueOf(selectedKid.getKid_id()));
                kidChangeimeiRequestModel.setFcm_id(preferences.getString("fcm_id"));
                kidChangeimeiRequestModel.setBattery_status(String.valueOf(preferences.getInt("batteryinfo")));
                kidChangeimeiRequestModel.setModel(Build.MODEL);
                kidChangeimeiRequestModel.setNetwork(AppUtils.getNetworkType(KidDetailsActivity.this));
                kidChangeimeiRequestModel.setOs("android");
                kidChangeimeiRequestModel.setApp_version("1.0.24.1");
                kidChangeimeiRequestModel.setParent_id(String.valueOf(preferences.getLong("parentid")));
                kidChangeimeiRequestModel.setImei(preferences.getString("imei"));
                kidChangeimeiRequestModel.setKidTimeZone(kidTimeZone);

                RetrofitCalls retrofitCalls = new RetrofitCalls();
                // Passes this activity, which implements ImeiChangeListener; the dialog is closed
                // straight after the call.
                retrofitCalls.changeKidImei(KidDetailsActivity.this, kidChangeimeiRequestModel, preferences);

                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new DismissDialogClickListener(dialog));


        dialog.show();


    }

    /**
     * Explains background location before asking for it; OK requests ACCESS_BACKGROUND_LOCATION
     * with code 6, handled in onRequestPermissionsResult.
     */
    public final void showBackgroundLocationDialog() {
        final Dialog LocationConfirmationDialog = new Dialog(this);
        LocationConfirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LocationConfirmationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        LocationConfirmationDialog.setContentView(R.layout.background_location_permission_popup);
        // 95% of the screen width, truncated, e.g. 1080 px gives 1026 px.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);
        LocationConfirmationDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches leave it open, but back still cancels it, and the cancel listener below
        // then finishes the whole activity.
        LocationConfirmationDialog.setCanceledOnTouchOutside(false);
        TextView titleTv = LocationConfirmationDialog.findViewById(R.id.msg_header);
        TextView messageTv = LocationConfirmationDialog.findViewById(R.id.msg);
        titleTv.setText(getResources().getString(R.string.backgroundlocation));
        messageTv.setText(getResources().getString(R.string.backgrojndlocationtext));
        TextView ok = LocationConfirmationDialog.findViewById(R.id.bgok);
        TextView privacyPolicy = LocationConfirmationDialog.findViewById(R.id.tv_privacypolicy);
        LocationConfirmationDialog.show();

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the terms screen with "Screenfrom" set to "settings"; the dialog stays
                // open behind it.
                Intent i = new Intent(KidDetailsActivity.this,
                        com.evmero.kidsecure.ui.TermsAndConditions.class);
                i.putExtra("Screenfrom", "settings");
                startActivity(i);
            }
        });


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ActivityCompat.requestPermissions(KidDetailsActivity.this,
                        new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 6);
                // Dismissing is not a cancel, so this path does not reach the finish() in the
                // cancel listener.
                LocationConfirmationDialog.dismiss();

            }
        });

        LocationConfirmationDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Trims the name and inserts it twice, e.g. " Sam " gives "Do you want to add this device to
     * Sam? If yes, Sam's old devices set up will be discarded." A null name throws.
     */
    private String buildTitle(String kidName) {
        return new StringBuilder()
                .append("Do you want to add this device to ")
                .append(kidName.trim())
                .append("? If yes, ")
                .append(kidName.trim())
                .append("'s old devices set up will be discarded.")
                .toString();
    }

    /**
     * Opened from the profile screen, back just finishes. With no "ScreenFrom" extra, it shows an
     * exit confirmation that back and outside touches cannot close.
     */
    @Override
    public final void onBackPressed() {

        if (launchIntent != null && launchIntent.getStringExtra("ScreenFrom") != null) {
            if (launchIntent.getStringExtra("ScreenFrom").equalsIgnoreCase("profile")) {
                finish();
            }
        } else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            dialog.setContentView(R.layout.logout_popup);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            TextView titleTextView = dialog.findViewById(R.id.titleTextView);
            titleTextView.setText(getResources().getString(R.string.exittxt));
            Button okBtn = dialog.findViewById(R.id.yesButton);
            Button cancelBtn = dialog.findViewById(R.id.noButton);

            // Yes goes to ParentPasswordDialogClickListener, given this activity and the dialog.
            okBtn.setOnClickListener(new ParentPasswordDialogClickListener(this, dialog));

            cancelBtn.setOnClickListener(new DismissDialogClickListener(dialog));
            dialog.show();
        }

    }

    @SuppressLint({"RestrictedApi", "NonConstantResourceId"})
    @Override
    public void onClick(View view) {

        // Both continue buttons share one path: fine and coarse location first, then background
        // location on Android 10 (Q) and later, and only then loginKid. Any missing permission
        // turns into a request whose result resumes the flow in onRequestPermissionsResult.
        switch (view.getId()) {
            case R.id.addKid:

                // Opens the kid setup screen with a scene transition; this screen stays in the
                // back stack.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(KidDetailsActivity.this);
                Intent kidSetupintent = new Intent(KidDetailsActivity.this, KidSetupActivity.class);
                startActivity(kidSetupintent, options.toBundle());
                break;
            case R.id.btn_accept:
            case R.id.btn_accepttop:
                if (checkLocationPermission()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            showBackgroundLocationDialog();
                            return;
                        }
                    }
                    loginKid();
                }
                break;
            case R.id.button_back:
                onBackPressed();
                break;
        }

    }


    @Override
    public final void onDestroy() {

        super.onDestroy();
    }

    /**
     * Resumes the continue flow. Code 5 (fine and coarse) looks only at the first result, then on
     * Q and later shows the background dialog instead of logging in. Code 6 logs in once its first
     * result is granted.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Returns only when both fine and coarse are still denied; one of them granted is
                // enough to go on.
                if (ActivityCompat.checkSelfPermission(KidDetailsActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(KidDetailsActivity.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    showBackgroundLocationDialog();
                    return;
                }
                loginKid();
            }
        }else if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Asks again for all three only when fine, coarse and background are all still
                // denied; otherwise loginKid runs.
                if (ActivityCompat.checkSelfPermission(KidDetailsActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED &&
                        ActivityCompat.checkSelfPermission(KidDetailsActivity.this,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(KidDetailsActivity.this,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(KidDetailsActivity.this, new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 6);
                    return;
                }
                loginKid();
            }
        }
    }

    /**
     * The reported kid becomes the selection when its isSelected is true; a false one clears
     * selectedKid, whichever kid it was.
     */
    @Override
    public final void onKidSelected(GetKidDetailsModel.Data kid) {
        selectedKid = kid.isSelected() ? kid : null;
    }

    /**
     * Receives the fetch result. A 200 with kids installs the adapter and picks the continue bar;
     * a 200 with none shows the no-kids state; anything else, null included, shows a server error
     * toast.
     */
    @Override
    public final void onKidDetails(GetKidDetailsModel kidDetailsModel) {

        try {
            if (kidDetailsModel != null && kidDetailsModel.getStatus_code() == 200) {

                if (kidDetailsModel.getData().size() > 0) {
                    // Saved before the adapter is built so updateKidsLayout can rebuild from it
                    // when the toggle changes.
                    this.kidDetailsModel = kidDetailsModel;
                    // Installs the grid adapter whatever the toggle's state.
                    KidDetailsAdapter mAdapter = new KidDetailsAdapter(this, kidDetailsModel,kidDetailsActivity);
                    kidDetailsRecyclerView.setAdapter(mAdapter);
                    // Five or more kids disable adding and swap in the disabled icon; four leaves
                    // the button as it was.
                    if (kidDetailsModel.getData().size() > 4) {
                        addKidButton.setEnabled(false);
                        addKidButton.setImageResource(R.drawable.add_kid_disables);
                    }
                    if(kidDetailsModel.getData().size()>2){
                        continueTopLayout.setVisibility(View.GONE);
                        continueLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        continueTopLayout.setVisibility(View.VISIBLE);
                        continueLayout.setVisibility(View.GONE);
                    }
                } else {

                    // An empty list hides the card, the list and the accept button, and shows the
                    // no-kids message.
                    cardView.setVisibility(View.GONE);
                    noKidsText.setVisibility(View.VISIBLE);
                    noKidsText.setText(getResources().getString(R.string.nokids));
                    kidDetailsRecyclerView.setVisibility(View.GONE);
                    acceptButton.setVisibility(View.GONE);
                    continueTopLayout.setVisibility(View.GONE);

                }
            } else {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.servererrormsg), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Placed after the try so the placeholder is removed on success, on error and after a
        // caught exception.
        shimmerLoader.stopShimmer();
        shimmerContainer.setVisibility(View.GONE);
    }
}
