/*
 * RecyclerView adapter for timetable entries. Each row shows the start-end range, the span between
 * the two times and the days, with three-letter abbreviations expanded to full names. Every bind
 * attaches edit, checkbox and long-press listeners that hold this adapter and the row position.
 * The FragmentTimeTable passed three times to the constructor serves as the edit, delete and
 * change listener. The checkbox's visibility and checked state are copied from each entry's
 * isShowCheckbox and isSelectedCheckbox flags.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.database.TimetableAppsModelDB;
import com.evmero.kidsecure.fragments.FragmentTimeTable;

import com.evmero.kidsecure.listeners.AppsActionListener;
import com.evmero.kidsecure.listeners.ScheduleListener;
import com.evmero.kidsecure.listeners.TimeTableLoadListener;
import app.util.PreferenceStore;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public final class TimetableAdapter extends RecyclerView.Adapter {
    public Context context;
    public boolean selectMode = false;
    public List<TimetableAppsModelDB> timetableItems;
    public ArrayList<String> selectedDays = new ArrayList<>();
    public TimeTableLoadListener editListener;
    public AppsActionListener deleteListener;
    public final PreferenceStore prefs;
    public ScheduleListener changeListener;

    public TimetableAdapter(Context context, ArrayList<TimetableAppsModelDB> timetableItems, FragmentTimeTable editListener, FragmentTimeTable deleteListener, FragmentTimeTable changeListener) {
        this.timetableItems = timetableItems;
        this.context = context;
        this.editListener = editListener;
        this.deleteListener = deleteListener;
        this.prefs = PreferenceStore.getInstance(context);
        this.changeListener = changeListener;
    }


    public final class TimetableViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView timeDiffText;
        public TextView durationText;
        public TextView dayText;
        public CardView cardView;
        public ImageView editIcon;

        public TimetableViewHolder(View view) {
            super(view);
            TextView descriptionText = view.findViewById(R.id.descrption);
            this.durationText = view.findViewById(R.id.tvduratio1);
            this.dayText = view.findViewById(R.id.tvtimelimittitle);
            this.timeDiffText = view.findViewById(R.id.tvtimedifferance1);
            this.cardView = view.findViewById(R.id.cardviewTimetable);
            this.checkBox = view.findViewById(R.id.checkboxTimeTable);
            editIcon = view.findViewById(R.id.ivedit);
        }
    }

    /**
     * Reads "H:mm" text as a LocalTime, returning null for null text, text without a colon, or
     * non-numeric parts. For "9:05" it gives 09:05, and any part after a second colon is ignored.
     * An out-of-range value such as "25:00" is not caught, so LocalTime.of throws
     * DateTimeException.
     */
    public final LocalTime parseTime(String time) {
        if (time != null && time.contains(":")) {
            String[] parts = time.split(":");
            try {
                int hour = Integer.parseInt(parts[0]);
                int minute = Integer.parseInt(parts[1]);
                return LocalTime.of(hour, minute);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Formats the span between two "HH:mm" times as hours and minutes, or "" if either is unreadable.
    private String calculateDurationTime(String startTime, String endTime) {
        LocalTime start = parseTime(startTime);
        LocalTime end = parseTime(endTime);
        if (start == null || end == null) {
            return "";
        }
        Duration duration = Duration.between(start, end);
        // Absolute values make the order of the times irrelevant: 22:00 to 06:00 is a -16 hour
        // Duration and reads "16 hrs".
        long hours = Math.abs(duration.toHours());
        // Leftover minutes after whole hours: 09:00 to 10:30 gives 90 % 60 = 30, so the result is
        // "1 hr\n30 mins".
        long minutes = Math.abs(duration.toMinutes()) % 60L;
        // Whole hours print without minutes, and equal start and end times give "0 hr".
        if (minutes == 0L) {
            if (hours > 1L) {
                return hours + " hrs";
            }
            return hours + " hr";
        }
        if (hours == 0L) {
            if (minutes <= 1L) {
                return minutes + " min";
            }
            return minutes + " mins";
        }
        String hourUnit = hours <= 1L ? " hr" : " hrs";
        String minuteUnit = minutes <= 1L ? " min" : " mins";
        return hours + hourUnit + "\n" + minutes + minuteUnit;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TimetableViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.time_table_list_item2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TimetableViewHolder timetableViewHolder = (TimetableViewHolder) viewHolder;
        timetableViewHolder.durationText.setText(timetableItems.get(i).getStart_time() + "-" + timetableItems.get(i).getEnd_time());
        timetableViewHolder.timeDiffText.setText(calculateDurationTime(timetableItems.get(i).getStart_time(), timetableItems.get(i).getEnd_time()));
        // Splits on commas with any surrounding spaces: " Mon , Wed," becomes ["Mon", "Wed"]
        // because split drops trailing empty strings. An empty days string yields one blank token,
        // which the filter below removes.
        String[] splitDays = timetableItems.get(i).getDays().trim().split("\\s*,\\s*");
        if (splitDays != null && splitDays.length > 0) {

            try {

                splitDays = Arrays.stream(splitDays).filter(e -> !e.isBlank()).toArray(String[]::new);
            } catch (Exception e) {
            }
        }
        HashMap<String, String> dayMap = new HashMap<>();
        dayMap.put("Mon", "Monday");
        dayMap.put("Tue", "Tuesday");
        dayMap.put("Wed", "Wednesday");
        dayMap.put("Thu", "Thursday");
        dayMap.put("Fri", "Friday");
        dayMap.put("Sat", "Saturday");
        dayMap.put("Sun", "Sunday");
        List<String> DaysList = Arrays.stream(splitDays)
                .filter(day -> !day.isBlank())
                .collect(Collectors.toList());

        String selectedDays = TextUtils.join(", ", DaysList.stream()
                .map(dayMap::get)
                .collect(Collectors.toList()));

        // Any seven or more tokens show "Every Day", counted after blanks are removed, so the
        // check is on the count, not on which days are listed.
        if (splitDays.length >= 7) {
            timetableViewHolder.dayText.setText("Every Day");
        } else {
            timetableViewHolder.dayText.setText(selectedDays);
        }
        timetableViewHolder.editIcon.setOnClickListener(new TimetableEditClickListener(this, i));
        // The listener is attached before the checked state is restored below, so setChecked
        // triggers TimetableCheckListener whenever the new state differs from what the recycled
        // view showed.
        timetableViewHolder.checkBox.setOnCheckedChangeListener(new TimetableCheckListener(this, i));

        if (timetableItems.get(i).isShowCheckbox()) {
            timetableViewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            timetableViewHolder.checkBox.setVisibility(View.GONE);
        }
        if (timetableItems.get(i).isSelectedCheckbox()) {
            timetableViewHolder.checkBox.setChecked(true);
        } else {
            timetableViewHolder.checkBox.setChecked(false);
        }
        // Each bind replaces the long-press handler with one for this position.
        timetableViewHolder.cardView.setOnLongClickListener(new TimetableLongClickListener(this, i));

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (timetableItems != null) {
            return timetableItems.size();
        }
        return 0;
    }
}
