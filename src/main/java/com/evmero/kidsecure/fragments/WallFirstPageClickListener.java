/*
 * Click handler that sets the first page dot to the white drawable and moves the fragment's
 * ViewPager to page 0.
 */
package com.evmero.kidsecure.fragments;

import android.view.View;

import com.evmero.kidsecure.R;

public final class WallFirstPageClickListener implements View.OnClickListener {
    public final WallScreenMainFragment fragment;

    public WallFirstPageClickListener(WallScreenMainFragment wallScreenMainFragment) {
        this.fragment = wallScreenMainFragment;
    }

    @Override
    public final void onClick(View v) {
        WallScreenMainFragment fragment = this.fragment;
        fragment.firstDot.setImageResource(R.drawable.fill_circle_white_color);
        // The second dot is left as it is; only the first dot changes here.
        fragment.viewPager.setCurrentItem(0);
    }
}
