/*
 * Edits up to three time slots, shown as rows with start, end and duration labels. Each bind
 * attaches start and end pick listeners, which write the chosen time into the row and back into
 * timeSlots. addTimeSlot appends a fresh "00:00"–"00:00" slot only once the last slot has both
 * times set. Changes to the list are reported to changeListener, and getDurationText uses
 * parseTime to turn a stored slot into the label text.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Dynamic_Time_Slots_Model;

import com.evmero.kidsecure.listeners.TimeSlotListener;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Calendar;

public final class TimeSlotAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Both pick listeners share this field, and each tap replaces it with a new dialog.
     */
    public TimePickerDialog timePicker;
    public TimeSlotListener changeListener;
    public final ArrayList<Dynamic_Time_Slots_Model> timeSlots;
    public Calendar calendar = Calendar.getInstance();
    /**
     * These are read once when the adapter is built, so every picker opens at that time, not at
     * the row's time or the time of the tap.
     */
    public int hour = calendar.get(Calendar.HOUR_OF_DAY);
    public int minute = calendar.get(Calendar.MINUTE);

    public final class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        public ImageView addButton;
        public ImageView removeButton;
        public TextView startTime;
        public TextView endTime;
        public TextView durationText;

        public TimeSlotViewHolder(View itemView) {
            super(itemView);

            addButton = itemView.findViewById(R.id.floatingActionButtonone);
            startTime = itemView.findViewById(R.id.fromTimeOne);
            endTime = itemView.findViewById(R.id.fromTimeTwo);
            removeButton = itemView.findViewById(R.id.floatingActionButtonremove);
            durationText = itemView.findViewById(R.id.tvtimediff);
        }
    }

    public TimeSlotAdapter(Context context, ArrayList<Dynamic_Time_Slots_Model> timeSlots, TimeSlotListener changeListener) {
        this.timeSlots = timeSlots;
        this.context = context;
        this.changeListener = changeListener;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_slots_dynamic_layout, parent, false);
        return new TimeSlotViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TimeSlotViewHolder viewHolder = (TimeSlotViewHolder) holder;

        try {

            viewHolder.startTime.setText(timeSlots.get(position).getStart_time());
            viewHolder.endTime.setText(timeSlots.get(position).getEnd_time());

            // The label is set only when an end time is stored; otherwise the view keeps whatever
            // text it had.
            if (timeSlots.get(position).getEnd_time() != null) {
                viewHolder.durationText.setText(getDurationText(position));
            }

            // A one-row list hides the remove button, while rows 0, 1 and 2 of a longer list show
            // it. Any exception above skips this setup, but the listeners below are still
            // attached.
            if (position == 2) {
                viewHolder.removeButton.setVisibility(View.VISIBLE);
            } else if (timeSlots.size() == 1) {
                viewHolder.removeButton.setVisibility(View.INVISIBLE);
            } else {

                if (position == timeSlots.size() - 1) {

                    if (position < 2) {
                        viewHolder.removeButton.setVisibility(View.VISIBLE);
                        viewHolder.removeButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewHolder.removeButton.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {

        }

        // Listeners are rebuilt on every bind so that each one captures the current holder and
        // position.
        viewHolder.addButton.setOnClickListener(new SaveClickListener(this, viewHolder));
        viewHolder.removeButton.setOnClickListener(new DeleteClickListener(this, position));
        viewHolder.startTime.setOnClickListener(new StartTimePickListener(this, viewHolder, position));
        viewHolder.endTime.setOnClickListener(new EndTimePickListener(this, viewHolder, position));
    }

    public final int getItemCount() {
        return timeSlots.size();
    }

    public final void addTimeSlot() {
        // A request for a fourth slot is refused with a toast.
        if (timeSlots.size() < 3) {
            // The first slot is added without notifying changeListener; later slots do notify it.
            if (timeSlots.size() == 0) {

                Dynamic_Time_Slots_Model dynamicTimeSlotModel = new Dynamic_Time_Slots_Model();
                dynamicTimeSlotModel.setStart_time("00:00");
                dynamicTimeSlotModel.setEnd_time("00:00");
                timeSlots.add(dynamicTimeSlotModel);

                notifyDataSetChanged();
            } else {
                if (timeSlots == null) {
                    return;
                }

                Dynamic_Time_Slots_Model dynamicTimeSlotModel = timeSlots.get(timeSlots.size() - 1);

                // A new slot waits until the last one has both times picked. "00:00" in either
                // field marks it as unset, so a real midnight start or end also blocks adding.
                if (dynamicTimeSlotModel.getStart_time().toString().equalsIgnoreCase("00:00")
                        || dynamicTimeSlotModel.getEnd_time().toString().equalsIgnoreCase("00:00")) {
                    Toast.makeText(context, "Please select time", Toast.LENGTH_SHORT).show();
                } else {
                    Dynamic_Time_Slots_Model dynamicTimeSlotModel1 = new Dynamic_Time_Slots_Model();
                    dynamicTimeSlotModel1.setStart_time("00:00");
                    dynamicTimeSlotModel1.setEnd_time("00:00");
                    timeSlots.add(dynamicTimeSlotModel1);
                    notifyDataSetChanged();

                    changeListener.onTimeSlotsChanged(this.timeSlots);
                }
            }
        } else {
            Toast.makeText(context, "You can add only 3 Time Slots", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the label from the stored slot: 09:30 to 11:15 gives "1 hr\n45 mins", 08:00 to 10:00
     * gives "2 hrs", and 10:00 to 10:01 gives "1 min". Unparsable times give the empty string, and
     * equal times give "Set\nTime".
     */
    public final String getDurationText(int position) {

        String data = "";

        String startTime = timeSlots.get(position).getStart_time();
        String endTime = timeSlots.get(position).getEnd_time();

        LocalTime startTime1 = parseTime(startTime);
        LocalTime endTime2 = parseTime(endTime);

        if (startTime1 != null && endTime2 != null) {
            Duration duration = Duration.between(startTime1, endTime2);
            // Both parts are made absolute, so an end before the start counts backwards: 22:00 to
            // 01:00 gives "21 hrs", not the 3 hours across midnight.
            long hours = Math.abs(duration.toHours());
            long minutes = Math.abs(duration.toMinutes() % 60);

            if (minutes == 0) {
                if (hours > 1) {
                    data = hours + " hrs";
                } else {
                    data = hours + " hr";
                }
            } else if (hours == 0) {
                if (minutes > 1) {
                    data = minutes + " mins";
                } else {
                    data = minutes + " min";
                }
            } else {
                data = hours + (hours > 1 ? " hrs" : " hr") + "\n" + minutes + (minutes > 1 ? " mins" : " min");
            }

            // This runs after the cases above so that a zero length replaces the "0 hr" they would
            // produce.
            if (hours == 0 && minutes == 0) {
                data = "Set\nTime";
            }
        }

        return data;
    }

    /**
     * Splits on ":" and builds a LocalTime, so "9:5" gives 09:05. A string with no colon, or with
     * a non-numeric part, returns null. An hour over 23 or a minute over 59 makes LocalTime.of
     * throw DateTimeException, which is not caught here.
     */
    public final LocalTime parseTime(String timeString) {
        if (timeString != null && timeString.contains(":")) {
            String[] parts = timeString.split(":");
            try {
                int hours = Integer.parseInt(parts[0]);
                int minutes = Integer.parseInt(parts[1]);
                return LocalTime.of(hours, minutes);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
