/*
 * Click handler for the kid setup screen that asks the system for background location permission
 * and then closes the dialog that prompted for it.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

public final class BackgroundLocationClickListener implements View.OnClickListener {
  public final KidSetupActivity activity;

  public final Dialog dialog;

  public BackgroundLocationClickListener(KidSetupActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Request code 7 comes back to the activity's permission result callback, where the grant or
    // denial is seen.
    ActivityCompat.requestPermissions(this.activity, new String[] {"android.permission.ACCESS_BACKGROUND_LOCATION"}, 7);
    this.dialog.dismiss();
  }
}
