package com.evmero.kidsecure.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.listeners.CountListener;
import com.evmero.kidsecure.listeners.ItemCallback;
import com.evmero.kidsecure.ui.ApplockappsConfirmationAct;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.AllAppsAdapter;
import app.util.AppCacheHolder;

/**
 * The restricted apps of the kid (AllAppsAdapter). Tapping an app asks to allow it alone; with
 * "Select" ticked, several apps can be checked and moved to Allowed together.
 */
public class SecondaryListFragment extends Fragment implements CountListener, ItemCallback {

    public RecyclerView recyclerView;
    public TextView emptyView;
    public CheckBox selectCheckBox;
    public MaterialButton moveButton;
    public AllAppsAdapter adapter;
    public ArrayList<AllowedBlockedAppsModelDB> restrictedApps = new ArrayList<>();
    public ArrayList<String> selectedIds = new ArrayList<>();
    public String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_secondarylist, container, false);
        recyclerView = view.findViewById(R.id.restrictedRecyclerview);
        emptyView = view.findViewById(R.id.tvnorestrictedapps);
        selectCheckBox = view.findViewById(R.id.checkboxSelectApps);
        moveButton = view.findViewById(R.id.btnmovetoallowed);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        recyclerView.setNestedScrollingEnabled(false);
        selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            for (AllowedBlockedAppsModelDB app : restrictedApps) {
                app.setShowCheckbox(isChecked);
                app.setSelectedCheckbox(false);
            }
            selectedIds.clear();
            moveButton.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        });
        moveButton.setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), ApplockappsConfirmationAct.class);
            intent.putExtra("seletedIDs", new ArrayList<>(selectedIds));
            startActivity(intent);
        });
        refreshList();
        return view;
    }

    /** Shows the restricted apps AppListFragment has just read from the database, with the current search. */
    public void refreshList() {
        restrictedApps.clear();
        if (AppCacheHolder.INSTANCE.allowedBlockedApps != null) {
            restrictedApps.addAll(AppCacheHolder.INSTANCE.allowedBlockedApps);
        }
        Collections.sort(restrictedApps);
        selectedIds.clear();
        moveButton.setVisibility(View.GONE);
        selectCheckBox.setChecked(false);
        adapter = new AllAppsAdapter(restrictedApps, requireContext(), this, this, restrictedApps);
        recyclerView.setAdapter(adapter);
        adapter.getFilter().filter(query);
        onCountChanged(restrictedApps.size(), restrictedApps.size() > 0);
    }

    public void filter(String text) {
        query = text == null ? "" : text;
        adapter.getFilter().filter(query);
    }

    @Override
    public void onCountChanged(int count, boolean any) {
        emptyView.setVisibility(any ? View.GONE : View.VISIBLE);
    }

    /** The adapter reports one app id at a time: added when checked, removed when unchecked. */
    @Override
    public void onSelectionChanged(List names, boolean checked) {
        for (Object id : names) {
            if (checked && !selectedIds.contains(id)) {
                selectedIds.add((String) id);
            } else if (!checked) {
                selectedIds.remove(id);
            }
        }
        moveButton.setVisibility(selectedIds.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
