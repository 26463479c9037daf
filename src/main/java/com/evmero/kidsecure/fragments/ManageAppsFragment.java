/*
 * Hosts the manage-apps screen: a ViewPager filled by a list-backed adapter and a BubbleTabBar
 * kept in step with it both ways. Tab clicks move the pager through TabSelectListener, and page
 * changes mark the matching tab through a page-change listener. The pager sits in a static field
 * so the static listener class can reach it. This means onCreateView must run before any tab
 * click, and the pager from the most recently created view is the one shared.
 */
package com.evmero.kidsecure.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmero.kidsecure.R;

import com.evmero.kidsecure.listeners.ActivityEventListener;

import io.ak1.BubbleTabBar;
import io.ak1.OnBubbleClickListener;

import java.util.ArrayList;

public class ManageAppsFragment extends Fragment implements ActivityEventListener {

    public static ViewPager viewPager;

    public BubbleTabBar tabBar;

    public static final class TabSelectListener implements OnBubbleClickListener {
        @Override
        public final void onBubbleClick(int id) {
            String.valueOf(id);

            // Maps tab ids to pages: manageAppsBt to 0, timeBasedBt to 1, and any other id to 2.
            if (R.id.manageAppsBt == id) {
                viewPager.setCurrentItem(0);
            } else if (R.id.timeBasedBt == id) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(2);
            }
        }
    }


    public static final class FragmentListAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: fragments back the pages by index, and titles holds a label at the same
         * index. getCount follows the fragments list only.
         */
        public final ArrayList fragments = new ArrayList();
        public final ArrayList titles = new ArrayList();

        public FragmentListAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public Fragment getItem(int position) {
            return (Fragment) this.fragments.get(position);
        }

        public int getCount() {
            return this.fragments.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_manageapps, container, false);

        viewPager = view.findViewById(R.id.viewPager);
        tabBar = view.findViewById(R.id.bubbleTabBar);
        ViewPager pager = viewPager;
        // The child fragment manager is used because the pages are nested inside this fragment.
        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager());
        androidx.fragment.app.Fragment allAppsFragment = new AppListFragment();
        adapter.fragments.add(allAppsFragment);
        adapter.titles.add("All Apps");
        // Only one page, All Apps, is added before the adapter is attached.
        pager.setAdapter(adapter);

        tabBar.addBubbleListener(new ManageAppsFragment.TabSelectListener());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                tabBar.setSelected(position, false);
            }

            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }
        });
        return view;
    }

    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // When the fragment becomes visible, the pager returns to the first page. Before
        // onCreateView the static pager can still be null, so the null check is needed.
        if (z && viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onActivityEvent() {

    }
}
