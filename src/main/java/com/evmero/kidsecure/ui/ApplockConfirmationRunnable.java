/*
 * When run, swaps the confirmation screen from its confirmation layout to its success layout and
 * dismisses the loading dialog; these calls touch views, so it must run on the UI thread.
 */
package com.evmero.kidsecure.ui;

import android.view.View;

public final class ApplockConfirmationRunnable implements Runnable {
    public final ApplockAllowedSingleAppConfirmationAct activity;
    public ApplockConfirmationRunnable(ApplockAllowedSingleAppConfirmationAct activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.confirmationLayout.setVisibility(View.GONE);
        activity.successLayout.setVisibility(View.VISIBLE);
        activity.loadingDialog.dismiss();
    }

}
