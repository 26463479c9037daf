/*
 * Shows a list of Section1 entries, each either a header or an item, in a RecyclerView. filter
 * rebuilds the filtered list that binding and the item count read. A null or empty search restores
 * every entry in its original order. Any other search keeps only non-header entries whose title
 * contains the text ignoring case, so headers disappear while searching.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Section1;

import java.util.ArrayList;
import java.util.List;

public final class SearchableSectionAdapter extends RecyclerView.Adapter<SearchableSectionAdapter.SearchableSectionViewHolder> {

    /**
     * Raw list of the entries shown; adapter positions index this list, not sections. It starts as
     * a full copy of sections.
     */
    public ArrayList filtered;
    /**
     * Kept by reference and re-read on every filter call, so entries added to the caller's list
     * appear after the next filter.
     */
    public List<Section1> sections;

    public SearchableSectionAdapter(List<Section1> sections) {
        this.sections = sections;
        filtered = new ArrayList();
        filtered.addAll(sections);
    }

    public void filter(String search) {
        filtered.clear();
        // TextUtils.isEmpty is true for null or "", so a null search restores everything. A search
        // of spaces is not empty and matches only titles that contain spaces.
        if (TextUtils.isEmpty(search)) {
            filtered.addAll(sections);
        } else {
            for (Section1 item : sections) {
                // For example, search "MU" becomes "mu", which keeps an item titled "Music" but
                // drops a header titled "Multimedia". A null title throws NullPointerException.
                if (item.getSectionTitle().toLowerCase().contains(search.toLowerCase())) {
                    if (!item.isIssection()) {
                        filtered.add(item);
                    }
                }
            }
        }
        // The whole list is rebound because any number of rows may have been added or removed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SearchableSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);
        return new SearchableSectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchableSectionViewHolder holder, int position) {
        Section1 section = (Section1) filtered.get(position);

        // Both views have their visibility set on every bind, so a holder showing a header earlier
        // cannot keep its item row hidden.
        if (section.isIssection()) {
            holder.itemRow.setVisibility(View.GONE);
            holder.headerText.setVisibility(View.VISIBLE);
            holder.headerText.setText(section.getSectionTitle());

        } else {
            holder.itemRow.setVisibility(View.VISIBLE);
            holder.headerText.setVisibility(View.GONE);
            holder.itemText.setText(section.getSectionTitle());

        }
    }

    @Override
    public int getItemCount() {
        return filtered.size();
    }

    public final class SearchableSectionViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText,itemText;
        public RelativeLayout itemRow;
        public SearchableSectionViewHolder(@NonNull View itemView) {
            super(itemView);
            headerText =itemView.findViewById(R.id.list_item_text_view);
            itemText = itemView.findViewById(R.id.list_item_text_view1);
            itemRow= itemView.findViewById(R.id.itemrr);
        }
    }
}
