/*
 * Shows a two-page welcome pager of BrandLogoFragment pages with two dot indicators, and counts
 * under the ISFIRSTRUN key how many times its view has been created. The adapter's page count of 2
 * bounds the positions the pager asks for, and each page receives its index in the images
 * argument. Page changes and dot clicks go to separate listener objects, each given this fragment.
 */
package com.evmero.kidsecure.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmero.kidsecure.R;

import app.util.PreferenceStore;

public class WallScreenMainFragment extends Fragment {

    public ViewPager viewPager;
    public ImageView firstDot, secondDot;

    public WallScreenMainFragment() {
    }

    public class WallPagerAdapter extends FragmentPagerAdapter {
        /**
         * Upper bound for pager positions; only 0 and 1 have a case in getItem.
         */
        public int pageCount = 2;

        public WallPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 and 1 would return a plain Fragment with an empty bundle. The
            // page count of 2 keeps requests to those two positions.
            Fragment fragment = new Fragment();
            Bundle bundle = new Bundle();

            switch (position) {
                case 0:
                    bundle.putInt("images", 0);
                    fragment = new BrandLogoFragment();
                    break;
                case 1:
                    bundle.putInt("images", 1);
                    fragment = new BrandLogoFragment();
                    break;
            }

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wall_scree_viewpager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PreferenceStore.getInstance(getActivity());
        // Counter bump where putInt takes the value first and the key second. A stored 0 becomes 1
        // on the first view creation, then 1 becomes 2 on the next, and so on.
        int isTwoTime = PreferenceStore.getInt("ISFIRSTRUN");
        PreferenceStore.putInt(isTwoTime + 1, "ISFIRSTRUN");

        // getView() returns the view passed in here, because onViewCreated runs after onCreateView
        // has returned it.
        viewPager = getView().findViewById(R.id.imageviewPager);
        WallPagerAdapter pagerAdapter = new WallPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.setCurrentItem(0);
        firstDot = getView().findViewById(R.id.btn1);
        // Only the first dot is painted white at the start, matching the pager's initial page 0.
        firstDot.setImageResource(R.drawable.fill_circle_white_color);
        secondDot = getView().findViewById(R.id.btn2);

        viewPager.setOnPageChangeListener(new WallPageChangeListener(this));
        firstDot.setOnClickListener(new WallFirstPageClickListener(WallScreenMainFragment.this));
        secondDot.setOnClickListener(new WallSecondPageClickListener(WallScreenMainFragment.this));
    }
}
