/*
 * Closes a MainActivity dialog and returns the UI to its first page. The static view pager moves
 * to item 0 and the bottom tab bar selects tab 0, so the two stay in step.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.view.View;

public final class MainActivityOkDialogListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public MainActivityOkDialogListener(MainActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        MainActivity.viewPager.setCurrentItem(0);
        activity.bottomTabBar.setSelected(0, false);
    }
}
