/*
 * Handles a tap on a kid row: toggles that kid so at most one kid is selected, mirrors the result
 * on the row's checkbox, reports the kid to the adapter's listener and redraws the list.
 */
package app.adapters;

import android.view.View;

import com.evmero.kidsecure.model.GetKidDetailsModel;

public final class KidSelectClickListener implements View.OnClickListener {
    public final KidDetailsAdapter adapter;
    public final KidDetailsAdapter.KidViewHolder holder;
    public final int position;

    public KidSelectClickListener(KidDetailsAdapter adapter, int position, KidDetailsAdapter.KidViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Tapping a selected kid leaves none selected; tapping another selects only it, e.g.
        // tapping the third of three makes just the third true.
        for (int i = 0; i < adapter.model.getData().size(); i++) {
            GetKidDetailsModel.Data data = adapter.model.getData().get(i);
            if (i == position) {
                if (data.isSelected()) {
                    data.setSelected(false);
                    // setChecked fires the box's checked-change listener whenever the state
                    // changes, so any such listener runs too.
                    holder.checkBox.setChecked(false);
                } else {
                    data.setSelected(true);
                    holder.checkBox.setChecked(true);
                }
            } else {
                data.setSelected(false);
            }
        }
        if (adapter.model.getData().get(position).isSelected()) {
            holder.checkBox.setChecked(true);
            adapter.listener.onKidSelected(adapter.model.getData().get(position));
        } else {
            holder.checkBox.setChecked(false);
            holder.getAdapterPosition();
            adapter.listener.onKidSelected(adapter.model.getData().get(position));
        }
        // Every row is rebound because other kids' flags may have been cleared.
        adapter.notifyDataSetChanged();
    }
}
