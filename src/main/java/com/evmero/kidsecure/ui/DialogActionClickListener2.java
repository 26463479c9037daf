/*
 * Sends one click to one of several screen actions, chosen by the action code given at
 * construction. Codes 0 and 1 clear a profile picture, and 2 and 3 open the gallery after a
 * storage permission check. Code 4 sends the user to the home-app settings, and any other code
 * opens the geofence edit dialog for one app. The target and argument are untyped and cast per
 * case, so each code must be paired with the matching screen and dialog or record, or the cast
 * throws ClassCastException.
 */
package com.evmero.kidsecure.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.analytics.AnalyticsLogger;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.geofence.listeners.GeofenceButtonListener;
import app.geofence.listeners.GeofenceCheckListener;
import com.google.gson.Gson;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.fragments.DispatchClickListener;
import com.evmero.kidsecure.ui.geofencescreen.GeofenceAppsAdapter;

import java.util.Arrays;

public final class DialogActionClickListener2 implements View.OnClickListener {
    /**
     * The screen or view holder that owns the action; its real type depends on action.
     */
    public final Object target;

    /**
     * The second object the action needs: the sheet or dialog to close for codes 0 to 4, or the
     * app record for the geofence case.
     */
    public final Object argument;
    public final int action;

    public DialogActionClickListener2(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // === KidSetupActivity: Delete Profile ===
                KidSetupActivity kidActivity = (KidSetupActivity) target;
                com.google.android.material.bottomsheet.BottomSheetDialog sheet = (com.google.android.material.bottomsheet.BottomSheetDialog) argument;
                sheet.dismiss();
                AnalyticsLogger.logEvent(
                        kidActivity,
                        kidActivity.getResources().getString(R.string.deleted_profile_picture),
                        kidActivity.getResources().getString(R.string.deleted_profile_picture)
                );
                // This is the only state change in this case; unlike code 1, the shown image view
                // is not reset here.
                kidActivity.selectedImage = null;
                break;

            case 1:
                // === MainActivity: Delete Profile ===
                MainActivity mainActivity = (MainActivity) target;
                com.google.android.material.bottomsheet.BottomSheetDialog sheet2 = (com.google.android.material.bottomsheet.BottomSheetDialog) argument;
                sheet2.dismiss();
                // Set before refreshProfile is called below, so that call already sees the
                // removal.
                mainActivity.profileImageRemoved = true;
                AnalyticsLogger.logEvent(
                        mainActivity,
                        mainActivity.getResources().getString(R.string.deleted_profile_picture),
                        mainActivity.getResources().getString(R.string.deleted_profile_picture)
                );
                mainActivity.selectedImage = null;
                // Shows the default profile icon in place of the removed picture.
                mainActivity.profileImageView.setImageDrawable(mainActivity.getResources().getDrawable(R.drawable.ic_updated_profile_icon));
                // Redraws the profile with whatever name is currently in the name field.
                mainActivity.refreshProfile(mainActivity.nameText.getText().toString());
                break;

            case 2:
                // === MyProfile_Edit_Parent_Act: Gallery Click ===
                MyProfile_Edit_Parent_Act parentEditActivity = (MyProfile_Edit_Parent_Act) target;
                Dialog parentDialog = (Dialog) argument;
                // These flags are written before the permission check, so they hold whether the
                // gallery opens now or after the permission result.
                parentEditActivity.preferences.putBoolean("userinparentmode", true);
                parentEditActivity.preferences.putBoolean("imageUpdation", true);

                parentDialog.dismiss();
                parentEditActivity.preferences.putBoolean("toaststatus", false);

                // From Android 13 (TIRAMISU) on, READ_EXTERNAL_STORAGE is not checked and the
                // gallery opens at once; below that it opens only if the permission is already
                // granted.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                        || ContextCompat.checkSelfPermission(parentEditActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    parentEditActivity.openGallery();
                } else {
                    String[] permissions = {
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    // Request code 1204 identifies this request when the result comes back to the
                    // activity's onRequestPermissionsResult; case 3 uses the same code.
                    ActivityCompat.requestPermissions(parentEditActivity, permissions, 1204);
                }
                break;

            case 3:
                // === ProfileImageZoomAct: Gallery Click ===
                ProfileImageZoomAct zoomActivity = (ProfileImageZoomAct) target;
                com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = (com.google.android.material.bottomsheet.BottomSheetDialog) argument;
                bottomSheet.dismiss();
                zoomActivity.prefs.putBoolean("imageUpdation", true);
                zoomActivity.prefs.putBoolean("userinparentmode", true);

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                        || ContextCompat.checkSelfPermission(zoomActivity.getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Asks the activity's registered launcher for any image MIME type.
                    zoomActivity.pickImageLauncher.launch("image/*");
                } else {
                    String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                    ActivityCompat.requestPermissions(zoomActivity, permissions, 1204);
                }
                break;

            case 4:
                // === Settingsnewscreen_Act: Yes Clicked (Kiosk Launch) ===
                Settingsnewscreen_Act settingsActivity = (Settingsnewscreen_Act) target;
                Dialog dialog = (Dialog) argument;
                // Dismisses only while the dialog is showing, so a dialog that is already closed
                // is left alone.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

                // All four flags are written before the app leaves for the system screen.
                settingsActivity.prefs.putBoolean("parentscreenmode", true);
                settingsActivity.prefs.putBoolean("imageUpdation", true);
                settingsActivity.prefs.putBoolean("userinparentmode", true);
                settingsActivity.prefs.putBoolean("kisokmodeenabled", true);

                // Opens the system screen for choosing the default home app.
                Intent i = new Intent(Settings.ACTION_HOME_SETTINGS);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                settingsActivity.startActivity(i);
                AnalyticsLogger.logEvent(
                        settingsActivity,
                        settingsActivity.getResources().getString(R.string.kiosklaunchyesclicked),
                        settingsActivity.getResources().getString(R.string.kiosklaunchyesclicked)
                );
                break;

            default:
                // === GeofenceAppsAdapter.AppViewHolder: Setup Geofence Dialog ===
                GeofenceAppsAdapter.AppViewHolder holder = (GeofenceAppsAdapter.AppViewHolder) target;
                AllowedBlockedAppsModelDB data = (AllowedBlockedAppsModelDB) argument;
                // Only records with status 1 open the dialog; a click on any other status does
                // nothing.
                if (data.getStatus() == 1) {
                    // Declared outside the try so the catch can still fill in the icon and name if
                    // setup fails partway.
                    ImageView appIconImageView = null;
                    TextView appName = null;
                    try {
                        // The new dialog replaces whatever the adapter held in restrictDialog, so
                        // the listeners built below reach this instance through the holder.
                        holder.adapter.restrictDialog = new Dialog(holder.adapter.context);
                        holder.adapter.restrictDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        holder.adapter.restrictDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        holder.adapter.restrictDialog.setContentView(R.layout.location_based_edit_popup);
                        holder.adapter.restrictDialog.setCanceledOnTouchOutside(true);

                        ImageView cancelImage = holder.adapter.restrictDialog.findViewById(R.id.cancelImage);
                        appIconImageView = holder.adapter.restrictDialog.findViewById(R.id.appIconImageView);

                        android.widget.Button continueButton = holder.adapter.restrictDialog.findViewById(R.id.continueButton);
                        appName = holder.adapter.restrictDialog.findViewById(R.id.appNameTextView);

                        // A package that is not installed on this phone shows the icon from its URL.
                        try {
                            appIconImageView.setImageDrawable(holder.adapter.packageManager.getApplicationIcon(data.getPackagename()));
                        } catch (PackageManager.NameNotFoundException notInstalled) {
                            com.bumptech.glide.Glide.with(holder.adapter.context).load(data.getAppimageurl()).into(appIconImageView);
                        }

                        CheckBox removeLocationBasedCheckBox = holder.adapter.restrictDialog.findViewById(R.id.removeLocationBasedCheckBox);
                        removeLocationBasedCheckBox.setOnCheckedChangeListener(new GeofenceCheckListener(holder));
                        appName.setText(data.getAppname());

                        Gson parser = new Gson();

                        // Both preference values are JSON string arrays, names and ids, paired by
                        // index, so a spinner position picks the id at the same index.
                        String fencesNames = holder.adapter.preferences.getString("fencesSet");
                        String fencesIds = holder.adapter.preferences.getString("fencesSetValues");
                        String[] fences = parser.fromJson(fencesNames, String[].class);
                        String[] fencesValues = parser.fromJson(fencesIds, String[].class);

                        Spinner fencesSpinner = holder.adapter.restrictDialog.findViewById(R.id.fencesSpinner);
                        fencesSpinner.setOnItemSelectedListener(holder);
                        DatabaseHelper messageDB = new DatabaseHelper(holder.adapter.context);

                        // Looks up the fence already tied to this app, using its management id.
                        String fenceID = messageDB.getLocationBasedAllowedApp(data.getAppmanagementid()).fenceId;
                        int position = 0;
                        // Example: with ids ["a","b","c"] and a stored id "b" the position is 1;
                        // an unknown id gives indexOf -1, which is clamped to 0; a null or empty
                        // id keeps 0.
                        if (fenceID != null && !fenceID.isEmpty())
                            position = Math.max(0, Arrays.asList(fencesValues).indexOf(fenceID));
                        // The preselected id is saved before the spinner is shown, so continuing
                        // without touching the spinner still uses it. An empty or absent id list
                        // throws here, the catch below runs and no dialog is shown.
                        holder.adapter.preferences.putString("selectedFenceSpinner", fencesValues[position]);

                        // SpinnerAdapter is an inner class of the holder, so it is created through
                        // the holder instance.
                        GeofenceAppsAdapter.AppViewHolder.SpinnerAdapter adapter = holder.new SpinnerAdapter(holder.adapter.context, fences);

                        fencesSpinner.setAdapter(adapter);
                        // The adapter is set before the selection so that the index refers to
                        // existing items.
                        fencesSpinner.setSelection(position);
                        cancelImage.setOnClickListener(new DispatchClickListener(4, holder));
                        // Continue gets the same checkbox, record and database helper built here,
                        // so it acts on this dialog's state.
                        continueButton.setOnClickListener(new GeofenceButtonListener(holder, removeLocationBasedCheckBox, data, messageDB));
                        holder.adapter.restrictDialog.setCancelable(true);
                        holder.adapter.restrictDialog.setCanceledOnTouchOutside(true);
                        holder.adapter.restrictDialog.show();

                    } catch (Exception e) {
                        // Any other failure loads the app icon from its URL; a failure here is
                        // ignored.
                        e.printStackTrace();
                        try {
                            com.bumptech.glide.Glide.with(holder.adapter.context).load(data.getAppimageurl()).into(appIconImageView);
                            appName.setText(data.getAppname());
                        } catch (Exception ignored) {
                        }
                    }
                }
                break;
        }

    }
}
