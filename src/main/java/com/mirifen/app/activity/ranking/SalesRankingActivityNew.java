/*
 * Shows two ranking tabs, sales and endurance, in a ViewPager driven by a MagicIndicator tab
 * strip, with a month picker above them. initData starts two parameter requests at once. Each
 * success handler stores its own months, levels and tip, and the tabs are built through the
 * no-argument initView() only when both levels lists are non-null, so the handler that completes
 * the pair does the build. The month picker is visible only on the sales page; picking a month
 * stores its value in argsMonth and broadcasts it over EventBus. The intent extra "rankingType"
 * chooses the page shown first.
 */
package com.mirifen.app.activity.ranking;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ranking.TopSalesParamsBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.popup.ranking.SalesRankingTimePopup;
import com.mirifen.app.view.titlebar.ScaleTransitionPagerTitleView;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.HashMap;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/index/activity_sales_ranking")
public class SalesRankingActivityNew extends BaseActivity {

    /**
     * Titles and fragments share indexes (0 is sales, 1 is endurance); both lists are built in
     * initView() and read by the navigator adapter and the pager adapter.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private LinearLayout mLlMonth;
    /**
     * months, levels and tip1 come from the sales params response; months2, levels2 and tip2 come
     * from the endurance params response.
     */
    private List<TopSalesParamsBean.MonthsBean> months, months2;
    private List<TopSalesParamsBean.LevelsBean> levels, levels2;
    private String tip1, tip2;
    private TextView mTvMonth;
    /**
     * The value (getV) of the chosen month, as opposed to its display text (getN); it is passed to
     * the sales fragment when the tabs are built and is posted on every later month change.
     */
    private String argsMonth;
    private TextView statusBar;
    /**
     * Created on the first month click and then reused, so the month list and selection marks it
     * receives are fixed at that moment.
     */
    private BasePopupView popupView1;
    private int rankingType;
    private ImageView ivBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_salesranking_new;
    }

    @Override
    public void initView(View view) {


        // The layout draws under a transparent status bar, so the statusBar view below is given
        // exactly the system bar height to push the content down.
        SysUtils.fullScreenAndTransparentStatusBar(this, false);

        mTvMonth = findViewById(R.id.tv_month);
        mLlMonth = findViewById(R.id.ll_month);
        statusBar = findViewById(R.id.statusBar);
        int stateBarHeight = SysUtils.getStateBarHeight(this);
        statusBar.setHeight(stateBarHeight);
        ivBack = findViewById(R.id.ivBack);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Defaults to page 0 when the extra is absent.
        rankingType = getIntent().getIntExtra("rankingType",0);

        mLlMonth.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Until the sales params response supplies months, clicks are ignored.
                if (months == null || months.size() == 0) {
                    return;
                }
                // The select flags are synced with the shown text only here, when the popup is
                // first created; later clicks reuse the existing popup without re-marking.
                if (popupView1 == null) {
                    // Mark the month currently shown as selected
                    String text = mTvMonth.getText().toString().trim();
                    // Empty text leaves the flags untouched. Example: shown text "B" with month
                    // names [A, B, C] sets flags to false, true, false.
                    if (text.length() > 0) {
                        for (int i = 0; i < months.size(); i++) {
                            if (text.equals(months.get(i).getN())) {
                                months.get(i).setSelect(true);
                            } else {
                                months.get(i).setSelect(false);
                            }
                        }
                    }
                    popupView1 = new XPopup.Builder(SalesRankingActivityNew.this)
                            .atView(mLlMonth)
                            .asCustom(new SalesRankingTimePopup(SalesRankingActivityNew.this, months,
                                    (month, monthValue) -> {
                                        // A null month is treated as no pick, and the popup stays
                                        // open.
                                        if (month != null) {
                                            popupView1.dismiss();
                                            // argsMonth must be updated before setEvent(), because
                                            // setEvent() reads it.
                                            argsMonth = monthValue;
                                            mTvMonth.setText(month);
                                            setEvent();
                                        }
                                    }));
                }
                // A second click on the selector closes an open popup instead of reopening it.
                if (!popupView1.isShow()) {
                    popupView1.show();
                } else {
                    popupView1.dismiss();
                }
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {


        // Both parameter requests are sent with an empty argument map; each subscriber dismisses
        // the loading view on its own.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        NetWorkUtils.getInstance().requestApi()
                .getTopSalesParams(stringStringHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<TopSalesParamsBean>>(this) {
                    @Override
                    protected void dismissLoading() {
                        ViewLoading.dismiss(SalesRankingActivityNew.this);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<TopSalesParamsBean> response) {
                        // getData() may be null; showTabDataSuccess ignores a null payload.
                        TopSalesParamsBean data = response.getData();
                        SalesRankingActivityNew.this.showTabDataSuccess(data);
                    }
                });

        HashMap<String, String> stringStringHashMap2 = new HashMap<>();
        NetWorkUtils.getInstance().requestApi()
                .getTopEnduranceParams(stringStringHashMap2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<TopSalesParamsBean>>(this) {
                    @Override
                    protected void dismissLoading() {
                        ViewLoading.dismiss(SalesRankingActivityNew.this);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<TopSalesParamsBean> response) {
                        TopSalesParamsBean data = response.getData();
                        SalesRankingActivityNew.this.showTabDataSuccess2(data);
                    }
                });
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    /**
     * Stores the sales half of the params and defaults the month picker to the first month. The
     * tabs are built here only if the endurance levels have already arrived.
     */
    private void showTabDataSuccess(TopSalesParamsBean data) {

        if (data != null) {
            months = data.getMonths();
            levels = data.getLevels();
            tip1 = data.getTip();
            // Example: months [{n "A", v "a"}, {n "B", v "b"}] shows "A" and sets argsMonth to
            // "a". An empty or null list keeps the status layout hidden unless the build below
            // runs.
            if (months != null && months.size() > 0) {
                statusLayoutManager.showContent();
                mTvMonth.setText(months.get(0).getN());
                argsMonth = months.get(0).getV();
            }
            // Both levels lists are needed because each tab fragment gets one of them. If the
            // endurance response has not arrived yet, this waits for showTabDataSuccess2 to build.
            if (levels != null && levels2 != null) {
                statusLayoutManager.showContent();
                initView();
            }
        }
    }

    /**
     * Stores the endurance half of the params. It builds the tabs when the sales levels are
     * already present.
     */
    private void showTabDataSuccess2(TopSalesParamsBean data) {

        if (data != null) {
            months2 = data.getMonths();
            levels2 = data.getLevels();
            tip2 = data.getTip();
            if (months != null && months.size() > 0) {
                // This reads months from the sales response, not months2, and the guard checks
                // months as well.
                mTvMonth.setText(months.get(0).getN());
                argsMonth = months.get(0).getV();
            }
            // Same pair check as in showTabDataSuccess, so only the second of the two handlers to
            // store its levels reaches initView().
            if (levels != null && levels2 != null) {
                statusLayoutManager.showContent();
                initView();
            }
        }
    }

    /**
     * Creates both fragments from the stored params and wires the tab strip and pager. The
     * fragments must exist before initViewPager() reads mFragmentList for the offscreen limit and
     * the adapter.
     */
    public void initView() {
        mTitleList = new ArrayList<>();
        mTitleList.add("销量榜");
        mTitleList.add("续航榜");
        mFragmentList = new ArrayList<>();


        // The sales tab gets argsMonth as its starting month. The endurance tab gets an empty
        // month, matching the picker being hidden on page 1.
        mFragmentList.add(SalesRankingNewFragment.getInstance("0", levels, argsMonth, tip1));
        mFragmentList.add(SalesRankingNewFragment.getInstance("1", levels2, "", tip2));
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.viewPager);
        initMagicIndicator();
        initViewPager();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their natural width and the strip scrolls instead of
        // stretching across the screen. A pivot of 0.8 places the selected title toward the right
        // while scrolling.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against the adapter being queried before initView() has filled the
                // titles.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context, 1.0f);

                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index comes from the title being created, so the bounds check only
                        // matters if mTitleList later shrinks.
                        if (mTitleList.size() > index && index >= 0) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                simplePagerTitleView.setSelectedColor(Color.parseColor("#ffffff"));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below, whatever the
                // title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 5));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        if (mMagicIndicator != null) {
            mMagicIndicator.setNavigator(commonNavigator);
        }

    }

    private void initViewPager() {
        // Hides the month picker on any page other than sales, since only the sales fragment takes
        // a month.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mLlMonth.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A limit equal to the fragment count (2) keeps both tabs alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter mAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mAdapter);
        if (mMagicIndicator != null) {
            // Keeps the tab strip's selection and indicator in step with pager swipes.
            ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        }
        // ViewPager clamps the index to the page range, so a rankingType outside 0..1 lands on the
        // first or last tab.
        mViewPager.setCurrentItem(rankingType);
    }


    /**
     * Posts the chosen month value with code 15 and flag "mes_success" to EventBus subscribers.
     */
    private void setEvent() {
        EventBusUtils.post(new EventMessage.Builder().setCode(15).setFlag("mes_success").setEvent(argsMonth).create());
    }

}
