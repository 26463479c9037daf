/*
 * Swaps one dialog for another. On click it dismisses the dialog it was built with, then builds
 * and shows a kiosk confirmation dialog over the main activity. The no button only closes the new
 * dialog. The yes button hands the main activity and the new dialog to a DialogActionClickListener
 * with code 1.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import com.evmero.kidsecure.R;

public final class KioskDialogClickListener2 implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public KioskDialogClickListener2(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        try {
            // This local shadows the field, so the lines below configure the new dialog and not
            // the one just dismissed.
            Dialog dialog = new Dialog(activity);
            // Feature 1 is Window.FEATURE_NO_TITLE, and color 0 makes the window background fully
            // transparent so only the layout's own shape shows.
            dialog.requestWindowFeature(1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.kiosk_dialog);
            dialog.setCanceledOnTouchOutside(true);
            Button noButton = dialog.findViewById(R.id.noButton);
            Button yesButton = dialog.findViewById(R.id.yesButton);
            noButton.setOnClickListener(new DismissDialogClickListener(dialog));
            yesButton.setOnClickListener(new DialogActionClickListener(1, activity, dialog));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
