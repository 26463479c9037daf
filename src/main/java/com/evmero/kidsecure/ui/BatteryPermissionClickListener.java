/*
 * Click handler that opens this app's system details settings page and closes the hint screen. If
 * no activity can show that page, it opens the general application list instead and still closes
 * the hint screen.
 */
package com.evmero.kidsecure.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class BatteryPermissionClickListener implements View.OnClickListener {
  public final HintBatteryPermissionActivity activity;

  public BatteryPermissionClickListener(HintBatteryPermissionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    try {
      Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
      intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
      this.activity.startActivity(intent);
      // If startActivity throws, this finish is skipped and the catch branch finishes instead.
      this.activity.finish();
    } catch (ActivityNotFoundException e) {
      // Fall back to the general application list
      Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
      this.activity.startActivity(intent);
      this.activity.finish();
    }
  }
}
