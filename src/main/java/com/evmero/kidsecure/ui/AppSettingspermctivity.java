package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageStats;
import android.content.ComponentName;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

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
 * The toggle form of the permission setup (rows 0 usage access, 1 display over other apps, 2
 * device admin): a row opens its hint screen, Next shows the installed-apps popup once every
 * toggle is on, and its continue goes home.
 */
public class AppSettingspermctivity extends AppCompatActivity {
    public List<Apppermissionpojo> permissionList = new ArrayList<>();
    public AppPermissionAdapter permissionAdapter;
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;
    public Dialog permissionDialog;
    public PreferenceStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_settings_permissions);
        prefs = PreferenceStore.getInstance(this);
        devicePolicyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, MyAdmin.class);
        permissionList.add(new Apppermissionpojo(R.drawable.permission_icon, getString(R.string.perm_usage_access), getString(R.string.perm_usage_access_desc), false, ""));
        permissionList.add(new Apppermissionpojo(R.drawable.permission_icon, getString(R.string.perm_overlay), getString(R.string.perm_overlay_desc), false, ""));
        permissionList.add(new Apppermissionpojo(R.drawable.permission_icon, getString(R.string.perm_device_admin), getString(R.string.perm_device_admin_desc), false, ""));
        permissionAdapter = new AppPermissionAdapter(this, permissionList);
        RecyclerView list = findViewById(R.id.permissionsRecycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(permissionAdapter);
        findViewById(R.id.nextButton).setOnClickListener(new AppPermissionsPopupClickListener(this));
        findViewById(R.id.batteryHint).setOnClickListener(new BatteryHintClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        List<UsageStats> usage = AppUtils.getUsageStatsList(getApplicationContext());
        boolean[] granted = {usage != null && !usage.isEmpty(), Settings.canDrawOverlays(getApplicationContext()),
                devicePolicyManager.isAdminActive(adminComponent)};
        for (int i = 0; i < permissionList.size(); i++) {
            permissionList.get(i).setProvided(granted[i]);
            permissionList.get(i).setChecked(granted[i]);
        }
        permissionAdapter.notifyDataSetChanged();
    }

    public static class AppPermissionAdapter extends RecyclerView.Adapter<AppPermissionAdapter.AppPermissionViewHolder> {
        public final AppSettingspermctivity activity;
        public final List<Apppermissionpojo> permissions;

        public AppPermissionAdapter(AppSettingspermctivity activity, List<Apppermissionpojo> permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public AppSettingspermctivity getActivity() {
            return activity;
        }

        @Override
        public AppPermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AppPermissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.permission_toggle_row, parent, false));
        }

        @Override
        public void onBindViewHolder(AppPermissionViewHolder holder, int position) {
            Apppermissionpojo item = permissions.get(position);
            holder.name.setText(item.getpname());
            holder.toggle.setOnCheckedChangeListener(null);
            holder.toggle.setChecked(item.isChecked());
            holder.statusText.setText(item.isChecked() ? R.string.oncapital : R.string.off);
            holder.toggle.setOnCheckedChangeListener(new AppPermissionToggleListener(this, position, holder));
            holder.itemView.setOnClickListener(new AppPermissionRowClickListener(this, position, holder));
        }

        @Override
        public int getItemCount() {
            return permissions.size();
        }

        public static class AppPermissionViewHolder extends RecyclerView.ViewHolder {
            public final TextView name;
            public final TextView statusText;
            public final CompoundButton toggle;

            public AppPermissionViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.permissionName);
                statusText = itemView.findViewById(R.id.permissionStatus);
                toggle = itemView.findViewById(R.id.permissionToggle);
            }
        }
    }
}
