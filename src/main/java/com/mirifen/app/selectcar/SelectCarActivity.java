/*
 * Shows a car screen with a fixed title and four tab titles in a MagicIndicator, bound to a
 * ViewPager of four SelectCarFragment pages, plus a share icon. initView fills mTitleList and
 * mFragmentList before calling initMagicIndicator and initViewPager, which both read those lists.
 * initData schedules a task that, after 2000 ms, posts an EventCar with a fixed id and closes the
 * screen. queryCarList sends a request on the io scheduler and passes the response data to
 * showDataSuccess on the main thread.
 */
package com.mirifen.app.selectcar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.blankj.utilcode.util.ColorUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.selectcar.SelectCarBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCarActivity extends BaseActivity {

    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    /**
     * Title i labels fragment page i, so this list and mFragmentList must have the same order and
     * length.
     */
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_car;
    }

    @Override
    public void initData() {
        //两秒后发送选车事件并关闭页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new EventCar(81054));
                finish();
            }
        }, 2000);
    }

    @Override
    public void initView(View view) {

        createTitleLayout("奥迪A3");

        StateAppBar.setStatusBarLightMode(SelectCarActivity.this, Color.WHITE);

        magicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.mViewPager);

        mTitleList = new ArrayList<>();
        mTitleList.add("22款");
        mTitleList.add("21款");
        mTitleList.add("20款");
        mTitleList.add("19款");


        mFragmentList = new ArrayList<>();


        // The first page receives this empty list and the other three receive null, and each
        // fragment stores whatever arrives.
        List<SelectCarBean.ModelListBean> list = new ArrayList<>();


        // The psid values choose each page's background colour in SelectCarFragment, and mode "11"
        // is only stored.
        mFragmentList.add(SelectCarFragment.getInstance("0", "11", list));
        mFragmentList.add(SelectCarFragment.getInstance("2", "11", null));
        mFragmentList.add(SelectCarFragment.getInstance("3", "11", null));
        mFragmentList.add(SelectCarFragment.getInstance("4", "11", null));

        initMagicIndicator();
        initViewPager();

        ImageView view1 = findViewById(R.id.rightImg);
        view1.setImageResource(R.drawable.icon_btn_share);
        view1.setVisibility(View.VISIBLE);
    }

    /**
     * The request runs on Schedulers.io and the callbacks run on the main thread. Only a non-null
     * response passes its data to showDataSuccess. dismissLoading is overridden with an empty
     * body, so nothing happens there.
     */
    public void queryCarList() {

        Map<String, String> params = new HashMap<>();
        params.put("", "");
        NetWorkUtils.getInstance().requestApi().queryCarList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<SelectCarBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<SelectCarBean> response) {
                        if (null != response) {
                            showDataSuccess(response.getData());
                        }
                    }

                    @Override
                    protected void dismissLoading() {

                    }
                });
    }

    @Override
    public void initListener() {

    }


    /**
     * With adjust mode off, the titles keep their own width instead of being stretched to share
     * the bar evenly.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count falls back to 0 while mTitleList is null, so the navigator can be
                // built before any titles exist.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                // Normal and selected colours are the same, so the selected tab is marked only by
                // the indicator line.
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.base_text_title));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is checked against the current title count before switching
                        // pages.
                        if (mTitleList.size() > index && index >= 0) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                // The line has a fixed width of 25 dp, a height of 3 dp and a corner radius of 2
                // dp, each turned into pixels for the screen density. Its start and end edges move
                // with accelerating and decelerating curves.
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3d));
                indicator.setLineWidth(UIUtil.dip2px(context, 25d));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        // The navigator is attached only if the layout has a magic_indicator view.
        if (null != magicIndicator) {
            magicIndicator.setNavigator(commonNavigator);
        }
    }

    private void initViewPager() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The offscreen limit equals the page count (4), so every fragment stays alive and
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter adapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(adapter);
        if (null != magicIndicator) {
            // bind passes the pager's scroll and selection to the indicator, while title clicks
            // drive the pager through setCurrentItem.
            ViewPagerHelper.bind(magicIndicator, mViewPager);
        }
        mViewPager.setCurrentItem(0);
    }

    /**
     * This receives the data from queryCarList on the main thread, and its body is empty.
     */
    public void showDataSuccess(SelectCarBean newsBean) {

    }

}
