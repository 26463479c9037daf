/*
 * Prepares the host screen's delete confirmation when a geofence row's delete icon is tapped. It
 * builds a prompt with the fence name in quotes and the word "Delete" in bold, then puts it into
 * the activity's confirm text. When the id text is not empty, it also hides the data layout, shows
 * the confirm layout and stores the id on the activity for the later delete.
 */
package app.adapters;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;

import com.evmero.kidsecure.listeners.FenceActionListener;
import com.evmero.kidsecure.ui.GeofenceAct;

public final class DeleteFenceClickListener implements View.OnClickListener {
    public final GeofenceAdapter adapter;
    public final int position;

    public DeleteFenceClickListener(GeofenceAdapter geofenceAdapter, int i) {
        this.adapter = geofenceAdapter;
        this.position = i;
    }

    public final void onClick(View view) {
        String name;
        GeofenceAdapter geofenceAdapter = this.adapter;
        int i = this.position;
        // The adapter's activity is cast to GeofenceAct, so any other FenceActionListener
        // implementation throws ClassCastException here.
        FenceActionListener geofenceCallbacks =  geofenceAdapter.activity;
        String valueOf = String.valueOf(geofenceAdapter.fences.get(i).fenceId);
        name = geofenceAdapter.fences.get(i).fenceName;
        GeofenceAct act = (GeofenceAct) geofenceCallbacks;
        act.getClass();
        String str = "Do you want to Delete " +  '\"' +  name + '\"' +" Geofence Details? ";
        // indexOf finds the first "Delete", which always comes before the name. For a fence named
        // Home the prompt is Do you want to Delete "Home" Geofence Details? and the span covers 15
        // to 21.
        int indexOf = str.indexOf("Delete");

        SpannableString spannableString = new SpannableString(str);
        // StyleSpan(1) is Typeface.BOLD, and 6 is the length of "Delete".
        spannableString.setSpan(new StyleSpan(1), indexOf, indexOf + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        act.confirmText.setText(spannableString);
        // The prompt text is set in every case, but the panel switch and the stored id happen only
        // for a non-empty id string.
        if (!valueOf.isEmpty()) {
            act.dataLayout.setVisibility(View.GONE);
            act.deleteConfirmLayout.setVisibility(View.VISIBLE);
            act.fenceId = valueOf;
        }
    }
}
