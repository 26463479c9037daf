/*
 * Saves a new time slot from the row's start and end fields, but only when neither still reads
 * "00:00"; otherwise it shows a short prompt and adds nothing.
 */
package app.adapters;

import android.view.View;
import android.widget.Toast;

public final class SaveClickListener implements View.OnClickListener {
    public final TimeSlotAdapter fragment;
    public final TimeSlotAdapter.TimeSlotViewHolder holder;

    public SaveClickListener(TimeSlotAdapter fragment, TimeSlotAdapter.TimeSlotViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {

        // Both times must differ from "00:00"; if either one is unchanged, the same toast appears
        // and the list stays as it is.
        if (!(holder.startTime.getText().toString().equalsIgnoreCase("00:00"))) {
            if (!(holder.endTime.getText().toString().equalsIgnoreCase("00:00"))) {
                // The slot is added before changeListener runs, so the listener receives the list
                // with the new slot.
                fragment.addTimeSlot();
                fragment.changeListener.onTimeSlotsChanged(fragment.timeSlots);
            } else {
                Toast.makeText(fragment.context, "Please select time", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.context, "Please select time", Toast.LENGTH_SHORT).show();
        }
    }
}
