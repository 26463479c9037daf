/*
 * Displays Section1 entries, headers and items alike, through one row layout in a RecyclerView.
 * Binding and the count both use the filtered list, which filter rebuilds from sections. A null or
 * empty search brings back all entries in order. Otherwise only non-header entries whose title
 * contains the search text, ignoring case, are kept, which hides every header while a search is
 * active.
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

public final class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder> {

    /**
     * What the RecyclerView shows, indexed by adapter position; initially all of sections, then
     * rebuilt by filter.
     */
    public ArrayList filtered;
    /**
     * The caller's list, held by reference and read anew on each filter call.
     */
    public List<Section1> sections;

    // Constructor
    public SectionAdapter(List<Section1> sections) {
        this.sections = sections;
        filtered = new ArrayList();
        filtered.addAll(sections);

    }
    public void filter(String search){
        filtered.clear();
        // Null and "" both count as empty, but a search made only of spaces goes through the
        // matching loop.
        if (TextUtils.isEmpty(search)){
            filtered.addAll(sections);
        }else {
            for (Section1 item : sections){
                // Both sides are lowercased, so "sch" matches an item titled "School"; a null
                // section title throws NullPointerException.
                if (item.getSectionTitle().toLowerCase().contains(search.toLowerCase())){
                    if (!item.isIssection()) {
                        filtered.add(item);
                    }
                }
            }
        }
        // A full refresh is used since the new list can differ from the old one at any position.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, int position) {
        Section1 section = (Section1) filtered.get(position);

        // Each bind sets the visibility of both the header and the item row, so a reused holder
        // shows only the current entry's kind.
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

    // ViewHolder class
    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText,itemText;
        public RelativeLayout itemRow;
        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            headerText =itemView.findViewById(R.id.list_item_text_view);
            itemText = itemView.findViewById(R.id.list_item_text_view1);
            itemRow= itemView.findViewById(R.id.itemrr);
        }
    }
}
