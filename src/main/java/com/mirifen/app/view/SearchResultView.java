/*
 * Lays out a row of five equal-width tabs, a 1px divider and a ViewPager that fills the remaining
 * height. The MagicIndicator is bound to the pager, so the tab highlight and the indicator follow
 * page scrolls, and tab clicks move the pager. initFragment creates the five result fragments on
 * its first call. On later calls it pushes the new keyword to those same fragments, casting each
 * one by its list position. TITLES order, page list order and those positions must stay in step.
 * The view's context must be a FragmentActivity, because the adapter is built on its support
 * fragment manager.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.fragment.index.IndexFallChildFragment;
import com.mirifen.app.fragment.index.SearchCarFragment;
import com.mirifen.app.fragment.search.SearchCarShopFragment;
import com.mirifen.app.fragment.search.SearchOverviewFragment;
import com.mirifen.app.fragment.search.SearchVideoChildFragment;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.Arrays;
import java.util.List;

/**
 * The search results of SearchActivity: tabs over a pager of result pages for one keyword —
 * 综合 (overview), 报价 (cars with quotes), 经销商 (dealers), 内容 (articles and posts) and
 * 视频 (videos). initFragment loads the pages for a keyword.
 */
public class SearchResultView extends LinearLayout {

    /**
     * The order of these tab labels is the order of pages in initFragment and of the indexes
     * setCurrentItem accepts.
     */
    private static final String[] TITLES = {"综合", "报价", "经销商", "内容", "视频"};

    private final MagicIndicator mMagicIndicator;
    private final ViewPager mViewPager;
    /** The result pages, in TITLES order; built by the first search. */
    private List<Fragment> mPages;

    public SearchResultView(Context context) {
        this(context, null);
    }

    public SearchResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMagicIndicator = new MagicIndicator(context);
        mMagicIndicator.setBackgroundColor(Color.WHITE);
        addView(mMagicIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        // A limit of five covers all four other pages, so none is destroyed on a tab switch and
        // each keeps its loaded results.
        mViewPager.setOffscreenPageLimit(TITLES.length);
        // Height 0 with weight 1 gives the pager whatever height is left under the 44dp tabs and
        // the 1px divider.
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        CommonNavigator navigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs evenly across the full width instead of letting them
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(TITLES[index]);
                titleView.setTextSize(15);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.base_text_title));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.base_tab_indicator));
                // Fake bold applies to every title, selected or not, so only the colour marks the
                // selected tab.
                titleView.getPaint().setFakeBoldText(true);
                // Switches with the pager's default slide; the indicator follows through the
                // binding below.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(dp(3));
                indicator.setLineWidth(dp(20));
                indicator.setRoundRadius(dp(2));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, so this call must
        // come after setNavigator.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Shows the results for the keyword at page index: the first search builds the pages, a later
     * one hands the new keyword to the pages already there (each reloads itself).
     */
    public void initFragment(final String keyword, int index) {
        // mPages stays null until the first call, so setCurrentItem before then has no adapter to
        // act on.
        if (mPages == null) {
            mPages = Arrays.asList(
                    SearchOverviewFragment.getInstance(keyword),
                    SearchCarFragment.getInstance(keyword),
                    SearchCarShopFragment.getInstance(keyword),
                    IndexFallChildFragment.getSearshInstance("zixun", "", keyword),
                    SearchVideoChildFragment.getInstance(keyword));
            // Throws ClassCastException if the view was built with a context that is not a
            // FragmentActivity.
            FragmentActivity activity = (FragmentActivity) getContext();
            mViewPager.setAdapter(new BaseFragmentPageAdapter(activity.getSupportFragmentManager(), mPages, Arrays.asList(TITLES)));
        } else {
            ((SearchOverviewFragment) mPages.get(0)).setDataChange(keyword);
            ((SearchCarFragment) mPages.get(1)).setDataChange(keyword);
            ((SearchCarShopFragment) mPages.get(2)).setDataChange(keyword);
            ((IndexFallChildFragment) mPages.get(3)).setKeyword(keyword);
            ((SearchVideoChildFragment) mPages.get(4)).setDataChange(keyword);
        }
        // Runs on both paths, so a repeat search can also switch tabs. An out-of-range index
        // leaves the current tab as it is.
        setCurrentItem(index);
    }

    /**
     * Shows the result page at index (0 综合, 1 报价, 2 经销商, 3 内容, 4 视频).
     */
    public void setCurrentItem(int index) {
        // Example: index 5 or -1 is ignored, and index 3 shows 内容.
        if (index >= 0 && index < TITLES.length) {
            // false switches pages without the slide animation.
            mViewPager.setCurrentItem(index, false);
        }
    }

    private int dp(float value) {
        // The cast truncates: 44dp at density 2.75 is 121px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
