/*
 * Click handler that starts a fresh kid setup screen, finishes the current one and dismisses its
 * access dialog.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.view.View;

public final class KidSetupClickListener implements View.OnClickListener {

    public final KidSetupActivity activity;

    public KidSetupClickListener(KidSetupActivity activity) {

        this.activity = activity;
    }

    @Override

    public void onClick(View v) {

        activity.startActivity(new Intent(activity, KidSetupActivity.class));
        // finish only schedules the activity's destruction, so the dialog dismissal on the next
        // line still runs.
        activity.finish();
        activity.accessDialog.dismiss();
    }
}
