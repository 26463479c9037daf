/*
 * Lists geofence records in a RecyclerView. Each row shows the formatted name plus a shape icon
 * and label chosen from fenceType. The card tap goes to GeofenceDetailsClickListener and the
 * delete icon to DeleteFenceClickListener. Both listeners keep this adapter and the row position
 * and read context, activity and fences from its public fields. Every row is marked non-recyclable
 * and gets its own view type, so holders are never shared between positions.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.listeners.FenceActionListener;
import com.evmero.kidsecure.database.FenceRecord;
import com.evmero.kidsecure.ui.GeofenceAct;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.util.AppUtils;
import app.util.PreferenceStore;

public final class GeofenceAdapter extends RecyclerView.Adapter<GeofenceAdapter.GeofenceViewHolder> {
    public Context context;
    /**
     * Set from the GeofenceAct passed in; DeleteFenceClickListener casts it back to GeofenceAct.
     */
    public FenceActionListener activity;

    public ArrayList<String> fenceNames = new ArrayList<>();
    /**
     * The caller's list is kept by reference, and count, bind and both listeners index into it
     * directly.
     */
    public final List<FenceRecord> fences;

    public GeofenceAdapter( Context context, List fences, GeofenceAct act) {
        this.fences = fences;
        this.context = context;
        PreferenceStore.init(context);
        this.activity = act;
    }

    @NonNull
    @Override
    public GeofenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.geofence_list_item, parent, false);
        return new GeofenceViewHolder(view);
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull GeofenceViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.titleView.setText(AppUtils.formatName(fences.get(position).fenceName));

        // Reverse-geocodes the first coordinate by parsing its latitude and longitude strings as
        // doubles. An empty coordinate list, unparsable text or a geocoder failure is caught and
        // ignored, so the row still binds.
        try {
            String cityname = "";
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(fences.get(position).coordinateList.get(0).getLatitude()), Double.parseDouble(fences.get(position).coordinateList.get(0).getLongitude()), 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                cityname = address.getAddressLine(0);
            }
        } catch (Exception e) {
        }

        // Together with getItemViewType returning the position, this keeps each row's views tied
        // to a single position.
        holder.setIsRecyclable(false);

        // A null fenceType throws NullPointerException here.
        if (fences.get(position).fenceType.equalsIgnoreCase("0")) { // "0" is a circle, anything else a polygon
            holder.shapeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.polyrounded, null));
            holder.typeView.setText("Circle");
        } else {
            holder.shapeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.polyblue, null));
            holder.typeView.setText("Polygon");
        }

        // Both listeners capture the bind-time position and index fences with it when tapped.
        holder.card.setOnClickListener(new GeofenceDetailsClickListener( this, position ));

        holder.deleteButton.setOnClickListener(new DeleteFenceClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return fences.size();
    }

    /**
     * Ids follow position rather than the record, so they change when items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is never reused across rows; five fences
     * give types 0 through 4.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static final class GeofenceViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView shapeIcon;
        public CardView card;
        public ImageView deleteButton;
        public final TextView typeView;

        /**
         * Stores the title, shape icon, card, delete button and type label for binding.
         */
        public GeofenceViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.locationTitleTextView);
            shapeIcon = itemView.findViewById(R.id.fenceShapeImageView);
            CheckBox checkboxTT = itemView.findViewById(R.id.checkboxTimeTable);
            card = itemView.findViewById(R.id.cardviewgeofence);
            ConstraintLayout constTimeBased = itemView.findViewById(R.id.timeBasedLyt);
            ConstraintLayout constFenseDetails = itemView.findViewById(R.id.constfensedetails);
            typeView=itemView.findViewById(R.id.tvfencetype);
            deleteButton = itemView.findViewById(R.id.ivdelete);
        }
    }
}
