/*
 * Toggles a row's selection in TimeBasedAppsAdapter on click. It flips the item's selectedCheckbox
 * flag in timeBasedFilteredApplist, adds or removes its appmanagementid in the shared
 * selectedNames, and reports the updated list to the item callback with false as the second
 * argument in both directions. Each branch first applies the unselected look and picks the timer
 * and pro icons from hasActiveTimeSlot. A final block then restyles the row from the item's new
 * flag.
 */
package app.adapters;

import android.util.Log;
import android.view.View;

import com.evmero.kidsecure.R;

public final class AppLockSelectionClickListener implements View.OnClickListener {
    public final TimeBasedAppsAdapter timeBased;

    /**
     * Index into timeBasedFilteredApplist captured when the listener was created; it is read on
     * every click, so it must still point at the same item if the filtered list changes.
     */
    public final int position;
    public AppLockSelectionClickListener( TimeBasedAppsAdapter c, int position,TimeBasedAppsAdapter.TimeBasedViewHolder holder) {
        this.timeBased = c;
        this.position = position;
        this.holder = holder;
    }

    public final TimeBasedAppsAdapter.TimeBasedViewHolder holder;

    @Override
    public void onClick(View v) {
        // The item's stored flag, not the checkbox state, decides the direction of the toggle;
        // e.g. a row whose flag is true is deselected here and its id removed from selectedNames.
        if (timeBased.timeBasedFilteredApplist.get(position).isSelectedCheckbox()) {
            Log.e("ypp", " if clicked position " + timeBased.selectedNames.size() + "  " + timeBased.timeBasedFilteredApplist.get(position).isSelectedCheckbox());
            holder.restrictedCheckBox.setChecked(false);
            timeBased.timeBasedFilteredApplist.get(position).setSelectedCheckbox(false);
            holder.mainLayout.setBackground(timeBased.mContext.getResources().getDrawable(R.drawable.rounded_cornerswhite));
            holder.appNameText.setTextColor(timeBased.mContext.getResources().getColor(R.color.txtsplash));
            timeBased.selectedNames.remove(String.valueOf(timeBased.timeBasedFilteredApplist.get(position).getAppmanagementid()));
            timeBased.itemCallback.onSelectionChanged(timeBased.selectedNames, false);
            holder.deleteIcon.setImageDrawable(timeBased.mContext.getResources().getDrawable(R.drawable.deleteapplock));
            // With an active time slot the timer and pro icons use their selected artwork,
            // otherwise their stroke artwork; the selecting branch below repeats the same choice.
            if (timeBased.hasActiveTimeSlot) {
                holder.timerIcon.setImageDrawable(timeBased.mContext.getDrawable(R.drawable.time_selected));
                holder.proIcon.setImageDrawable(timeBased.mContext.getDrawable(R.drawable.pro_selected));
            } else {
                holder.timerIcon.setImageDrawable(timeBased.mContext.getDrawable(R.drawable.timestroke));
                holder.proIcon.setImageDrawable(timeBased.mContext.getDrawable(R.drawable.pro_stroke));
            }
        } else {
            Log.e("ypp", " else clicked position " + timeBased.selectedNames.size() + "  " + timeBased.timeBasedFilteredApplist.get(position).isSelectedCheckbox());
            holder.restrictedCheckBox.setChecked(true);
            timeBased.timeBasedFilteredApplist.get(position).setSelectedCheckbox(true);
            holder.mainLayout.setBackground(timeBased.mContext.getResources().getDrawable(R.drawable.rounded_cornerswhite));
            holder.appNameText.setTextColor(timeBased.mContext.getResources().getColor(R.color.txtsplash));

            // Ids are kept as strings, so the removal in the other branch must use the same
            // String.valueOf form to find this entry.
            timeBased.selectedNames.add(String.valueOf(timeBased.timeBasedFilteredApplist.get(position).getAppmanagementid()));
            timeBased.itemCallback.onSelectionChanged(timeBased.selectedNames, false);
            holder.deleteIcon.setImageDrawable(timeBased.mContext.getResources().getDrawable(R.drawable.deleteapplock));
            if (timeBased.hasActiveTimeSlot) {
                holder.timerIcon.setImageDrawable(timeBased.mContext.getDrawable(R.drawable.time_selected));
                holder.proIcon.setImageDrawable(timeBased.mContext.getDrawable(R.drawable.pro_selected));
            } else {
                holder.timerIcon.setImageDrawable(timeBased.mContext.getDrawable(R.drawable.timestroke));
                holder.proIcon.setImageDrawable(timeBased.mContext.getDrawable(R.drawable.pro_stroke));
            }
        }

        // Runs after either branch and overrides part of its styling from the new flag: selected
        // rows get white text, the selected timer icon, the blue background and the black delete
        // icon, while unselected rows keep the white background and txtsplash text.
        if (timeBased.timeBasedFilteredApplist.get(position).isSelectedCheckbox()) {

            holder.restrictedCheckBox.setChecked(true);
            holder.appNameText.setTextColor(timeBased.mContext.getResources().getColor(R.color.white));
            holder.timerIcon.setImageDrawable(timeBased.mContext.getResources().getDrawable(R.drawable.time_selected));
            holder.mainLayout.setBackground(timeBased.mContext.getResources().getDrawable(R.drawable.roundednewblue));
            holder.deleteIcon.setImageDrawable(timeBased.mContext.getResources().getDrawable(R.drawable.deleteapplockblack));
        } else {
            holder.restrictedCheckBox.setChecked(false);
            holder.deleteIcon.setImageDrawable(timeBased.mContext.getResources().getDrawable(R.drawable.deleteapplock));
            holder.mainLayout.setBackground(timeBased.mContext.getResources().getDrawable(R.drawable.rounded_cornerswhite));
            holder.appNameText.setTextColor(timeBased.mContext.getResources().getColor(R.color.txtsplash));
        }

    }
}
