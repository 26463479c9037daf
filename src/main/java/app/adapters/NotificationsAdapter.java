/*
 * Binds notification records to rows of a RecyclerView, showing each one's description and its
 * creation time formatted in the device's time zone.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.GetNotificationResponseModel;

import app.util.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class NotificationsAdapter extends RecyclerView.Adapter {

    public Activity activity;
    /**
     * Held by reference, so the caller must call a notify method after changing this list.
     */
    public List<GetNotificationResponseModel.Data> mNotificationsList;
    public PreferenceStore prefs;

    public NotificationsAdapter(Activity activity,
                                List<GetNotificationResponseModel.Data> mNotificationsList) {

        this.activity = activity;
        this.mNotificationsList = mNotificationsList;
        prefs = PreferenceStore.getInstance(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.swipe_notifications, parent, false);

        return new NotificationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NotificationViewHolder vholder = (NotificationViewHolder) holder;
        final GetNotificationResponseModel.Data getData = mNotificationsList.get(position);

        vholder.description.setText(getData.getDescription());

        // Two-digit month and day, a four-digit year and a 12-hour clock with an AM/PM marker. A
        // new formatter is built on every bind.
        final String myFormat = "MM/dd/yyyy hh:mm a";
        final SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        // Uses the device's current default zone, so the same record can show different times on
        // devices set to different zones.
        final TimeZone tz = Calendar.getInstance().getTimeZone();
        sdf.setTimeZone(tz);
        vholder.time.setText(sdf.format(new Date(getData.getCreatedDate())).toString());

    }

    public final class NotificationViewHolder extends RecyclerView.ViewHolder {

        public TextView description, time;

        public NotificationViewHolder(View itemView) {
            super(itemView);

            description = itemView.findViewById(R.id.textrequestname);
            time = itemView.findViewById(R.id.textrequesttime);
            CardView container = itemView.findViewById(R.id.notifrr);
            ImageView icon = itemView.findViewById(R.id.img_logo);

            // The row's tag is the row view itself.
            itemView.setTag(itemView);

        }
    }

    @Override
    public int getItemCount() {
        return mNotificationsList.size();
    }

}
