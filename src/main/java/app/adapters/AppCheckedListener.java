/*
 * Reacts to a row's checkbox in AllAppsAdapter by rewriting the adapter's shared packageNames list
 * so it holds only this row's appmanagementid, then showing or hiding the row's selected overlay.
 * Checking a row reports that single id to the item callback as selected, unless selectionEnabled
 * is set. Unchecking reports it as deselected and resets the name colour to black.
 */
package app.adapters;

import android.view.View;
import android.widget.CompoundButton;

import com.evmero.kidsecure.R;

public final class AppCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AllAppsAdapter adapter;

    public final int position;

    public final AllAppsAdapter.AllAppsViewHolder holder;

    public AppCheckedListener(AllAppsAdapter adapter, int position, AllAppsAdapter.AllAppsViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {

            // Clearing first means exactly one id is in the list when the callback fires, so a
            // check replaces any earlier selection instead of adding to it.
            adapter.packageNames.clear();

            if (!adapter.packageNames.contains(String.valueOf(adapter.displayed.get(position).getAppmanagementid()))) {
                adapter.packageNames.add(String.valueOf(adapter.displayed.get(position).getAppmanagementid()));
            }
            holder.selectedLayout.setVisibility(View.VISIBLE);


            if (!adapter.selectionEnabled) {
                adapter.itemCallback.onSelectionChanged(adapter.packageNames, true);
            }

        } else {
            adapter.packageNames.clear();

            adapter.packageNames.add(String.valueOf(adapter.displayed.get(position).getAppmanagementid()));
            adapter.itemCallback.onSelectionChanged(adapter.packageNames, false);

            holder.selectedLayout.setVisibility(View.GONE);
            holder.nameView.setTextColor(adapter.context.getResources().getColor(R.color.black));
        }
    }
}
