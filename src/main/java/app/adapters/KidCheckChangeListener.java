/*
 * Handles a kid row's checkbox change by toggling that kid in the adapter's model, clearing every
 * other kid, reporting the kid to the adapter's listener and redrawing the list.
 */
package app.adapters;

import android.widget.CompoundButton;

import com.evmero.kidsecure.model.GetKidDetailsModel;

public final class KidCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final KidDetailsAdapter adapter;
    public final KidDetailsAdapter.KidViewHolder holder;
    public final int position;

    public KidCheckChangeListener(KidDetailsAdapter adapter, int position, KidDetailsAdapter.KidViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // isChecked is ignored and the stored flag flips instead, e.g. of three kids with the
        // second selected, a change on the second leaves none selected.
        for (int i = 0; i < adapter.model.getData().size(); i++) {
            GetKidDetailsModel.Data data = adapter.model.getData().get(i);
            if (i != position || data.isSelected()) {
                data.setSelected(false);
            } else {
                data.setSelected(true);
            }
        }
        // Both branches report the same kid, so its isSelected flag is the only sign of whether it
        // was chosen or cleared.
        if (adapter.model.getData().get(position).isSelected()) {
            holder.getAdapterPosition();
            adapter.listener.onKidSelected(adapter.model.getData().get(position));
        } else {
            adapter.listener.onKidSelected(adapter.model.getData().get(position));
        }
        adapter.notifyDataSetChanged();
    }
}
