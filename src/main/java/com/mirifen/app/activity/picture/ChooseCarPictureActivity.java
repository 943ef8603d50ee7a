/*
 * Shows car pictures in tabs for one of three request modes, picked by the "from" intent extra:
 * the two series modes (1 and 3) send psid and mode 2 sends mid. initData reads the extras and
 * initView calls getNetData, which asks the presenter for base data. The result arrives in
 * setSuccessDataView. It fills the model and colour lists, sets the header title and builds one
 * CarPictureFragment per tab along with the tab navigator. Picking in a model or colour popup
 * changes mid or color_id, and closing that popup posts an EventBus message. The public getters
 * expose this state to other code.
 */
package com.mirifen.app.activity.picture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragmentPageAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.picture.ChooseCarPictureBean;
import com.mirifen.app.fragment.picture.CarPictureFragment;
import com.mirifen.app.interfaces.contract.ChooseCarPictureContract;
import com.mirifen.app.interfaces.presenter.ChooseCarPicturePresenterImpl;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.popup.car.CarPictureColorPopup;
import com.mirifen.app.view.popup.car.CarPictureTypePopup;
import com.mirifen.app.view.tablayout.HXLinePagerIndicator;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 图片的相关公共类
 * 1.经销商配色图
 * 2.车款配色图
 * 3.添加车系图片
 */
@Route(path = "/index/activity_car_picture")
public class ChooseCarPictureActivity extends BaseMVPActivity<ChooseCarPictureContract.ICarPictureView, ChooseCarPicturePresenterImpl> implements ChooseCarPictureContract.ICarPictureView<ChooseCarPictureBean> {

    /**
     * 经销商配色图
     */
    public static final int PSERIESMODELPICLIST = 1;
    /**
     * 车款配色图
     */
    public static final int MODELPICLIST = 2;
    /**
     * 添加车系图片
     */
    public static final int IMPORT_PS_ERIES_MODEL_PIC_LIST = 3;

    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;

    /**
     * mFragmentList and mTitleList are parallel: the fragment at index i belongs to the tab titled
     * by entry i, and initFragment always appends to both together.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    private TextView tvTitle;
    private FrameLayout flBack;
    private TextView tvRightText;
    /**
     * Starts as the "mid" extra; the model popup replaces it with the chosen id, or resets it to
     * the extra when the empty-id entry is chosen.
     */
    private String mid;
    private String psid;
    private List<ChooseCarPictureBean.ModelsBean> modelList;
    private List<ChooseCarPictureBean.ColorsBean> colorList;
    private BasePopupView carPopupView;
    /**
     * Request mode, one of the three constants above; it decides which id is sent in getNetData
     * and which id the fragments get in initFragment.
     */
    private int from;
    private BasePopupView colorPopupView;
    /**
     * Set only by the colour popup and read through getColor_id; it stays null until a colour is
     * picked.
     */
    private String color_id;
    /**
     * Series name from the last response, used to restore the header title when the model popup's
     * empty-id entry is chosen.
     */
    private String mPsName;
    private String pcid;
    private ChooseCarPictureBean data;
    /**
     * Changed only when a tab title is tapped, so getIndex reports the last tapped index and stays
     * 0 until the first tap.
     */
    private int mIndex;


    @Override
    public int getLayoutId() {
        return R.layout.activity_car_picture;
    }

    @NonNull
    @Override
    public ChooseCarPicturePresenterImpl createPresenter() {
        // The presenter gets the activity through a WeakReference, so holding the presenter does
        // not by itself keep the activity reachable.
        return new ChooseCarPicturePresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // Shows the loading state first, so the screen does not keep showing the earlier error
        // while the new request runs.
        statusLayoutManager.showLoading();
        getNetData();
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            psid = intent.getStringExtra("psid");
            // A missing "from" extra falls back to PSERIESMODELPICLIST, so the screen uses series
            // mode by default.
            from = intent.getIntExtra("from", PSERIESMODELPICLIST);
            mid = intent.getStringExtra("mid");
            pcid = intent.getStringExtra("pcid");

            // A missing pcid becomes "", so the request map and each fragment get an empty string
            // rather than null.
            if (pcid == null) {
                pcid = "";
            }
        }

        // The lists are created here, before initView starts the request, so setSuccessDataView
        // can clear and refill them without a null check.
        mFragmentList = new ArrayList<>();
        mTitleList = new ArrayList<>();
        modelList = new ArrayList<>();
        colorList = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        mViewPager = findViewById(R.id.view_pager);
        tvTitle = findViewById(R.id.tv_title);
        flBack = findViewById(R.id.fl_back);
        tvRightText = findViewById(R.id.tv_right_text);

        tvTitle.setText("全部车型");
        tvRightText.setText("颜色");

        // The colour label starts hidden, and nothing in this class makes it visible again.
        tvRightText.setVisibility(View.GONE);
        // Draws the closed dropdown state on the title before any data arrives.
        setChecked(false, tvTitle);
        getNetData();
    }

    private void getNetData() {
        if (mPresenter != null) {
            Map<String, String> map = new HashMap<>();
            // Only the three known modes send a request; any other "from" value builds no map, so
            // the screen stays in whatever state the status layout holds.
            switch (from) {
                case PSERIESMODELPICLIST:
                    map.put("psid", psid);
                    map.put("pcid", pcid);
                    mPresenter.getPseriesModelPicBase(map);
                    break;
                case MODELPICLIST:
                    map.put("mid", mid);
                    map.put("pcid", pcid);
                    mPresenter.getModelPicBase(map);
                    break;
                case IMPORT_PS_ERIES_MODEL_PIC_LIST:
                    map.put("psid", psid);
                    map.put("pcid", pcid);
                    mPresenter.getImportPseriesModelPicBase(map);
                    break;
            }
        }
    }

    /**
     * Swaps the right-hand drawable and text colour of tv between open and closed looks. Bounds
     * are set from the drawable's minimum size before it is attached.
     */
    public void setChecked(boolean checked, TextView tv) {
        Drawable dra;
        if (checked) {
            dra = getResources().getDrawable(R.drawable.redio_select);
            tv.setTextColor(getResources().getColor(R.color.base_primary));
        } else {
            dra = getResources().getDrawable(R.drawable.redio_uselect);
            tv.setTextColor(getResources().getColor(R.color.base_text_title));
        }
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, dra, null);
    }

    @Override
    public void initListener() {
        tvTitle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The model popup needs data, so taps do nothing until a response has filled
                // modelList.
                if (modelList == null || modelList.size() == 0) {
                    return;
                }
                // The popup is built once, on the first tap that has data, and then reused. That
                // is why modelList is refilled in place rather than reassigned.
                if (carPopupView == null) {
                    carPopupView = new XPopup.Builder(ChooseCarPictureActivity.this)
                            .atView(tvTitle)
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onCreated() {

                                }

                                @Override
                                public void onShow() {
                                    setChecked(true, title);
                                }

                                @Override
                                public void onDismiss() {
                                    setChecked(false, title);
                                    // Every dismissal posts the refresh event, whether or not the
                                    // selection changed.
                                    updateNetData();
                                }

                                @Override
                                public boolean onBackPressed() {
                                    return false;
                                }
                            })
                            .asCustom(new CarPictureTypePopup(ChooseCarPictureActivity.this, from,
                                    modelList, (id, name) -> {
                                // A non-empty id selects that model. An empty or null id resets
                                // the title to the series name (or "全部车型" when there is none) and
                                // restores mid from the intent.
                                if (id != null && id.length() > 0) {
                                    mid = id;
                                    tvTitle.setText(StringNullUtils.getString(name));
                                } else {
                                    tvTitle.setText(TextUtils.isEmpty(mPsName) ? "全部车型" : mPsName);
                                    if (getIntent() != null) {
                                        mid = getIntent().getStringExtra("mid");
                                    }
                                }
                            }));
                }
                // Tapping the title toggles the popup: a first tap shows it and a second tap
                // dismisses it.
                if (!carPopupView.isShow()) {
                    carPopupView.show();
                } else {
                    carPopupView.dismiss();
                }
            }
        });

        flBack.setOnClickListener(v -> finish());

        tvRightText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same guard as the model popup: no colours from the response means the tap is
                // ignored.
                if (colorList == null || colorList.size() == 0) {
                    return;
                }
                if (colorPopupView == null) {
                    colorPopupView = new XPopup.Builder(ChooseCarPictureActivity.this)
                            .atView(tvTitle)
                            .setPopupCallback(new XPopupCallback() {
                                @Override
                                public void onCreated() {

                                }

                                @Override
                                public void onShow() {
                                    setChecked(true, title);
                                }

                                @Override
                                public void onDismiss() {
                                    setChecked(false, title);
                                    updateNetData();
                                }

                                @Override
                                public boolean onBackPressed() {
                                    return false;
                                }
                            })
                            .asCustom(new CarPictureColorPopup(ChooseCarPictureActivity.this,
                                    colorList, (id, name) -> {
                                // Unlike the model popup, the id is stored as given, so an empty
                                // or null id clears the colour filter value.
                                color_id = id;
                                tvRightText.setText(StringNullUtils.getString(name));
                            }));
                }
                if (!colorPopupView.isShow()) {
                    colorPopupView.show();
                } else {
                    colorPopupView.dismiss();
                }
            }
        });
    }

    /**
     * Posts an EventMessage with code 11 and flag "mes_success" through EventBusUtils. No request
     * is made here, and receivers can read the new mid and color_id through the getters.
     */
    private void updateNetData() {
        EventMessage message = new EventMessage.Builder()
                .setCode(11)
                .setFlag("mes_success")
                .create();
        EventBusUtils.post(message);
    }


    /**
     * 为每个标签创建对应的Fragment
     */
    private void initFragment(List<ChooseCarPictureBean.TabsBean> tabList, ShortVideoDetailBean.ListBean.AdDicBean adBean) {
        // Each tab gets one fragment carrying the tab value, mode, ad bean and pcid. The id passed
        // in is psid for modes 1 and 3 and mid for mode 2. For example, three tabs in mode 2 yield
        // three fragments that all share the current mid.
        switch (from) {
            case PSERIESMODELPICLIST:
                for (int i = 0; i < tabList.size(); i++) {
                    CarPictureFragment carPictureFragment = CarPictureFragment.newInstance(psid,
                            tabList.get(i).getValue(), from, adBean, pcid);
                    mFragmentList.add(carPictureFragment);
                    mTitleList.add(tabList.get(i).getText());
                }
                break;
            case MODELPICLIST:
                for (int i = 0; i < tabList.size(); i++) {
                    CarPictureFragment carPictureFragment = CarPictureFragment.newInstance(mid,
                            tabList.get(i).getValue(), from, adBean, pcid);
                    mFragmentList.add(carPictureFragment);
                    mTitleList.add(tabList.get(i).getText());
                }
                break;
            case IMPORT_PS_ERIES_MODEL_PIC_LIST:
                for (int i = 0; i < tabList.size(); i++) {
                    CarPictureFragment carPictureFragment = CarPictureFragment.newInstance(psid,
                            tabList.get(i).getValue(), from, adBean, pcid);
                    mFragmentList.add(carPictureFragment);
                    mTitleList.add(tabList.get(i).getText());
                }
                break;
        }
    }

    /**
     * 创建顶部标签导航并与ViewPager绑定
     */
    private void initCommonNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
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
                simplePagerTitleView.setOnClickListener(v -> {
                    // The bounds check guards against a tap on an index the title list no longer
                    // holds.
                    if (mTitleList.size() > index) {
                        mIndex = index;
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                //指示器模式
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                // The indicator line sizes are in dp and converted to pixels for the current
                // density, for example 3dp becomes 9px at a density of 3.0.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // The offscreen limit equals the tab count, so no tab page is destroyed while swiping.
        // With 4 tabs the limit is 4, which keeps every fragment alive.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        BaseFragmentPageAdapter mAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(mAdapter);
        // Binding links page changes to the indicator, so swiping moves the highlighted title as
        // well.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Starts on the first tab, which matches mIndex's initial value of 0.
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void setSuccessDataView(ChooseCarPictureBean data) {
        // The whole response is kept, including null, so getData can return it later.
        this.data = data;
        if (data != null) {
            List<ChooseCarPictureBean.ColorsBean> colors = data.getColors();
            // Each list is replaced only when the response carries it; a null colours or models
            // field leaves the earlier contents in place.
            if (colors != null) {
                colorList.clear();
                colorList.addAll(colors);
            }
            List<ChooseCarPictureBean.ModelsBean> models = data.getModels();
            if (models != null) {
                modelList.clear();
                modelList.addAll(models);
            }

            switch (from) {
                case PSERIESMODELPICLIST:
                case IMPORT_PS_ERIES_MODEL_PIC_LIST:
                    ChooseCarPictureBean.PsBaseInfoBean psBaseInfo = data.getPsBaseInfo();
                    if (psBaseInfo != null) {
                        mPsName = psBaseInfo.getName();
                        if (!TextUtils.isEmpty(mPsName)) {
                            tvTitle.setText(mPsName);
                        }
                    }
                    break;
                // In model mode, the title is hidden when the model name is empty. Its dropdown
                // drawable is always removed, so it no longer looks like a selector.
                case MODELPICLIST:
                    String name = data.getModelBaseInfo() != null ? data.getModelBaseInfo().getName() : null;
                    if (name != null && name.length() > 0) {
                        tvTitle.setText(name);
                        tvTitle.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle.setVisibility(View.GONE);
                    }
                    tvTitle.setCompoundDrawables(null, null, null, null);
                    break;
            }
            List<ChooseCarPictureBean.TabsBean> tabs = data.getTabs();
            // Fragments and the navigator are built only when there is at least one tab. The
            // content view is shown even when there are none.
            if (tabs != null && tabs.size() > 0) {
                initFragment(tabs, data.getAd());
                initCommonNavigator();
            }

            statusLayoutManager.showContent();
        } else {
            setEmptyView();
        }
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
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
    public void showNetWorkFailedStatus(String errormsg) {
        if (statusLayoutManager != null) {
            // The error view is chosen by connectivity: a connected device shows the general
            // error, and an offline one shows the network error.
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    public String getMid() {
        return mid;
    }

    public String getColor_id() {
        return color_id;
    }

    public ChooseCarPictureBean getData() {
        return data;
    }

    public int getIndex() {
        return mIndex;
    }

}
