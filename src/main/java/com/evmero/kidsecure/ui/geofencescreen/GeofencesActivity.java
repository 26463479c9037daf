/*
 * Shows the apps for one geofence as two sections, allowed apps and restricted apps, in a
 * RecyclerView, and lets the user filter both by app label. Each redraw reloads the app lists:
 * getAllowedApps and getBlockedApps run the database helper, then copy matching rows out of the
 * shared AppCacheHolder lists, and showSections wraps them in a fresh SectionsAdapter. onResume
 * draws the local data first, then asks RetrofitCalls for the kid's fences with this activity as
 * listener. The fence reply is saved to PreferenceStore as JSON, the fence update reply is written
 * to the local database, and both paths redraw. Other listener callbacks only redraw the two
 * sections.
 */
package com.evmero.kidsecure.ui.geofencescreen;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.database.DatabaseManager;
import com.evmero.kidsecure.model.Sections;
import com.evmero.kidsecure.model.UpdateKidFenceModel;
import com.evmero.kidsecure.model.getKidFenceResponse;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import com.evmero.kidsecure.listeners.ActivityEventListener;
import com.evmero.kidsecure.listeners.FenceFetchListener;
import com.evmero.kidsecure.listeners.FenceUpdateListener;
import com.evmero.kidsecure.listeners.Kid_SaveFence_Response_Listeners;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.util.AppCacheHolder;
import app.util.PreferenceStore;

import com.google.gson.Gson;

import adapters.PlaceholderAdapter;

/**
 * Implements several listener interfaces so the one instance can be handed wherever a callback is
 * wanted, as onResume and showSections do.
 */
public class GeofencesActivity extends AppCompatActivity implements ActivityEventListener, FenceFetchListener, Kid_SaveFence_Response_Listeners, FenceUpdateListener, GeofenceAppsAdapter.GeofenceCallback {

    public PreferenceStore prefs;
    public RecyclerView sectionsList;
    public PlaceholderAdapter placeholderAdapter;
    public SearchView searchView;
    /**
     * Reassigned from getPackageManager() on every search keystroke before the label lookups.
     */
    public PackageManager packageManager;
    public TextView noAppsTextView, fenceNameTextView;
    public ImageView backImageView;

    /**
     * Equals the status value getBlockedApps keeps; getAllowedApps keeps status 1.
     */
    public static final int DEFAULT_STATUS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_geofence_new);
        // Created once; showSections installs it briefly before swapping in the sections adapter.
        placeholderAdapter = new PlaceholderAdapter();
        prefs = PreferenceStore.getInstance(this);
        sectionsList = findViewById(R.id.sectionRecyclerview);
        noAppsTextView = findViewById(R.id.noAppsTextview);
        searchView = findViewById(R.id.searchView);
        fenceNameTextView = findViewById(R.id.fenceNameTextview);
        backImageView = findViewById(R.id.backNavigationImageView);
        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, since the bundle is dereferenced without a
        // check.
        fenceNameTextView.setText(bundle.getString("fenceName"));

        backImageView.setOnClickListener(new CancelClickListener(6, GeofencesActivity.this));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public final boolean onQueryTextChange(String newText) {
                ArrayList<AllowedBlockedAppsModelDB> filterAllowedList = new ArrayList<>();
                ArrayList<AllowedBlockedAppsModelDB> filterBlockedList = new ArrayList<>();
                ArrayList<AllowedBlockedAppsModelDB> allowedList = getAllowedApps();
                ArrayList<AllowedBlockedAppsModelDB> blockedList = getBlockedApps();
                packageManager = getPackageManager();
                for (AllowedBlockedAppsModelDB model : allowedList) {
                    try {
                        // Matching uses the label the package manager reports for the installed
                        // package, not the stored app name; a package no longer installed throws
                        // NameNotFoundException and is left out.
                        String allowedAppsName = String.valueOf(packageManager.getApplicationLabel(packageManager.getApplicationInfo(model.getPackagename(), PackageManager.GET_META_DATA)));
                        if (allowedAppsName.toLowerCase().contains(newText.toLowerCase())) {
                            filterAllowedList.add(model);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                packageManager = getPackageManager();
                for (AllowedBlockedAppsModelDB model : blockedList) {
                    try {
                        String blockedAppsName = String.valueOf(packageManager.getApplicationLabel(packageManager.getApplicationInfo(model.getPackagename(), PackageManager.GET_META_DATA)));
                        if (blockedAppsName.toLowerCase().contains(newText.toLowerCase())) {
                            filterBlockedList.add(model);
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // The empty message shows only when both filtered lists are empty; if either has a
                // match, both sections are drawn, one possibly empty.
                if (filterAllowedList.size() == 0 && filterBlockedList.size() == 0) {
                    noAppsTextView.setVisibility(View.VISIBLE);
                    sectionsList.setVisibility(View.GONE);
                } else {
                    noAppsTextView.setVisibility(View.GONE);
                    sectionsList.setVisibility(View.VISIBLE);
                }
                showSections(filterAllowedList, filterBlockedList);
                // Returning false leaves the SearchView to apply its default handling.
                return false;
            }

            @Override
            public final boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        // A 500 ms fade is the window enter transition, and overlap is turned off so it waits for
        // the previous activity's exit transition to finish.
        Transition fade = new Fade();
        fade.setDuration(500);
        getWindow().setEnterTransition(fade);
        getWindow().setAllowEnterTransitionOverlap(false);
    }

    @Override
    public final void onActivityEvent() {
        showSections(getAllowedApps(), getBlockedApps());
    }

    @Override
    public final void onRestrictedAppsUpdated() {
        showSections(getAllowedApps(), getBlockedApps());
    }

    public final ArrayList<AllowedBlockedAppsModelDB> getAllowedApps() {
        ArrayList<AllowedBlockedAppsModelDB> allowedList = new ArrayList<>();
        // The helper runs before the loop, and the loop reads AppCacheHolder.INSTANCE.allowedApps
        // as it stands after that call.
        DatabaseManager.initialize(this, new Object());
        DatabaseHelper db = new DatabaseHelper(this);
        db.getAllowedBlockedApps(prefs, getPackageManager());
        for (AllowedBlockedAppsModelDB model : AppCacheHolder.INSTANCE.allowedApps) {
            // Only entries with status 1 are kept as allowed.
            if (model.getStatus() == 1) {
                // Each row is copied field by field into a new object, so the returned list holds
                // different instances from the list the database helper published.
                AllowedBlockedAppsModelDB list2 = new AllowedBlockedAppsModelDB();
                list2.setId(model.getId());
                list2.setAppmanagementid(model.getAppmanagementid());
                list2.setStatus(model.getStatus());
                list2.setKidid(model.getKidid());
                list2.setPackagename(model.getPackagename());
                list2.setAppname(model.getAppname());
                list2.setAppimageurl(model.getAppimageurl());
                list2.setTimebasedstatus(model.getTimebasedstatus());
                list2.setLocationbasedstatus(model.getLocationbasedstatus());
                allowedList.add(list2);
            }
        }
        return allowedList;
    }

    public final ArrayList<AllowedBlockedAppsModelDB> getBlockedApps() {
        ArrayList<AllowedBlockedAppsModelDB> blockedList = new ArrayList<>();
        DatabaseManager.initialize(this, new Object());
        DatabaseHelper db = new DatabaseHelper(this);
        db.getAllowedBlockedApps(prefs, getPackageManager());
        // Reads the allowedBlockedApps cache list rather than allowedApps, and keeps only entries
        // with status 0.
        for (AllowedBlockedAppsModelDB model : AppCacheHolder.INSTANCE.allowedBlockedApps) {
            if (model.getStatus() == 0) {
                AllowedBlockedAppsModelDB list2 = new AllowedBlockedAppsModelDB();
                list2.setId(model.getId());
                list2.setAppmanagementid(model.getAppmanagementid());
                list2.setStatus(model.getStatus());
                list2.setKidid(model.getKidid());
                list2.setPackagename(model.getPackagename());
                list2.setAppname(model.getAppname());
                list2.setAppimageurl(model.getAppimageurl());
                list2.setTimebasedstatus(model.getTimebasedstatus());
                list2.setLocationbasedstatus(model.getLocationbasedstatus());
                blockedList.add(list2);
            }
        }

        return blockedList;
    }

    public final void showSections(ArrayList<AllowedBlockedAppsModelDB> allowedList, ArrayList<AllowedBlockedAppsModelDB> blockedList) {
        // Every call sets a new layout manager and a new SectionsAdapter, so scroll position and
        // adapter state start over on each redraw.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        sectionsList.setLayoutManager(linearLayoutManager);
        sectionsList.setHasFixedSize(true);
        sectionsList.setNestedScrollingEnabled(false);
        sectionsList.setAdapter(placeholderAdapter);
        // This local list shadows the RecyclerView field of the same name; the add calls go to the
        // list, and the final setAdapter needs "this." to reach the view.
        ArrayList<Sections> sectionsList = new ArrayList<>();
        // Section order is fixed: allowed first with type 0, restricted second with type 1.
        sectionsList.add(new Sections("Allowed Apps", allowedList, 0));
        sectionsList.add(new Sections("Restricted Apps", blockedList, 1));
        SectionsAdapter sectionsAdapter = new SectionsAdapter(GeofencesActivity.this, GeofencesActivity.this, sectionsList);
        this.sectionsList.setAdapter(sectionsAdapter);

    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            // Local data is drawn before the network request. An exception from either step is
            // printed and skips whatever follows it in the block.
            showSections(getAllowedApps(), getBlockedApps());
            RetrofitCalls retrofitCalls = new RetrofitCalls();
            // Kid and parent ids come from PreferenceStore's static getters, while the prefs
            // instance is passed on to the request.
            long kidId = PreferenceStore.getLong("kidid");
            long parentId = PreferenceStore.getLong("parentid");
            retrofitCalls.fetchKidFences(GeofencesActivity.this, kidId, parentId, prefs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSuccessKidGetFences(getKidFenceResponse body, String errorMessage, String requestTag) {
        try {
            // A null fence list leaves both stored preference values as they were.
            if (body.getFenceData() != null) {
                List<? extends getKidFenceResponse.FenceData> getFenceData = body.getFenceData();
                // LinkedHashSet drops repeats and keeps first-seen order. Names and ids are
                // deduplicated separately, so the two lists can differ: fences (Home, 1) and
                // (Home, 2) give names ["Home"] and ids ["1", "2"].
                Set<String> fencesSet = new LinkedHashSet<>();
                Set<String> fencesSetValues = new LinkedHashSet<>();
                for (getKidFenceResponse.FenceData fenceData : getFenceData) {
                    fencesSet.add(fenceData.getFence_name());
                }
                for (getKidFenceResponse.FenceData fenceNumberData : getFenceData) {
                    fencesSetValues.add(String.valueOf(fenceNumberData.getFence_id()));
                }

                Gson jsonHelper = new Gson();
                List<String> fencesList = new ArrayList<>(fencesSet); // fences name
                List<String> fencesValuesList = new ArrayList<>(fencesSetValues); // fences ID
                // Gson writes each list as a JSON array of strings, and those strings are what get
                // stored.
                String jsonFromListFence = jsonHelper.toJson(fencesList);
                String jsonFromListFenceValues = jsonHelper.toJson(fencesValuesList);
                PreferenceStore.putString("fencesSet", jsonFromListFence);
                PreferenceStore.putString("fencesSetValues", jsonFromListFenceValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits after the try block, so the sections are redrawn even when the body is null or
        // parsing throws.
        showSections(getAllowedApps(), getBlockedApps());
    }

    @Override
    public final void onUpdateKidFenceResponse(UpdateKidFenceModel body) {
        try {
            List<? extends UpdateKidFenceModel.Data> updateFenceData;

            if (body.getData() != null) {
                updateFenceData = body.getData();
                DatabaseHelper db = new DatabaseHelper(GeofencesActivity.this);
                // An exception partway through the loop ends it; rows already written stay, and
                // the redraw below is skipped.
                for (UpdateKidFenceModel.Data dataList : updateFenceData) {
                    // A row is looked up in locationbasedallowedapps by comparing its kidid column
                    // with the kid fence id; a match only gets its fence id updated, otherwise a
                    // full row is inserted from the reply.
                    if (db.recordExists("locationbasedallowedapps", "kidid", dataList.getKid_fence_id().toString())) {
                        db.updateLocationBasedFenceId(dataList.getKid_fence_id().toString(), dataList.getFence_id());
                    } else {
                        db.insertLocationBasedAllowedApp(dataList.getKid_fence_id(), dataList.getFence_id(), dataList.getKid_id(), dataList.getApp_management_id(), dataList.getPackage_name(), dataList.getApp_name(), dataList.getApp_image_url());
                    }
                }
                // Redraws only when the reply carried data.
                showSections(getAllowedApps(), getBlockedApps());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
