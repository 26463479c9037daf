/*
 * Dismisses the given dialog, starts HomeActivity and finishes the kid access update screen, so
 * Back does not return to it.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class KidAccessHomeClickListener implements View.OnClickListener {
    public final KidAccessupdateactivity activity;
    public final Dialog dialog;
    public KidAccessHomeClickListener(KidAccessupdateactivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is closed first, before the activity that owns it finishes.
        dialog.dismiss();
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

}
