/*
 * Shows a vertical list of apps for daily usage, built from AppCacheHolder once
 * DatabaseHelper.getAllowedBlockedApps has filled it. Allowed apps come first, then the
 * allowedBlockedApps entries, and DailyUsageAdapter renders the combined list.
 */
package com.evmero.kidsecure.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DailyUsageAdapter;
import app.util.AppCacheHolder;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.DatabaseHelper;
import app.util.PreferenceStore;

import java.util.ArrayList;

public class DailyUsageAcitvity extends AppCompatActivity {

    public RecyclerView usageRecyclerView;
    public DailyUsageAdapter usageAdapter;
    public PreferenceStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailyusage);
        usageRecyclerView = findViewById(R.id.dailyUsageRecyclerview);
        prefs = PreferenceStore.getInstance(this);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        // The package manager comes from PreferenceStore.appContext, so PreferenceStore must hold a
        // context, which getInstance above supplies.
        databaseHelper.getAllowedBlockedApps(prefs, PreferenceStore.appContext.getPackageManager());
        // getAllowedBlockedApps returns an empty list; the allowed and blocked rows it reads are
        // published through AppCacheHolder.
        ArrayList dailyUsageArrayList = new ArrayList<>(AppCacheHolder.INSTANCE.allowedApps);
        dailyUsageArrayList.addAll(AppCacheHolder.INSTANCE.allowedBlockedApps);
        usageAdapter = new DailyUsageAdapter(this, dailyUsageArrayList);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false);
        usageRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off for this list inside its parent layout.
        usageRecyclerView.setNestedScrollingEnabled(false);
        usageRecyclerView.setAdapter(usageAdapter);


    }
}
