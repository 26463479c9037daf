/*
 * Confirms moving one or more selected apps from blocked to allowed. onCreate takes the selected
 * management ids from the "seletedIDs" extra, copies and sorts the cached app list from
 * AppCacheHolder, and previews up to three selected apps, with a "+N" count for the rest. Yes
 * hides the prompt, posts AppsConfirmationRunnable and runs MoveAppsTask. That task reports the
 * ids to the server and sets status 1 for each matching package in the local table, then reloads
 * the list from the cache, shows a toast and finishes. appList and selectedIds are shared between
 * the activity and its inner task.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.AppCacheHolder;
import app.util.LoadingDialog;
import app.util.PreferenceStore;

public class ApplockappsConfirmationAct extends AppCompatActivity implements View.OnClickListener {
    public Button yesButton;
    public Button noButton;
    public ImageView imageViewOne;
    public ImageView imageViewTwo;
    public ImageView imageViewThree;
    public TextView appNameOne;
    public TextView appNameTwo;
    public TextView appNameThree;
    public TextView appCountView;

    public ConstraintLayout confirmationLayout;
    public ConstraintLayout layoutAppTwo;
    public ConstraintLayout layoutAppThree;
    public DatabaseHelper databaseHelper;
    /**
     * Untyped list of AllowedBlockedAppsModelDB copied from the cache; Collections.sort requires
     * its elements to be Comparable, and findAppById searches it.
     */
    public ArrayList appList;
    /**
     * Selected management ids as strings; each one shown in the preview must parse as an int.
     */
    public ArrayList<String> selectedIds;

    public PreferenceStore settingsHelper;

    public PackageManager packageManager;

    public LoadingDialog loadingDialog;

    /**
     * Both lists start empty so the later addAll has a target; onCreate replaces selectedIds with
     * the intent extra.
     */
    public ApplockappsConfirmationAct() {
        selectedIds = new ArrayList<>();
        appList = new ArrayList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applockconfirmationlayout);
        Fade transition = new Fade();
        transition.setDuration(100);
        getWindow().setEnterTransition(transition);
        getWindow().setAllowEnterTransitionOverlap(false);

        Intent intent = getIntent();
        try {
            // The cache is copied into appList rather than referenced, so sorting here does not
            // reorder AppCacheHolder's list; any exception in this block is ignored.
            selectedIds = (ArrayList<String>) intent.getSerializableExtra("seletedIDs");
            Bundle args = intent.getBundleExtra("BUNDLE");
            appList.addAll(AppCacheHolder.holder.allowedBlockedApps);
            Collections.sort(appList);
        } catch (Exception ignored) {
        }
        databaseHelper = new DatabaseHelper(this);
        // Package manager from the application context, later passed to the database reload in
        // MoveAppsTask.
        packageManager =  PreferenceStore.appContext.getPackageManager();
        layoutAppTwo = findViewById(R.id.constapp2);
        layoutAppThree = findViewById(R.id.constapp3);
        settingsHelper =  PreferenceStore.getInstance(this);
        yesButton = findViewById(R.id.btnyes);
        noButton = findViewById(R.id.btnno);
        imageViewOne = findViewById(R.id.iv1);
        imageViewTwo = findViewById(R.id.iv2);
        imageViewThree = findViewById(R.id.iv3);
        appNameOne = findViewById(R.id.tvappname1);
        appNameTwo = findViewById(R.id.tvappname2);
        appNameThree = findViewById(R.id.tvappname3);
        appCountView = findViewById(R.id.tvappscounttotal);
        confirmationLayout = findViewById(R.id.constconfirmation);
        ImageView backImageView = findViewById(R.id.confirmationbutton_back);
        backImageView.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        // When exactly three apps are selected the count view is hidden, so its
        // text is never shown.
        if (selectedIds.size() == 3) {
            appCountView.setVisibility(View.GONE);
            StringBuilder appCount = new StringBuilder("");
            appCount.append(selectedIds.size());
            appCountView.setText(appCount.toString());
            AllowedBlockedAppsModelDB appOne = findAppById(Integer.parseInt(selectedIds.get(0)));
            AllowedBlockedAppsModelDB appTwo = findAppById(Integer.parseInt(selectedIds.get(1)));
            AllowedBlockedAppsModelDB appThree = findAppById(Integer.parseInt(selectedIds.get(2)));

            appNameOne.setText(appOne.appname);
            appNameTwo.setText(appTwo.appname);
            appNameThree.setText(appThree.appname);
            Glide.with(PreferenceStore.appContext).load(appOne.getAppimagedrawable()).into(imageViewOne);
            Glide.with(PreferenceStore.appContext).load(appTwo.getAppimagedrawable()).into(imageViewTwo);
            Glide.with(PreferenceStore.appContext).load(appThree.getAppimagedrawable()).into(imageViewThree);

        } else if (selectedIds.size() > 3) {
            try {
                appCountView.setVisibility(View.VISIBLE);
                int number = selectedIds.size();
                int appCount = number - 3;
                String appCountString = "+" + appCount;
                appCountView.setText(appCountString);
                AllowedBlockedAppsModelDB appOne = findAppById(Integer.parseInt(selectedIds.get(0)));
                AllowedBlockedAppsModelDB appTwo = findAppById(Integer.parseInt(selectedIds.get(1)));
                AllowedBlockedAppsModelDB appThree = findAppById(Integer.parseInt(selectedIds.get(2)));

                appNameOne.setText(appOne.appname);
                appNameTwo.setText(appTwo.appname);
                appNameThree.setText(appThree.appname);
                Glide.with(PreferenceStore.appContext).load(appOne.getAppimagedrawable()).into(imageViewOne);
                Glide.with(PreferenceStore.appContext).load(appTwo.getAppimagedrawable()).into(imageViewTwo);
                Glide.with(PreferenceStore.appContext).load(appThree.getAppimagedrawable()).into(imageViewThree);
            } catch (Exception ignored) {
            }
        } else if (selectedIds.size() == 2) {
            layoutAppThree.setVisibility(View.GONE);
            appCountView.setVisibility(View.GONE);

            AllowedBlockedAppsModelDB appOne = findAppById(Integer.parseInt(selectedIds.get(0)));
            AllowedBlockedAppsModelDB appTwo = findAppById(Integer.parseInt(selectedIds.get(1)));
            appNameOne.setText(appOne.appname);
            appNameTwo.setText(appTwo.appname);
            Glide.with(PreferenceStore.appContext).load(appOne.getAppimagedrawable()).into(imageViewOne);
            Glide.with(PreferenceStore.appContext).load(appTwo.getAppimagedrawable()).into(imageViewTwo);
        } else {
            layoutAppTwo.setVisibility(View.GONE);
            layoutAppThree.setVisibility(View.GONE);
            AllowedBlockedAppsModelDB appOne = findAppById(Integer.parseInt(selectedIds.get(0)));
            appNameOne.setText(appOne.appname);
            Glide.with(PreferenceStore.appContext).load(appOne.getAppimagedrawable()).into(imageViewOne);

        }
    }

    /**
     * Linear search over appList by management id; returns the first match, or null when no cached
     * app has that id.
     */
    public final AllowedBlockedAppsModelDB findAppById(int appId) {
        for (AllowedBlockedAppsModelDB app : (ArrayList<AllowedBlockedAppsModelDB>) appList) {
            if (app.getAppmanagementid() == appId) {
                return app;
            }
        }
        return null;
    }

    @Override
    public final void onStop() {
        super.onStop();
        settingsHelper.putBoolean("parentscreenmode", false);
    }

    /**
     * No and back finish the activity, yes starts the move, and any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.btnno) {
            if (id == R.id.btnyes) {
                confirmationLayout.setVisibility(View.GONE);
                settingsHelper.putBoolean("restrictedchanged", true);
                try {
                    // Pauses the thread handling the click for 500 ms before posting the runnable
                    // and starting the task.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The runnable is posted to the current looper, so it runs after this click
                // handler returns; MoveAppsTask runs on the shared thread pool rather than the
                // serial AsyncTask executor.
                new Handler().post(new AppsConfirmationRunnable(this));
                new MoveAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                return;
            } else if (id != R.id.confirmationbutton_back) {
                return;
            }
        }
        finish();
    }

    /**
     * Marks each selected app as moved from blocked to allowed and writes status 1 to the table,
     * matching rows by package name, and sends the selected ids to the server as allowed.
     */
    public final class MoveAppsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Runs off the main thread. It first posts all selected ids to the server, joined by
         * commas (ids 4 and 9 give "4,9"), with the kid and parent ids. Then, for each cached app
         * whose management id as text equals a selected id, ignoring case, it flips the temp
         * flags, writes status 1 to the row with that package name and updates the model.
         */
        @Override
        public final Void doInBackground(Void... voids) {
            RetrofitCalls.postParentActionWithId(settingsHelper.getLong("kidid"), TextUtils.join(",", selectedIds),
                    settingsHelper.getLong("parentid"), settingsHelper);

            if (appList != null && appList.size() > 0) {
                for (int i = 0; i < appList.size(); i++) {

                    for (int j = 0; j < selectedIds.size(); j++) {

                        if (selectedIds.get(j).equalsIgnoreCase(String.valueOf(((AllowedBlockedAppsModelDB)
                                appList.get(i)).getAppmanagementid()))) {

                            AllowedBlockedAppsModelDB appmodel = (AllowedBlockedAppsModelDB) appList.get(i);
                            appmodel.setIsblokedtoallowedtemp(true);
                            appmodel.setIsallowtoblockedtemp(false);
                            databaseHelper.updateIntColumn(1, "allowedblockedapps",
                                    "packagename", appmodel.getPackagename(), "status");
                            appmodel.setStatus(1);

                            // The full list is reloaded from the database after each match, so n
                            // matched apps cause n reloads; errors there are only printed.
                            try {
                                databaseHelper.getAllowedBlockedApps(settingsHelper, packageManager);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Shows the loading dialog on the main thread before the background work begins;
         * onPostExecute dismisses it.
         */
        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(ApplockappsConfirmationAct.this);
            loadingDialog.show();
        }

        /**
         * Back on the main thread: rebuilds appList from AppCacheHolder's current list and sorts
         * it, shows a toast, then dismisses the dialog and finishes. On an exception the dialog is
         * dismissed in the catch and again after it.
         */
        @Override
        public final void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            try {
                if(appList!=null)
                    appList.clear();
                List<AllowedBlockedAppsModelDB> appsModelDBS =
                        AppCacheHolder.holder.allowedBlockedApps;
                if (appsModelDBS != null) {
                    appList.addAll(appsModelDBS);
                }
                Collections.sort(appList);
                int numOfBlocked = appList.size();
                int numOfSelected = appList.size();
                Toast.makeText(getApplicationContext(), "Selected apps moved to Allowed Apps", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                loadingDialog.dismiss();
            }
            loadingDialog.dismiss();
            finish();
        }
    }
}
