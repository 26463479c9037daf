/*
 * Removes one time slot from TimeSlotAdapter when its row is clicked, tells changeListener about
 * the shortened list and redraws the list.
 */
package app.adapters;

import android.view.View;

public final class DeleteClickListener implements View.OnClickListener {
    public final TimeSlotAdapter fragment;
    public final int position;

    public DeleteClickListener(TimeSlotAdapter fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The position is fixed at bind time; removing the item shifts later slots down by one.
        // The full refresh rebinds every row, so each row gets a listener with its new position.
        fragment.timeSlots.remove(position);
        fragment.changeListener.onTimeSlotsChanged(fragment.timeSlots);
        fragment.notifyDataSetChanged();
    }
}
