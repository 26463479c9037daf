/*
 * Shows the model's feature list in a RecyclerView, with one row per feature info giving its title
 * and description. One exact description has a FeatureLinkSpan laid over its domain text, and
 * every other description is set as plain text. A tap on a row's container goes to
 * FeatureDetailsListener with that row's info. Both the item count and each bind read through
 * getData().getFeatureInfo(), so the model and its data must stay non-null.
 */
package app.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.GetFeatures_Info_Model;

public final class FeaturesAdapter extends RecyclerView.Adapter {
    /**
     * Read on every count and bind, so changes to the feature list appear after a notify call.
     */
    public GetFeatures_Info_Model model;
    public Context context;
    public com.evmero.kidsecure.listeners.FeaturesListener listener;

    public FeaturesAdapter( Context context, GetFeatures_Info_Model featureList,   com.evmero.kidsecure.listeners.FeaturesListener listener) {

        this.model = featureList;
        this.context = context;
        this.listener = listener;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.features_list_item_new, parent, false);
        return new FeatureViewHolder(view);
    }

    public final int getItemCount() {
        return this.model.getData().getFeatureInfo().size();
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FeatureViewHolder holder1 = (FeatureViewHolder) holder;
        GetFeatures_Info_Model.Data.FeatureInfo featureInfo = model.getData().getFeatureInfo().get(position);
        holder1.title.setText(featureInfo.getTitle());
        String Description = featureInfo.getDescription();
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod, so it is set
        // on every row.
        holder1.description.setMovementMethod(LinkMovementMethod.getInstance());
        // The match ignores case but is otherwise exact, so any extra word or space leaves the
        // text unlinked.
        if (Description.equalsIgnoreCase("You can manage Kid Device at guard.example")) {
            TextView textView = holder1.description;
            SpannableString spannable = new SpannableString(Description);
            try {
                Log.e("ypp","makeHyperlinkText method");
                int startIndex = Description.indexOf("guard.example");
                // 13 is the length of the domain text. With the exact sentence, startIndex is 29
                // and endIndex is 42. If the case differs from the check above, indexOf gives -1,
                // setSpan throws, and the empty catch leaves the text unlinked.
                int endIndex = startIndex + 13;
                spannable.setSpan(new FeatureLinkSpan(this), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            } catch (Exception e) {

            }
            textView.setText(spannable);
        } else
            holder1.description.setText(Description);
        // The link colour is set on every row, linked or not.
        holder1.description.setLinkTextColor(this.context.getColor(R.color.permissiontxtcolor));
        holder1.container.setOnClickListener(new FeatureDetailsListener(this,featureInfo));
    }

    /**
     * Finds the title, description and container views once per inflated row.
     */
    public static final class FeatureViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public TextView description;
        public TextView title;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.tv_title);
            this.description = (TextView) itemView.findViewById(R.id.tv_descrption);
            this.container = (ConstraintLayout) itemView.findViewById(R.id.consttop);
        }
    }
}
