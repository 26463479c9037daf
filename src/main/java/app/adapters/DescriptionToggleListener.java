package app.adapters;

import android.view.View;
import android.widget.TextView;

/**
 * Toggles the description between full text and the truncated "Show More/Less" state.
 */
public final class DescriptionToggleListener implements View.OnClickListener {

    public final RecommendAdapter adapter;
    public final RecommendAdapter.RecommendViewHolder holder;

    public DescriptionToggleListener(RecommendAdapter adapter, RecommendAdapter.RecommendViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        // The expanded flag lives on the adapter, so one tap changes the shared state used by
        // every row; the label shown names the state the next tap leads to.
        if (adapter.expanded) {
            adapter.expanded = false;
            holder.readMore.setText("Show Less");
            // Integer.MAX_VALUE lifts the line limit so the whole description shows.
            holder.description.setMaxLines(Integer.MAX_VALUE);
        } else {
            adapter.expanded = true;
            holder.readMore.setText("Show More");
            holder.description.setMaxLines(2);
        }
    }
}
