/*
 * From the parent profile screen, closes the given dialog, clears the parentscreenmode flag and
 * opens KidDetailsActivity with a scene transition and a ScreenFrom extra of profile. The profile
 * screen is not finished, so it stays on the back stack.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class ProfileToKidDetailsClickListener implements View.OnClickListener {
    public final MyProfile_Parent_Act activity;
    public final Dialog dialog;
    public ProfileToKidDetailsClickListener(MyProfile_Parent_Act activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.prefs.putBoolean("parentscreenmode", false);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(activity);
        Intent intent = new Intent(activity, KidDetailsActivity.class);
        intent.putExtra("ScreenFrom", "profile");
        activity.startActivity(intent, options.toBundle());

    }

}
