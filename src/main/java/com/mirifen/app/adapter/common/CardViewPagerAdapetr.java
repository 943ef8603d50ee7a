/*
 * Serves a fixed list of ready-made views as ViewPager pages: instantiateItem adds the view at
 * that position to the container and returns the view itself as the page key. destroyItem removes
 * that view, and isViewFromObject compares by identity.
 */
package com.mirifen.app.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 卡片式ViewPager的适配器
 */
public class CardViewPagerAdapetr extends PagerAdapter {

    private List<View> viewlist; //界面列表
    private Context context;

    public CardViewPagerAdapetr(List<View> viewlist, Context context) {
        this.context = context;
        this.viewlist = viewlist;
    }

    @Override
    public int getCount() {
        return viewlist.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewlist.get(position));
        return viewlist.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is looked up by position, so the list must not change order while its pages are
        // attached.
        container.removeView(viewlist.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
