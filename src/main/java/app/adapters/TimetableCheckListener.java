/*
 * Keeps the timetable adapter's selectedDays in step with a row checkbox. Checking adds the row's
 * time-table id as a string unless it is already present, and unchecking removes it. Either way,
 * the fragment then gets the updated list so it can update its select-all state.
 */
package app.adapters;

import android.widget.CompoundButton;

import com.evmero.kidsecure.fragments.FragmentTimeTable;

public final class TimetableCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TimetableAdapter adapter;
    public final int position;

    public TimetableCheckListener(TimetableAdapter timetableAdapter, int i) {
        this.adapter = timetableAdapter;
        this.position = i;
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (z) {
            // The contains check keeps one entry per id, so checking the row for id 7 twice leaves
            // a single "7".
            if (!this.adapter.selectedDays.contains(String.valueOf(this.adapter.timetableItems.get(this.position).getTime_table_id()))) {
                TimetableAdapter timetableAdapter = this.adapter;
                timetableAdapter.selectedDays.add(String.valueOf(timetableAdapter.timetableItems.get(this.position).getTime_table_id()));
            }
        } else {
            // Removing an id that is not in the list leaves it unchanged.
            this.adapter.selectedDays.remove(String.valueOf(this.adapter.timetableItems.get(this.position).getTime_table_id()));
        }

        // deleteListener must be a FragmentTimeTable, or the cast throws ClassCastException.
        TimetableAdapter timetableAdapter2 = this.adapter;
        ((FragmentTimeTable) timetableAdapter2.deleteListener).updateSelectAllState(timetableAdapter2.selectedDays);
    }
}
