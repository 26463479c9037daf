package com.evmero.kidsecure.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.listeners.AppListListener;
import com.evmero.kidsecure.listeners.ItemCallback;
import com.evmero.kidsecure.listeners.TimeBasedCountListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.TimeBasedAppsAdapter;
import app.util.AppCacheHolder;
import app.util.PreferenceStore;

/**
 * The "All Apps" page: the kid's allowed apps with their time limits (TimeBasedAppsAdapter), and
 * under them the restricted apps (SecondaryListFragment). Both lists are read from the
 * allowedblockedapps table and reloaded after a move.
 */
public class AppListFragment extends Fragment implements AppListListener, ItemCallback, TimeBasedCountListener {

    public RecyclerView recyclerView;
    public TextView emptyView;
    public TimeBasedAppsAdapter adapter;
    public DatabaseHelper database;
    public PreferenceStore prefs;
    public ArrayList<AllowedBlockedAppsModelDB> timedApps = new ArrayList<>();
    public ArrayList<String> selectedIds = new ArrayList<>();
    public SecondaryListFragment secondaryListFragment;
    public String query = "";

    /** "searchListener" is sent by the confirmation screens after an app has moved. */
    public final BroadcastReceiver searchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_applist, container, false);
        database = new DatabaseHelper(requireContext());
        prefs = PreferenceStore.getInstance(requireContext());
        recyclerView = view.findViewById(R.id.allowedRecyclerview);
        emptyView = view.findViewById(R.id.tvnoallowedapps);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setNestedScrollingEnabled(false);
        secondaryListFragment = new SecondaryListFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.restrictedContainer, secondaryListFragment).commitNow();
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(searchReceiver, new IntentFilter("searchListener"));
        refreshList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The confirmation and time limit screens set these flags when they change an app.
        if (prefs.getBoolean("allowedchanged") || prefs.getBoolean("restrictedchanged")) {
            prefs.putBoolean("allowedchanged", false);
            prefs.putBoolean("restrictedchanged", false);
            refreshList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(searchReceiver);
    }

    /** Reloads both lists from the database and applies the current search. */
    public void refreshList() {
        database.getAllowedBlockedApps(prefs, requireContext().getPackageManager());
        timedApps.clear();
        if (AppCacheHolder.INSTANCE.allowedApps != null) {
            timedApps.addAll(AppCacheHolder.INSTANCE.allowedApps);
        }
        Collections.sort(timedApps);
        selectedIds.clear();
        adapter = new TimeBasedAppsAdapter(timedApps, requireContext(), this, this, database.getTimeBasedAllowedApps(),
                database.getTimeSlotsAllowedApps(), this, timedApps);
        recyclerView.setAdapter(adapter);
        adapter.getFilter().filter(query);
        onCountChanged(timedApps.size());
        if (secondaryListFragment != null && secondaryListFragment.getView() != null) {
            secondaryListFragment.refreshList();
        }
    }

    /** Filters both lists by app name. */
    public void filter(String text) {
        query = text == null ? "" : text;
        adapter.getFilter().filter(query);
        secondaryListFragment.filter(query);
    }

    @Override
    public void onAppStatusChanged(int action, AllowedBlockedAppsModelDB app, int position, int appManagementId, boolean toRestricted) {
        refreshList();
    }

    @Override
    public void onSelectionChanged(List names, boolean checked) {
        selectedIds = new ArrayList<String>(names);
    }

    @Override
    public void onCountChanged(int count) {
        emptyView.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
