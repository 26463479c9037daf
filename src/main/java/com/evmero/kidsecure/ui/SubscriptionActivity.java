/*
 * Shows two plan descriptions as swipeable pages. onCreate builds a SubscriptionPagerAdapter,
 * appends Plan1DescFragment and Plan2DescFragment to its lists in page order with empty titles,
 * then attaches the adapter to the ViewPager.
 */
package com.evmero.kidsecure.ui;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmero.kidsecure.R;

import java.util.ArrayList;

import app.util.AppUtils;

public class SubscriptionActivity extends AppCompatActivity {

    public SubscriptionActivity()
    {
        new ArrayList<>();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        AppUtils.setupScreen(SubscriptionActivity.this);

        Button continueButton = findViewById(R.id.continueButton);
        ViewPager viewPager = findViewById(R.id.imageviewPager);
        com.evmero.kidsecure.ui.SubscriptionActivity.SubscriptionPagerAdapter subscriptionPagerAdapter;
        subscriptionPagerAdapter = new com.evmero.kidsecure.ui.SubscriptionActivity.SubscriptionPagerAdapter(getSupportFragmentManager());

        com.evmero.kidsecure.fragments.Plan1DescFragment oneFragment = new com.evmero.kidsecure.fragments.Plan1DescFragment();
        // Fragments are added before setAdapter, so the pager's first getCount already sees both
        // pages.
        subscriptionPagerAdapter.fragments.add(oneFragment);
        subscriptionPagerAdapter.pageTitles.add("");

        com.evmero.kidsecure.fragments.Plan2DescFragment twoFragment = new com.evmero.kidsecure.fragments.Plan2DescFragment();
        subscriptionPagerAdapter.fragments.add(twoFragment);
        subscriptionPagerAdapter.pageTitles.add("");

        viewPager.setAdapter(subscriptionPagerAdapter);
        // A limit of 2 keeps both pages of this two-page pager attached while swiping.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * Serves pages from two raw lists filled by the caller; index i in fragments is page i.
     */
    public static final class SubscriptionPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList fragments = new ArrayList();
        public final ArrayList pageTitles = new ArrayList();

        public SubscriptionPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public final int getCount() {
            return this.fragments.size();
        }

        @Override
        public final Fragment getItem(int paramInt) {
            // The cast holds because only Fragments are added; the pager asks only for positions
            // below getCount.
            return (Fragment)this.fragments.get(paramInt);
        }
    }
}
