/*
 * Checks the feedback dialog's title and description. When both are non-empty, it closes the
 * dialog, sets two preference flags and sends a feedback request built from the fields and the
 * stored parent email. An empty field stops the click with a toast, and the title is checked
 * first. The request goes through RetrofitCalls only when AppUtils reports a network connection.
 * Otherwise a no-network toast is shown, although by then the dialog is already closed and both
 * flags are already set.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.FeedbackformRequest;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import app.util.AppUtils;

public final class FeedbackSubmitListener implements View.OnClickListener{
    public final MainActivity activity;
    public final Dialog dialog;
    public final EditText titleField;
    public final EditText descriptionField;
    public FeedbackSubmitListener(MainActivity activity, Dialog dialog, EditText titleField, EditText descriptionField){
        this.activity = activity;
        this.dialog = dialog;
        this.titleField = titleField;
        this.descriptionField = descriptionField;
    }

    @Override
    public void onClick(View view) {
        // equalsIgnoreCase against an empty string is true only for zero-length text, so a title
        // made only of spaces passes this check.
        if (titleField.getText().toString()
                .equalsIgnoreCase("")) {
            Toast.makeText(activity.getApplicationContext(),
                    "Please enter Title",
                    Toast.LENGTH_SHORT)
                    .show();
        } else if (descriptionField.getText().toString()
                .equalsIgnoreCase("")) {
            Toast.makeText(activity.getApplicationContext(),
                    "Please enter Description",
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Valid input closes the form and marks skip and review as done.
            dialog.dismiss();
            activity.prefs
                    .putBoolean("userskipstatus",
                            true);
            activity.prefs
                    .putBoolean("userreviewstatus",
                            true);
            FeedbackformRequest request = new FeedbackformRequest();
            request.setComments(descriptionField.getText().toString());

            request.setName(titleField.getText().toString());

            request.setEmailId(activity.prefs
                    .getString("parentemail"));

            // Feedback type and image are sent as empty strings, so only the name, comments and
            // email fields carry what the user entered.
            request.setFeedbackType("");
            request.setImage("");




            if (AppUtils.isNetworkConnected(activity)) {
                RetrofitCalls classs = new RetrofitCalls();
                classs.submitFeedback(activity, activity.prefs, request);
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.nonetwork),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
