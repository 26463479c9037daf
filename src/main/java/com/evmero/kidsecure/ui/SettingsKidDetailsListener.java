/*
 * Handles a Settingsnewscreen_Act dialog button. It closes the dialog, clears parentscreenmode,
 * and opens KidDetailsActivity with a scene transition. It passes a ScreenFrom extra of profile.
 * Settingsnewscreen_Act is not finished, so it stays below KidDetailsActivity.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class SettingsKidDetailsListener implements View.OnClickListener {
    public final Settingsnewscreen_Act activity;
    public final Dialog dialog;
    public SettingsKidDetailsListener(Settingsnewscreen_Act activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.prefs
                .putBoolean("parentscreenmode",
                        false);
        ActivityOptions options = ActivityOptions
                .makeSceneTransitionAnimation(activity);
        Intent i = new Intent(activity, KidDetailsActivity.class);
        i.putExtra("ScreenFrom", "profile");
        activity.startActivity(i, options.toBundle());
    }
}
