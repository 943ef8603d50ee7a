/*
 * Shows a sales ranking screen with a collapsing app bar, a month picker and one tab per vehicle
 * level, each tab backed by a SalesRankingFragment in a ViewPager. initView finds the views,
 * installs the app-bar offset listener and asks the presenter for ranking parameters.
 * setSuccessDataView then receives the months and levels, selects the first month, and builds the
 * fragments, tab strip and pager in that order. The month can be picked from the expanded header
 * or from the collapsed title bar. Either way argsMonth and both month labels are updated and an
 * EventBus message is posted, and getMonth exposes the chosen value.
 */
package com.mirifen.app.activity.ranking;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ranking.TopSalesParamsBean;
import com.mirifen.app.fragment.ranking.SalesRankingFragment;
import com.mirifen.app.interfaces.contract.SaleMainContract;
import com.mirifen.app.interfaces.presenter.SaleMainPresenterImpl;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.popup.ranking.SalesRankingTimePopup;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

@Deprecated
public class SalesRankingActivity extends BaseMVPActivity<SaleMainContract.ISaleRankingView, SaleMainPresenterImpl> implements SaleMainContract.ISaleRankingView<TopSalesParamsBean> {
    private Toolbar mToolbar;
    private MagicIndicator mMagicIndicator;
    private AppBarLayout mAppBar;
    private ViewPager mViewPager;
    private CollapsingToolbarLayout mCollapsingLayout;
    private RelativeLayout mTitleLayout;
    private TextView mLeftButton;
    private TextView mTitle;
    private TextView mTvMonth;
    private ImageView mIvMonthIcon;
    private LinearLayout mLlMonth;

    private LinearLayout mLlTitleMonth;
    private TextView mTvTitleMonth;
    private ImageView mIvTitleMonthIcon;
    private CoordinatorLayout mCoordinator;

    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    /**
     * Starts at 0, which matches none of the STATES values, so the first offset callback always
     * runs one branch's view changes.
     */
    private int state;  //用来记录AppBarLayout状态的
    private List<TopSalesParamsBean.MonthsBean> months;
    private BasePopupView popupView1;
    private BasePopupView popupView2;

    private String argsMonth;

    /**
     * Source-retained annotation used here only as a holder for the three app-bar state constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATES {
        int EXPANDED = 3;
        int COLLAPSED = 2;
        int INTERMEDIATE = 1;
    }


    @Override
    public SaleMainPresenterImpl createPresenter() {
        return new SaleMainPresenterImpl(new WeakReference<SaleMainContract.ISaleRankingView>(this));
    }

    @Override
    public void initData() {
        // initFragments appends to these lists rather than replacing them, so they must exist
        // before setSuccessDataView runs.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
    }

    @Override
    public void initView(View mainV) {
        initFindViewById();
        initAppBar();
        getData();
    }

    private void getData() {
        // Guards against a missing presenter; without one, no request is made and the status
        // layout is left as it is.
        if (mPresenter != null) {
            mPresenter.getTopSalesParams();
        }
    }

    @Override
    public void initListener() {
        mLeftButton.setOnClickListener(v -> finish());
        mLlMonth.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Nothing is shown until the months have arrived from setSuccessDataView.
                if (months == null || months.size() == 0)
                    return;
                // The popup is built once, lazily. Selection flags are set from the label only at
                // that first build: the month whose getN equals the label text is marked selected
                // and all others are cleared. If the label is empty, the flags are left as they
                // were.
                if (popupView1 == null) {
                    String trim = mTvMonth.getText().toString().trim();
                    if (trim.length() > 0) {
                        for (int i = 0; i < months.size(); i++) {
                            if (trim.equals(months.get(i).getN())) {
                                months.get(i).setSelect(true);
                            } else {
                                months.get(i).setSelect(false);
                            }
                        }
                    }
                    // A pick with a null name is ignored. Otherwise the popup closes, the value
                    // goes to argsMonth, and both labels are set so the header and the collapsed
                    // title show the same month before the event is posted.
                    popupView1 = new XPopup.Builder(SalesRankingActivity.this).atView(mCollapsingLayout).asCustom(new SalesRankingTimePopup(SalesRankingActivity.this, months, (name, value) -> {
                        if (name != null) {
                            popupView1.dismiss();
                            argsMonth = value;
                            mTvMonth.setText(name);
                            mTvTitleMonth.setText(name);
                            setEvent();
                        }
                    }));
                }
                // A second click on the same row closes an open popup instead of opening another.
                if (!popupView1.isShow()) {
                    popupView1.show();
                } else {
                    popupView1.dismiss();
                }
            }
        });
        // Mirrors the header picker for the collapsed title, with its own popup instance over the
        // same months list. It reads mTvMonth, which every pick keeps equal to mTvTitleMonth.
        mLlTitleMonth.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (months == null || months.size() == 0)
                    return;
                if (popupView2 == null) {
                    String trim = mTvMonth.getText().toString().trim();
                    if (trim.length() > 0) {
                        for (int i = 0; i < months.size(); i++) {
                            if (trim.equals(months.get(i).getN())) {
                                months.get(i).setSelect(true);
                            } else {
                                months.get(i).setSelect(false);
                            }
                        }
                    }
                    popupView2 = new XPopup.Builder(SalesRankingActivity.this).atView(mCollapsingLayout).asCustom(new SalesRankingTimePopup(SalesRankingActivity.this, months, (name, value) -> {
                        if (name != null) {
                            popupView2.dismiss();
                            argsMonth = value;
                            mTvMonth.setText(name);
                            mTvTitleMonth.setText(name);
                            setEvent();
                        }
                    }));
                }
                if (!popupView2.isShow()) {
                    popupView2.show();
                } else {
                    popupView2.dismiss();
                }
            }
        });
    }

    private void initFindViewById() {
        mTvMonth = findViewById(R.id.tv_month);
        mIvMonthIcon = findViewById(R.id.iv_month_icon);
        mLlMonth = findViewById(R.id.ll_month);
        mTitle = findViewById(R.id.tv_sale_title);
        mLeftButton = findViewById(R.id.btn_back);
        mTvTitleMonth = findViewById(R.id.tv_title_month);
        mIvTitleMonthIcon = findViewById(R.id.iv_title_month_icon);
        mLlTitleMonth = findViewById(R.id.ll_title_month);
        mTitleLayout = findViewById(R.id.titleLayout);
        mToolbar = findViewById(R.id.toolbar);
        mCollapsingLayout = findViewById(R.id.collapsing_layout);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mAppBar = findViewById(R.id.app_bar);
        mViewPager = findViewById(R.id.view_pager);
        mCoordinator = findViewById(R.id.coordinator);
    }

    private void initAppBar() {
        // Keeps a light status bar over the collapsing toolbar with a white background.
        StateAppBar.setStatusBarLightForCollapsingToolbar(this, mAppBar, mCollapsingLayout, mToolbar, Color.WHITE);

        // A 50dp threshold in pixels, used below to decide when the title-bar month picker appears
        // while the bar is only partly collapsed.
        int scrollRange = SizeUtils.dp2px(50);

        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // An offset of 0 means fully expanded. The collapsed-title pieces are hidden and the
            // toolbar is made transparent but fully opaque, so the header shows through.
            if (verticalOffset == 0) {
                if (state != STATES.EXPANDED) {
                    state = STATES.EXPANDED;//修改状态标记为展开
                    LogUtils.e("AppBarLayout", "修改状态标记为展开");
                    mLlTitleMonth.setVisibility(View.GONE);
                    mTitle.setVisibility(View.GONE);
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mToolbar.setAlpha(1.0f);
                }
            } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                if (state != STATES.COLLAPSED) {
                    state = STATES.COLLAPSED;//修改状态标记为折叠
                    LogUtils.e("AppBarLayout", "修改状态标记为折叠");
                    mLlTitleMonth.setVisibility(View.VISIBLE);
                    mTitle.setVisibility(View.VISIBLE);
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    mToolbar.setAlpha(1.0f);
                }
            } else {
                // The state guard only keeps the one-time changes from repeating. Month-picker
                // visibility and toolbar alpha below are recomputed on every callback in between.
                if (state != STATES.INTERMEDIATE) {
                    state = STATES.INTERMEDIATE;//修改状态标记为中间
                    LogUtils.e("AppBarLayout", "修改状态标记为中间");
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    mTitle.setVisibility(View.GONE);
                }
                int abs = Math.abs(verticalOffset);
                LogUtils.e("AppBarLayout----" + abs + "---" + scrollRange);
                // For example, at a density where 50dp is 150px, an offset of 200px shows the
                // title month picker and 100px hides it.
                if (scrollRange < abs) {
                    mLlTitleMonth.setVisibility(View.VISIBLE);
                } else {
                    mLlTitleMonth.setVisibility(View.GONE);
                }
                // i is the distance left before full collapse. With totalScrollRange 400 and abs
                // 100, i is 300, the percentage is 0.75 and the alpha is 0.25; the toolbar grows
                // more opaque as collapse nears. The bounds skip i == 0 and i == totalScrollRange,
                // the two ends handled above.
                int i = totalScrollRange - abs;
                if (totalScrollRange > i && i > 0) {
                    //处理alpha渐变
                    float percentage = (float) i / (totalScrollRange * 1.0f);
                    LogUtils.e("AppBarLayout-----2--", "比例大小" + percentage);
                    mToolbar.setAlpha(1 - percentage);
                }
            }
        });
    }


    /**
     * Titles and fragments are added at the same index, so tab i and page i refer to the same
     * level; each fragment gets that level's child list and value.
     */
    private void initFragments(List<TopSalesParamsBean.LevelsBean> levels) {
        for (int i = 0; i < levels.size(); i++) {
            TopSalesParamsBean.LevelsBean levelsBean = levels.get(i);
            String name = levelsBean.getName();
            String value = levelsBean.getValue();
            List<TopSalesParamsBean.LevelsBean.ChildBean> child = levelsBean.getChild();
            mTitleList.add(name);
            mFragmentList.add(SalesRankingFragment.newInstance(child, value));
        }
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, tabs keep their own widths and the strip scrolls instead of
        // stretching them to fill the screen.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));          //未选中的颜色
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));      //选中的颜色
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(v -> {
                    // Index check before switching pages, so a tap never selects a page that does
                    // not exist.
                    if (mTitleList.size() > index) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fixed 25dp-wide, 3dp-high line with rounded ends that accelerates out of the
                // old tab and decelerates into the new one.
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(commonNavigator);
        // Binding keeps the tab highlight and indicator in step with pager scrolling and page
        // changes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    private void initViewPager() {
        // The limit equals the fragment count, so every level's page stays alive once created
        // instead of being rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter baseFragmentPageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(baseFragmentPageAdapter);
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void setSuccessDataView(TopSalesParamsBean lists) {
        // A null result shows the empty view. If months are present, the first one becomes the
        // default selection; if levels are present, fragments, tabs and pager are built in that
        // order, because the tab strip and pager read the filled lists. A non-null result with
        // neither leaves the status layout unchanged.
        if (lists != null) {
            List<TopSalesParamsBean.LevelsBean> levels = lists.getLevels();
            months = lists.getMonths();
            if (months != null && months.size() > 0) {
                statusLayoutManager.showContent();
                argsMonth = months.get(0).getV();
                mTvMonth.setText(months.get(0).getN());
                mTvTitleMonth.setText(months.get(0).getN());
            }
            if (levels != null && levels.size() > 0) {
                statusLayoutManager.showContent();
                initFragments(levels);
                initMagicIndicator();
                initViewPager();
            }
        } else {
            setEmptyView();
        }
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        if (statusLayoutManager != null)
            statusLayoutManager.showLoading();
        getData();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null)
            statusLayoutManager.goneLoading();
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null)
            statusLayoutManager.showEmptyData();
    }


    @Override
    public void showNetWorkFailedStatus(String failedMsg) {
        if (statusLayoutManager != null) {
            // With a connection, the generic error view is shown; without one, the network-error
            // view is shown instead.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sales_ranking_list;
    }

    @Override
    protected Boolean isShowTitle() {
        // The base title bar is turned off because this layout supplies its own back button and
        // title views.
        return false;
    }

    /**
     * Null until months have loaded; afterwards, the value (getV) of the month picked most
     * recently, or of the first month by default.
     */
    public String getMonth() {
        return argsMonth;
    }

    private void setEvent() {
        // Posts an event with code 15 and flag "mes_success" after each month pick. This class
        // does not reload anything itself; any refresh depends on subscribers of that event.
        EventBusUtils.post(new EventMessage.Builder().setCode(15).setFlag("mes_success").create());
    }
}
