/*
 * Opens HowitworksDetailsAct for one feature. It passes the FeatureInfo captured when the listener
 * was created as the "data" extra and starts the screen from the adapter's context.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.evmero.kidsecure.model.GetFeatures_Info_Model;
import com.evmero.kidsecure.ui.HowitworksDetailsAct;

/**
 * Opens the HowItWorks details screen for the tapped feature.
 */
public final class FeatureDetailsListener implements View.OnClickListener {

    public final FeaturesAdapter adapter;
    public final GetFeatures_Info_Model.Data.FeatureInfo info;

    public FeatureDetailsListener(FeaturesAdapter adapter, GetFeatures_Info_Model.Data.FeatureInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, HowitworksDetailsAct.class);
        // The info is fixed at construction, so a tap opens that feature even if the adapter's
        // data changes later.
        intent.putExtra("data", info);
        adapter.context.startActivity(intent);
    }
}
