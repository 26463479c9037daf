/*
 * Steps HintRestrictedActivity through three hint screens using the activity's count field. Clicks
 * at 0 and 1 swap the background image and button text and advance count. The click at 2 clears
 * parentscreenmode and finishes the activity.
 */
package com.evmero.kidsecure.ui;

import android.view.View;

import com.evmero.kidsecure.R;

public final class RestrictedClickListener implements View.OnClickListener {
    public final HintRestrictedActivity activity;

    public RestrictedClickListener(HintRestrictedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.count == 0) {
            activity.count++;
            activity.backgroundLayout.setBackground(activity.getResources().getDrawable(R.drawable.restrcited2));
            activity.doneButton.setText("Next");
        } else if (activity.count == 1) {
            activity.count++;
            activity.backgroundLayout.setBackground(activity.getResources().getDrawable(R.drawable.restrcited3));
            activity.doneButton.setText("Got it");


        } else if (activity.count == 2) {
            activity.prefs.putBoolean("parentscreenmode", false);
            activity.finish();
        }

    }
}
