/*
 * Dialog button handler on the parent signup screen that opens this app's system details settings
 * page, where its permissions can be changed by hand.
 */
package com.evmero.kidsecure.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
  public final ParentSignupActivity activity;

  public OpenAppSettingsClickListener(ParentSignupActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    // fromParts builds a package:<name> URI; the null third argument means no fragment.
    intent.setData(Uri.fromParts("package", this.activity.getPackageName(), null));
    this.activity.startActivity(intent);
  }
}
