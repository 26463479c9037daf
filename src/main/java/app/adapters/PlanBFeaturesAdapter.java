/*
 * Shows the feature list of plan B from a PlaninfoFeaturesModel, one row per feature. Each row
 * shows the feature name and a tick or a cross depending on isPlanincluded, and odd rows get a
 * shaded background. The row count comes from the plan cached in the constructor, while binding
 * reads planInfo.getData().getPlanb() again, so both depend on the same model.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.PlaninfoFeaturesModel;

import java.util.List;

public final class PlanBFeaturesAdapter extends RecyclerView.Adapter  {
    public LayoutInflater inflater;
    public Context context;
    public PlaninfoFeaturesModel planInfo;
    /**
     * Typed as Plana because getPlanb returns that same class, so both plans share one feature
     * type.
     */
    public PlaninfoFeaturesModel.Data.Plana plan;

    public PlanBFeaturesAdapter(androidx.fragment.app.FragmentActivity activity, PlaninfoFeaturesModel planInfo) {
        this.context = activity;
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.planInfo = planInfo;
        // Throws NullPointerException during construction if the model has no data.
        plan = planInfo.getData().getPlanb();
    }

    @Override
    public int getItemCount() {
        // getFeatures must not return null, or the RecyclerView fails when it asks for the count.
        return plan.getFeatures().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlanBFeatureViewHolder viewHolder = (PlanBFeatureViewHolder) holder;
        List<PlaninfoFeaturesModel.Data.Plana.Features> planBFeatures = planInfo.getData().getPlanb().getFeatures();
        viewHolder.featureText.setText(planBFeatures.get(position).getFeatureName());
        ImageView iconImageView = viewHolder.iconView;
        // Odd positions, such as 1, 3 and 5, get the striped background, which gives alternating
        // row shading.
        if(position%2 == 1){
            viewHolder.rowLayout.setBackground(context.getResources().getDrawable(R.drawable.subscri_bg_features));
        }
        // A tick marks a feature that plan B includes and a cross one it lacks.
        if(planBFeatures.get(position).isPlanincluded()){
            iconImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.plantick));
        }else{
            iconImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.plancross));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses subscription_features_list_item, while the plan A adapter uses the ...item1 layout.
        View planBFeatureView = inflater.inflate(R.layout.subscription_features_list_item, parent, false);
        return new PlanBFeatureViewHolder(planBFeatureView);
    }

    /**
     * Only the name text, icon and row layout are kept; the other views looked up here are not
     * stored.
     */
    public final class PlanBFeatureViewHolder extends RecyclerView.ViewHolder {
        public TextView featureText;
        public ImageView iconView;
        public ConstraintLayout rowLayout;

        public PlanBFeatureViewHolder(View itemView) {
            super(itemView);
            featureText = itemView.findViewById(R.id.tv_addKid);
            TextView freePlanText = itemView.findViewById(R.id.tv_free);
            TextView planProText = itemView.findViewById(R.id.tv_pro);
            iconView = itemView.findViewById(R.id.img_addKid);
            rowLayout = itemView.findViewById(R.id.lyt_addKid);
            CheckBox checkboxPermission = itemView.findViewById(R.id.checkBox_permission);
        }
    }
}
