/*
 * Shows permission entries with a name, a description, an icon and a checkbox. The checked state
 * lives in each Apppermissionpojo. PermissionCheckListener copies checkbox changes into the model,
 * and ToggleCheckListener lets a tap anywhere on the card flip the box. Binding sets the listener
 * first and then restores the stored state.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Apppermissionpojo;

import java.util.ArrayList;
import java.util.List;

public final class PermissionsAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Held by reference; PermissionCheckListener writes checked flags straight into these objects.
     */
    public List<Apppermissionpojo> permissions;
    public Typeface typeface;


    public PermissionsAdapter(Context context, ArrayList<Apppermissionpojo> permissions, Typeface typeface) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.permissions = permissions;
        this.typeface = typeface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.apppermisssion_grid_item2, parent, false);
        return new PermissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PermissionViewHolder viewHolder = (PermissionViewHolder) holder;
        viewHolder.location.setText(permissions.get(position).getpname());
        viewHolder.desc.setText(permissions.get(position).getpdesc());
        // The icon resource is set directly first, so the image still shows if the Glide load
        // below throws; that exception is swallowed.
        viewHolder.image.setImageResource(permissions.get(position).getpericon());
        try{
            Glide.with(this.context).load(permissions.get(position).getpericon()).into(viewHolder.image);
        }catch (Exception e){
        }

        // Tapping the card flips the checkbox, which in turn fires the PermissionCheckListener set
        // next, so a card tap also updates the model.
        viewHolder.imageViewCard.setOnClickListener(new ToggleCheckListener(viewHolder) );
        // The new listener is set first, so restoring the model's state writes to this position.
        viewHolder.checkBox.setOnCheckedChangeListener(new PermissionCheckListener(this,position));
        viewHolder.checkBox.setChecked(permissions.get(position).isChecked());

    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    /**
     * Declared as an inner class, not a static nested one, so it can read the adapter's typeface
     * field.
     */
    public final class PermissionViewHolder extends RecyclerView.ViewHolder {
        public TextView desc, location,name;
        public ImageView image;
        public CheckBox checkBox;
        public ConstraintLayout imageViewCard;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            // Both name and checkBox point to the same checkbox view, so the typeface set below
            // applies to the checkbox's own label.
            name = itemView.findViewById(R.id.checkBox_permission);
            checkBox = itemView.findViewById(R.id.checkBox_permission);
            location = itemView.findViewById(R.id.tv_location);
            image = itemView.findViewById(R.id.restoimage1);
            desc = itemView.findViewById(R.id.textperdesc);

            name.setTypeface(typeface);

            ConstraintLayout constraintLayout = itemView.findViewById(R.id.location_permission);
            imageViewCard = itemView.findViewById(R.id.cardrr);
        }
    }
}
