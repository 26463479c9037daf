/*
 * Handles a tap on a time-slot row's end time. It opens a 24-hour TimePickerDialog seeded with the
 * adapter's hour and minute and writes the pick into the row's end view as "HH:mm". When the row's
 * start is not "00:00", it replaces the slot at the stored position with a new model built from
 * both views and passes the whole list to the adapter's changeListener. It then refreshes the
 * row's duration label through adapter.getDurationText, which reads the stored slot rather than
 * the views.
 */
package app.adapters;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TimePicker;

import com.evmero.kidsecure.model.Dynamic_Time_Slots_Model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * On tap, opens a time picker for this row's end time.
 */
public final class EndTimePickListener implements View.OnClickListener {

    public final TimeSlotAdapter adapter;
    public final TimeSlotAdapter.TimeSlotViewHolder holder;
    public final int position;

    public EndTimePickListener(TimeSlotAdapter adapter, TimeSlotAdapter.TimeSlotViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is kept in one adapter field shared with StartTimePickListener, so each tap
        // replaces whatever dialog was stored before.
        adapter.timePicker = new TimePickerDialog(
                adapter.context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Locale.US keeps the digits ASCII, so 9 and 5 become "09:05" and the "00:00"
                // comparisons match whatever the device locale is.
                String selectedTime = String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
                holder.endTime.setText(selectedTime);

                String startTime = holder.startTime.getText().toString();
                String endTime = holder.endTime.getText().toString();
                long duration = 0;
                long hrs = 0;
                long minutes = 0;
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                    Date date1 = simpleDateFormat.parse(startTime);
                    Date date2 = simpleDateFormat.parse(endTime);

                    long difference = date2.getTime() - date1.getTime();
                    duration = (difference / 1000) % (60 * 60 * 24);
                    hrs = (duration % 86400) / 3600;
                    minutes = (duration % 3600) / 60;
                } catch (Throwable ignored) {
                    ignored.printStackTrace();
                }

                // While the start still reads "00:00" the list is left as it was, so the duration
                // label below is computed from the previously stored end time, not the one just
                // picked.
                if (!holder.startTime.getText().toString().equalsIgnoreCase("00:00")) {
                    Dynamic_Time_Slots_Model dynamicTimeSlotModel = new Dynamic_Time_Slots_Model();
                    dynamicTimeSlotModel.setStart_time(holder.startTime.getText().toString());
                    dynamicTimeSlotModel.setEnd_time(holder.endTime.getText().toString());
                    // Removing and then adding at the same index swaps the model in place, keeping
                    // the list size and the order of the other slots.
                    adapter.timeSlots.remove(position);
                    adapter.timeSlots.add(position, dynamicTimeSlotModel);
                    adapter.changeListener.onTimeSlotsChanged(adapter.timeSlots);
                }
                holder.durationText.setText(adapter.getDurationText(position));
            }
        }, adapter.hour, adapter.minute, true);
        adapter.timePicker.setTitle("Select Time");
        adapter.timePicker.show();
    }
}
