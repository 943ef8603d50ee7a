/*
 * Hosts two photo tabs, store pictures and delivery moments, in a ViewPager whose tab strip is a
 * MagicIndicator navigator bound to that pager. uid, type and onlineStore arrive as intent extras
 * through the ARouter injector. uid and onlineStore go to the pager adapter, while type only
 * chooses the starting tab. The navigator adapter and the pager adapter both read mTitleList,
 * which initData fills.
 */
package com.mirifen.app.activity.picture;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.picture.ShopHeadAndGiveCarPhotoPagerAdapter;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;
import com.mirifen.commonlibs.appupdate.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Path through which ARouter opens this screen; the extras uid, type and onlineStore fill the
 * matching fields.
 */
@Route(path = "/shopandgivecar/photo")
public class ShopPhotoAndGiveCarPhotoActivity extends BaseActivity {

    /**
     * These fields are not private so the injector class in the same package can assign them
     * directly.
     */
    public String uid;

    int type;//门店图片type=1  其他为交车瞬间

    private List<String> mTitleList = new ArrayList<>();

    private ShopHeadAndGiveCarPhotoPagerAdapter mViewPagerAdapter;

    private ViewPager mViewPager;


    /**
     * Handed to the pager adapter together with uid.
     */
    public int onlineStore;


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_photo_and_give_car_photo;
    }

    @Override
    public void initData() {
        // Clearing first keeps a repeated call from adding the two titles twice.
        mTitleList.clear();
        mTitleList.add("门店图片");
        mTitleList.add("交车瞬间");
    }


    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(ShopPhotoAndGiveCarPhotoActivity.this, Color.WHITE);
        ViewGroup.LayoutParams params = leftButton.getLayoutParams();
        //宽度
        params.width = DensityUtil.dip2px(ShopPhotoAndGiveCarPhotoActivity.this, 60);
        leftButton.setLayoutParams(params);
        leftButton.setBackgroundResource(R.drawable.icon_car_detail_back_black_narrow);

        createTitleLayout(null);

        mViewPager = findViewById(R.id.view_pager);
        initMagicIndicator();
        initViewPager();
        // type 1 opens on the first tab; every other value, including the field's default 0, opens
        // on the second.
        if (type == 1) {
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(1);
        }
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the strip's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleRightView = new SimplePagerTitleView(context);
                titleRightView.setText(mTitleList.get(index));
                titleRightView.setTextSize(16);
                titleRightView.setNormalColor(ColorUtils.getColor(R.color.base_text_title));
                titleRightView.setSelectedColor(ColorUtils.getColor(R.color.base_tab_indicator));
                titleRightView.getPaint().setFakeBoldText(true);
                titleRightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The index check keeps a click from selecting a page outside the title
                        // list.
                        if (mTitleList.size() > index && index >= 0) {
                            mViewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleRightView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                // Exact mode draws a fixed line under the selected title: 25dp wide, 3dp tall, 2dp
                // corners. Its start edge accelerates and its end edge decelerates while sliding.
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });

        // The strip is not created here and may be null; then it is neither resized nor given the
        // navigator.
        if (tabsMagicIndicator != null) {
            ViewGroup.LayoutParams params = tabsMagicIndicator.getLayoutParams();
            // Fixes the strip at 200dp, so the two titles share that width.
            params.width = com.melrevel.mediaplaylib.utils.DensityUtil.dip2px(this, 200);
            tabsMagicIndicator.setLayoutParams(params);
            tabsMagicIndicator.setNavigator(commonNavigator);
        }
    }

    private void initViewPager() {
        // The adapter gets the titles, uid and onlineStore; type is not passed on.
        mViewPagerAdapter = new ShopHeadAndGiveCarPhotoPagerAdapter(getSupportFragmentManager(), mTitleList, uid, onlineStore);
        mViewPager.setAdapter(mViewPagerAdapter);
        if (tabsMagicIndicator != null) {
            // Binding forwards the pager's scrolling and selection to the strip, so the indicator
            // follows swipes as well as taps.
            ViewPagerHelper.bind(tabsMagicIndicator, mViewPager);
        }
    }

    @Override
    public void initListener() {

    }
}
