/*
 * Handles a tap on a time-slot row's start time. It opens a 24-hour TimePickerDialog at the
 * adapter's hour and minute and writes the pick into the row's start view as "HH:mm". Unless the
 * pick is "00:00", it replaces the slot at the stored position with a model built from the start
 * and end views and hands the list to the adapter's changeListener. The row's duration label is
 * not refreshed here.
 */
package app.adapters;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import java.util.Locale;

import com.evmero.kidsecure.model.Dynamic_Time_Slots_Model;

/**
 * On tap, opens a time picker for this row's start time.
 */
public final class StartTimePickListener implements View.OnClickListener {

    public final TimeSlotAdapter adapter;
    public final TimeSlotAdapter.TimeSlotViewHolder holder;
    public final int position;

    public StartTimePickListener(TimeSlotAdapter adapter, TimeSlotAdapter.TimeSlotViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.timePicker = new TimePickerDialog(
                adapter.context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String selectedTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                holder.startTime.setText(selectedTime);

                // Picking exactly 00:00 leaves the stored slot unchanged, because "00:00" is the
                // unset marker that addTimeSlot checks.
                if (!holder.startTime.getText().toString().equalsIgnoreCase("00:00")) {
                    Dynamic_Time_Slots_Model dynamicTimeSlotModel = new Dynamic_Time_Slots_Model();
                    dynamicTimeSlotModel.setStart_time(holder.startTime.getText().toString());
                    dynamicTimeSlotModel.setEnd_time(holder.endTime.getText().toString());
                    adapter.timeSlots.remove(position);
                    adapter.timeSlots.add(position, dynamicTimeSlotModel);
                    adapter.changeListener.onTimeSlotsChanged(adapter.timeSlots);
                }
            }
        }, adapter.hour, adapter.minute, true);
        adapter.timePicker.setTitle("Select Time");
        adapter.timePicker.show();
    }
}
