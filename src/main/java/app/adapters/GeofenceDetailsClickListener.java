/*
 * Opens a geofence's detail screen when its card is tapped, passing the record at the stored
 * position as the "fenceData" extra, but only if the "setgeo.key" feature check passes. Otherwise
 * it opens the subscription popup tagged "geofense" with a scene transition.
 */
package app.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.evmero.kidsecure.ui.GeoFenseViewDetailsAct;
import com.evmero.kidsecure.ui.Subscription_PopAct;

import app.util.AppUtils;

public final class GeofenceDetailsClickListener implements View.OnClickListener {
    public final GeofenceAdapter adapter;
    public final int position;

    public GeofenceDetailsClickListener(GeofenceAdapter geofenceAdapter, int i) {
        this.adapter = geofenceAdapter;
        this.position = i;
    }

    public final void onClick(View view) {

        if(AppUtils.isFeatureEnabled(adapter.context,"setgeo.key")) {
            Intent intent = new Intent(adapter.context, GeoFenseViewDetailsAct.class);
            intent.putExtra("fenceData", adapter.fences.get(position));
            adapter.context.startActivity(intent);
        }else {
            // The adapter's context must be an Activity here; any other context throws
            // ClassCastException before the popup starts.
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(((Activity) adapter.context));
            Intent intent =new Intent(adapter.context, Subscription_PopAct.class);
            intent.putExtra("ScreenSubscription", "geofense");
            adapter.context.startActivity(intent,options.toBundle());
        }

    }
}
