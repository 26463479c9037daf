/*
 * Click handler for the second page dot of the subscription feature pager. It paints dot two white
 * and moves the pager to page 1.
 */
package com.evmero.kidsecure.fragments;

import android.view.View;

import com.evmero.kidsecure.R;

public final class SecondPageClickListener implements View.OnClickListener {

    public final SubscriptionFeaturesFragment fragment;

    public SecondPageClickListener(SubscriptionFeaturesFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // Dot one is not reset here.
        fragment.dotTwo.setImageResource(R.drawable.fill_circle_white_color);
        fragment.viewPager.setCurrentItem(1);
    }
}
