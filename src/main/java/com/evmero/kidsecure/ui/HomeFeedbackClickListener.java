/*
 * Handles the feedback entry of HomeActivity's popup menu. After dismissing the popup, it picks
 * the screen from the stored kid profile name. When a name is present, it opens FeedBackActivity
 * in a new task and logs a feedback-clicked event under the home screen name.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.evmero.kidsecure.R;

import app.analytics.AnalyticsLogger;

public final class HomeFeedbackClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final PopupWindow popupWindow;
    public HomeFeedbackClickListener(HomeActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        // When no kid profile name is stored this opens AboutUsActivity instead of feedback,
        // and no analytics event is logged on that path.
        if(activity.prefs.getString("profileKidName").isEmpty()) {
            ActivityOptions options = ActivityOptions
                    .makeSceneTransitionAnimation(activity);
            Intent i = new Intent(activity, AboutUsActivity.class);

            activity.startActivity(i, options.toBundle());
        }else {
            ActivityOptions options = ActivityOptions
                    .makeSceneTransitionAnimation(activity);
            // The intent is stored in activity.lastIntent rather than a local, so HomeActivity
            // keeps a reference to the feedback intent it last launched.
            activity.lastIntent = new Intent(activity, FeedBackActivity.class);
            activity.lastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(activity.lastIntent, options.toBundle());
            AnalyticsLogger.logEvent(activity,activity.getResources().getString(R.string.home_screen)
                    ,activity.getResources().getString(R.string.feedback_clicked));
        }
    }

}
