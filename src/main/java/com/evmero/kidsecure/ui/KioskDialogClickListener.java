/*
 * Drives the kiosk confirmation flow on the parent profile screen. Action 0 closes the current
 * logoutDialog, builds a kiosk dialog in its place and logs an analytics event. That dialog's yes
 * button is this class with action 1, and its no button is a ProfileParentDialogClickListener with
 * action 1. Action 1 closes that dialog, opens the home app settings, finishes the profile screen
 * and logs the yes click.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evmero.kidsecure.R;

import app.analytics.AnalyticsLogger;

/**
 * Profile screen kiosk handler: 0 replaces logoutDialog with a new kiosk confirmation dialog, any
 * other value opens home app settings.
 */
public final class KioskDialogClickListener implements View.OnClickListener {
    public final int actionType;
    public final MyProfile_Parent_Act activity;
    public KioskDialogClickListener(MyProfile_Parent_Act activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.actionType) {
            case 0: // show the kiosk dialog
                // logoutDialog must not be null here; a dialog that is already hidden is left as
                // is.
                if (activity.logoutDialog.isShowing()) {
                    activity.logoutDialog.dismiss();
                }
                // Any exception while building or showing the dialog is printed, and the analytics
                // event below is still logged.
                try {
                    Dialog dialog = new Dialog(activity);
                    // Stored as logoutDialog before being shown, so the yes and no handlers
                    // dismiss this dialog.
                    activity.logoutDialog = dialog;
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.setContentView(R.layout.kiosk_dialog);
                    dialog.setCanceledOnTouchOutside(true);

                    final Button noButton = dialog.findViewById(R.id.noButton);
                    final Button yesButton = dialog.findViewById(R.id.yesButton);
                    // The no button goes to the other listener's default branch, which clears the
                    // parent mode flags, starts HomeActivity and finishes this screen.
                    noButton.setOnClickListener(new ProfileParentDialogClickListener(activity, 1));
                    yesButton.setOnClickListener(new KioskDialogClickListener(activity, 1));

                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AnalyticsLogger.logEvent(activity, activity.getResources().getString(R.string.Logged_out_from_profile),
                        activity.getResources().getString(R.string.Logged_out_from_profile));
                break;

            default: { // open the home app settings
                // After action 0 has run, this is the kiosk dialog stored there.
                if (activity.logoutDialog.isShowing()) {
                    activity.logoutDialog.dismiss();
                }
                Intent buttonIntent = new Intent(Settings.ACTION_HOME_SETTINGS);
                buttonIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                buttonIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(buttonIntent);
                // The profile screen finishes before the analytics event is logged with it as
                // context.
                activity.finish();

                AnalyticsLogger.logEvent(activity, activity.getResources().getString(R.string.profile_screen),
                        activity.getResources().getString(R.string.kiosk_dlg_yes_btn_clicked));
                break;
            }
        }

    }

}
