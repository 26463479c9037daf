/*
 * Shows a filterable list of apps with their time-based settings. Rows come from
 * timeBasedFilteredApplist, which the nested filter rebuilds from a separate copy of the full app
 * list while updating a shared count label and the count listener. Each bind resolves the app's
 * label through PackageManager, checks the setting records for active time limits, styles the row
 * by its checkbox state and attaches click, long-click and selection listeners. moveToRestricted,
 * deselectAll and clearCheckboxes change row state and report through the stored callbacks.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.AllowedBlockedAppsModelDB;
import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.database.KeyValuePair;
import com.evmero.kidsecure.database.SettingRecord;
import com.evmero.kidsecure.fragments.AppListFragment;
import com.evmero.kidsecure.model.Dynamic_Time_Slots_Model;
import com.evmero.kidsecure.model.Save_Parent_Response_Model;
import com.evmero.kidsecure.timebasedSectionFragmentAdapter.FragmentTimeBasedSection_New;
import com.evmero.kidsecure.ui.Subscription_PopAct;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.evmero.kidsecure.listeners.AppListListener;
import com.evmero.kidsecure.listeners.ItemCallback;
import com.evmero.kidsecure.listeners.TimeBasedCountListener;
import com.evmero.kidsecure.listeners.TimeSlotListener;
import app.util.PreferenceStore;

public final class TimeBasedAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TimeSlotListener,
        Filterable {

    public Calendar calendar;

    public List<AllowedBlockedAppsModelDB> allApps;
    public final AppListListener appListListener;
    public ItemCallback itemCallback;
    public final PackageManager pkManager;
    public final PreferenceStore preferenceStore;

    public List<KeyValuePair> keyValuePairPermissions;
    public TimeBasedCountListener timeBasedCountListener;
    /**
     * Copy of the constructor's appList; every filter pass searches this list, not allApps.
     */
    public ArrayList originalApplist;
    public final Context mContext;
    public final DatabaseHelper databaseHelper;
    /**
     * Rows actually shown; binds, moveToRestricted and the row listeners all index into it by
     * position, and each filter result replaces it.
     */
    public ArrayList<AllowedBlockedAppsModelDB> timeBasedFilteredApplist = new ArrayList<>();

    /**
     * Per-app time settings, scanned on each bind and matched to rows by management id.
     */
    public ArrayList<SettingRecord> settingRecords;

    public TimeBasedFilter filter;
    public Save_Parent_Response_Model parentResponse;

    /**
     * Scratch flag for onBindViewHolder; it holds the current row's result only during a bind.
     */
    public boolean hasActiveTimeSlot;

    public ArrayList<Dynamic_Time_Slots_Model> timeSlots = new ArrayList<>();
    /**
     * Names of selected rows handed to itemCallback; deselectAll and clearCheckboxes empty it.
     */
    public ArrayList<String> selectedNames = new ArrayList<>();


    @Override
    public void onTimeSlotsChanged(ArrayList<Dynamic_Time_Slots_Model> timings) {

        // Clearing and then adding keeps this list's identity, so anything holding the reference
        // sees the new slots; the slot objects themselves are shared with the caller.
        this.timeSlots.clear();
        this.timeSlots.addAll(timings);

    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, so
     * only publishResults touches views and the adapter.
     */
    public final class TimeBasedFilter extends Filter {

        @Override
        public final FilterResults performFiltering(CharSequence charSequence) {

            ArrayList filterList = new ArrayList();
            // The query is lowercased and trimmed, and a row matches when its lowercased name
            // contains it, e.g. " Cam " matches "Camera". An all-space query trims to empty and so
            // matches every app whose name is non-null.
            if (charSequence != null && charSequence.length() != 0) {
                String filterString = charSequence.toString().toLowerCase().trim();
                for (AllowedBlockedAppsModelDB wp : (ArrayList<AllowedBlockedAppsModelDB>) originalApplist) {
                    if (wp.getAppname() != null && wp.getAppname().toLowerCase().contains(filterString.toLowerCase())) {
                        filterList.add(wp);
                    }
                }
            } else {
                // A null or empty query keeps every app, including those with a null name.
                filterList.addAll(originalApplist);
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = filterList;
            filterResults.count = filterList.size();
            return filterResults;
        }

        @Override
        public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
            try {
                if (filterResults.values != null) {
                    try {
                        timeBasedFilteredApplist.clear();
                        // Copies the result into a fresh list, so later edits to the shown rows do
                        // not touch the filter's output.
                        timeBasedFilteredApplist = new ArrayList(((ArrayList) filterResults.values));

                        // Label examples: 5 gives "5 Apps", 1 gives "1 App", 0 gives "0 Apps". The
                        // label is a static field of the fragment, so if it is not set up the
                        // exception skips the listener call and the refresh as well.
                        if (timeBasedFilteredApplist.size() > 1) {
                            FragmentTimeBasedSection_New.allowedCountText.setText(String.valueOf(timeBasedFilteredApplist.size()) + " Apps");
                        } else if (timeBasedFilteredApplist.size() != 0) {
                            FragmentTimeBasedSection_New.allowedCountText.setText(String.valueOf(timeBasedFilteredApplist.size()) + " App");
                        } else {
                            FragmentTimeBasedSection_New.allowedCountText.setText(String.valueOf(timeBasedFilteredApplist.size()) + " Apps");
                        }

                        if (timeBasedFilteredApplist.size() > 0) {
                            // Both branches report the same size, zero included.
                            timeBasedCountListener.onCountChanged(timeBasedFilteredApplist.size());
                        } else {
                            timeBasedCountListener.onCountChanged(timeBasedFilteredApplist.size());
                        }

                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * applist2 fills the rows shown first and allApps, and appList is copied as the filter's
     * search source. allowedAppsFragment receives status changes, appListFragment receives
     * selection changes and timeBasedSection receives count changes. settingRecords and
     * keyValuePairs are stored by reference.
     */
    public TimeBasedAppsAdapter(ArrayList applist2, Context context, AppListFragment allowedAppsFragment, AppListFragment appListFragment, ArrayList<SettingRecord> settingRecords, List<KeyValuePair> keyValuePairs, AppListFragment timeBasedSection, ArrayList appList) {

        calendar = Calendar.getInstance();
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.MINUTE);
        this.filter = new TimeBasedFilter();

        this.allApps = applist2;
        // Rows start as applist2, but the first filter pass replaces them with matches from
        // appList.
        this.timeBasedFilteredApplist.addAll(applist2);
        this.originalApplist = new ArrayList(appList);
        this.appListListener = allowedAppsFragment;
        mContext = context;
        this.itemCallback = appListFragment;
        // Held for resolving app labels on every bind.
        this.pkManager = context.getPackageManager();
        this.databaseHelper = new DatabaseHelper(context);
        this.preferenceStore = PreferenceStore.getInstance(context);
        this.settingRecords = settingRecords;
        this.keyValuePairPermissions = keyValuePairs;
        this.timeBasedCountListener = timeBasedSection;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_based_list_item, parent, false);
        return new TimeBasedViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView never reuses a
        // holder for a different position.
        return position;
    }

    /**
     * position indexes timeBasedFilteredApplist, so after filtering it is the row's place in the
     * filtered list. The app object is updated first, then updateIntColumn receives 0, the table,
     * the packagename key column and value, and the status column; a toast, the allowedchanged
     * preference and the listener call with code 2 follow. A bad index throws before any change,
     * and the catch logs it.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void moveToRestricted(int position) {

        try {
            AllowedBlockedAppsModelDB allowedAppsModelDB = timeBasedFilteredApplist.get(position);
            allowedAppsModelDB.setStatus(0);
            allowedAppsModelDB.setIsblokedtoallowedtemp(false);
            allowedAppsModelDB.setIsallowtoblockedtemp(true);
            databaseHelper.updateIntColumn(0, "allowedblockedapps",
                    "packagename", allowedAppsModelDB.getPackagename(), "status");
            Toast.makeText(mContext, allowedAppsModelDB.appname + " is moved to Restricted Apps", Toast.LENGTH_SHORT).show();

            preferenceStore.putBoolean("allowedchanged", true);

            appListListener.onAppStatusChanged(2, allowedAppsModelDB, position, allowedAppsModelDB.getAppmanagementid(), true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binding order matters: later blocks overwrite icons and colors set by earlier ones, so the
     * final look comes from the last block that touches each view.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        TimeBasedViewHolder holder = (TimeBasedViewHolder) viewHolder;
        AllowedBlockedAppsModelDB allowedAppsModelDB = timeBasedFilteredApplist.get(position);


        // Together with per-position view types, this keeps the holder from being recycled into
        // another row, so the mixed styling never leaks between apps.
        holder.setIsRecyclable(false);
        // Reset first because the field still holds the previous row's result.
        hasActiveTimeSlot = false;


        try {
            // The label comes from the installed package, not the stored name; if the package is
            // not installed the exception skips both the name and the icon load.
            String appName = String.valueOf(pkManager.getApplicationLabel(pkManager.getApplicationInfo(allowedAppsModelDB.getPackagename(), PackageManager.GET_META_DATA)));
            holder.appNameText.setText(appName);
            // The placeholder shows while Glide loads; no error image is set.
            com.bumptech.glide.Glide.with(mContext).load(allowedAppsModelDB.getAppimagedrawable())
                    .placeholder(R.drawable.kidsecurelogo_without_beta).into(holder.appImageView);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A row shows as time-based only when timebasedstatus is 1. There must also be a setting
        // record whose appManagementId equals the app's management id and whose days are non-empty.
        if (timeBasedFilteredApplist.get(position).getTimebasedstatus() == 1) {
            // One matching record is enough, and later records never clear the flag, e.g. two
            // records for the same id, one with empty days and one with days, still give true.
            for (SettingRecord settingRecord : settingRecords) {
                if (settingRecord.appManagementId == timeBasedFilteredApplist.get(position).getAppmanagementid()) {
                    if (settingRecord.days != null && !settingRecord.days.isEmpty()) {
                        hasActiveTimeSlot = true;
                    }
                }
            }
        }

        // Time-limited rows hide the allowed-all-time text and show the schedule container; the
        // icons picked here may be replaced below.
        if (hasActiveTimeSlot) {
            holder.allowedAllTimeText.setVisibility(View.INVISIBLE);
            holder.timeBasedContainer.setVisibility(View.VISIBLE);
            holder.timerIcon.setImageDrawable(mContext.getDrawable(R.drawable.time_selected));
            holder.proIcon.setImageDrawable(mContext.getDrawable(R.drawable.pro_selected));
        } else {
            holder.allowedAllTimeText.setVisibility(View.VISIBLE);
            holder.timeBasedContainer.setVisibility(View.GONE);
            holder.timerIcon.setImageDrawable(mContext.getDrawable(R.drawable.timestroke));
            holder.proIcon.setImageDrawable(mContext.getDrawable(R.drawable.pro_stroke));
        }

        // The delete icon opens the confirmation screen only for apps with status 1, using the
        // bind-time position.
        holder.deleteIcon.setOnClickListener(new AllowedAppClickListener(position, this, allowedAppsModelDB));

        holder.timerIcon.setOnClickListener(new AppLockTimeClickListener(position, this, allowedAppsModelDB));

        holder.timeBasedLayout.setLongClickable(true);
        // The long-press listener gets the holder so it reads the row's position at press time.
        holder.timeBasedLayout.setOnLongClickListener(new AllowedAppLongClickListener(this, allowedAppsModelDB, holder));

        // The lasting effect of this block is the checkbox visibility; the selected-checkbox block
        // below runs on every bind and sets the same colors and icons again.
        if (timeBasedFilteredApplist.get(position).isShowCheckbox()) {

            holder.restrictedCheckBox.setVisibility(View.VISIBLE);
            holder.appNameText.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mainLayout.setBackground(mContext.getResources().getDrawable(R.drawable.roundednewblue));
            holder.deleteIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.deleteapplockblack));
        } else {
            holder.restrictedCheckBox.setVisibility(View.GONE);
            holder.deleteIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.deleteapplock));
            holder.mainLayout.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_cornerswhite));
            holder.appNameText.setTextColor(mContext.getResources().getColor(R.color.txtsplash));
        }

        // Sets the timer icon to selected; the next block keeps that only for checked rows or rows
        // with active time slots.
        holder.timerIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.time_selected));


        // Final styling: a checked row gets the blue background, white text and the selected timer
        // and pro icons. An unchecked row gets the white background, the selected timer icon only
        // when time slots are active, and the stroke pro icon.
        if (timeBasedFilteredApplist.get(position).isSelectedCheckbox()) {

            holder.restrictedCheckBox.setChecked(true);
            holder.appNameText.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.mainLayout.setBackground(mContext.getResources().getDrawable(R.drawable.roundednewblue));
            holder.deleteIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.deleteapplockblack));
            holder.timerIcon.setImageDrawable(mContext.getDrawable(R.drawable.time_selected));
            holder.proIcon.setImageDrawable(mContext.getDrawable(R.drawable.pro_selected));
        } else {
            holder.restrictedCheckBox.setChecked(false);
            holder.deleteIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.deleteapplock));
            holder.mainLayout.setBackground(mContext.getResources().getDrawable(R.drawable.rounded_cornerswhite));
            holder.appNameText.setTextColor(mContext.getResources().getColor(R.color.txtsplash));

            if (hasActiveTimeSlot) {
                holder.timerIcon.setImageDrawable(mContext.getDrawable(R.drawable.time_selected));
            } else {
                holder.timerIcon.setImageDrawable(mContext.getDrawable(R.drawable.timestroke));
            }
            holder.proIcon.setImageDrawable(mContext.getDrawable(R.drawable.pro_stroke));
        }

        // Row taps go to the selection listener with the bind-time position and the holder.
        holder.mainLayout.setOnClickListener(new AppLockSelectionClickListener(this, position, holder));
    }


    /**
     * Unchecks every shown row and reports an empty selection. The callback sits inside the loop,
     * so it fires once per row with the same empty list and not at all when no rows are shown.
     * Rows hidden by the filter keep their checked flag.
     */
    public void deselectAll() {
        for (AllowedBlockedAppsModelDB item : this.timeBasedFilteredApplist) {
            item.setSelectedCheckbox(false);
            selectedNames.clear();
            this.itemCallback.onSelectionChanged(selectedNames, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Hides the checkbox on every shown row and reports an empty selection once, even when there
     * are no rows; each row's checked flag is left as it was.
     */
    public void clearCheckboxes() {
        for (AllowedBlockedAppsModelDB item : this.timeBasedFilteredApplist) {
            item.setShowCheckbox(false);
        }
        selectedNames.clear();
        this.itemCallback.onSelectionChanged(selectedNames, false);
        notifyDataSetChanged();
    }

    /**
     * mContext must be an Activity because the scene transition needs one; any other context
     * throws ClassCastException. The opened screen receives applocktimelimits under the
     * ScreenSubscription extra.
     */
    public void openSubscription() {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) mContext);
        Intent intent = new Intent(mContext, Subscription_PopAct.class);
        intent.putExtra("ScreenSubscription", "applocktimelimits");
        mContext.startActivity(intent, options.toBundle());
    }

    /**
     * Returns the single filter built in the constructor, so every filter request goes through the
     * same instance.
     */
    @Override
    public Filter getFilter() {
        return this.filter;
    }


    @Override
    public int getItemCount() {
        return timeBasedFilteredApplist.size();
    }


    /**
     * Holds the row views the adapter styles and attaches listeners to on each bind.
     */
    public static final class TimeBasedViewHolder extends RecyclerView.ViewHolder {
        public TextView appNameText;
        public ImageView appImageView;
        public ImageView timerIcon;
        public ImageView deleteIcon;
        public ImageView proIcon;
        public TextView allowedAllTimeText;
        public ConstraintLayout timeBasedLayout, timeBasedContainer;
        public CheckBox restrictedCheckBox;
        public ConstraintLayout mainLayout;

        public TimeBasedViewHolder(@NonNull View itemView) {
            super(itemView);
            appNameText = itemView.findViewById(R.id.appNameTextview);
            ImageView appIcon = itemView.findViewById(R.id.appImageView);
            ImageView ivtimer = itemView.findViewById(R.id.imgViewTimer);
            ImageView deleteImage = itemView.findViewById(R.id.deleteImageView);
            CardView timeBasedCardView = itemView.findViewById(R.id.cardviewTimeBased);
            proIcon = itemView.findViewById(R.id.ivprostoke);
            appImageView = itemView.findViewById(R.id.timeBasedAppImage);
            deleteIcon = itemView.findViewById(R.id.deleteallowedImageView);
            timerIcon = itemView.findViewById(R.id.timeBasedEditImage);
            TextView fenceNameText = itemView.findViewById(R.id.fenceNameTextview);
            allowedAllTimeText = itemView.findViewById(R.id.allowedAllTime);
            timeBasedLayout = itemView.findViewById(R.id.timeBasedLyt);
            timeBasedContainer = itemView.findViewById(R.id.consttimebased);
            TextView tvRepeat = itemView.findViewById(R.id.totalTimeTextview);
            TextView txtTimeOne = itemView.findViewById(R.id.timeone);
            TextView txtTimeTwo = itemView.findViewById(R.id.timetwo);
            TextView txtTimeThree = itemView.findViewById(R.id.timethree);
            LinearLayout llcheckboxes = itemView.findViewById(R.id.checkBoxLyt);

            CheckBox monday = itemView.findViewById(R.id.checkbox_monday);
            CheckBox tuesday = itemView.findViewById(R.id.checkbox_tuesday);
            CheckBox wednessday = itemView.findViewById(R.id.checkbox_wednesday);
            CheckBox thursday = itemView.findViewById(R.id.checkbox_thursday);
            CheckBox friday = itemView.findViewById(R.id.checkbox_friday);
            CheckBox saturday = itemView.findViewById(R.id.checkbox_saturday);
            CheckBox sunday = itemView.findViewById(R.id.checkbox_sunday);

            restrictedCheckBox = itemView.findViewById(R.id.checkboxrestricted);

            mainLayout = itemView.findViewById(R.id.constmain);
        }
    }


}
