package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.view.View;

/**
 * Handles the profile screen's dialog buttons; it always acts on the activity's current
 * logoutDialog, not on a dialog it was handed.
 */
public final class ProfileParentDialogClickListener implements View.OnClickListener {
    public final int actionType;
    public final MyProfile_Parent_Act activity;

    public ProfileParentDialogClickListener(MyProfile_Parent_Act activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 0 = dismiss the current dialog,
        // otherwise leave parent mode (clear flags + start HomeActivity + finish).
        switch (actionType) {
            case 0: {
                MyProfile_Parent_Act activity = this.activity;
                // The isShowing check keeps dismiss from running on a dialog that is already
                // closed.
                if (activity.logoutDialog.isShowing()) {
                    activity.logoutDialog.dismiss();
                }
                break;
            }
            default: {
                MyProfile_Parent_Act activity = this.activity;
                if (activity.logoutDialog.isShowing()) {
                    activity.logoutDialog.dismiss();
                }
                // Both parent-mode flags are cleared before leaving, so HomeActivity starts
                // outside parent mode.
                activity.prefs.putBoolean("userinparentmode", false);
                activity.prefs.putBoolean("parentscreenmode", false);
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                break;
            }
        }

    }

}
