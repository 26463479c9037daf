/*
 * Handles a MainActivity dialog button that goes home. The dialog closes, HomeActivity starts, the
 * parentscreenmode flag is cleared, and MainActivity finishes so it leaves the back stack.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class MainActivityNewGoHomeListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public MainActivityNewGoHomeListener(MainActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.startActivity(new Intent(activity,
                HomeActivity.class));
        activity.prefs
                .putBoolean("parentscreenmode",
                        false);
        activity.finish();
    }
}
