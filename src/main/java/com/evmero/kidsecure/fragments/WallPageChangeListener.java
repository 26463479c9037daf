/*
 * Keeps the two page dots of a WallScreenMainFragment in step with its ViewPager: on each page
 * selection it sets both dots to fill_circle_aash_color, then sets the selected page's dot to
 * white.
 */
package com.evmero.kidsecure.fragments;

import androidx.viewpager.widget.ViewPager;

import com.evmero.kidsecure.R;

public final class WallPageChangeListener implements ViewPager.OnPageChangeListener {
    public final WallScreenMainFragment fragment;

    public WallPageChangeListener(WallScreenMainFragment wallScreenMainFragment) {
        this.fragment = wallScreenMainFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Because both dots are reset first, at most one dot is white after a switch; a page other
        // than 0 or 1 leaves both dots unlit.
        fragment.firstDot.setImageResource(R.drawable.fill_circle_aash_color);
        fragment.secondDot.setImageResource(R.drawable.fill_circle_aash_color);

        switch (i) {
            case 0:
                fragment.firstDot.setImageResource(R.drawable.fill_circle_white_color);
                fragment.viewPager.setCurrentItem(0);
                break;
            case 1:
                fragment.secondDot.setImageResource(R.drawable.fill_circle_white_color);
                fragment.viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
    }
}
