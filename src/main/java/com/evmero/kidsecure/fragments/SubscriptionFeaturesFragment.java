/*
 * Shows a two-page ViewPager of plan feature pages with two tappable dot indicators, and counts in
 * the "ISFIRSTRUN" preference how many times its view has been created. Page changes and dot taps
 * are handled by separate listener classes. Each of them receives this fragment, so they can reach
 * its public viewPager and dot fields.
 */
package com.evmero.kidsecure.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmero.kidsecure.R;

import app.util.PreferenceStore;

public class SubscriptionFeaturesFragment extends Fragment {
    public ViewPager viewPager;
    public ImageView dotOne, dotTwo;

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wall_scree_viewpager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PreferenceStore prefStore = PreferenceStore.getInstance(getActivity());
        // Adds one to the counter each time the view is created, so a stored 0 becomes 1. putInt
        // takes the value before the key.
        int firsttimerun = prefStore.getInt("ISFIRSTRUN");
        prefStore.putInt(firsttimerun + 1, "ISFIRSTRUN");

        // viewPager
        viewPager = getView().findViewById(R.id.imageviewPager);
        getActivity();
        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than to the activity.
        FeaturesPagerAdapter imagePagerAdapter = new FeaturesPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(imagePagerAdapter);
        viewPager.setCurrentItem(0);

        // dotOne
        dotOne = getView().findViewById(R.id.btn1);
        // The first dot starts filled because page 0 is shown first.
        dotOne.setImageResource(R.drawable.fill_circle_white_color);

        // dotTwo
        dotTwo = getView().findViewById(R.id.btn2);

        //Onclick listeners
        viewPager.setOnPageChangeListener(new com.evmero.kidsecure.fragments.SubscriptionPageChangeListener(SubscriptionFeaturesFragment.this));
        dotOne.setOnClickListener(new com.evmero.kidsecure.fragments.FirstPageClickListener(SubscriptionFeaturesFragment.this));
        dotTwo.setOnClickListener(new com.evmero.kidsecure.fragments.SecondPageClickListener(SubscriptionFeaturesFragment.this));
    }

    public final class FeaturesPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must match the number of cases in getItem(); any other position returns a plain Fragment with
         * no "images" argument for a Plan1FeaturesFragment to read.
         */
        public int pageCount = 2;

        public FeaturesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return this.pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Both positions give a Plan1FeaturesFragment; they differ only in the "images"
            // argument, 0 or 1.
            Fragment fragment = new Fragment();
            Bundle arguments = new Bundle();
            switch (position) {
                case 0:
                    arguments.putInt("images", 0);
                    fragment = new com.evmero.kidsecure.fragments.Plan1FeaturesFragment();
                    break;

                case 1:
                    arguments.putInt("images", 1);
                    fragment = new com.evmero.kidsecure.fragments.Plan1FeaturesFragment();
                    break;
            }
            // The arguments attach to whichever fragment the switch picked.
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
