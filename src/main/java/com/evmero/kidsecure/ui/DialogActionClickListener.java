/*
 * One click handler reused by several screens: actionType picks a branch, and target and payload
 * are cast to the types that branch expects. The branches cover picking a kid's profile image,
 * entering kiosk or parent mode and opening the home app settings, removing a profile picture on
 * two screens, and switching to kid mode. By default, it shows the restrict dialog for a geofence
 * app item. Most branches dismiss the passed dialog first, then write preference flags before
 * starting the next screen.
 */
package com.evmero.kidsecure.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.ui.geofencescreen.GeofenceAppsAdapter.AppViewHolder;

import app.analytics.AnalyticsLogger;

/**
 * Click handler shared by several screens. {@code actionType} selects the action,
 * {@code target} is the screen or holder it acts on and {@code payload} the dialog or item.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 each have their own branch; any other value uses the default branch, so an
     * unknown type is treated as an app item.
     */
    public final int actionType;
    /**
     * Must match the type the chosen branch expects, or the cast throws ClassCastException.
     */
    public final Object target;
    public final Object payload;

    public DialogActionClickListener(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            // pick a profile image from storage, asking for read access where needed
            case 0: {
                KidAccessupdateactivity activity = (KidAccessupdateactivity) target;
                Dialog dialog = (Dialog) payload;
                dialog.dismiss();
                // From API 33 on, the image is picked without asking for READ_EXTERNAL_STORAGE;
                // below that the permission must already be granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    activity.imagePicker.launch("image/*");
                } else {
                    // Without the permission, this click only makes the request with code 1204;
                    // the picker is not opened here.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1204);
                }
                break;
            }
            // enable kiosk mode and open the home app settings
            case 1: {
                MainActivity activity = (MainActivity) target;
                Dialog dialog = (Dialog) payload;
                // Dismissed only if still showing, so a dialog that is already closed is left
                // alone.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Stored before the settings screen starts and this activity finishes.
                activity.prefs.putBoolean("kisokmodeenabled", true);
                Intent buttonIntent = new Intent(Settings.ACTION_HOME_SETTINGS);
                buttonIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                buttonIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(buttonIntent);
                // Unlike the parent mode branch, this branch also finishes MainActivity.
                activity.finish();
                break;
            }
            // enter parent mode with kiosk mode enabled and open the home app settings
            case 2: {
                MainActivity activity = (MainActivity) target;
                Dialog dialog = (Dialog) payload;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Parent mode sets four flags, kiosk mode among them, but leaves MainActivity
                // running.
                activity.prefs.putBoolean("parentscreenmode", true);
                activity.prefs.putBoolean("imageUpdation", true);
                activity.prefs.putBoolean("userinparentmode", true);
                activity.prefs.putBoolean("kisokmodeenabled", true);
                Intent buttonIntent = new Intent(Settings.ACTION_HOME_SETTINGS);
                buttonIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                buttonIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(buttonIntent);
                break;
            }
            // remove the profile picture
            case 3: {
                MyProfile_Edit_Parent_Act activity = (MyProfile_Edit_Parent_Act) target;
                Dialog dialog = (Dialog) payload;
                dialog.dismiss();
                AnalyticsLogger.logEvent(activity, activity.getResources().getString(R.string.deleted_profile_picture),
                        activity.getResources().getString(R.string.deleted_profile_picture));
                activity.profileBitmap = null;
                activity.preferences.putString("kidimage", "");
                // The value is read back, and the default icon is shown only when the saved
                // kidimage string is empty.
                if (activity.preferences.getString("kidimage").isEmpty()) {
                    activity.profileImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_updated_profile_icon));
                    activity.onProfileImageRemoved();
                }
                break;
            }
            // remove the zoomed profile picture
            case 4: {
                ProfileImageZoomAct activity = (ProfileImageZoomAct) target;
                BottomSheetDialog dialog = (BottomSheetDialog) payload;
                dialog.dismiss();
                // Set before uploadProfileImage runs, which is called with profileBitmap already
                // cleared.
                activity.isDeleting = true;
                AnalyticsLogger.logEvent(activity, activity.getResources().getString(R.string.deleted_profile_picture),
                        activity.getResources().getString(R.string.deleted_profile_picture));
                activity.profileBitmap = null;
                activity.profileImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_updated_profile_icon));
                // The upload starts after the default icon is shown, with profileBitmap already
                // null.
                activity.uploadProfileImage(activity.kidName);
                break;
            }
            // switch to kid mode and return to the home screen
            case 5: {
                Settingsnewscreen_Act activity = (Settingsnewscreen_Act) target;
                Dialog dialog = (Dialog) payload;
                // All work happens only while the dialog is showing; a click on a dialog that is
                // already closed does nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    activity.prefs.putBoolean("kidmode", true);
                    Intent kidModeIntent = new Intent(activity, HomeActivity.class);
                    activity.startActivity(kidModeIntent);
                    // parentscreenmode is cleared after HomeActivity starts but before this screen
                    // finishes.
                    activity.prefs.putBoolean("parentscreenmode", false);
                    activity.finish();
                }
                break;
            }
            // act on an app item whose status is 1
            default: {
                AppViewHolder holder = (AppViewHolder) target;
                AllowedBlockedAppsModelDB model = (AllowedBlockedAppsModelDB) payload;
                // Only status 1 opens the restrict dialog; any other status ignores the click.
                if (model.getStatus() == 1) {
                    holder.showRestrictDialog(model);
                }
                break;
            }
        }
    }
}
