/*
 * Closes the dialog, stores the parentpassword preference, then opens ParentAccessActivity with a
 * scene transition animation built from the calling activity.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class ParentPasswordDialogClickListener implements View.OnClickListener {
    public final KidDetailsActivity activity;
    public final Dialog dialog;

    public ParentPasswordDialogClickListener(KidDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The value is stored as the string "4", not as a number.
        activity.preferences.putString("parentpassword", "4");
        ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(activity);
        Intent intent = new Intent(activity, ParentAccessActivity.class);
        activity.startActivity(intent, activityOptions.toBundle());
    }
}
