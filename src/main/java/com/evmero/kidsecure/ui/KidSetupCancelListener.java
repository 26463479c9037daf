/*
 * Cancel handler that dismisses the dialog and finishes the kid setup activity, so cancelling the
 * dialog also leaves the screen.
 */
package com.evmero.kidsecure.ui;

import android.content.DialogInterface;

public final class KidSetupCancelListener implements DialogInterface.OnCancelListener {
  public final KidSetupActivity activity;

  public KidSetupCancelListener(KidSetupActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    dialogInterface.dismiss();
    this.activity.finish();
  }
}
