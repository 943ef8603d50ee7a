package com.mirifen.app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a list of fragments and the list of their tab titles (same order).
 */
public class BaseFragmentPageAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public BaseFragmentPageAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        // Visibility goes through setUserVisibleHint, which the Fragmentation lazy loading follows.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // No bounds or null check here. The pager only asks for positions below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives an empty pager.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list may be shorter than the fragment list or null. Those pages get no title.
        if (titles == null || position >= titles.size()) {
            return null;
        }
        return titles.get(position);
    }
}
