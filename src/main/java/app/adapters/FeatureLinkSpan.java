/*
 * Opens the in-app web view at a fixed address when the linked part of a feature description is
 * tapped, using the adapter's listener as the activity that starts it.
 */
package app.adapters;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.evmero.kidsecure.ui.FeaturesActivity;
import com.evmero.kidsecure.ui.WebViewActivity;

public final class FeatureLinkSpan extends ClickableSpan {
    public final FeaturesAdapter adapter;

    public FeatureLinkSpan( FeaturesAdapter adapter2) {
        this.adapter = adapter2;
    }

    @Override
    public final void onClick(View view) {
        // The listener must be a FeaturesActivity; any other FeaturesListener implementation
        // throws ClassCastException on tap.
        FeaturesActivity featuresActivity = (FeaturesActivity) this.adapter.listener;
        featuresActivity.getClass();
        Log.e("ypp","featuresAdapterLinkClickListeners method");
        Intent intent = new Intent(featuresActivity, WebViewActivity.class);

        intent.putExtra("weburl", "https://guard.example/" );
        featuresActivity.startActivity(intent);
    }
}
