package com.evmero.kidsecure.fragments;

import android.view.View;

import com.evmero.kidsecure.R;

/**
 * Moves the pager to page 0 and lights the first indicator.
 */
public final class FirstPageClickListener2 implements View.OnClickListener {
    public final WallScreenMainFragment fragment;

    public FirstPageClickListener2(WallScreenMainFragment wallScreenMainFragment) {
        this.fragment = wallScreenMainFragment;
    }

    @Override
    public final void onClick(View v) {
        WallScreenMainFragment fragment = this.fragment;
        // The second indicator is not dimmed here. The page change listener does that.
        fragment.firstDot.setImageResource(R.drawable.fill_circle_white_color);
        fragment.viewPager.setCurrentItem(0);
    }
}
