/*
 * Toggles the timetable list's selection mode on a long press. When the mode is off, it turns it
 * on, asks the fragment to show the select-all control and shows a checkbox on every item. When
 * the mode is on, it reverses all three. Both paths return false, so the long press is not
 * reported as consumed.
 */
package app.adapters;

import android.view.View;

import com.evmero.kidsecure.database.TimetableAppsModelDB;
import com.evmero.kidsecure.fragments.FragmentTimeTable;

import java.util.Iterator;

public final class TimetableLongClickListener implements View.OnLongClickListener {
    public final TimetableAdapter adapter;
    public final int position;

    public TimetableLongClickListener(TimetableAdapter timetableAdapter, int i) {
        this.adapter = timetableAdapter;
        this.position = i;
    }

    public final boolean onLongClick(View view) {
        // selectMode belongs to the whole adapter, so a long press on any row switches every row.
        if (!this.adapter.selectMode) {
            this.adapter.selectMode = true;
            TimetableAppsModelDB item = this.adapter.timetableItems.get(this.position);
            ((FragmentTimeTable) this.adapter.editListener).setSelectAllVisible("true");
            for (TimetableAppsModelDB timetableAppsModelDB : this.adapter.timetableItems) {
                timetableAppsModelDB.setShowCheckbox(true);
            }
            this.adapter.notifyDataSetChanged();
            return false;
        }
        this.adapter.selectMode = false;
        TimetableAppsModelDB item = this.adapter.timetableItems.get(this.position);
        ((FragmentTimeTable) this.adapter.editListener).setSelectAllVisible("false");
        // Has the same effect as the loop above, clearing the flag on every item instead of
        // setting it.
        Iterator<TimetableAppsModelDB> it = this.adapter.timetableItems.iterator();
        while (it.hasNext()) {
            TimetableAppsModelDB next = it.next();
            next.setShowCheckbox(false);
        }
        // Rows only pick up the changed showCheckbox flag when they are bound again.
        this.adapter.notifyDataSetChanged();
        return false;
    }
}
