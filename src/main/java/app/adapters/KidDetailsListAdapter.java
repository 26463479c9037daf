/*
 * Lists kids with the same single-selection behaviour as KidDetailsAdapter, but uses the
 * kid_details_listview_list_item layout and moves the row logic into KidItemClickListener and
 * KidItemCheckedListener. Each bind shows the kid's formatted name and image and ticks the
 * checkbox for selected kids at positions 0 to 4. It then hands both listeners this adapter, the
 * bound position and the holder. The listeners change the shared model flags, notify listener and
 * call notifyDataSetChanged.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.GetKidDetailsModel;
import com.evmero.kidsecure.ui.KidDetailsActivity;

import com.evmero.kidsecure.listeners.KidSelectListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.AppUtils;
import app.util.PreferenceStore;

public final class KidDetailsListAdapter extends RecyclerView.Adapter<KidDetailsListAdapter.KidListViewHolder> {

    public Activity context;

    public KidSelectListener listener;

    public GetKidDetailsModel model;

    @Override
    public int getItemCount() {
        return model.getData().size();
    }

    @Override
    public KidListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.kid_details_listview_list_item,
                        parent, false);
        return new KidListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull KidListViewHolder holder, final int position) {

        final GetKidDetailsModel.Data kudetails = model.getData()
                .get(position);
        // Non-recyclable holders keep each row's listeners tied to the position they were built
        // for, which matters because the listeners store that position instead of asking the
        // holder.
        holder.setIsRecyclable(false);
        holder.nameText.setText(AppUtils.formatName(kudetails.getKid_name()));

        Glide.with(context)
                .load(kudetails.getKid_image())
                .placeholder(R.drawable.kiddetailsmobile).error(R.drawable.kiddetailsmobile)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.kidImage);

        if (kudetails.isSelected()) {

            if (position == 0 || position == 1 || position == 2) {
                holder.checkBox.setChecked(true);
            }
            if (position == 3 || position == 4) {
                holder.checkBox.setChecked(true);
            }
        }

        // A fresh listener pair is created on every bind and captures the current position; both
        // read adapter.model and adapter.listener at click time, not at bind time.
        holder.container.setOnClickListener(new KidItemClickListener(this,position,holder));
        holder.checkBox.setOnCheckedChangeListener(new KidItemCheckedListener(this,position,holder));
    }

    public KidDetailsListAdapter(Activity context,
                                 GetKidDetailsModel kidDetailsModel,
                                 KidDetailsActivity listener) {
        this.context = context;
        this.model = kidDetailsModel;
        PreferenceStore.getInstance(context);
        this.listener = listener;
    }

    public final class KidListViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;

        public ImageView kidImage;
        public TextView nameText;
        public CheckBox checkBox;

        public KidListViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvkidname);
            kidImage = itemView.findViewById(R.id.img_kid);
            checkBox = itemView.findViewById(R.id.kid_checkBox_permission);
            // Here the clickable container is the constdetails view, whereas KidDetailsAdapter
            // uses constmain, so taps register on a different part of the row.
            container = itemView.findViewById(R.id.constdetails);
            ConstraintLayout msg = itemView.findViewById(R.id.constmain);
            itemView.setTag(itemView);
        }
    }
}
