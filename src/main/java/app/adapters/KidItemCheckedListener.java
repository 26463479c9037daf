/*
 * Runs the single-selection toggle when a kid row's checkbox changes: every model item is cleared
 * except the bound position, which becomes selected only if it was not selected before. The tapped
 * item is then passed to the adapter's KidSelectListener in either case, and the whole list is
 * rebound. The isChecked argument is not consulted, so the stored flag alone decides the outcome.
 */
package app.adapters;

import android.widget.CompoundButton;

import com.evmero.kidsecure.model.GetKidDetailsModel;

public final class KidItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final KidDetailsListAdapter adapter;

    public final int position;

    public final KidDetailsListAdapter.KidListViewHolder holder;

    public KidItemCheckedListener(KidDetailsListAdapter adapter, int position, KidDetailsListAdapter.KidListViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        for (int i = 0; i < adapter.model.getData().size(); i++) {
            final GetKidDetailsModel.Data kiddeatils = adapter.model.getData().get(i);
            if (i == position && !kiddeatils.isSelected()) {
                kiddeatils.setSelected(true);
            } else {
                kiddeatils.setSelected(false);
            }
        }
        if (adapter.model.getData().get(position).isSelected()) {
            holder.getAdapterPosition();
            adapter.listener.onKidSelected(adapter.model.getData().get(position));
        } else {
            adapter.listener.onKidSelected(adapter.model.getData().get(position));
        }

        adapter.notifyDataSetChanged();
    }
}
