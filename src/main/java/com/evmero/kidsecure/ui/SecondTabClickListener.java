package com.evmero.kidsecure.ui;

import android.view.View;

/**
 * Switches the shared pager in MainActivity to page 1; the static viewPager must be set before
 * a click arrives.
 */
public final class SecondTabClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View view)
    {
        MainActivity.viewPager.setCurrentItem(1);
    }
}
