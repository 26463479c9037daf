/*
 * Handles the edit tap on a timetable row. It hides the keyboard, then takes the fragment out of
 * selection mode by hiding the select-all checkbox, its text and the delete button, clearing
 * showCheckbox on every item and refreshing the list. If the "Timebased.key" feature check passes,
 * it sets "addscreentime" to true and opens the screen-time limits editor with this row's record
 * as "screentimeData". Otherwise it opens the subscription popup tagged "screentimelimits".
 */
package app.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.evmero.kidsecure.database.TimetableAppsModelDB;
import com.evmero.kidsecure.fragments.FragmentTimeTable;
import com.evmero.kidsecure.ui.SetScreenTimeLimitsAct;
import com.evmero.kidsecure.ui.Subscription_PopAct;

import app.util.AppUtils;
import app.util.PreferenceStore;

public final class TimetableEditClickListener implements View.OnClickListener {
    public final TimetableAdapter adapter;
    public final int position;

    public TimetableEditClickListener(TimetableAdapter timetableAdapter, int i) {
        this.adapter = timetableAdapter;
        this.position = i;
    }

    public final void onClick(View view) {
        AppUtils.hideKeyboard(this.adapter.context);
        // changeListener must be a FragmentTimeTable, or this cast throws ClassCastException.
        FragmentTimeTable fragmentTimeTable = (FragmentTimeTable) this.adapter.changeListener;
        fragmentTimeTable.selectAllCheckBox.setVisibility(View.GONE);
        fragmentTimeTable.selectAllText.setVisibility(View.GONE);
        fragmentTimeTable.deleteFab.setVisibility(View.GONE);
        // Checkboxes are cleared before the feature check, so the list leaves selection mode even
        // when the subscription popup opens.
        for (TimetableAppsModelDB timetableAppsModelDB :  adapter.timetableItems) {
            timetableAppsModelDB.setShowCheckbox(false);
        }
        // The rebind is needed so rows re-read the cleared showCheckbox flag.
        adapter.notifyDataSetChanged();

        if(AppUtils.isFeatureEnabled(adapter.context,"Timebased.key")) {
            adapter.prefs.getClass();
            PreferenceStore.putBoolean("addscreentime", true);
            Intent intent2 = new Intent( adapter.context, SetScreenTimeLimitsAct.class);
            intent2.putExtra("screentimeData",  adapter.timetableItems.get(this.position));
            adapter.context.startActivity(intent2);
        }else {
            // The adapter's context must be an Activity for the scene transition, or the cast
            // throws.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(((Activity)  adapter.context));
            Intent intent =new Intent( adapter.context, Subscription_PopAct.class);
            intent.putExtra("ScreenSubscription", "screentimelimits");
            adapter.context.startActivity(intent,options.toBundle());
        }
    }
}
