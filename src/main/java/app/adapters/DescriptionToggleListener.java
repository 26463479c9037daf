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

        // Each row's state is read from its own description's line limit; the label shown
        // names the state the next tap leads to.
        if (holder.description.getMaxLines() != Integer.MAX_VALUE) {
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
