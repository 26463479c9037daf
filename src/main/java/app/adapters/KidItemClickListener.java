/*
 * Applies the same toggle as the checkbox listener when a kid row is tapped: with three kids and
 * position 1 already selected, a tap leaves all three unselected; with none selected, it selects
 * only position 1. The listener receives the tapped item either way, and notifyDataSetChanged
 * redraws every row from the new flags.
 */
package app.adapters;

import android.view.View;

import com.evmero.kidsecure.model.GetKidDetailsModel;

public final class KidItemClickListener implements View.OnClickListener {
    public final KidDetailsListAdapter adapter;

    public final int position;

    public final KidDetailsListAdapter.KidListViewHolder holder;

    public KidItemClickListener(KidDetailsListAdapter adapter, int position, KidDetailsListAdapter.KidListViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < adapter.model.getData().size(); i++) {
            final GetKidDetailsModel.Data kiddeatils = adapter.model.getData().get(i);
            if (i == position && !kiddeatils.isSelected()) {
                kiddeatils.setSelected(true);
            } else {
                kiddeatils.setSelected(false);
            }
        }
        if (adapter.model.getData().get(position).isSelected()) {
            adapter.listener.onKidSelected(adapter.model.getData().get(position));
        } else {
            holder.getAdapterPosition();
            adapter.listener.onKidSelected(adapter.model.getData().get(position));
        }

        adapter.notifyDataSetChanged();
    }
}
