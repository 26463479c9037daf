/*
 * When the battery hint button is tapped, this opens the battery permission activity. It then
 * finishes the hint screen so that back does not return to it.
 */
package com.evmero.kidsecure.ui;

import android.content.Intent;
import android.view.View;

public final class HintBatteryClickListener implements View.OnClickListener {

    public final HintBatteryScreenActivity activity;

    public HintBatteryClickListener(HintBatteryScreenActivity hintBatteryScreenActivity) {
        this.activity = hintBatteryScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, HintBatteryPermissionActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
