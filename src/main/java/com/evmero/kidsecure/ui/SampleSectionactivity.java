/*
 * Fills two 4-column grids with Section1 sample items and filters both adapters with the search
 * box text after every edit. After the lists are built, it queries daily app usage stats from a
 * fixed start time to now and reads per-UID traffic counters for each package found. Then it reads
 * Wi-Fi and mobile network stats buckets for one fixed package name. Usage and network stats need
 * the usage-access grant; without it the queries return nothing or throw, and the exceptions are
 * printed.
 */
package com.evmero.kidsecure.ui;

import android.annotation.SuppressLint;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Section1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.adapters.SearchableSectionAdapter;
import app.adapters.SectionAdapter;

public class SampleSectionactivity extends AppCompatActivity {
    public RecyclerView sectionOneRecycler, sectionTwoRecycler;
    public SectionAdapter sectionOneAdapter;
    public SearchableSectionAdapter sectionTwoAdapter;
    public ArrayList sectionOneItems;
    public ArrayList sectionTwoItems;
    public EditText searchBox;
    public TextView sectionOneLabel, sectionZeroLabel;

    @SuppressLint("WrongThread")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sectionmain);

        sectionOneRecycler = findViewById(R.id.sectionRecyclerview);
        sectionTwoRecycler = findViewById(R.id.sectionRecyclerview1);
        searchBox = findViewById(R.id.search);
        sectionOneLabel = findViewById(R.id.list_item_text_view1);
        sectionZeroLabel = findViewById(R.id.list_item_text_view);
        // This linear manager is replaced by a grid manager below before the adapter is attached.
        LinearLayoutManager layoutManagerForSectionOne = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        sectionOneRecycler.setLayoutManager(layoutManagerForSectionOne);
        sectionOneItems = new ArrayList<Section1>();
        sectionTwoItems = new ArrayList<Section1>();
        sectionZeroLabel.setText("Section 0");
        sectionOneLabel.setText("Section 1");
        // The inclusive bound gives 15 items, "item0" to "item14", with ids 0 to 14.
        for(int i=0;i<=14;i++){
            sectionOneItems.add(new Section1("item"+i, false, i));
        }
        sectionOneItems.size();

        // 61 items, "item0" to "item60".
        for(int i=0;i<=60;i++){
            sectionTwoItems.add(new Section1("item"+i, false, i));
        }
        // With 4 columns the first grid's 15 items fill 4 rows of 4, 4, 4 and 3.
        GridLayoutManager sectionOneGridLayout = new GridLayoutManager(this, 4);
        GridLayoutManager sectionTwoGridLayout = new GridLayoutManager(this, 4);
        sectionOneRecycler.setLayoutManager(sectionOneGridLayout);
        // Nested scrolling is off for both grids, so their scrolls are not passed to a
        // nested-scrolling parent.
        sectionOneRecycler.setNestedScrollingEnabled(false);
        sectionOneAdapter = new SectionAdapter(sectionOneItems);
        sectionOneRecycler.setAdapter(sectionOneAdapter);
        sectionTwoRecycler.setLayoutManager(sectionTwoGridLayout);
        sectionTwoRecycler.setNestedScrollingEnabled(false);
        sectionTwoAdapter = new SearchableSectionAdapter(sectionTwoItems);
        sectionTwoRecycler.setAdapter(sectionTwoAdapter);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    sectionOneAdapter.filter(editable.toString());
                }catch (NullPointerException npe){

                }
                try {

                    sectionTwoAdapter.filter(editable.toString());
                }catch (NullPointerException npe){
                }
            }
        });

        UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 19);
        // Calendar months count from zero, so 10 and 9 are the eleventh and tenth months.
        calendar.set(Calendar.MONTH, 10);
        calendar.set(Calendar.YEAR, 2022);
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 19);
        c.set(Calendar.MONTH, 9);
        c.set(Calendar.YEAR, 2022);
        // HOUR is the 12-hour field, so the start time keeps the current AM or PM half: run in the
        // afternoon it becomes 12:00:01 PM, and milliseconds keep their current value.
        c.set(Calendar.HOUR, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 1);
        // Without usage access this returns an empty list and the loop below does nothing.
        List<UsageStats> stats =
                mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                        c.getTimeInMillis(), System.currentTimeMillis());
        PackageManager packageManager = getPackageManager();
        for (UsageStats dd : stats) {

            try {
                // A package that is no longer installed throws NameNotFoundException, which is
                // printed before the loop goes on.
                int uid = packageManager.getApplicationInfo(dd.getPackageName(), 0).uid;
                // TrafficStats counts bytes since boot per UID and returns UNSUPPORTED where the
                // device has no per-UID stats.
                long rxBytes = TrafficStats.getUidRxBytes(uid);
                long txBytes = TrafficStats.getUidTxBytes(uid);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        TelephonyManager tele = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            int uid = packageManager.getApplicationInfo("com.whatsapp", 0).uid;
            NetworkStatsManager networkStatsManager=(NetworkStatsManager) getSystemService(Context.NETWORK_STATS_SERVICE);
            // One Bucket object is reused, and each getNextBucket call overwrites it with the next
            // interval's counts.
            NetworkStats networkStats = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_WIFI,null,c.getTimeInMillis(), System.currentTimeMillis(), uid);

            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (networkStats.hasNextBucket()) {
                networkStats.getNextBucket(bucket);
                bucket.getRxBytes();
                bucket.getTxBytes();
            }
            NetworkStats networkStats1 = networkStatsManager.queryDetailsForUid(ConnectivityManager.TYPE_MOBILE,null,c.getTimeInMillis(), System.currentTimeMillis(), uid);

            NetworkStats.Bucket bucket1 = new NetworkStats.Bucket();
            while (networkStats1.hasNextBucket()) {
                networkStats1.getNextBucket(bucket1);
                bucket1.getRxBytes();
                bucket1.getTxBytes();
            }
            long rxBytes = TrafficStats.getUidRxBytes(uid);
            long txBytes = TrafficStats.getUidTxBytes(uid);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
