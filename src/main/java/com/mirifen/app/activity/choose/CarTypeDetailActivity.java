/*
 * Shows a car series detail screen: initView puts up a loading layer and asks the presenter for
 * the series' base info keyed by mid. The presenter answers through setSuccessDataView, which
 * fills the header, the follow and PK state, the prices and the energy panel, and builds the
 * tabbed fragments from the server's tab list. Clicks either open other routes or call the
 * presenter. Adding to PK plays a flying image toward the PK button and broadcasts an EventBus
 * message with code 16, which this same activity receives to update its badge count. Code 2
 * messages refresh the city label and reload the data. An app bar offset listener keeps the
 * expanded or collapsed state that isExpandedStateCollapsed reports.
 */
package com.mirifen.app.activity.choose;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.webview.YiLuWebActivity;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.choose.CarBaoJiaDetailBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.fragment.choose.CarBaoJiaMarketFragment;
import com.mirifen.app.fragment.choose.CarBaoJiaShopFragment;
import com.mirifen.app.fragment.choose.CarTypeQuoteFragment;
import com.mirifen.app.interfaces.contract.CarBaoJiaDetailContract;
import com.mirifen.app.interfaces.presenter.CarBaoJiaDetailPresenterImpl;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.location.LocationPrefrencesUtlis;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.reddotview.YCRedDotView;
import com.mirifen.app.view.share.BaseShareDialog;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;
import com.mirifen.app.view.textview.SimplePagerTitleView;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under this route path so that ARouter navigation can open it; the screen is driven by
 * the car series id in mid and the power type in type.
 */
@Route(path = "/index/activity_car_type_detail")
public class CarTypeDetailActivity extends BaseMVPActivity<CarBaoJiaDetailContract.ICarBaoJiaDetailView, CarBaoJiaDetailPresenterImpl> implements CarBaoJiaDetailContract.ICarBaoJiaDetailView<CarBaoJiaDetailBean> {
    /**
     * 车系ID
     */
    String mid;
    /**
     * Parallel to mTitleList: addFragment appends to both in the same step, so index i of each
     * list belongs to the same tab and the pager adapter relies on that pairing.
     */
    private List<Fragment> mFragmentList;
    /**示例：1:新能源*/
    int type;

    @Override
    public CarBaoJiaDetailPresenterImpl createPresenter() {
        // The presenter gets only a WeakReference, so a pending request does not keep a finished
        // activity reachable through the presenter.
        return new CarBaoJiaDetailPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void reLoadNetWorkData() {
        // Retry path: after the base class's own handling, shows the loading layer again and
        // repeats the same mid request that initView sends.
        super.reLoadNetWorkData();
        statusLayoutManager.showLoading();
        getData();
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        getIntent();
        // These lists must exist before any response arrives, because tabs.clear() in
        // setSuccessDataView and mTitleList.size() in initFragments have no null checks.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        tabs = new ArrayList<>();

    }

    /**
     * Visible tab labels; an empty list is how initFragments tells the first build from a rebuild.
     */
    private List<String> mTitleList;
    /**
     * Copy of the last server tab list. The title click handler reads it by the same index as
     * mTitleList, so the two line up only while every tab text is one of the three labels
     * addFragment knows.
     */
    private List<CarBaoJiaDetailBean.TabsBean> tabs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_bao_jia_detail;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        // Views must be bound before the app bar listener is attached and before the request is
        // sent, since the response callback writes straight into these fields.
        initFindViewById();
        initAppBarListener();
        statusLayoutManager.showLoading();
        getData();
    }

    private void getData() {
        // Single-entry parameter map {"mid": mid}. It is also sent after a city change (event code
        // 2) and on retry, and each reply goes back through setSuccessDataView or the failure
        // callbacks.
        Map<String, String> maps = new HashMap<>();
        maps.put("mid", mid);
        mPresenter.getModelBaseInfo(maps);
    }

    private void initFindViewById() {
        mIvCarImage = findViewById(R.id.iv_car_image);
        mTvCarCount = findViewById(R.id.tv_car_count);
        mTvCarName = findViewById(R.id.tv_car_name);
        mTvCarPrice = findViewById(R.id.tv_car_price);
        mTvCarDirectPrice = findViewById(R.id.tv_car_direct_price);
        mLlConfig = findViewById(R.id.ll_config);
        mToolbar = findViewById(R.id.toolbar);
        mCollapsingLayout = findViewById(R.id.collapsing_layout);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mAppBar = findViewById(R.id.app_bar);
        mViewPager = findViewById(R.id.view_pager);
        mCoordinator = findViewById(R.id.coordinator);
        mTvFollow = findViewById(R.id.tv_follow);
        mTvPk = findViewById(R.id.tv_pk);
        mBtnPrice = findViewById(R.id.btn_price);
        btnWord = findViewById(R.id.btnWord);
        mLlBottomView = findViewById(R.id.ll_bottom_view);
        tvConfig = findViewById(R.id.tv_config);
        tvJsq = findViewById(R.id.tv_jsq);
        tvConfigPk = findViewById(R.id.tv_config_pk);
        fl_jsq = findViewById(R.id.fl_jsq);
        view_line = findViewById(R.id.view_line);
        llEnergy = findViewById(R.id.ll_energy);
        tv_energy1 = findViewById(R.id.tv_energy1);
        tv_energy2 = findViewById(R.id.tv_energy2);
        tv_energy3 = findViewById(R.id.tv_energy3);
        tv_energy4 = findViewById(R.id.tv_energy4);
        mTvTitle = findViewById(R.id.tv_title);
        mBtnBack = findViewById(R.id.btn_back);
        mTvAddress = findViewById(R.id.tv_address);
        mLlLayoutRight = findViewById(R.id.ll_layout_right);
        mIvShare = findViewById(R.id.iv_share);
        // On this first call pkCount is still 0 and no badge exists, so it returns without
        // creating one; the real count is applied once the response sets pkCount.
        setRedCountView(pkCount);
        // type picks the initial layout: 0 hides the energy panel and keeps the calculator, 1
        // hides both and shows the divider, 2 shows the energy panel and the calculator. Any other
        // value leaves the layout file's own visibility.
        switch (type) {
            case 0:
                //燃油 隐藏性能看板  不隐藏计算器
                llEnergy.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                fl_jsq.setVisibility(View.VISIBLE);

                break;
            case 1:
                //新能源 隐藏计算器
                llEnergy.setVisibility(View.GONE);
                //显示分割线
                view_line.setVisibility(View.VISIBLE);
                fl_jsq.setVisibility(View.GONE);
                break;
            case 2:
                //纯电动 展示性能看板
                llEnergy.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.GONE);
                fl_jsq.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void initListener() {
        // One lambda serves every click by switching on the view id; a case only runs for views
        // registered at the end of this method.
        View.OnClickListener onClickListener = view -> {
            switch (view.getId()) {
                case R.id.tv_address:
                    /**
                     * 选择地址
                     */
                    ARouter.getInstance().build("/index/area/city").withString("city", mTvAddress.getText().toString()).navigation();
                    break;
                case R.id.btn_back:
                    /**
                     * 返回
                     */
                    finish();
                    break;
                case R.id.iv_share:
                    /**
                     * 分享
                     */
                    YiLuEvent.onEvent("YILU_APP_CXLB_FX_C");
                    // The share dialog is built for this series id with the ShareHelper.TYPE_PB
                    // share type.
                    BaseShareDialog baseShareDialog = new BaseShareDialog(CarTypeDetailActivity.this, ShareHelper.TYPE_PB,mid);
                    baseShareDialog.show();
                    break;

                case R.id.iv_car_image:
                    //图库
                    if (isHavePic) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mid", mid);
                        bundle.putInt("from", 2);
                        ARouterUtils.navigation("/index/activity_car_picture", bundle);
                    }
                    break;
                case R.id.tv_follow:
                    //关注
                    YiLuEvent.onEvent("YILU_APP_CXLB_SC_C");
                    // Sends the current attention flag from the last response; the presenter's
                    // reply replaces it through setAttModelSuccess.
                    mPresenter.getAttModel(mid, attention);
                    break;
                case R.id.tv_jsq:
                    //计算器
                    YiLuEvent.onEvent("YILU_APP_CXLB_JSQ_C");
                    // The URL is the stored calc_url with "&mid=" appended, so the stored value is
                    // expected to already carry a query string, e.g. "...?a=1" becomes
                    // "...?a=1&mid=123".
                    YiLuWebActivity.actionStart(CarTypeDetailActivity.this, SPUtils.getInstance().getString("calc_url") + "&mid=" + mid, "");
                    break;
                case R.id.tv_config:
                    //配置库
                    YiLuEvent.onEvent("YILU_APP_CXLB_CSPZ_C");
                    // The compare page takes a list of ids; here it is a one-element list holding
                    // this series. The Serializable cast holds because ArrayList implements
                    // Serializable.
                    List<String> mids = new ArrayList<>();
                    mids.add(mid);
                    ARouter.getInstance().build("/baojia/comparedetailfromcar")
                            .withSerializable("midList", (Serializable) mids)
                            .withInt("from", 134)
                            .navigation();
                    break;
                case R.id.tv_config_pk:
                    //加入PK
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_price_carinfo_icon3);
                    tvConfigPk.setCompoundDrawablePadding(SizeUtils.dp2px(2));
                    tvConfigPk.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvConfigPk.setTextColor(getResources().getColor(R.color.base_text_hint));
                    //加入对比
                    addCompareModels(mid);
                    //动画效果
                    startAnim(tvConfigPk, mTvPk);

                    break;
                case R.id.btn_price:
                    /**
                     * 询底价
                     */
                    YiLuEvent.onEvent("YILU_APP_CXLB_XDJ_C");
                    AskPriceActivityActionStartUtils.fromModelPage(mid);
                    break;
                case R.id.tv_pk:
                    /**
                     * 跳去PK页
                     */
                    ARouterUtils.navigation("/compare/select");//车型对比
                    break;
                case R.id.ll_loans_pay_car:
                case R.id.ll_full_pay_car:
                    BaseToast.showRoundRectToast("全款购车");
                    break;
            }

        };
        // Ten views are registered; the fragments' own views handle their own clicks.
        mBtnBack.setOnClickListener(onClickListener);
        mIvShare.setOnClickListener(onClickListener);
        mTvFollow.setOnClickListener(onClickListener);
        mTvPk.setOnClickListener(onClickListener);
        mTvAddress.setOnClickListener(onClickListener);
        mBtnPrice.setOnClickListener(onClickListener);
        mIvCarImage.setOnClickListener(onClickListener);
        tvConfig.setOnClickListener(onClickListener);
        tvJsq.setOnClickListener(onClickListener);
        tvConfigPk.setOnClickListener(onClickListener);
    }

    /**
     * The first call (empty title list) builds the fragments, the indicator and the pager. Later
     * calls clear both lists, refill them and notify the existing adapter instead of creating a
     * new one.
     */
    private void initFragments(List<CarBaoJiaDetailBean.TabsBean> tabsBeans) {
        if (mTitleList.size() == 0) {
            addFragment(tabsBeans);
            initMagicIndicator();
            initViewPager();
        } else {
            mTitleList.clear();
            mFragmentList.clear();
            addFragment(tabsBeans);
            mTabFragmentAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Maps each tab text to a fragment type by its exact label; an unknown label adds no tab. Each
     * creation overwrites the matching field, so scroll-to-top always reaches the newest instance.
     * A null text makes the string switch throw NullPointerException, which setSuccessDataView's
     * try block catches.
     */
    private void addFragment(List<CarBaoJiaDetailBean.TabsBean> tabsBeans) {
        for (int i = 0; i < tabsBeans.size(); i++) {
            String text = tabsBeans.get(i).getText();
            switch (text) {
                case "推荐经销商":
                    mTitleList.add("推荐经销商");
                    carBaoJiaShopFragment = CarBaoJiaShopFragment.newInstance(mid);
                    mFragmentList.add(carBaoJiaShopFragment);
                    break;
                case "车型报价":
                    mTitleList.add("车型报价");
                    carBaoJiaQuotationFragment = CarTypeQuoteFragment.newInstance(mid);
                    mFragmentList.add(carBaoJiaQuotationFragment);
                    break;
                case "销售之星":
                    mTitleList.add("销售之星");
                    carBaoJiaMarketFragment = CarBaoJiaMarketFragment.newInstance(mid);
                    mFragmentList.add(carBaoJiaMarketFragment);
                    break;
                default:
                    break;
            }
        }

    }





    private void initAppBarListener() {
        // verticalOffset is 0 when the bar is fully expanded and falls to minus the total scroll
        // range when it is collapsed. With a range of 300: 0 gives EXPANDED, -120 gives
        // INTERMEDIATE, -300 gives COLLAPSED. State and log change only on a transition.
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int scrollRange = appBarLayout.getTotalScrollRange();
            if (verticalOffset == 0) {
                if (state != STATES.EXPANDED) {
                    state = STATES.EXPANDED;//修改状态标记为展开
                    LogUtils.e("AppBarLayout", "修改状态标记为展开");
                }
            } else if (Math.abs(verticalOffset) >= scrollRange) {
                if (state != STATES.COLLAPSED) {
                    state = STATES.COLLAPSED;//修改状态标记为折叠
                    LogUtils.e("AppBarLayout", "修改状态标记为折叠");
                }
            } else {
                if (state != STATES.INTERMEDIATE) {
                    state = STATES.INTERMEDIATE;//修改状态标记为中间
                    LogUtils.e("AppBarLayout", "修改状态标记为中间");
                }
            }
        });
    }

    /**
     * Source-only annotation used as a namespace for the int state values; none of them is 0, the
     * default value of state.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATES {
        int EXPANDED = 3;//展开
        int COLLAPSED = 2;//折叠
        int INTERMEDIATE = 1;//中间
    }

    /**
     * Written only by the offset listener.
     */
    private int state;

    /**
     * 获取AppBarLayout当前的状态[是否折叠]
     */
    public boolean isExpandedStateCollapsed() {
        // state stays 0 until the listener first fires, so this reports false before any offset
        // event.
        return state == STATES.COLLAPSED;
    }

    /**
     * 关闭AppBarLayout的展开状态
     */
    public void setCloseExpanded() {
        // Collapses the app bar; the offset listener then moves state to COLLAPSED once the offset
        // reaches the full range.
        mAppBar.setExpanded(false);
    }

    /**
     * Tab to open first, taken from each response but applied only in initViewPager, that is, on
     * the first build.
     */
    private int selectIndex;

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their own width and the bar scrolls instead of
        // splitting the width evenly.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Read live from mTitleList, so a rebuild that changes the list changes the count.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(view -> {
                    // Guards against an index that no longer exists after a rebuild shrank the
                    // title list.
                    if (mTitleList.size() > index) {
                        //再次点击当前页时回到顶部
                        if (firstIndex == index) {
                            // firstIndex is the page last reported by onPageSelected. Tapping the
                            // tab already shown scrolls that fragment to the top; the
                            // setCurrentItem call that follows then leaves the page as it is.
                            String text = tabs.get(index).getText();
                            switch (text) {
                                case "推荐经销商":
                                    carBaoJiaShopFragment.scrollToTop(true);
                                    break;
                                case "车型报价":
                                    carBaoJiaQuotationFragment.scrollToTop(true);
                                    break;
                                case "销售之星":
                                    carBaoJiaMarketFragment.scrollToTop(true);
                                    break;
                                default:
                                    break;
                            }
                        }
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                // Fixed-width mode: a 25dp line, 3dp thick with a 2dp corner radius; the
                // accelerate start and decelerate end make the line stretch and then catch up
                // while it slides.
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so scrolling and selection stay in step both ways.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    private void initViewPager() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Kept for the tab re-tap check in initMagicIndicator.
                firstIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        /**
         * 对Fragment 进行初始化
         */
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mTabFragmentAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mTabFragmentAdapter);
        // Opens the server-chosen tab; ViewPager clamps an index outside the adapter range to the
        // nearest valid page.
        mViewPager.setCurrentItem(selectIndex);
    }


    private BaseFragmentPageAdapter mTabFragmentAdapter;
    /**
     * The three fragment fields hold the instances most recently created by addFragment, used for
     * scroll-to-top.
     */
    private CarBaoJiaMarketFragment carBaoJiaMarketFragment;
    private CarTypeQuoteFragment carBaoJiaQuotationFragment;
    private CarBaoJiaShopFragment carBaoJiaShopFragment;
    private CollapsingToolbarLayout mCollapsingLayout;
    private AppBarLayout mAppBar;
    private ImageView mIvCarImage;
    private TextView mTvCarCount;
    private TextView mTvCarName;
    private TextView mTvCarPrice;
    private TextView mTvCarDirectPrice;
    private LinearLayout mLlConfig;
    private LinearLayout llEnergy;
    private TextView tv_energy1, tv_energy2, tv_energy3, tv_energy4;
    private MagicIndicator mMagicIndicator;
    private Toolbar mToolbar;
    private ViewPager mViewPager;
    private CoordinatorLayout mCoordinator;
    private TextView mTvFollow;
    public TextView mTvPk;
    private LinearLayout mBtnPrice;
    private TextView btnWord;
    private LinearLayout mLlBottomView;
    private TextView tvConfig;
    private TextView tvJsq;
    private TextView tvConfigPk;
    private FrameLayout fl_jsq;
    private View view_line;
    private RelativeLayout mTitleLayout;
    private TextView mTvTitle;
    private Button mBtnBack;
    private TextView mTvAddress;
    private LinearLayout mLlLayoutRight;
    private ImageView mIvShare;
    /**
     * True only when the last response reported picCount > 0; it enables the gallery click.
     */
    private boolean isHavePic = false;
    /**
     * Follow flag from the server, sent back with each follow click.
     */
    private int attention;
    /**
     * Count shown on the PK badge. It is set from each response and adjusted by num in upDateNum.
     */
    private int pkCount = 0;
    /**
     * Created lazily by setRedCountView the first time the count is positive.
     */
    private YCRedDotView ycRedDotView;

    @Override
    public void setSuccessDataView(CarBaoJiaDetailBean carBaoJiaDetailBean) {
        // A null bean shows the empty layout; otherwise the content layer is shown before the
        // views are filled.
        if (carBaoJiaDetailBean != null) {
            statusLayoutManager.showContent();

            if (!TextUtils.isEmpty(carBaoJiaDetailBean.getShow_city_name())) {
                mTvAddress.setText(carBaoJiaDetailBean.getShow_city_name());
            }
            if (!TextUtils.isEmpty(carBaoJiaDetailBean.getButtonWord())) {
                btnWord.setVisibility(View.VISIBLE);
                btnWord.setText(carBaoJiaDetailBean.getButtonWord());
            } else {
                btnWord.setVisibility(View.GONE);
            }

            List<CarBaoJiaDetailBean.TabsBean> tabsBeans = carBaoJiaDetailBean.getTabs();
            // Stored before initFragments so that a first build opens this tab.
            selectIndex = carBaoJiaDetailBean.getSelectIndex();
            // A null or empty tab list keeps the tabs already built.
            if (tabsBeans != null && tabsBeans.size() > 0) {
                tabs.clear();
                tabs.addAll(tabsBeans);
                // Any exception while building tabs is only printed, so the header below is still
                // filled.
                try {
                    initFragments(tabs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            GlideImageUtils.loadImageCorner(this, carBaoJiaDetailBean.getLeadPic(), mIvCarImage, GlideImageUtils.getPlaceholderChooseImage(), GlideImageUtils.getPlaceholderChooseImage(), 4);

            int picCount = carBaoJiaDetailBean.getPicCount();

            // A positive count shows e.g. 12 as "12张" (12 photos) on the photo background; zero or
            // less shows "暂无实拍图" (no real photos) and turns off the gallery click.
            if (picCount > 0) {
                isHavePic = true;
                mTvCarCount.setText(picCount + "张");
                mTvCarCount.setVisibility(View.VISIBLE);
                mTvCarCount.setBackgroundResource(R.drawable.shape_bg_car_picture);
            } else {
                isHavePic = false;
                mTvCarCount.setText("暂无实拍图");
                mTvCarCount.setVisibility(View.VISIBLE);
                mTvCarCount.setBackgroundResource(R.drawable.shape_bg_car_no_picture);
            }

            int attention = carBaoJiaDetailBean.getAttention();
            //是否关注车系
            this.attention = attention;
            // Only 1 counts as followed here, while setAttModelSuccess treats any non-zero value
            // as followed.
            if (attention == 1) {
                setIsFollow(mTvFollow, true);
            } else {
                setIsFollow(mTvFollow, false);
            }
            //是否已加入PK
            int aContrast = carBaoJiaDetailBean.getPkSelect();
            // The server total replaces any count built up from earlier upDateNum calls.
            pkCount = carBaoJiaDetailBean.getPkCount();
            setRedCountView(pkCount);
            // 1 means this series is already in PK: grey icon, hint color, click disabled;
            // anything else restores the active style and the click.
            if (aContrast == 1) {
                //PK
                Drawable drawable = getResources().getDrawable(R.drawable.icon_price_carinfo_icon3);
                tvConfigPk.setCompoundDrawablePadding(SizeUtils.dp2px(2));
                tvConfigPk.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvConfigPk.setTextColor(getResources().getColor(R.color.base_text_hint));
                //不可再点击
                tvConfigPk.setClickable(false);
            } else {
                //PK
                Drawable drawable = getResources().getDrawable(R.drawable.icon_price_carinfo_icon4);
                tvConfigPk.setCompoundDrawablePadding(SizeUtils.dp2px(2));
                tvConfigPk.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvConfigPk.setTextColor(getResources().getColor(R.color.base_text_body));
                //再可点击
                tvConfigPk.setClickable(true);

            }

            mTvCarName.setText(StringNullUtils.getString(carBaoJiaDetailBean.getName()));
            // Shows e.g. "12.98" as "12.98万起" (from 12.98 ten-thousand); null, empty or exactly
            // "0.00" shows "暂无报价" (no quote).
            if (carBaoJiaDetailBean.getMin_price() != null && carBaoJiaDetailBean.getMin_price().length() > 0 && !carBaoJiaDetailBean.getMin_price().equals("0.00")) {
                mTvCarPrice.setText(carBaoJiaDetailBean.getMin_price() + "万起");
            } else {
                mTvCarPrice.setText("暂无报价");
            }

            // Only null or empty counts as missing here; there is no zero check as for the minimum
            // price.
            if (carBaoJiaDetailBean.getGuide_price() != null && carBaoJiaDetailBean.getGuide_price().length() > 0) {
                mTvCarDirectPrice.setText("指导价：" + carBaoJiaDetailBean.getGuide_price() + "万");
            } else {
                mTvCarDirectPrice.setText("暂无指导价");
            }

            // Type 2 also fills the four energy values, each passed with its unit: battery KWh,
            // range km, fast and slow charge time in hours.
            switch (type) {
                case 0:
                    //燃油 隐藏性能看板
                    llEnergy.setVisibility(View.GONE);
                    break;
                case 1:
                    //新能源 隐藏性能看板
                    llEnergy.setVisibility(View.GONE);
                    break;
                case 2:
                    //纯电动 展示性能看板
                    llEnergy.setVisibility(View.VISIBLE);
                    //电池 续航 快充 慢充
                    String rl = StringNullUtils.getString(carBaoJiaDetailBean.getRl(), "KWh");
                    tv_energy1.setText(rl);
                    String lc = StringNullUtils.getString(carBaoJiaDetailBean.getLc(), "km");
                    tv_energy2.setText(lc);
                    String kscd = StringNullUtils.getString(carBaoJiaDetailBean.getKscd(), "小时");
                    tv_energy3.setText(kscd);
                    String mscd = StringNullUtils.getString(carBaoJiaDetailBean.getMscd(), "小时");
                    tv_energy4.setText(mscd);
                    break;
            }


        } else {
            setEmptyView();
        }
    }

    @Override
    public void dismissLoading() {
        // statusLayoutManager may be null when the base class does not set one, so each status
        // call checks for it first.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (statusLayoutManager != null) {
            // A live connection means the request itself failed, so the generic error layout is
            // shown; without one, the no-network layout is shown.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }

    }

    /**
     * 设置是否关注
     */
    @Override
    public void setAttModelSuccess(int msg) {
        // The server's new flag replaces the stored one; 0 means unfollowed and any other value
        // means followed, each with its own toast.
        attention = msg;
        if (attention == 0) {
            /**
             * 未关注
             */
            setIsFollow(mTvFollow, false);
            BaseToast.showRoundRectToast("已取消关注");
        } else {
            /**
             * 已关注
             */
            setIsFollow(mTvFollow, true);
            BaseToast.showRoundRectToast("关注成功");
        }
    }


    /**
     * A count of 0 or less hides an existing badge without creating one. Otherwise the badge is
     * created once, attached to the end of mTvPk and set to the count, e.g. 3 shows "3".
     */
    private void setRedCountView(int count) {
        if (count <= 0) {
            if (ycRedDotView != null) {
                ycRedDotView.setVisibility(View.GONE);
            }
            return;
        }
        if (ycRedDotView == null) {
            ycRedDotView = new YCRedDotView(CarTypeDetailActivity.this);
        }
        ycRedDotView.setVisibility(View.VISIBLE);
        ycRedDotView.setTargetView(mTvPk);//设定需要显示在哪个View上方
        ycRedDotView.setBadgeCount(count);
        ycRedDotView.setRedHotViewGravity(Gravity.END);
        ycRedDotView.setBadgeMargin(0, 0, 0, 0);
    }

    /**
     * The parameter shadows the field of the same name; the icon goes on top of the text, and only
     * the drawable differs between the two states.
     */
    private void setIsFollow(TextView mTvFollow, boolean isFollow) {
        if (isFollow) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_ps_followed);
            mTvFollow.setCompoundDrawablePadding(SizeUtils.dp2px(2));
            mTvFollow.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_ps_unfollow);
            mTvFollow.setCompoundDrawablePadding(SizeUtils.dp2px(2));
            mTvFollow.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }


    /**
     * Takes the start point in window coordinates and builds a 200dp scaled copy of the PK icon to
     * fly. Animation errors are only printed, because the add request has already been sent.
     */
    public void startAnim(View startView, View targetView) {
        if (startView != null && targetView != null) {
            //添加动画后加入一辆车
            int[] startLocation = new int[2];
            startView.getLocationInWindow(startLocation);

            ImageView carImg = new ImageView(this);
            carImg.setBackgroundDrawable(AppUtils.zoomDrawable(getResources().getDrawable(R.drawable.yilu_price_pk_red), SizeUtils.dp2px(200), SizeUtils.dp2px(200)));
            try {
                setAnim(carImg, startLocation, targetView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 从起点飞向目标View的缩放平移动画
     */
    private void setAnim(final View v, int[] startLocation, View addToShoppingView) {
        // Each call adds a new full-screen transparent layer to the decor view; with no window the
        // animation is skipped.
        ViewGroup anim_mask_layout = createAnimLayout();
        if (anim_mask_layout == null) {
            return;
        }
        anim_mask_layout.addView(v);
        // The image is placed at the start point through its margins before the motion begins.
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];
        addToShoppingView.getLocationInWindow(endLocation);

        // The deltas are measured between the two window positions plus 50px. Start (100,1800) and
        // end (600,1820) give a move of 550 in x and 70 in y. Linear x with accelerating y bends
        // the path into a curve.
        int endX = endLocation[0] - startLocation[0];
        int endY = endLocation[1] - startLocation[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX + 50, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY + 50);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        // Shrinks from 0.6 to 0.1 of its size around the default top-left pivot while it moves.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.6f, 0.1f, 0.6f, 0.1f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);

        // false keeps each child's own interpolator; the 800ms set on the set applies to all three
        // children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);

        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(800);//时间
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The image is hidden at the end so it does not stay drawn at the target.
                v.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * 在DecorView上添加一层透明的动画容器
     */
    private ViewGroup createAnimLayout() {

        if (getWindow() != null) {
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            LinearLayout animLayout = new LinearLayout(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            animLayout.setLayoutParams(lp);
            // The transparent background keeps the layer from covering the screen while only the
            // flying image is drawn.
            animLayout.setId(Integer.MAX_VALUE);
            animLayout.setBackgroundResource(android.R.color.transparent);
            rootView.addView(animLayout);
            return animLayout;
        }
        return null;
    }

    /**
     * 将动画View放到起点位置
     */
    private View addViewToAnimLayout(final ViewGroup parent, final View view, int[] location) {
        // The window coordinates become the left and top margins, and the same view is returned
        // for the animation.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    /**
     * PK标签
     */
    private void addCompareModels(String ids) {
        // Only sends the request; the button style was already changed in the click handler.
        mPresenter.addCompareModels(ids);
    }

    @Override
    public void addCompareModelsSuccess(int num, int editType, String listStr) {
        // Forwards num and the id list with editType fixed at 0 (add). This activity also receives
        // the broadcast, so its own badge updates through upDateNum.
        setEvent(num,0,listStr);
    }
    /**
     * Splits the comma list, e.g. "101,205" becomes ["101","205"], and posts the map with keys
     * editType, num and midList under code 16 and flag "mes_success".
     */
    private  void setEvent(int num,int editType,String listStr){
        List<String> midString = new ArrayList<>();
        String[] midS = listStr.split(",");
        for (int i = 0; i < midS.length; i++) {
            midString.add(midS[i]);
        }
        Map<String,Object>maps = new HashMap<>();
        maps.put("editType",editType);
        maps.put("num",num);
        maps.put("midList",midString);
        EventBusUtils.post(new EventMessage.Builder().setCode(16)
                .setFlag("mes_success")
                .setEvent(maps)
                .create());
    }

    /**
     * 更新选择城市及PK数量
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage msg) {
        // Code 2 updates the city label when a non-empty saved address exists and always refetches
        // the data; code 16 carries a PK change; other codes are ignored.
        if (msg != null) {
            switch (msg.getCode()) {
                case 2:
                    String chooseAddressStr = LocationPrefrencesUtlis.getChooseAddressStr(this);
                    if (chooseAddressStr != null && chooseAddressStr.length() > 0) {
                        mTvAddress.setText(chooseAddressStr);
                    }
                    getData();
                    break;
                case 16:
                    // The map is the one built by setEvent, so its keys and value types match what
                    // upDateNum reads.
                    upDateNum((Map<String,Object>)msg.getEvent());
                    break;
                default:
                    break;
            }
        }
    }

    private  void upDateNum(Map<String,Object> maps){
        if(maps!=null){
            // Unboxing needs both int keys present; a map without them would throw
            // NullPointerException here.
            int editType = (int) maps.get("editType");
            int num = (int) maps.get("num");
            List<String>midLists = (List<String>) maps.get("midList");
            // editType 0 adds: with pkCount 2, num 1 and a list containing this mid, the count
            // becomes 3, the badge shows 3 and the button is disabled. Any other editType
            // subtracts num and always restores the active, clickable button.
            if(editType == 0){
                pkCount = pkCount + num;
                //添加到对比
                boolean isPk = false;
                for (int i = 0; i < midLists.size(); i++) {
                    String mid1 = midLists.get(i);
                    if(TextUtils.equals(mid, mid1)){
                        isPk = true;
                        break;
                    }
                }
                if(isPk){
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_price_carinfo_icon3);
                    tvConfigPk.setCompoundDrawablePadding(SizeUtils.dp2px(2));
                    tvConfigPk.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    tvConfigPk.setTextColor(getResources().getColor(R.color.base_text_hint));
                    //不可再点击
                    tvConfigPk.setClickable(false);
                }
                setRedCountView(pkCount);
            }else {
                pkCount = pkCount -num;
                for (int i = 0; i <midLists.size() ; i++) {
                    String mid1 = midLists.get(i);
                    if(mid==mid1){
                        break;
                    }
                }
                //移出对比
                Drawable drawable = getResources().getDrawable(R.drawable.icon_price_carinfo_icon4);
                tvConfigPk.setCompoundDrawablePadding(SizeUtils.dp2px(2));
                tvConfigPk.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvConfigPk.setTextColor(getResources().getColor(R.color.base_text_body));
                //再可点击
                tvConfigPk.setClickable(true);
                setRedCountView(pkCount);
            }

        }

    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Opts in to EventBus, which the @Subscribe handler above relies on to receive codes 2 and
        // 16.
        return true;
    }

    /**
     * Starts at 0, the pager's default page, until onPageSelected reports another page.
     */
    private int firstIndex =0;

}
