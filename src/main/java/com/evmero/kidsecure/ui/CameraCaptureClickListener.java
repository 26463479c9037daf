/*
 * Click handler on the feedback screen that closes its dialog and sets two preference flags. It
 * then either requests camera permission or starts an image-capture activity whose output goes to
 * a file named after the current time.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.util.PreferenceStore;

public final class CameraCaptureClickListener implements View.OnClickListener {
  public final FeedBackActivity activity;

  public final Dialog dialog;

  public CameraCaptureClickListener(FeedBackActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    // Both flags are written before the permission check, so they are set even when no capture
    // starts.
    PreferenceStore.putBoolean("userinparentmode", true);
    PreferenceStore.putBoolean("imageUpdation", true);
    this.dialog.dismiss();
    if (this.activity.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
      this.activity.requestPermissions(new String[] {"android.permission.CAMERA"}, 1203);
      // No capture starts on this click; request code 1203 is returned to the activity's
      // permission result callback.
      return;
    }
    // File name of the captured image
    FeedBackActivity.ImageName = System.currentTimeMillis() + ".jpg";
    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
    intent.putExtra("output", this.activity.getCameraImageUri(FeedBackActivity.ImageName));
    // resolveActivity returns null when no installed app handles image capture, and then nothing
    // is launched.
    if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
      this.activity.startActivityForResult(intent, 0);
    }
  }
}
