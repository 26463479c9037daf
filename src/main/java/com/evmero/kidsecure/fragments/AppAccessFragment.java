package com.evmero.kidsecure.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.listeners.AppListListener;

import java.util.ArrayList;

import app.adapters.AllowedAppsAdapter;
import app.adapters.AppsListAdapter;
import app.util.AppCacheHolder;
import app.util.PreferenceStore;

/**
 * Grid page of the kid's apps: allowed apps (AppsListAdapter, a tap asks to restrict) and
 * restricted apps (AllowedAppsAdapter, a tap allows). After a move a dialog confirms it; its
 * button (DispatchClickListener kind 0) reloads the apps with LoadAppsTask.
 */
public class AppAccessFragment extends Fragment implements AppListListener {

    public Dialog dialog;
    public View actionLayout;
    public CheckBox checkBox;
    public View actionView;
    public PreferenceStore preferenceStore;
    public DatabaseHelper databaseHelper;
    public RecyclerView allowedRecyclerView;
    public RecyclerView restrictedRecyclerView;
    public AppsListAdapter allowedAdapter;
    public AllowedAppsAdapter restrictedAdapter;
    public ArrayList<AllowedBlockedAppsModelDB> allowedApps = new ArrayList<>();
    public ArrayList<AllowedBlockedAppsModelDB> restrictedApps = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_appaccess, container, false);
        preferenceStore = PreferenceStore.getInstance(requireContext());
        databaseHelper = new DatabaseHelper(requireContext());
        actionLayout = view.findViewById(R.id.actionLyt);
        checkBox = view.findViewById(R.id.checkboxSelectAll);
        actionView = view.findViewById(R.id.actionButton);
        allowedRecyclerView = view.findViewById(R.id.allowedRecyclerview);
        restrictedRecyclerView = view.findViewById(R.id.restrictedRecyclerview);
        allowedRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        restrictedRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));

        dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_apps_moved);
        dialog.findViewById(R.id.okButton).setOnClickListener(new DispatchClickListener(0, this));

        new LoadAppsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }

    @Override
    public void onAppStatusChanged(int action, AllowedBlockedAppsModelDB app, int position, int appManagementId, boolean toRestricted) {
        ((TextView) dialog.findViewById(R.id.titleTextView)).setText(app.getAppname()
                + (toRestricted ? " is moved to Restricted Apps" : " is moved to Allowed Apps"));
        dialog.show();
    }

    /** Reads the allowed and restricted apps from the database and rebuilds both grids. */
    public final class LoadAppsTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... voids) {
            databaseHelper.getAllowedBlockedApps(preferenceStore, PreferenceStore.appContext.getPackageManager());
            return null;
        }

        @Override
        public final void onPostExecute(Void unused) {
            // A page left before the load ends has no context to build the grids with.
            if (!isAdded()) return;
            allowedApps.clear();
            restrictedApps.clear();
            if (AppCacheHolder.INSTANCE.allowedApps != null) {
                allowedApps.addAll(AppCacheHolder.INSTANCE.allowedApps);
            }
            if (AppCacheHolder.INSTANCE.allowedBlockedApps != null) {
                restrictedApps.addAll(AppCacheHolder.INSTANCE.allowedBlockedApps);
            }
            allowedAdapter = new AppsListAdapter(allowedApps, requireContext(), AppAccessFragment.this);
            restrictedAdapter = new AllowedAppsAdapter(restrictedApps, requireContext(), AppAccessFragment.this);
            allowedRecyclerView.setAdapter(allowedAdapter);
            restrictedRecyclerView.setAdapter(restrictedAdapter);
        }
    }
}
