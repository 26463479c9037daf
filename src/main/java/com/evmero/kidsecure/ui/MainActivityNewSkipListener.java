/*
 * Handles the skip button of a MainActivity dialog by closing the dialog and setting
 * userskipstatus to true, the same flag FeedbackSubmitListener sets when feedback is sent.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.view.View;

public final class MainActivityNewSkipListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public MainActivityNewSkipListener(MainActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();

        activity.prefs
                .putBoolean("userskipstatus",
                        true);
    }
}
