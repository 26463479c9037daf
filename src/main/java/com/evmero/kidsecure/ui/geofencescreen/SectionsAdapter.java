/*
 * Shows a list of sections, each with a title, its item count and a nested RecyclerView of app
 * rows. Every bind builds a new GeofenceAppsAdapter over that section's items, passing it this
 * adapter's context and callback. The section whose position is 0 gets a vertical list and any
 * other gets a four-column grid.
 */
package com.evmero.kidsecure.ui.geofencescreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.Sections;

import java.util.ArrayList;
import java.util.List;

public final class SectionsAdapter extends RecyclerView.Adapter<SectionsAdapter.SectionViewHolder> {

    public List<Sections> sections;
    public Context context;
    /**
     * Replaced on each bind, so it refers only to the adapter of the section bound most recently.
     */
    public GeofenceAppsAdapter appsAdapter;
    /**
     * Handed unchanged to each nested adapter, whose toggleAppAccess casts it to
     * GeofencesActivity.
     */
    public final GeofenceAppsAdapter.GeofenceCallback callback;

    public SectionsAdapter(Context context, GeofenceAppsAdapter.GeofenceCallback callback, ArrayList<Sections> sections) {
        this.sections = sections;
        this.context = context;
        this.callback = callback;
    }

    @NonNull
    @Override
    public SectionsAdapter.SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view_section, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SectionsAdapter.SectionViewHolder holder, int position) {
        Sections section = sections.get(position);
        holder.sectionTitle.setText(section.getSectionTitle());

        // The count is the size of the section's item list; for example, 5 items show "5".
        holder.allowedAppsCount.setText(new StringBuilder("").append(section.getAllItemsInSection().size()).toString());
        // getPos 0 gets a vertical list and any other value gets a grid of 4 columns. Both
        // branches build the adapter the same way.
        if (section.getPos() == 0) {
            holder.itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            appsAdapter = new GeofenceAppsAdapter(context, callback, section.getAllItemsInSection());
        } else {
            holder.itemRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            appsAdapter = new GeofenceAppsAdapter(context, callback, section.getAllItemsInSection());
        }
        // The nested list gets a new layout manager and adapter on every bind, because the holder
        // may be reused for another section.
        holder.itemRecyclerView.setAdapter(appsAdapter);
    }

    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView sectionTitle;
        public final TextView allowedAppsCount;
        public final RecyclerView itemRecyclerView;

        public SectionViewHolder(View itemView) {
            super(itemView);
            sectionTitle = itemView.findViewById(R.id.allowedAppsTextView);
            allowedAppsCount = itemView.findViewById(R.id.allowedAppsCount);
            itemRecyclerView = itemView.findViewById(R.id.item_recycler_view);
        }
    }
}
