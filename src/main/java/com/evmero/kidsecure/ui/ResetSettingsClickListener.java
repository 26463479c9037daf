/*
 * Resets the app to a fresh state from the settings screen. After closing the confirmation dialog,
 * it clears the parent and kid setup preferences and empties five app-rule tables through the
 * activity's store. It then stops the background service and opens the home screen with a scene
 * transition before finishing settings.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evmero.kidsecure.service.BackgroundService;

import app.util.PreferenceStore;

public final class ResetSettingsClickListener implements View.OnClickListener {
    public final Settingsnewscreen_Act activity;
    public final Dialog dialog;

    public ResetSettingsClickListener(Settingsnewscreen_Act settingsActivity, Dialog dialog) {
        this.activity = settingsActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        PreferenceStore.putBoolean("parentscreenmode", false);
        PreferenceStore.putBoolean("isparentsetupdone", false);
        PreferenceStore.putString("profileKidName", "");
        // The reset leaves parentid at -1 but kidid at 0, so code reading them after a reset sees
        // these two values.
        PreferenceStore.putLong("parentid", -1L);
        PreferenceStore.putLong("kidid", 0L);
        PreferenceStore.putString("parentpassword", "");
        activity.appListStore.clearTable("allowedblockedapps");
        activity.appListStore.clearTable("timetableapps");
        activity.appListStore.clearTable("setgeofenseapps");
        activity.appListStore.clearTable("timebasedallowedapps");
        activity.appListStore.clearTable("timeslotsallowedapps");
        // Stops the background service; stopService does nothing if the service is not running.
        Intent intent = new Intent(activity, BackgroundService.class);
        activity.stopService(intent);
        // The transition options are built from the settings activity's window, so they must be
        // made before that activity finishes.
        ActivityOptions t = ActivityOptions.makeSceneTransitionAnimation(activity);
        Intent intent2 = new Intent(activity.getApplicationContext(), HomeActivity.class);
        // The home screen starts in a fresh task, so back cannot return to settings.
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent2, t.toBundle());
        activity.finish();
    }
}
