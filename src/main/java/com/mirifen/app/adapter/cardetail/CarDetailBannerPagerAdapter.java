/*
 * Shows a fixed list of prebuilt ViewGroups as ViewPager pages. instantiateItem attaches the page
 * at a position and returns that view itself as the page key. isViewFromObject matches keys by
 * identity, and destroyItem detaches the same list entry.
 */
package com.mirifen.app.adapter.cardetail;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class CarDetailBannerPagerAdapter extends PagerAdapter {

    private ViewPager viewPager;
    private List<ViewGroup> views;

    public CarDetailBannerPagerAdapter(ViewPager viewPager, List<ViewGroup> views) {
        this.viewPager = viewPager;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // The page is added to the ViewPager given to the constructor, not to container. A view
        // can have only one parent, so an entry must not already be attached elsewhere.
        viewPager.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        viewPager.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
