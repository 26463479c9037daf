/*
 * Click handler that sets the second page dot to the white drawable and moves the fragment's
 * ViewPager to page 1.
 */
package com.evmero.kidsecure.fragments;

import android.view.View;

import com.evmero.kidsecure.R;

public final class WallSecondPageClickListener implements View.OnClickListener {
    public final WallScreenMainFragment fragment;

    public WallSecondPageClickListener(WallScreenMainFragment wallScreenMainFragment) {
        this.fragment = wallScreenMainFragment;
    }

    @Override
    public final void onClick(View v) {
        WallScreenMainFragment fragment = this.fragment;
        fragment.secondDot.setImageResource(R.drawable.fill_circle_white_color);
        // The first dot is not reset here; only the second dot changes.
        fragment.viewPager.setCurrentItem(1);
    }
}
