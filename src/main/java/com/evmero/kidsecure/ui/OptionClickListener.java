/*
 * Shared click handler whose integer option selects one of five actions, each tied to one host
 * activity type. The actions are a gallery pick on the feedback, kid setup or main screen; leaving
 * kiosk mode through a parent PIN screen; or deleting the profile photo. The host, and in most
 * branches the dialog, are cast per option, so an option paired with the wrong host or dialog type
 * throws ClassCastException at click time. Gallery branches set preference flags first. They then
 * either start a picker or request storage permission with code 1204; from Android 13 on, the
 * storage check is skipped.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import app.analytics.AnalyticsLogger;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.PreferenceStore;

import com.evmero.kidsecure.R;

public final class OptionClickListener implements View.OnClickListener {
  /**
   * 0 is feedback, 1 is kid setup, 2 is kiosk and 3 is main; any other value takes the
   * profile-photo deletion branch.
   */
  public final int option;

  public final AppCompatActivity host;

  public final Dialog dialog;

  public OptionClickListener(AppCompatActivity host, Dialog dialog, int option) {
    this.option = option;
    this.host = host;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (this.option) {
      case 0: {
        // Feedback screen: pick an image from the gallery
        FeedBackActivity activity = (FeedBackActivity) this.host;
        this.dialog.dismiss();
        // The flags are set before the permission check, so they stay set even when only a
        // permission request follows.
        PreferenceStore.putBoolean("imageUpdation", true);
        PreferenceStore.putBoolean("userinparentmode", true);
        // Storage permission is only requested below Android 13
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            || ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
          activity.pickImageLauncher.launch("image/*");
        } else {
          // Only the permission request happens on this click; all three gallery branches share
          // request code 1204.
          ActivityCompat.requestPermissions(activity, new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, 1204);
        }
        break;
      }
      case 1: {
        // Kid setup screen: pick an image from the gallery
        KidSetupActivity activity = (KidSetupActivity) this.host;
        // Option 1 requires the dialog to be a BottomSheetDialog.
        BottomSheetDialog sheet = (BottomSheetDialog) this.dialog;
        sheet.dismiss();
        PreferenceStore.putBoolean("imageUpdation", true);
        PreferenceStore.putBoolean("userinparentmode", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            || ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
          activity.openGallery();
        } else {
          ActivityCompat.requestPermissions(activity, new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, 1204);
        }
        break;
      }
      case 2: {
        // Kiosk exit: ask for the parent PIN
        KioskActivity activity = (KioskActivity) this.host;
        // The dialog may already be gone, so it is only dismissed while still showing.
        if (this.dialog.isShowing()) {
          this.dialog.dismiss();
        }
        Intent intent = new Intent(activity, ParentAccessPinActivity.class);
        intent.putExtra("ScreenFrom", "kiosk");
        // Request code 1009 identifies this PIN result in the kiosk activity's result handler; the
        // ScreenFrom extra tells the PIN screen who opened it.
        activity.startActivityForResult(intent, 1009);
        // The event is logged once the PIN screen is launched, before any PIN result is known.
        AnalyticsLogger.logEvent(activity, activity.getResources().getString(R.string.kiosk_screen),
            activity.getResources().getString(R.string.kiosk_exit_dialog_yes_btn_clicked));
        break;
      }
      case 3: {
        // Main screen: pick an image from the gallery
        MainActivity activity = (MainActivity) this.host;
        BottomSheetDialog sheet = (BottomSheetDialog) this.dialog;
        sheet.dismiss();
        PreferenceStore.putBoolean("imageUpdation", true);
        // Unlike options 0 and 1, this branch also clears parentscreenmode.
        PreferenceStore.putBoolean("parentscreenmode", false);
        PreferenceStore.putBoolean("userinparentmode", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            || ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
          // Result code 1202 identifies this pick in MainActivity's result handler.
          activity.startActivityForResult(new Intent("android.intent.action.PICK",
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1202);
        } else {
          ActivityCompat.requestPermissions(activity, new String[] {"android.permission.READ_EXTERNAL_STORAGE"}, 1204);
        }
        break;
      }
      default: {
        // Profile screen: delete the profile picture
        MyProfile_Parent_Act activity = (MyProfile_Parent_Act) this.host;
        BottomSheetDialog sheet = (BottomSheetDialog) this.dialog;
        sheet.dismiss();
        AnalyticsLogger.logEvent(activity, activity.getResources().getString(R.string.deleted_profile_picture),
            activity.getResources().getString(R.string.deleted_profile_picture));
        // The in-memory photo and the stored kidimage value are both cleared before the upload
        // below runs.
        activity.photo = null;
        PreferenceStore.putString("kidimage", "");
        // The bundled placeholder icon replaces the removed photo on screen.
        activity.kidProfileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_updated_profile_icon));
        // The upload uses the name currently in the name text field.
        activity.uploadProfile(activity.kidNameText.getText().toString());
        break;
      }
    }
  }
}
