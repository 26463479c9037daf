/*
 * Keeps the two page dots of the subscription feature pager in step with the selected page. On
 * each selection both dots are greyed, then the dot for the new page is painted white. Scroll
 * callbacks are ignored.
 */
package com.evmero.kidsecure.fragments;

import androidx.viewpager.widget.ViewPager;

import com.evmero.kidsecure.R;

public final class SubscriptionPageChangeListener implements ViewPager.OnPageChangeListener {

    public final SubscriptionFeaturesFragment fragment;

    public SubscriptionPageChangeListener(SubscriptionFeaturesFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onPageSelected(int position) {

        // Resetting both dots first ensures at most one stays white. A position other than 0 or 1
        // leaves both dots grey.
        fragment.dotOne.setImageResource(R.drawable.fill_circle_aash_color);
        fragment.dotTwo.setImageResource(R.drawable.fill_circle_aash_color);
        switch (position) {
            case 0:
                fragment.dotOne.setImageResource(R.drawable.fill_circle_white_color);
                fragment.viewPager.setCurrentItem(0);
                return;
            case 1:
                fragment.dotTwo.setImageResource(R.drawable.fill_circle_white_color);
                fragment.viewPager.setCurrentItem(1);
                return;
            default:

                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }
}
