/*
 * Binds app records into list rows, taking each app's label and icon from the PackageManager, or
 * the record's stored name and an image URL loaded with Glide when the package is not installed.
 * Status 0 records show a plain tile. Any other status shows a card built from local data: a fence
 * name matched through two parallel JSON arrays in preferences, weekday checkboxes, a daily limit
 * and up to two time slots read through DatabaseHelper. The holder's toggleAppAccess switches a
 * record between status 1 and 0 locally and remotely, then has the host GeofencesActivity rebuild
 * its sections.
 */
package com.evmero.kidsecure.ui.geofencescreen;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.database.IndexedNameHolder;
import com.evmero.kidsecure.database.KeyValuePair;
import com.evmero.kidsecure.database.SettingRecord;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;
import com.evmero.kidsecure.ui.DialogActionClickListener;
import com.evmero.kidsecure.ui.DialogActionClickListener2;

import com.evmero.kidsecure.listeners.FenceFetchListener;

import h9.KidSecureApi;
import h9.RestrictedToAllowedCallback;

import app.geofence.listeners.ItemClickListener;
import app.geofence.listeners.ItemLongClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.util.PreferenceStore;


/**
 * Every row is an AppViewHolder. The adapter is declared with the raw ViewHolder type, so
 * onBindViewHolder casts the holder back.
 */
public final class GeofenceAppsAdapter extends RecyclerView.Adapter {

    /**
     * Used for Glide loads, color resources and the restrict dialog, and cast to
     * FenceFetchListener in toggleAppAccess.
     */
    public final Context context;
    /**
     * The constructor stores the caller's list reference, so item count and binding follow that
     * same list object.
     */
    public List<AllowedBlockedAppsModelDB> appList;
    public final PackageManager packageManager;
    public DatabaseHelper databaseHelper;
    /**
     * Assigned by showRestrictDialog; each call replaces the previous dialog reference.
     */
    public Dialog restrictDialog;
    public GeofenceCallback callback;
    /**
     * Written during bind and read at its end to choose whether the "allowed all time" text shows.
     * As an adapter field, it is one flag shared by every holder.
     */
    public boolean hasTimeLimit;
    /**
     * Supplies the fence name and value arrays, the kid and parent ids and the auth token.
     */
    public final PreferenceStore preferences;

    public GeofenceAppsAdapter(Context context, GeofenceCallback callback, List<AllowedBlockedAppsModelDB> appList) {
        this.appList = appList;
        packageManager = context.getPackageManager();
        this.context = context;
        this.callback = callback;
        // One DatabaseHelper per adapter; bind opens its writable database for the time-based
        // query and closes it afterwards.
        this.databaseHelper = new DatabaseHelper(context);
        preferences = PreferenceStore.getInstance(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_new, parent, false);
        return new AppViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AppViewHolder instances.
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AllowedBlockedAppsModelDB apps = appList.get(position);
        viewHolder.bind(apps);
    }
    /**
     * Holds one row's views and performs binding plus the two row actions, showing the restrict
     * dialog and toggling access. It also receives spinner selections to store the chosen fence
     * value.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemSelectedListener {
         public final GeofenceAppsAdapter adapter = GeofenceAppsAdapter.this;
         public TextView appNameText, blockedAppNameText,fenceNameText;
         public ImageView appImage, deleteAppImage, timeBasedAppImage,timeBasedEditImage;
         public FrameLayout frameLayout;
         public CardView cardTimeBased;
         public TextView timerText, totalTimeText, timeSlotText, allowedAllTimeText,timeSlotTwoText;
         public ConstraintLayout  timeBasedDataLayout;
         public LinearLayout checkBoxLayout;
         public CheckBox checkboxMonday, checkboxTuesday, checkboxWednesday, checkboxThursday, checkboxFriday, checkboxSaturday, checkboxSunday;
         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            //initialize json parser
             Gson gson = new Gson();
             //get the stored fence names and values
             String fenceValues = preferences.getString("fencesSet");
             // The selected position indexes the "fencesSetValues" array, so the spinner must list
             // fences in that array's order. For example, choosing the third entry stores
             // fencesSetValues[2] under "selectedFenceSpinner".
             String fenceValuesSet = preferences.getString("fencesSetValues");
             String[] fenceValuesArr = gson.fromJson(fenceValues, String[].class);
             String[] fenceValuesArrSet = gson.fromJson(fenceValuesSet, String[].class);
             // Getting the selected item from the Spinner
             String selectedItemValue = String.valueOf(fenceValuesArrSet[position]);
             preferences.putString("selectedFenceSpinner", selectedItemValue);
         }

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }

         /**
          * Renders both the closed spinner and its dropdown rows with custom_spinner, putting
          * items[position] into tv_spinnervalue.
          */
         public final class SpinnerAdapter extends ArrayAdapter<String> {
            public final String[] items;
            public SpinnerAdapter(@NonNull Context context, String[] items) {
                super(context, R.layout.custom_spinner, items);
                this.items = items;
            }

            @Nullable
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                return setSpinner(position,parent);
            }

            public final View setSpinner(int position,ViewGroup parent){
                // convertView is not reused; every call inflates a fresh view.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_spinner, parent,false);
                TextView textView = v.findViewById(R.id.tv_spinnervalue);
                textView.setText(items[position]);

                return v;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return setSpinner(position,parent);
            }
        }

        public static final int DEFAULT_VALUE = 0;

        /**
         * Looks up all row views once, so bind can update them each time the holder is recycled.
         */
        public AppViewHolder(View itemView) {
            super(itemView);
            appNameText = itemView.findViewById(R.id.appNameTextview);
            blockedAppNameText = itemView.findViewById(R.id.blockedAppNameTextview);
            appImage = itemView.findViewById(R.id.appImageView);
            frameLayout = itemView.findViewById(R.id.frameLyt);
            cardTimeBased = itemView.findViewById(R.id.cardviewTimeBased);
            timeBasedAppImage = itemView.findViewById(R.id.timeBasedAppImage);
            ImageView deleteImage = itemView.findViewById(R.id.deleteImageView);
            deleteAppImage = itemView.findViewById(R.id.deleteAppImageView);
            timeBasedEditImage = itemView.findViewById(R.id.timeBasedEditImageView);
            ConstraintLayout timeBasedLyt = itemView.findViewById(R.id.timeBasedLyt);
            fenceNameText=itemView.findViewById(R.id.fenceNameTextview);
            timeBasedDataLayout = itemView.findViewById(R.id.timeBasedDataLayout);
            timerText = itemView.findViewById(R.id.timerTextView);
            totalTimeText = itemView.findViewById(R.id.totalTimeTextview);
            timeSlotText = itemView.findViewById(R.id.timeSoltTextview);
            allowedAllTimeText = itemView.findViewById(R.id.allowedAllTime);
            timeSlotTwoText = itemView.findViewById(R.id.timeSoltTwoTextview);

            checkBoxLayout = itemView.findViewById(R.id.checkBoxLyt);
            checkboxMonday = itemView.findViewById(R.id.checkbox_monday);
            checkboxTuesday = itemView.findViewById(R.id.checkbox_tuesday);
            checkboxWednesday = itemView.findViewById(R.id.checkbox_wednesday);
            checkboxThursday = itemView.findViewById(R.id.checkbox_thursday);
            checkboxFriday = itemView.findViewById(R.id.checkbox_friday);
            checkboxSaturday = itemView.findViewById(R.id.checkbox_saturday);
            checkboxSunday = itemView.findViewById(R.id.checkbox_sunday);
            // The Monday checkbox's initial colors serve as the default for all seven days, and
            // clearDays restores them.
            dayTextColors = checkboxMonday.getTextColors();
        }

        private android.content.res.ColorStateList dayTextColors;

        /**
         * Unchecks every weekday and restores its default color, so a recycled row does not keep
         * days highlighted from an earlier record.
         */
        private void clearDays() {
            for (CheckBox box : new CheckBox[]{checkboxMonday, checkboxTuesday, checkboxWednesday,
                    checkboxThursday, checkboxFriday, checkboxSaturday, checkboxSunday}) {
                box.setChecked(false);
                box.setTextColor(dayTextColors);
            }
        }

         /**
          * Called from onBindViewHolder each time the holder is reused for a position, and it
          * fills every part of the row for this record.
          */
         private void bind(AllowedBlockedAppsModelDB apps) {
            try {
                String packageName = apps.getPackagename();
                android.content.pm.PackageManager packageManager1 = packageManager;
                // getApplicationInfo throws NameNotFoundException when the package is not
                // installed on this device. The catch then falls back to the stored name and image
                // URL.
                ApplicationInfo applicationInfo = packageManager1.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                String appName = String.valueOf(packageManager1.getApplicationLabel(applicationInfo));
                appNameText.setText(appName);
                blockedAppNameText.setText(appName);
                Drawable iconDrawable = packageManager.getApplicationIcon(packageName);
                appImage.setImageDrawable(iconDrawable);
                timeBasedAppImage.setImageDrawable(iconDrawable);
            } catch (Exception e) {
                e.printStackTrace();
                // Both image views load the record's image URL with Glide, and both text views
                // show the stored app name.
                Glide.with(context).load(apps.getAppimageurl()).into(appImage);
                Glide.with(context).load(apps.getAppimageurl()).into(timeBasedAppImage);
                appNameText.setText(apps.getAppname());
                blockedAppNameText.setText(apps.getAppname());
            }

            // Status 0 shows only the plain tile; any other value hides the tile and shows the
            // time-based card.
            if (apps.getStatus() == 0) {
                cardTimeBased.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
            } else {

                /*  Set fence  name */
                hasTimeLimit = false;
                // Looks up the location-based entry by app management id. A non-empty fenceId ties
                // the app to a fence, and that alone marks it as limited.
                IndexedNameHolder holder= databaseHelper.getLocationBasedAllowedApp(apps.getAppmanagementid());
                String fenceId=holder.fenceId;
                if (fenceId!=null && !fenceId.isEmpty()){
                    // This is set before the name lookup, so a fence id missing from the
                    // preference arrays still counts as a limit even though its name is hidden.
                    hasTimeLimit = true;
                    fenceNameText.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    String fenceValues = preferences.getString("fencesSet");
                    String fenceValuesSet = preferences.getString("fencesSetValues");
                    String currentSetsJsonName = fenceValues;
                    String currentSetsJsonValues = fenceValuesSet;
                    String[] fenceValuesArr = gson.fromJson(currentSetsJsonName, String[].class);
                    String[] fenceValuesArrSet = gson.fromJson(currentSetsJsonValues, String[].class);
                    List<String> fenceValuesSetList = Arrays.asList(fenceValuesArrSet);
                    // The two preference arrays are parallel: "fencesSetValues" holds the stored
                    // values and "fencesSet" the display names at matching positions. For example,
                    // if the value sits at index 2, the name shown is fencesSet[2]. If the value
                    // is not found, indexOf returns -1 and the fence name is hidden.
                    int index = fenceValuesSetList.indexOf(holder.fenceId);
                    if (index >= 0) {
                        String seletedFenceName = fenceValuesArr[index];
                        fenceNameText.setText(seletedFenceName);
                    } else {
                        fenceNameText.setVisibility(View.GONE);
                    }
                }
                else {
                    fenceNameText.setVisibility(View.GONE);
                }
                /* Set fence name ends */

                // Load the time-based limits stored for this app
                SettingRecord record = new SettingRecord();
                // Each matching row overwrites the same record fields, so the last row's days,
                // daily limit and ids win; the other columns are read and dropped. A missing
                // column gives getColumnIndex -1 and the read throws. The catch below absorbs that
                // and keeps whatever was filled so far.
                try {
                    String query = "SELECT  * FROM timebasedallowedapps WHERE appmanagementid=" + apps.getAppmanagementid();
                    SQLiteDatabase db = databaseHelper.getWritableDatabase();
                    Cursor cursor = db.rawQuery(query, null);
                    if (cursor.moveToFirst()) {
                        do {
                            cursor.getInt(cursor.getColumnIndex("id"));
                            record.appManagementId = cursor.getInt(cursor.getColumnIndex("appmanagementid"));
                            record.restrictedTimingId = cursor.getInt(cursor.getColumnIndex("restrictedtimigid"));
                            cursor.getString(cursor.getColumnIndex("repeatonoff"));
                            record.days = cursor.getString(cursor.getColumnIndex("days"));
                            cursor.getInt(cursor.getColumnIndex("kidid"));
                            cursor.getInt(cursor.getColumnIndex("parentid"));
                            cursor.getString(cursor.getColumnIndex("createddate"));
                            cursor.getInt(cursor.getColumnIndex("appmanagementids"));
                            record.dailyLimit = cursor.getString(cursor.getColumnIndex("dailylimit"));
                            cursor.getString(cursor.getColumnIndex("updateddate"));
                            record.packageName = cursor.getString(cursor.getColumnIndex("packagename"));
                            cursor.getString(cursor.getColumnIndex("appname"));
                            cursor.getString(cursor.getColumnIndex("appimageurl"));
                            cursor.getString(cursor.getColumnIndex("starttime"));
                            cursor.getString(cursor.getColumnIndex("endtime"));
                        } while (cursor.moveToNext());
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reset before the stored days are applied, because the holder may still show
                // checks from a previous record.
                clearDays();
                if (record.days != null) {
                    if (!record.days.isEmpty()) {
                        hasTimeLimit = true;
                        timeBasedDataLayout.setVisibility(View.VISIBLE);
                        checkBoxLayout.setVisibility(View.VISIBLE);
                        // Example: "Mon,Wed,Fri" becomes {Mon, Wed, Fri}, which checks and whitens
                        // those three boxes. The split does not trim, so tokens must be exact day
                        // abbreviations, though case is ignored; duplicates collapse in the set.
                        String[] arrays = record.days.split(",");
                        HashSet<String> days = new HashSet<>(Arrays.asList(arrays));
                        // Checkboxes are cleared above and only the stored days are checked here.
                        for (String day : days) {
                            // Checked days turn white, while unchecked ones keep the colors
                            // clearDays restored.
                            if (day.equalsIgnoreCase("Mon")) {
                                checkboxMonday.setChecked(true);
                                checkboxMonday.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            if (day.equalsIgnoreCase("Tue")) {
                                checkboxTuesday.setChecked(true);
                                checkboxTuesday.setTextColor(context.getResources().getColor(R.color.white));
                            }
                            if (day.equalsIgnoreCase("Wed")) {
                                checkboxWednesday.setChecked(true);
                                checkboxWednesday.setTextColor(context.getResources().getColor(R.color.white));

                            }
                            if (day.equalsIgnoreCase("Thu")) {
                                checkboxThursday.setChecked(true);
                                checkboxThursday.setTextColor(context.getResources().getColor(R.color.white));

                            }
                            if (day.equalsIgnoreCase("Fri")) {
                                checkboxFriday.setChecked(true);
                                checkboxFriday.setTextColor(context.getResources().getColor(R.color.white));

                            }
                            if (day.equalsIgnoreCase("Sat")) {
                                checkboxSaturday.setChecked(true);
                                checkboxSaturday.setTextColor(context.getResources().getColor(R.color.white));

                            }
                            if (day.equalsIgnoreCase("Sun")) {
                                checkboxSunday.setChecked(true);
                                checkboxSunday.setTextColor(context.getResources().getColor(R.color.white));

                            }
                        }
                    }
                } else {
                    // Null days hide both the weekday row and the time data block.
                    checkBoxLayout.setVisibility(View.GONE);
                    timeBasedDataLayout.setVisibility(View.GONE);
                }


                if (record.dailyLimit != null) {
                    if (!record.dailyLimit.isEmpty()) {
                        // dailyLimit is read as "H:M", so "02:30" gives "02" and "30". A value
                        // without ":" has no index 1 and throws ArrayIndexOutOfBoundsException,
                        // which nothing here catches.
                        String[] splitTime = record.dailyLimit.split(":");
                        timerText.setVisibility(View.GONE);
                        timerText.setText("Time Left - " + splitTime[0] + " H " + splitTime[1] + " M");
                    } else {
                        timerText.setVisibility(View.GONE);
                    }

                    if (!record.dailyLimit.isEmpty()) {
                        String[] splitTime3 = record.dailyLimit.split(":");
                        totalTimeText.setVisibility(View.VISIBLE);
                        // For "02:30" this shows "02 Hours 30 Minutes"; the parts are printed as
                        // stored, without parsing.
                        totalTimeText.setText(splitTime3[0] + " Hours " + splitTime3[1] + " Minutes");
                    } else {
                        totalTimeText.setVisibility(View.GONE);
                    }
                }

                // Time slots are looked up by package name, not by app management id, and only the
                // first two are shown.
                ArrayList<KeyValuePair> timeSlot = databaseHelper.getTimeSlotsAllowedAppsByPackage(apps.getPackagename());
                if (timeSlot != null && timeSlot.size() > 0) {

                    // The first slot shows only with a non-empty start and a non-null end; for
                    // example, start "09:00" and end "10:00" display "09:00 to 10:00".
                    if (timeSlot.get(0).startTime != null && !timeSlot.get(0).startTime.isEmpty()
                            && timeSlot.get(0).endTime != null) {
                        timeSlotText.setVisibility(View.VISIBLE);
                        timeSlotText.setText(timeSlot.get(0).startTime + " to " + timeSlot.get(0).endTime);
                    } else {
                        timeSlotText.setVisibility(View.GONE);

                    }
                    // With a single slot, get(1) throws IndexOutOfBoundsException. The empty catch
                    // swallows it, and timeSlotTwoText keeps its previous visibility and text.
                    try {
                        if (timeSlot.get(1).startTime != null && !timeSlot.get(1).startTime.isEmpty()
                                && timeSlot.get(1).endTime != null) {
                            timeSlotTwoText.setVisibility(View.VISIBLE);
                            timeSlotTwoText.setText(timeSlot.get(1).startTime + " to " + timeSlot.get(1).endTime);
                        } else {
                            timeSlotTwoText.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }

                }
                cardTimeBased.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.GONE);
            }

            // Listeners are set again on every bind so that they carry the current record rather
            // than one from an earlier position.
            frameLayout.setOnClickListener(new ItemClickListener(this, apps, 0));
            deleteAppImage.setOnClickListener(new DialogActionClickListener(6, this, apps));
            timeBasedEditImage.setOnClickListener(new DialogActionClickListener2(5, this, apps));
            frameLayout.setLongClickable(true);
            frameLayout.setOnLongClickListener(new ItemLongClickListener(this, apps));
            // The text shows only when hasTimeLimit is false. In the non-zero-status branch, that
            // means the record had neither a fence id nor non-empty stored days.
            if (hasTimeLimit){
                allowedAllTimeText.setVisibility(View.GONE);
            }
            else {
                allowedAllTimeText.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Builds a confirmation dialog with a transparent, untitled window, showing the installed
         * app's label and icon or the stored name and image. The yes button gets an
         * ItemClickListener with argument 1, and the no button gets a CancelClickListener. Any
         * exception while building is printed and no dialog is shown.
         */
        @SuppressLint("SetTextI18n")
        public final void showRestrictDialog(AllowedBlockedAppsModelDB apps) {
            try {
                restrictDialog = new Dialog(context);
                restrictDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // requireNonNull throws if the dialog has no window, and the outer catch then
                // abandons the dialog.
                Objects.requireNonNull(restrictDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                restrictDialog.setContentView(R.layout.allowed_to_restrict_app_dialog);
                restrictDialog.setCanceledOnTouchOutside(true);
                Button cancelButton = restrictDialog.findViewById(R.id.noButton);
                Button okButton = restrictDialog.findViewById(R.id.yesButton);
                TextView restrictTitle = restrictDialog.findViewById(R.id.titleTextView);
                ImageView appIcon = restrictDialog.findViewById(R.id.appImageView);
                TextView appName = restrictDialog.findViewById(R.id.appNameTextview);
                String packageName = apps.getPackagename();
                try {
                    ApplicationInfo ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                    appName.setText(packageManager.getApplicationLabel(ai));
                    appIcon.setImageDrawable(packageManager.getApplicationIcon(packageName));
                } catch (PackageManager.NameNotFoundException e) {
                    appName.setText(apps.getAppname());
                    Glide.with(context).load(apps.getAppimageurl()).into(appIcon);
                }

                restrictTitle.setText("Do you want to move this app to Restricted Apps?");
                cancelButton.setOnClickListener(new CancelClickListener(7, this));

                okButton.setOnClickListener(new ItemClickListener(this, apps, 1));
                // These override the earlier setCanceledOnTouchOutside(true), so neither the back
                // key nor outside touches dismiss the dialog.
                restrictDialog.setCancelable(false);
                restrictDialog.setCanceledOnTouchOutside(false);
                restrictDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Switches status 1 to 0 and any other status to 1. Local table changes follow right after
         * the request is sent, without waiting for the server's answer, and then the activity
         * redraws both sections.
         */
        public final void toggleAppAccess(AllowedBlockedAppsModelDB apps) {
            // For status 1, a removeKidApps request goes out, then status and locationbasedstatus
            // become 0 for the package and its location-based entry is deleted.
            if (apps.getStatus() == 1) {

                    RetrofitCalls retrofitCalls = new RetrofitCalls();
                    retrofitCalls.removeKidApps(context,
                            preferences.getLong("kidid"),
                            apps.getAppmanagementid(),
                            1,
                            String.valueOf(preferences.getLong("parentid")),
                            preferences);


                databaseHelper.updateIntColumn(0,
                        "allowedblockedapps",
                        "packagename",
                        apps.getPackagename(),
                        "status");
                databaseHelper.updateIntColumn(0,
                        "allowedblockedapps",
                        "packagename",
                        apps.getPackagename(),
                        "locationbasedstatus");
                databaseHelper.deleteLocationBasedAppByPackage(apps.getPackagename());

            } else {

                RetrofitCalls retrofitCalls = new RetrofitCalls();
                long kidId = preferences.getLong("kidid");
                int appManagementId = apps.getAppmanagementid();
                long parentId = preferences.getLong("parentid");
                try {
                    // The context must implement FenceFetchListener. Otherwise the cast throws,
                    // the catch prints it and no request is sent, yet the local status below still
                    // becomes 1.
                    retrofitCalls.restrictedToAllowedListener = (FenceFetchListener) context;
                    KidSecureApi api = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
                    // Sends the stored parent auth token, kid id, app management id as a string,
                    // parent id and the platform name. RestrictedToAllowedCallback handles the
                    // reply with access to retrofitCalls.
                    api.restrictedToAllowedNew(preferences.getString("parentauthtoken"), kidId, String.valueOf(appManagementId), 1, parentId, "android")
                            .enqueue(new RestrictedToAllowedCallback(retrofitCalls));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                databaseHelper.updateIntColumn(1,
                        "allowedblockedapps",
                        "packagename",
                        apps.getPackagename(),
                        "status");
            }
            // The callback must be the GeofencesActivity itself; this cast sits outside any try,
            // so any other callback type throws ClassCastException here.
            GeofencesActivity geofencesActivity = (GeofencesActivity) callback;
            geofencesActivity.showSections(geofencesActivity.getAllowedApps(), geofencesActivity.getBlockedApps());
        }

    }


    /**
     * Declares no methods; toggleAppAccess casts it to GeofencesActivity to reach showSections.
     */
    public interface GeofenceCallback {
    }
}
