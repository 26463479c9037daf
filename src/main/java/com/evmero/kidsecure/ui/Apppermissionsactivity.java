package com.evmero.kidsecure.ui;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Apppermissionpojo;
import com.evmero.kidsecure.receivers.MyAdmin;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.PreferenceStore;

/**
 * Permission setup on the kid device. Device rows (0 usage access, 1 display over other apps, 2
 * device admin) show whether the device grants each; a row opens its hint screen, its "settings"
 * link the system page. The location row must be ticked; continue asks the runtime permissions
 * (request code 5) and then goes home once everything is granted.
 */
public class Apppermissionsactivity extends AppCompatActivity {
    public List<Apppermissionpojo> devicePermissions = new ArrayList<>();
    public List<Apppermissionpojo> locationPermissions = new ArrayList<>();
    public PermissionAdapter deviceAdapter;
    public PermissionAdapter locationAdapter;
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;
    public PreferenceStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_permissions);
        prefs = PreferenceStore.getInstance(this);
        devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, MyAdmin.class);
        devicePermissions.add(new Apppermissionpojo(R.drawable.permission_icon, getString(R.string.perm_usage_access), getString(R.string.perm_usage_access_desc), false, ""));
        devicePermissions.add(new Apppermissionpojo(R.drawable.permission_icon, getString(R.string.perm_overlay), getString(R.string.perm_overlay_desc), false, ""));
        devicePermissions.add(new Apppermissionpojo(R.drawable.permission_icon, getString(R.string.perm_device_admin), getString(R.string.perm_device_admin_desc), false, ""));
        locationPermissions.add(new Apppermissionpojo(R.drawable.permission_icon, getString(R.string.perm_location), getString(R.string.perm_location_desc), false, ""));
        deviceAdapter = new PermissionAdapter(this, devicePermissions);
        locationAdapter = new PermissionAdapter(this, locationPermissions);
        RecyclerView deviceList = findViewById(R.id.devicePermissionsRecycler);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        deviceList.setAdapter(deviceAdapter);
        RecyclerView locationList = findViewById(R.id.locationPermissionsRecycler);
        locationList.setLayoutManager(new LinearLayoutManager(this));
        locationList.setAdapter(locationAdapter);
        findViewById(R.id.continueButton).setOnClickListener(new PermissionsContinueClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each row shows what the device grants now (the user may come back from a settings page).
        boolean[] granted = deviceGrants();
        for (int i = 0; i < devicePermissions.size(); i++) {
            devicePermissions.get(i).setProvided(granted[i]);
            devicePermissions.get(i).setChecked(granted[i]);
        }
        deviceAdapter.notifyDataSetChanged();
    }

    /** Usage access, display over other apps, device admin, in row order. */
    public final boolean[] deviceGrants() {
        String foreground = AppUtils.getForegroundPackage(getApplicationContext());
        return new boolean[]{foreground != null && !foreground.isEmpty(),
                Settings.canDrawOverlays(getApplicationContext()),
                devicePolicyManager.isAdminActive(adminComponent)};
    }

    /** Goes home once the device grants all three device permissions. */
    public final void verifyPermissionState() {
        boolean all = true;
        for (boolean granted : deviceGrants()) {
            all &= granted;
        }
        if (all) {
            prefs.putBoolean("appsettingspermissions", true);
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Please accept all the permissions", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5) {
            // Fine or coarse location is enough; the other permissions asked with it may be denied.
            boolean locationGranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)
                        || permissions[i].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    locationGranted |= grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
            }
            if (locationGranted) {
                verifyPermissionState();
            } else {
                Toast.makeText(getApplicationContext(), "Please accept all the permissions", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder> {
        public final Apppermissionsactivity activity;
        public final List<Apppermissionpojo> items;

        public PermissionAdapter(Apppermissionsactivity activity, List<Apppermissionpojo> items) {
            this.activity = activity;
            this.items = items;
        }

        @Override
        public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PermissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.permission_check_row, parent, false));
        }

        @Override
        public void onBindViewHolder(PermissionViewHolder holder, int position) {
            Apppermissionpojo item = items.get(position);
            holder.name.setText(item.getpname());
            holder.desc.setText(item.getpdesc());
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(item.isChecked() || item.isProvided());
            holder.checkBox.setOnCheckedChangeListener(new AppPermissionCheckedListener(this, position));
            boolean deviceRow = items == activity.devicePermissions;
            holder.settingsLink.setVisibility(deviceRow ? View.VISIBLE : View.GONE);
            if (deviceRow) {
                holder.itemView.setOnClickListener(new PermissionRowClickListener(this, position, holder));
                holder.settingsLink.setOnClickListener(new PermissionSettingsClickListener(this, position, holder));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public static class PermissionViewHolder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final TextView desc;
            public final CheckBox checkBox;
            public final TextView settingsLink;

            public PermissionViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.permissionName);
                desc = itemView.findViewById(R.id.permissionDesc);
                checkBox = itemView.findViewById(R.id.permissionCheckBox);
                settingsLink = itemView.findViewById(R.id.permissionSettings);
            }
        }
    }
}
