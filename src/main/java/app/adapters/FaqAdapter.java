/*
 * Shows FAQ titles in a RecyclerView and lets them be searched. The constructor keeps the
 * response's data as the displayed list faqs and a copy in allFaqs. FaqFilter reads allFaqs, swaps
 * a new list into faqs, and tells the activity through stateListener whether anything matched.
 * Each bound row gets a FaqClickListener holding its position, which indexes faqs at tap time, so
 * the item opened comes from the current filtered list.
 */
package app.adapters;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.FaqsResponse;
import com.evmero.kidsecure.ui.FAQsAct;

import com.evmero.kidsecure.listeners.FaqStateListener;

import java.util.ArrayList;
import java.util.List;

public final class FaqAdapter extends RecyclerView.Adapter implements Filterable {
    public Context context;
    public FaqStateListener stateListener;
    /**
     * This is the list being displayed. FaqFilter replaces this reference on each published
     * result, so it can differ from the list the constructor received.
     */
    public List<FaqsResponse.Data> faqs;
    /**
     * Holds the full, unfiltered FAQs that an empty query restores.
     */
    public ArrayList allFaqs;
    public FaqFilter filter = new FaqFilter(this);

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Only the title view and the row layout are kept, and the row layout is the view that
     * receives taps.
     */
    public final class FaqViewHolder extends RecyclerView.ViewHolder {

        public TextView question;
        public ConstraintLayout faqLayout;

        public FaqViewHolder(View itemView) {
            super(itemView);

            question = itemView.findViewById(R.id.questionsfaq);

            ImageView appLockDownArrowIV = itemView.findViewById(R.id.appLockDownArrowIV);

            faqLayout = itemView.findViewById(R.id.faq_questions_lyt);

            ConstraintLayout constFaqRow = itemView.findViewById(R.id.constfaqrow);
        }
    }

    /**
     * The activity is passed in as the state listener, and FaqFilter casts it back to FAQsAct to
     * call showFaqList.
     */
    public FaqAdapter(Context context, FaqsResponse list, FAQsAct stateListener) {
        this.faqs = list.getData();
        this.allFaqs = new ArrayList(faqs);
        this.context = context;
        this.stateListener = stateListener;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaqViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.faq_row_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FaqViewHolder faqViewHolder = (FaqViewHolder) holder;

        faqViewHolder.question.setText(faqs.get(position).getTitle());

        String description = faqs.get(position).getDescription();

        if (description.equalsIgnoreCase("To uninstall the app, follow the instructions outlined in the document. Click Here")
                || description.equalsIgnoreCase("It is a mobile based app and can be installed on mobile devices or tablets only. If you want, you can access it through the web as a parent. Here is the web portal link.")) {
            description.equalsIgnoreCase("It is a mobile based app and can be installed on mobile devices or tablets only. If you want, you can access it through the web as a parent. Here is the web portal link.");
        }

        if (-1 == position) {
            faqViewHolder.question.setElegantTextHeight(true);
            faqViewHolder.question.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            faqViewHolder.question.setSingleLine(false);
            faqViewHolder.question.setTextColor(context.getColor(R.color.white));
        }

        // A new listener is made on each bind and captures this position. The filter's
        // notifyDataSetChanged rebinds the rows, which keeps the position in step with the current
        // faqs.
        faqViewHolder.faqLayout.setOnClickListener(new FaqClickListener(this, position));
    }

    public final int getItemCount() {
        return faqs.size() != 0 ? faqs.size() : 0;
    }
}
