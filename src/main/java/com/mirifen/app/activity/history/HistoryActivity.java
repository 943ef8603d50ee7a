/*
 * Shows the user's browsing history in four tabs, each a fragment under a shared indicator strip.
 * initData allocates the fragment and title lists, and initView then fills them and builds the
 * strip and pager from them, in that order. The two lists are matched by index, so tab i's title
 * always labels page i. Navigation works both ways: tapping a title sets the pager's page, and
 * ViewPagerHelper keeps the strip in step with swipes.
 */
package com.mirifen.app.activity.history;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.fragment.history.HistoryCarFragment;
import com.mirifen.app.fragment.history.HistoryContentFragment;
import com.mirifen.app.fragment.history.HistorySmallVideoFragment;
import com.mirifen.app.fragment.history.HistoryVideoFragment;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @describe: 浏览记录
 */
@Route(path = "/index/history")
public class HistoryActivity extends BaseActivity {
    /**
     * Holds the title strip; it gets its navigator at the end of initTitle.
     */
    private MagicIndicator mMagicIndicator;
    /**
     * Shows one history fragment per page.
     */
    private ViewPager mViewPager;
    /**
     * Filled once in initFragment. Its order must match mTitleList entry for entry.
     */
    private List<Fragment> mFragmentList;
    /**
     * Its size is the tab count, 4 after initFragment.
     */
    private List<String> mTitleList;

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initData() {
        // Allocated here because initFragment only adds to the lists; initView relies on this
        // having already run.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
    }

    @Override
    public void initView(View parentView) {
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);
        createTitleLayout("浏览记录");
        // Sets a white status bar in light mode, so the status icons are dark.
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        // Must come before initTitle, since the navigator count, the pager adapter and the
        // offscreen limit all depend on the filled lists.
        initFragment();
        initTitle();
    }

    private void initFragment() {
        // Four pages, each paired with the title at the same position in the list below.
        mFragmentList.add(HistoryCarFragment.newInstance());
        mFragmentList.add(HistoryContentFragment.newInstance());
        mFragmentList.add(HistoryVideoFragment.newInstance());
        mFragmentList.add(HistorySmallVideoFragment.newInstance());
        mTitleList.add("车系");
        mTitleList.add("文章");
        mTitleList.add("视频");
        mTitleList.add("小视频");
    }

    private void initTitle() {
        CommonNavigator commonNavigator2 = new CommonNavigator(this);
        // The four titles take equal shares of the strip's width rather than scrolling.
        commonNavigator2.setAdjustMode(true);
        commonNavigator2.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts the titles, returning 0 only if the list is null.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // index is a valid position from 0 to 3, matching a page.
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                // The strip switches each title between these two colors as the current page
                // changes; fake bold is applied to both.
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Because index is final and captured, each title always jumps to its own
                        // page, for example "视频" to page 2.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // Any indicator returned here is drawn under the current title and moved by the
                // navigator as pages scroll.
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                // 设置自己的指示器样式
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // At density 2 these dp values give a line of about 6 by 50 px with 4 px rounded
                // corners.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));

                // The ends use different interpolators, so during a drag one end leads and the
                // line stretches, then shortens as the other end catches up.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        // The navigator reads getCount() when attached, so the titles must already be in the list.
        mMagicIndicator.setNavigator(commonNavigator2);

        //adapter
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // The limit set just above equals 4, the page count, so no history fragment is torn down
        // when switching tabs. The adapter gets both lists in the same order.
        BaseFragmentPageAdapter adapter2 = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(adapter2);

        // Sends pager scroll and page-change events to the strip so the line and title colors
        // follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Selects the first tab.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public int getLayoutId() {
        // Shared layout that must provide magic_indicator and view_pager.
        return R.layout.activity_history_index;
    }

    @Override
    public void initListener() {

    }
}
