/*
 * Shows new-car listings split by month: the presenter supplies a list of months, and each month
 * becomes one tab in a top indicator and one NewCarPublishFragment page in a ViewPager. initView
 * finds the two views and starts the request through reLoadNetWorkData. On success,
 * priceReduceNewPublisParamsSuc fills mTitles and mFragments in step. initFragment then builds the
 * pager before the indicator, so the indicator is bound to a pager that already has its adapter.
 * The two lists share indexes: tab i and page i always describe the same month.
 */
package com.mirifen.app.activity.ranking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.quotedprice.NewCarPublishFragmentPageAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.NewCarPublishMonthBean;
import com.mirifen.app.fragment.quotedprice.NewCarPublishFragment;
import com.mirifen.app.interfaces.contract.NewCarPublishActivityContainer;
import com.mirifen.app.interfaces.presenter.NewCarPublishActivityPresenterImpl;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

@Route(path = "/index/new_car_publish")
public class NewCarPublishActivity extends BaseMVPActivity<NewCarPublishActivityContainer.INewCarPublishActivityView, NewCarPublishActivityPresenterImpl> implements NewCarPublishActivityContainer.INewCarPublishActivityView<NewCarPublishMonthBean>{

    /**
     * Month entries in tab order; position i matches the fragment at position i in mFragments and
     * the tab at index i.
     */
    private List<NewCarPublishMonthBean.MonthBean> mTitles = new ArrayList<>();
    private MagicIndicator newCarMonthTabsMagicIndicator; // 顶部月份 MagicIndicator
    private ViewPager newCarFragmentPagesViewPager;
    private List<Fragment> mFragments= new ArrayList<>();

    @Override
    public NewCarPublishActivityPresenterImpl createPresenter() {
        return new NewCarPublishActivityPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager(){
        return true;
    }

    /**
     * Serves both the first load from initView and later retries: shows loading, then asks the
     * presenter for the month list.
     */
    @Override
    protected void reLoadNetWorkData() {
        statusLayoutManager.showLoading();
        mPresenter.handlePriceReduceNewPublisParams();
    }

    @Override
    public void priceReduceNewPublisParamsSuc(NewCarPublishMonthBean objectBean) {

        // A null bean or null month list shows the empty state. An empty but non-null list still
        // shows content and builds a pager with no pages.
        if (objectBean != null && objectBean.getMonth() != null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            // Each month appends its title and a fragment for its value at the same position,
            // which keeps the two lists aligned.
            for (NewCarPublishMonthBean.MonthBean item : objectBean.getMonth()){
                mTitles.add(item);
                mFragments.add(NewCarPublishFragment.getInstance(item.getValue(), ""));
            }
            initFragment();
        } else {
            if (statusLayoutManager!=null)
                statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        if (isUserStateLayoutManager()){
            if (statusLayoutManager != null)
                statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading(){
        if (statusLayoutManager != null)
            statusLayoutManager.goneLoading();
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("新车上市");
        newCarMonthTabsMagicIndicator = findViewById(R.id.new_car_month_tabs_magic_indicator);
        newCarFragmentPagesViewPager = findViewById(R.id.new_car_fragment_pages_view_pager);
        reLoadNetWorkData();
    }

    /**
     * Order matters: the pager gets its adapter first, so ViewPagerHelper.bind in
     * initMagicIndicator links the tabs to pages that already exist.
     */
    private void initFragment() {
        initViewPager();
        initMagicIndicator();
    }

    /**
     * 初始化 月份选择 ViewPager
     */
    private void initViewPager() {
        // The offscreen limit equals the page count, so every month's fragment stays attached; for
        // example, six months keep all six pages instead of recreating them on swipe. A count of 0
        // falls below ViewPager's minimum and is raised to 1.
        newCarFragmentPagesViewPager.setOffscreenPageLimit(mFragments.size());
        NewCarPublishFragmentPageAdapter mAdapter = new NewCarPublishFragmentPageAdapter(getSupportFragmentManager(), mFragments, mTitles);
        newCarFragmentPagesViewPager.setAdapter(mAdapter);
        // setCurrentItem is called only when there is at least one page to select.
        if (mFragments.size() > 0) {
            newCarFragmentPagesViewPager.setCurrentItem(0);
        }
    }

    /**
     * 初始化 月份选择 MagicIndicator
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width; 16 dp is kept at each edge.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLeftPadding(SysUtils.Dp2Px(this,16));
        commonNavigator.setRightPadding(SysUtils.Dp2Px(this,16));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows mTitles, so it matches the page count as long as both lists
                // are filled together.
                return mTitles == null ? 0 : mTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each tab inflates a custom view with the year in one text and the month in
                // another, styled with the bundled font.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                View customeView = LayoutInflater.from(context).inflate(R.layout.new_car_publish_pager_title_layout, null);
                //自定义 TextView
                TextView yearTxt = (TextView) customeView.findViewById(R.id.id_year);
                TextView monthTxt = (TextView) customeView.findViewById(R.id.id_month);
                // index is final and captured by the listeners below, so each tab's callbacks and
                // click act on that tab's own texts and page.
                yearTxt.setText(mTitles.get(index).getYear());
                setTextStyle (monthTxt,mTitles.get(index).getMonth());
                commonPagerTitleView.setContentView(customeView);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab's year and month turn white through a runnable passed
                        // to firstNetRequestDelay with 200; onDeselected does the same with the
                        // body text colour.
                        firstNetRequestDelay(200, new Runnable() {
                            @Override
                            public void run() {
                                yearTxt.setTextColor(getResources().getColor(R.color.base_bg_white));
                                monthTxt.setTextColor(getResources().getColor(R.color.base_bg_white));
                            }
                        });
                    }
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        firstNetRequestDelay(200, new Runnable() {
                            @Override
                            public void run() {
                                yearTxt.setTextColor(getResources().getColor(R.color.base_text_body));
                                monthTxt.setTextColor(getResources().getColor(R.color.base_text_body));
                            }
                        });
                    }
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap only moves the pager; the bind call below then updates the
                        // indicator from the pager's page change.
                        newCarFragmentPagesViewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(getResources().getColor(R.color.base_tab_indicator));
                // The negative horizontal padding makes the filled pill 5 dp narrower on each side
                // than the tab content, and the 25 dp radius rounds its ends.
                indicator.setHorizontalPadding(-SysUtils.Dp2Px(NewCarPublishActivity.this,5));
                indicator.setVerticalPadding(0);
                indicator.setRoundRadius(SysUtils.Dp2Px(NewCarPublishActivity.this,25));
                return indicator;
            }
        });
        newCarMonthTabsMagicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's selection and pill position in step with swipes on the
        // pager.
        ViewPagerHelper.bind(newCarMonthTabsMagicIndicator, newCarFragmentPagesViewPager);
    }
    @Override
    protected Boolean isShowTitle(){
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_car_publish_layout;
    }

    private void setTextStyle(TextView tv,String contentStr) {
        // The font file is loaded from the app's assets on every call, once for each tab view
        // built.
        String targetPath = "AlimamaShuHeiTi-Bold.ttf";  // 阿里妈妈 字体
        try {
            Typeface typeFace = Typeface.createFromAsset(getAssets(), targetPath);
            tv.setTypeface(typeFace);
            tv.setText(contentStr);
        } catch (Exception e) {
            LogUtils.e("TAG", String.format("Error occured when trying to apply %s font for %s view", "ranking.otf", tv));
            e.printStackTrace();
            tv.setText(contentStr);
        }
    }

}
