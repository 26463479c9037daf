/*
 * Opens the FAQ details screen for a tapped row. It passes the item at the stored position of the
 * adapter's current list as the "faqData" extra and starts the screen with a scene transition.
 */
package app.adapters;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import com.evmero.kidsecure.ui.FAQDetailsAct;

/**
 * Opens the FAQ details screen for the tapped row.
 */
public final class FaqClickListener implements View.OnClickListener {

    public final FaqAdapter adapter;
    public final int position;

    public FaqClickListener(FaqAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires the adapter's context to be an Activity; any other context throws
        // ClassCastException here.
        ActivityOptions transitionAnimation = ActivityOptions.makeSceneTransitionAnimation((Activity) adapter.context);
        Intent intent = new Intent(adapter.context, FAQDetailsAct.class);
        intent.putExtra("faqData", adapter.faqs.get(position));
        adapter.context.startActivity(intent, transitionAnimation.toBundle());
    }
}
