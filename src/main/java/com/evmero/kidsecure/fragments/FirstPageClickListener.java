/*
 * Click handler for the first page dot of the subscription feature pager. It paints dot one white
 * and moves the pager to page 0.
 */
package com.evmero.kidsecure.fragments;

import android.view.View;

import com.evmero.kidsecure.R;

public final class FirstPageClickListener implements View.OnClickListener {

    public final SubscriptionFeaturesFragment fragment;

    public FirstPageClickListener(SubscriptionFeaturesFragment fragment2) {
        this.fragment = fragment2;
    }


    @Override
    public void onClick(View v) {
        // Dot two is not reset here.
        fragment.dotOne.setImageResource(R.drawable.fill_circle_white_color);
        fragment.viewPager.setCurrentItem(0);
    }
}
