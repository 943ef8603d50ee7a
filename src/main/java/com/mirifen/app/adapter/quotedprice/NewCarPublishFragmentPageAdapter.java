/*
 * Serves the month pages of a ViewPager from two parallel lists. getItem and getCount come from
 * the fragment list, while getPageTitle reads the month string at the same index of the month
 * list.
 */
package com.mirifen.app.adapter.quotedprice;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mirifen.app.bean.NewCarPublishMonthBean;

import java.util.List;

/**
 * Pager of the new-car launch screen: one NewCarPublishFragment per month; the month beans at the
 * same positions give the page titles.
 */
public class NewCarPublishFragmentPageAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final List<NewCarPublishMonthBean.MonthBean> months;

    public NewCarPublishFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments, List<NewCarPublishMonthBean.MonthBean> months) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older visibility callbacks, so each page learns
        // it is shown through setUserVisibleHint rather than a lifecycle limit.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.months = months;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles tolerate a shorter month list or null entries. With three fragments and two
        // months, position 2 gets a null title instead of an exception.
        if (months == null || position >= months.size() || months.get(position) == null) {
            return null;
        }
        return months.get(position).getMonth();
    }
}
