/*
 * Handles the FAQ entry of HomeActivity's popup menu. It dismisses the popup, then starts FAQsAct
 * with a scene transition animation built from HomeActivity and passed as the options bundle.
 */
package com.evmero.kidsecure.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

public final class HomeFaqClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final PopupWindow popupWindow;
    public HomeFaqClickListener(HomeActivity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
        ActivityOptions options = ActivityOptions
                .makeSceneTransitionAnimation(activity);
        Intent i = new Intent(activity, FAQsAct.class);
        activity.startActivity(i, options.toBundle());
    }

}
