/*
 * Main screen: a two-page ViewPager (ManageAppsFragment, TopAppsFragment) kept in step with a
 * BubbleTabBar, plus a one-time infographic chosen by the firstlaunch flag. On create it asks
 * RetrofitCalls for the kid's apps unless isgetkidapps is set. Data reaching onKidAppsInfo
 * replaces three app tables and the allowed package set, rebuilds the pager and starts
 * BackgroundService when a kid id exists. onStop sets parentscreenmode and onDestroy clears it,
 * and onResume opens ParentAccessPinActivity while it is set and imageUpdation is false.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.database.DatabaseManager;
import com.evmero.kidsecure.fragments.ManageAppsFragment;
import com.evmero.kidsecure.model.KidAppsInfo;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.service.BackgroundService;

import com.evmero.kidsecure.listeners.ActivityEventListener;
import com.evmero.kidsecure.listeners.DataSyncListener;
import com.evmero.kidsecure.listeners.KidAppsInfoListener;
import io.ak1.BubbleTabBar;
import io.ak1.OnBubbleClickListener;
import app.util.AppUtils;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import com.evmero.kidsecure.listeners.FeedbackSubmitCallback;
import com.evmero.kidsecure.model.FeedbackformResponse;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import com.evmero.kidsecure.fragments.FragmentTimeTable;
import com.evmero.kidsecure.fragments.TopAppsFragment;

/**
 * Main screen with a bottom tab bar over a view pager, and a one-time
 * infographic screen shown until it is dismissed.
 */

public class MainActivity extends AppCompatActivity implements
        KidAppsInfoListener, DataSyncListener, ActivityEventListener, FeedbackSubmitCallback {

    /**
     * Created in onCreate after DatabaseManager.initialize; onKidAppsInfo writes the fetched app
     * lists through it.
     */
    public DatabaseHelper databaseHelper;

    public ConstraintLayout infographicLayout;
    public ConstraintLayout mainContentLayout;
    /**
     * Loading dialog shown while the done button rebuilds the pager.
     */
    public LoadingDialog sessionStore;

    public BubbleTabBar bottomTabBar;
    public PreferenceStore prefs;
    public Button doneButton;

    /**
     * Static, so it is shared by every instance of this activity. onKidAppsInfo and the done
     * button both rebuild its adapter.
     */
    public static ViewPager viewPager;

    public Context context;
    /**
     * Started in onCreate with MainActivityHomePressListener as its callback, and stopped in
     * onDestroy.
     */
    public HomeKeyWatcher homeKeyWatcher;
    /** Kid profile picture and name views; the profile dialog listeners read and set these. */
    public ImageView profileImageView;
    public TextView nameText;
    public Bitmap selectedImage;
    public Bitmap bitmap;
    /**
     * Read by refreshProfile; when true, the stored kidimage is set to an empty string.
     */
    public boolean profileImageRemoved = false;
    /**
     * Static name of the latest capture, set anew by each openCamera call.
     */
    public static String cameraImageName;

    @Override
    public final void onDeviceAnalyticsSaved() {
        // Only looks up the first fragment held by the fragment manager
        ((ManageAppsFragment) getSupportFragmentManager().getFragments().get(0)).getClass();
    }

    @Override
    public final void onActivityEvent() {
    }

    @Override
    public final void onKidAppsInfo(KidAppsInfo kidAppsInfo) {
        try {
            // All three tables are emptied only when data is present. A null payload leaves the
            // stored rows as they were.
            if (kidAppsInfo.getData() != null) {
                databaseHelper.clearTable("allowedblockedapps");
                databaseHelper.clearTable("timebasedallowedapps");
                databaseHelper.clearTable("timeslotsallowedapps");
                for (KidAppsInfo.Data.BlockedApps ba : kidAppsInfo.getData().getBlockedApps()) {
                    // A null or false status is stored as 0 and true as 1. A missing
                    // location-based status also becomes 0.
                    int status = Boolean.TRUE.equals(ba.getStatus()) ? 1 : 0;
                     databaseHelper.insertAllowedBlockedApp(ba.getApp_management_id(), status, ba.getApp_lkp_id(),ba.getKid_id(), ba.getPackage_name(),
                            ba.getApp_name(), ba.getApp_image_url(), ba.getLocation_based_status() == null ? 0 : ba.getLocation_based_status());

                }
                List<? extends KidAppsInfo.Data.AllowedApps> aa = kidAppsInfo.getData().getAllowedApps();
                Set<String> allowedpackagenames = new HashSet<>();
                // The set is stored here while still empty, and stored again after the loop once
                // it holds each allowed app's package name.
                prefs.putAllowedApps(allowedpackagenames);
                for(KidAppsInfo.Data.AllowedApps al : aa){
                    int astatus = Boolean.TRUE.equals(al.getStatus()) ? 1 : 0;
                    databaseHelper.insertAllowedBlockedApp(al.getApp_management_id(), astatus, al.getApp_lkp_id(),al.getKid_id(), al.getPackage_name(),
                            al.getApp_name(), al.getApp_image_url(), al.getLocation_based_status() == null ? 0 : al.getLocation_based_status());
                    allowedpackagenames.add(al.getPackage_name());
                    // Time-based rules are written for every allowed app that has them.
                    if(al.getTime_based() != null){
                        List<? extends KidAppsInfo.Data.TimeBased> t = al.getTime_based();
                        if (t != null && t.size() > 0) {
                            for (KidAppsInfo.Data.TimeBased tb : t) {
                                // The daily limit is passed as its String form. Package, name and
                                // image come from the enclosing allowed app.
                                databaseHelper.insertOrUpdateTimeBasedAllowedApp(tb.getRestricted_timing_id(), tb.getApp_management_id(), tb.getRepeat_on_off(),
                                        tb.getDays(), tb.getKid_id(), tb.getParent_id(), String.valueOf(tb.getDaily_limit()), al.getPackage_name(), al.getApp_name(), al.getApp_image_url());
                            }
                        }
                    }
                    // A second pass over the same time-based list writes each slot, keyed by its
                    // restricted timing id and the app's package. For example, 2 time-based
                    // entries with 3 slots each give 2 time-based writes and 6 slot rows.
                    List<? extends KidAppsInfo.Data.TimeBased> t = al.getTime_based();
                    if (t != null && t.size() > 0) {
                        for (KidAppsInfo.Data.TimeBased tb : t) {
                            List<? extends KidAppsInfo.Data.TimeBased.TimeSlot> ts = tb.getTime_slot();
                            // A null slot list throws here. The catch below then skips the
                            // remaining apps and the final putAllowedApps.
                            for(KidAppsInfo.Data.TimeBased.TimeSlot t1 : ts){
                                 databaseHelper.insertTimeSlotAllowedApp(t1.getRestricted_timing_id(), t1.getTime_slot_id(), al.getPackage_name(), t1.getStart_time(), t1.getEnd_time());
                            }
                        }
                    }
                 }
                prefs.putAllowedApps(allowedpackagenames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs whether the data was present, absent or failed midway.
        setupPager(viewPager);
        prefs.putBoolean("installoruninstall", false);
        // Starts BackgroundService as a foreground service only for a stored kid id above 0 and
        // only when it isn't already running; onCreate repeats this check.
        if(prefs!=null && prefs.getLong("kidid")> 0L && !AppUtils.isServiceRunning(this, BackgroundService.class)){
            Intent serviceIntent = new Intent(this,BackgroundService.class);
            startForegroundService(serviceIntent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.statusbarcolor));
        prefs = PreferenceStore.getInstance(this);
        context = this;
        prefs.putBoolean("toaststatus", true);
        infographicLayout = findViewById(R.id.constinfographic);
        doneButton = findViewById(R.id.btn_done);
        mainContentLayout = findViewById(R.id.constview);
        viewPager = findViewById(R.id.viewPager);
        bottomTabBar = findViewById(R.id.bubbleTabBar);

        // The pager is filled before the listeners are attached. The tab handler treats page 0 as
        // manage apps and page 1 as top apps.
        setupPager(viewPager);

        bottomTabBar.addBubbleListener(new OnBubbleClickListener(){

            @Override
            public void onBubbleClick(int id) {
                mainContentLayout.setVisibility(View.VISIBLE);
                infographicLayout.setVisibility(View.GONE);
                // Hides the keyboard on any tab tap. When nothing has focus, a new unattached View
                // supplies the window token, so a null getCurrentFocus() isn't dereferenced.
                InputMethodManager inputManager = (InputMethodManager) MainActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(((null == MainActivity.this
                                .getCurrentFocus()) ? new View(MainActivity.this) : MainActivity.this.getCurrentFocus())
                                .getWindowToken(), 0);
                String.valueOf(id);
                // The apps and top-apps tabs are the pager's pages 0 and 1; the geofence tab opens
                // the fences screen.
                if (R.id.manageAppsBt == id) {
                    viewPager.setCurrentItem(0);
                } else if (R.id.setGeofence == id) {
                    startActivity(new Intent(MainActivity.this, GeofenceAct.class));
                } else {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab bar's selection in step with swipes.
                bottomTabBar.setSelected(i, false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        sessionStore = new LoadingDialog(this);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the infographic as seen, so onCreate and onResume show the main content
                // from then on and the review dialog can appear on a later launch.
                prefs.putBoolean("firstlaunch", true);
                sessionStore.show();
                mainContentLayout.setVisibility(View.VISIBLE);
                infographicLayout.setVisibility(View.GONE);
                // The old adapter is dropped before setupPager builds a new one with fresh
                // fragments, and then page 0 is shown.
                viewPager.setAdapter(null);
                setupPager(viewPager);
                viewPager.setCurrentItem(0);
                sessionStore.dismiss();
            }
        });
        Transition fade = new Fade();
        fade.setDuration(500);
        getWindow().setEnterTransition(fade);
        // Initialized before DatabaseHelper is created, and both before the fetch that can lead to
        // onKidAppsInfo.
        DatabaseManager.initialize(this, new Object());
        databaseHelper= new DatabaseHelper(this);

        // Kid apps are fetched only while isgetkidapps is false. Without a network a toast is
        // shown, and nothing here retries.
        if(!prefs.getBoolean("isgetkidapps")){
            if(AppUtils.isNetworkAvailable(this)){
                RetrofitCalls apicalls = new RetrofitCalls();
                apicalls.fetchKidApps(this, prefs.getLong("kidid"), prefs.getLong("parentid"), prefs);
            } else {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.nonetwork), Toast.LENGTH_SHORT).show();
            }
        }
        if(prefs!=null && prefs.getLong("kidid")> 0L && !AppUtils.isServiceRunning(this, BackgroundService.class)){
            Intent serviceIntent = new Intent(this,BackgroundService.class);
            startForegroundService(serviceIntent);
        }

        if (!prefs.getBoolean("firstlaunch")) {//For First App Launch
            infographicLayout.setVisibility(View.VISIBLE);
            mainContentLayout.setVisibility(View.GONE);
        } else {
            infographicLayout.setVisibility(View.GONE);
            mainContentLayout.setVisibility(View.VISIBLE);
        }
        // Opens the popup from showParentMenu below the menu button.
        findViewById(R.id.parentMenuButton).setOnClickListener(this::showParentMenu);
        homeKeyWatcher = new HomeKeyWatcher(this);
        // The callback is set before startWatch.
        homeKeyWatcher.callback = new MainActivityHomePressListener(this);
        homeKeyWatcher.startWatch();
        // The rating and review form, once the infographic was seen, until it is sent or skipped.
        if (prefs.getBoolean("firstlaunch") && !prefs.getBoolean("userreviewstatus") && !prefs.getBoolean("userskipstatus")) {
            showReviewDialog();
        }
    }

    /** The parent's other screens: time table, profile and settings. */
    public final void showParentMenu(View anchor) {
        View menu = LayoutInflater.from(this).inflate(R.layout.parent_popup_menu, null);
        PopupWindow popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // items and screens are parallel arrays: entry i of each pairs a menu row with the screen
        // it opens, in the order time table, profile, settings.
        int[] items = {R.id.menuTimeTable, R.id.menuProfile, R.id.menuSettings};
        Class<?>[] screens = {FragmentTimeTable.class, MyProfile_Parent_Act.class, Settingsnewscreen_Act.class};
        for (int i = 0; i < items.length; i++) {
            // Copied to a local because the lambda can't capture the changing loop index.
            Class<?> screen = screens[i];
            menu.findViewById(items[i]).setOnClickListener(v -> {
                popupWindow.dismiss();
                startActivity(new Intent(this, screen));
            });
        }
        popupWindow.showAsDropDown(anchor);
    }

    public final void showReviewDialog() {
        Dialog reviewDialog = new Dialog(this);
        reviewDialog.setContentView(R.layout.review_popup);
        // Submit gets the dialog and both text fields; skip gets only the dialog.
        reviewDialog.findViewById(R.id.submitButton).setOnClickListener(new FeedbackSubmitListener(this, reviewDialog,
                reviewDialog.findViewById(R.id.titleEditText), reviewDialog.findViewById(R.id.descriptionEditText)));
        reviewDialog.findViewById(R.id.skipButton).setOnClickListener(new MainActivityNewSkipListener(this, reviewDialog));
        reviewDialog.show();
    }

    @Override
    public final void onFeedbackFormResponse(FeedbackformResponse response) {
        // A null response shows nothing.
        if (response != null) {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void setupPager(ViewPager pagerX) {
        // Each call creates new fragments and a new adapter. The order of adding sets the page
        // indexes: 0 for manage apps, 1 for top apps.
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        ManageAppsFragment manageAppsFragment = new ManageAppsFragment();
        adapter.fragments.add(manageAppsFragment);
        // Titles are empty strings, added in step with fragments.
        adapter.titles.add("");
        adapter.fragments.add(new TopAppsFragment());
        adapter.titles.add("");
        pagerX.setAdapter(adapter);
        // A limit of 2 keeps both pages alive while off screen.
        pagerX.setOffscreenPageLimit(2);
    }

    public static final class MainPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments;
        public final ArrayList titles;
        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
            this.fragments = new ArrayList();
            this.titles = new ArrayList();
        }
        @Override
        public final androidx.fragment.app.Fragment getItem(int var) {
            // The raw list is cast back to Fragment; an index must be below the number of
            // fragments added.
            return (Fragment) this.fragments.get(var);
        }
        @Override
        public final int getCount() {
            return this.fragments.size();
        }
    }

    /**
     * Holder handed to BitmapResultCallback, which stores the loaded profile bitmap on this
     * activity.
     */
    public final class BitmapLoader {
        public final MainActivity mainActivity = MainActivity.this;
    }

    /**
     * Takes a picture into the FileProvider "camera" folder under a new time-stamped name; the
     * result comes back with request code 0.
     */
    public final void openCamera() {
        // Named by the current time in milliseconds, so a clock value of 1234567 gives
        // "1234567.jpg".
        cameraImageName = System.currentTimeMillis() + ".jpg";
        File cameraDir = new File(getExternalCacheDir(), "camera");
        if (!cameraDir.exists()) cameraDir.mkdirs();
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException if no FileProvider with that authority covers the camera
        // folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(cameraDir, cameraImageName));
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // With no app that handles image capture, nothing starts and no result comes back.
        if (cameraIntent.resolveActivity(getPackageManager()) != null)
            startActivityForResult(cameraIntent, 0);
    }

    /**
     * Shows the kid's name again after a profile change; a removed picture also clears the stored
     * image URL.
     */
    public final void refreshProfile(String name) {
        nameText.setText(name);
        if (profileImageRemoved) {
            prefs.putString("kidimage", "");
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1203: camera permission asked by MainCameraPermissionListener.
        if (requestCode == 1203 && grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            // An empty grantResults, as when the request is cancelled, or a denial leaves the
            // camera closed.
            openCamera();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back doesn't call super, so the activity finishes only through yes in this dialog.
        final Dialog logoutDialog = new Dialog(MainActivity.this);
        logoutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        logoutDialog.setContentView(R.layout.logout_popup);
        // Neither outside taps nor back close the dialog; only its two buttons do.
        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.setCancelable(false);
        Button yesButton = logoutDialog.findViewById(R.id.yesButton);
        Button noButton = logoutDialog.findViewById(R.id.noButton);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                logoutDialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutDialog.dismiss();
            }
        });
        logoutDialog.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the home-key watcher started in onCreate.
        homeKeyWatcher.stop();
        prefs.putBoolean("kidmode", true);
        // onStop set parentscreenmode; clearing it here leaves it false once the activity is gone.
        prefs.putBoolean("parentscreenmode", false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        prefs.putBoolean("kidmode", true);
        // Set on every stop, so when this activity comes back, onResume opens
        // ParentAccessPinActivity unless imageUpdation is true.
        prefs.putBoolean("parentscreenmode", true);
    }
    @Override
    public final void onResume() {
        super.onResume();
        // isparentsetupdone is set on each resume, as LowBatteryAlertAct also does.
        prefs.putBoolean("isparentsetupdone", true);
        // For One Time InfoGraphic Layout Display
        if (!prefs.getBoolean("firstlaunch")) {
            infographicLayout.setVisibility(View.VISIBLE);
            mainContentLayout.setVisibility(View.GONE);
        } else {
            infographicLayout.setVisibility(View.GONE);
            mainContentLayout.setVisibility(View.VISIBLE);
        }

        // The PIN screen opens on top of this one, after the layout choice above has been applied.
        if (prefs.getBoolean("parentscreenmode") && !prefs.getBoolean("imageUpdation")) {
            startActivity(new Intent(this, ParentAccessPinActivity.class));
        }
    }
}
