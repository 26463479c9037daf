/*
 * Narrows the FAQ list to items whose title contains the typed text, ignoring case. Android's
 * Filter runs performFiltering off the main thread against the adapter's allFaqs. It then hands
 * the result to publishResults on the main thread, which installs it as the adapter's faqs, tells
 * the activity whether to show the list, and refreshes the rows.
 */
package app.adapters;

import android.widget.Filter;

import com.evmero.kidsecure.model.FaqsResponse;
import com.evmero.kidsecure.ui.FAQsAct;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Filters the FAQ list by question title.
 */
public final class FaqFilter extends Filter {

    public final FaqAdapter adapter;

    public FaqFilter(FaqAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        ArrayList filteredList = new ArrayList();

        // A null or empty query returns every FAQ, restoring the full list.
        if (charSequence == null || charSequence.length() == 0) {
            filteredList.addAll(adapter.allFaqs);
        } else {
            // The query is lowercased and trimmed, so " LOCK " matches a title like "App Lock
            // settings". Titles that are null are skipped.
            String filterPattern = charSequence.toString().toLowerCase().trim();

            ArrayList arrayList = adapter.allFaqs;
            if (arrayList != null) {
                for (Object obj : arrayList) {
                    FaqsResponse.Data faqs = (FaqsResponse.Data) obj;
                    if (faqs.getTitle() != null) {

                        if (faqs.getTitle().toLowerCase().contains(filterPattern)) {
                            filteredList.add(faqs);
                        }
                    }
                }
            }
        }

        FilterResults filterResults = new FilterResults();
        filterResults.values = filteredList;
        filterResults.count = filteredList.size();

        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        if (filterResults.values != null) {
            adapter.faqs.clear();
            adapter.faqs = new ArrayList((Collection) filterResults.values);
            if (adapter.faqs.size() > 0) {
                ((FAQsAct) adapter.stateListener).showFaqList(true);
            } else {
                ((FAQsAct) adapter.stateListener).showFaqList(false);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
