/*
 * Shows the kids in a GetKidDetailsModel as a RecyclerView list and keeps at most one of them
 * selected. Each bound row shows the formatted name and a Glide-loaded image. Its container click
 * and its checkbox change both run the same routine: walk every item, select the tapped one only
 * if it was not already selected, and clear the rest. The routine then passes the tapped item to
 * the KidSelectListener and rebinds the whole list with notifyDataSetChanged, so tapping a
 * selected kid leaves none selected.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class KidDetailsAdapter extends RecyclerView.Adapter<KidDetailsAdapter.KidViewHolder> {
    public Activity context;
    public KidSelectListener listener;
    public GetKidDetailsModel model;

    @Override
    public int getItemCount() {
        // Reads the model's data list on every call, so the count follows the list the click
        // handlers change.
        return model.getData().size();
    }

    @Override
    public KidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kid_details_list_item,parent,false);
        return new KidViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KidDetailsAdapter.KidViewHolder holder, int position) {
        final GetKidDetailsModel.Data kudetails = model.getData().get(position);
        // Rows are never recycled, so each position keeps its own view and listeners instead of
        // one holder being rebound with another kid's state.
        holder.setIsRecyclable(false);
        holder.nameText.setText(AppUtils.formatName(kudetails.getKid_name()));


        // The same fallback image is shown while loading and when the load fails;
        // DiskCacheStrategy.ALL caches both the source and the transformed image on disk.
        Glide.with(context)
                .load(kudetails.getKid_image())
                .placeholder(R.drawable.kiddetailsmobile)
                .error(R.drawable.kiddetailsmobile)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.kidImage);

        if (kudetails.isSelected()){

            // The checkbox is set only for selected kids at positions 0 to 4; both conditions set
            // it to checked, and rows at later positions are not touched here.
            if (position == 0 || position == 1 || position ==2){
                holder.checkBox.setChecked(true);
            }
            if (position == 3 || position == 4){
                holder.checkBox.setChecked(true);
            }
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                for (int i = 0; i < model.getData().size(); i++) {

                    final GetKidDetailsModel.Data kiddeatils = model.getData().get(i);
                    // Toggle rule: tapping position 2 while it is selected clears it along with
                    // all others, while tapping it when unselected selects it and clears any other
                    // selection.
                    if (i == position && !kiddeatils.isSelected()) {

                        kiddeatils.setSelected(true);

                    } else {

                        kiddeatils.setSelected(false);
                    }

                }

                // Both branches pass the same tapped item, so the listener has to read isSelected
                // itself to tell selection from deselection.
                if (model.getData().get(position).isSelected()) {
                    listener.onKidSelected(model.getData().get(position));
                } else{
                    listener.onKidSelected(model.getData().get(position));
                }

                notifyDataSetChanged();
            }
        });

        // A checkbox change runs the same toggle as a container click; isChecked is not consulted,
        // so the stored flag alone decides the outcome.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (int i = 0; i < model.getData().size(); i++) {

                    final GetKidDetailsModel.Data kiddeatils = model.getData().get(i);
                    if (i == position && !kiddeatils.isSelected()) {

                        kiddeatils.setSelected(true);

                    } else {

                        kiddeatils.setSelected(false);
                    }

                }

                if (model.getData().get(position).isSelected()) {
                    listener.onKidSelected(model.getData().get(position));
                } else{
                    listener.onKidSelected(model.getData().get(position));
                }

                notifyDataSetChanged();
            }
        });
    }

    /**
     * Holds one row's views; here the clickable container is the view with id constmain, and the
     * item view is tagged with itself.
     */
    public final class KidViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ConstraintLayout container;
        public ImageView kidImage;
        public CheckBox checkBox;

        public KidViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvkidname);
            kidImage = itemView.findViewById(R.id.img_kid);
           checkBox =itemView.findViewById(R.id.kid_checkBox_permission);
            ConstraintLayout msg=itemView.findViewById(R.id.constdetails);
            container = itemView.findViewById(R.id.constmain);
            itemView.setTag(itemView);
        }
    }


    /**
     * PreferenceStore.getInstance is called with the activity before any row is bound, and its
     * return value is not kept.
     */
    public KidDetailsAdapter(Activity context, GetKidDetailsModel model, KidDetailsActivity listener) {
        this.context = context;
        this.model = model;
        PreferenceStore.getInstance(context);
        this.listener = listener;
    }
}
