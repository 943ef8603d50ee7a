/*
 * Shows four child pages (home, selected models, hot dynamics, store info) under one radio group,
 * one at a time, by hiding and showing child fragments in a single container. Its arguments give
 * the store uid and which tab opens first. Checking a radio button logs an event and then swaps
 * the visible page. The home page's callbacks can jump to other tabs and post EventBus messages
 * for them. Child pages are created lazily and cached in fields, and any child's share request
 * goes through sharePage, which relies on the home page's share data.
 */
package com.mirifen.app.onlineStore.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.HomePageMajorBean;
import com.mirifen.app.onlineStore.view.OnlineStoreShareDialog;
import com.mirifen.app.utils.NetEventUtils;
import com.mirifen.app.utils.activity.ReportStartActionUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.share.ShareHelper;

import java.util.HashMap;
import java.util.Map;

public class TabPageFragment extends BaseFragment {
    private RadioGroup radioGroup;
    private RadioButton home_page_radio, quoted_price_radio, shop_dynamic_radio, store_radio;
    /**
     * The child that is currently visible; switchFragment hides it before showing the next one.
     * initView sets it to the home page before anything is added.
     */
    private Fragment mTempFragment;

    private OnlineStoreHomeFragment newHomePageForShopFragment;
    private QuotedPriceFragment quotedPriceForHomePageFragment;
    private DynamicWrapperFragment shopDynamicWrapperFragment;
    private StoreInfoFragment businessStoreFragment;

    private String uid;
    /**
     * Picks the tab that opens first: "home", "price", "dynamic" or "shop". Any other value falls
     * back to the home tab.
     */
    String indexType = "home";
    /**
     * Brand name handed to QuotedPriceFragment only when that fragment is first created.
     * onPbPsClick sets it, and it is cleared again 300 ms later.
     */
    private String keyWord = "";
    public static final String TAB_PAGE_FRAGMENT = "TabPageFragment";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_home_page;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        if (args != null) {
            uid = args.getString("uid", "");
            indexType = args.getString("indexType", "home");
        }
    }

    public static TabPageFragment getInstance(String uid, String indexType) {
        TabPageFragment fragment = new TabPageFragment();
        Bundle args = new Bundle();
        args.putString("uid", uid);
        args.putString("indexType", indexType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        radioGroup = view.findViewById(R.id.radio_group);
        home_page_radio = radioGroup.findViewById(R.id.home_page_radio);
        quoted_price_radio = radioGroup.findViewById(R.id.quoted_price_radio);
        quoted_price_radio.setText("精选车型");
        shop_dynamic_radio = radioGroup.findViewById(R.id.shop_dynamic_radio);
        shop_dynamic_radio.setText("热门动态");
        store_radio = radioGroup.findViewById(R.id.store_radio);
        // This must be assigned before initFragment adds the home page, so that the first real tab
        // switch has something to hide.
        mTempFragment = createHomePageForShopFragment();
        initFragment();

        // The listener is attached before the initial setChecked, so opening the page logs that
        // tab's event. For "home" the switch is then a no-op because the home page is already
        // mTempFragment.
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);

        // The string is mapped to an index first, for example "dynamic" gives 2 and then
        // shop_dynamic_radio. An unknown string leaves -1 and falls through to the home tab.
        int check_page = -1;
        switch (indexType) {
            case "home":
                check_page = 0;
                break;
            case "price":
                check_page = 1;
                break;
            case "dynamic":
                check_page = 2;
                break;
            case "shop":
                check_page = 3;
                break;
        }
        switch (check_page) {
            case 0:
                home_page_radio.setChecked(true);
                break;
            case 1:
                quoted_price_radio.setChecked(true);
                break;
            case 2:
                shop_dynamic_radio.setChecked(true);
                break;
            case 3:
                store_radio.setChecked(true);
                break;
            default:
                home_page_radio.setChecked(true);
                break;
        }

    }

    /**
     * Each tab posts the same buid, class and target_id fields plus its own event name, then
     * switches page. An id outside the four buttons does nothing.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int id) {

            Map<String, String> param = new HashMap<>();
            param.put("buid", uid);
            param.put("class", "WD");
            param.put("target_id", "0");
            if (id == R.id.home_page_radio) {
                param.put("event", "YILU_APP_C_HY_P");
                NetEventUtils.getInstance().getEvent(param);
                switchFragment(createHomePageForShopFragment());
            } else if (id == R.id.quoted_price_radio) {
                param.put("event", "YILU_APP_C_JXCX_P");
                NetEventUtils.getInstance().getEvent(param);
                switchFragment(createQuotedPriceForHomePageFragment());
            } else if (id == R.id.shop_dynamic_radio) {
                param.put("event", "YILU_APP_C_RMDT_P");
                NetEventUtils.getInstance().getEvent(param);
                switchFragment(createShopDynamicWrapperFragment());
            } else if (id == R.id.store_radio) {
                param.put("event", "YILU_APP_C_MDJS_P");
                NetEventUtils.getInstance().getEvent(param);
                switchFragment(createBusinessStoreFragment());
            }
        }
    };

    /**
     * Creates the home page once and wires its callbacks, then returns the same instance on every
     * later call. Several of the callbacks switch tabs by checking a radio button, which runs
     * onCheckedChangeListener synchronously.
     */
    private OnlineStoreHomeFragment createHomePageForShopFragment() {
        if (newHomePageForShopFragment == null) {
            newHomePageForShopFragment = OnlineStoreHomeFragment.getInstance(uid);
            newHomePageForShopFragment.setOnCallBackListener(new OnlineStoreHomeFragment.OnCallBackListener() {
                @Override
                public void clickSeller() {
                    // Checking the store tab switches to the store page through the listener
                    // first, and then the code 8 message is posted.
                    store_radio.setChecked(true);
                    EventBusUtils.post(new EventMessage.Builder().setCode(8).setFlag("mes_success").setEvent("#saller").create());
                }

                @Override
                public void onAllHotCarMonrClick() {
                    quoted_price_radio.setChecked(true);

                    // A bean named for all brands is sent with code 9 so the selected-models page
                    // can reset its brand filter.
                    HomePageMajorBean.DataBean dataBean = new HomePageMajorBean.DataBean();
                    dataBean.setName("全部品牌");
                    EventBusUtils.post(new EventMessage.Builder().setCode(9).setFlag("mes_success").setEvent(dataBean).create());
                }

                @Override
                public void onPbPsClick(int position, HomePageMajorBean.DataBean dataBean) {
                    // keyWord is set before the tab is checked, so if the check creates
                    // QuotedPriceFragment it receives this brand as its keyword. The 300 ms reset
                    // keeps the brand from sticking to keyWord after that.
                    keyWord = dataBean.getName();
                    quoted_price_radio.setChecked(true);
                    quoted_price_radio.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            keyWord = "";
                        }
                    }, 300);

                    // This check runs after setChecked, and by then the listener has already
                    // created the fragment whenever the tab changed. So a newly created fragment
                    // gets both the keyword argument and this code 9 event.
                    if (quotedPriceForHomePageFragment != null) {
                        EventBusUtils.post(new EventMessage.Builder().setCode(9).setFlag("mes_success").setEvent(dataBean).create());
                    }
                }

                @Override
                public void share() {
                    sharePage();
                }
            });
        }
        return newHomePageForShopFragment;
    }

    /**
     * Created once with whatever keyWord holds at that moment, usually "" unless onPbPsClick just
     * set it.
     */
    private QuotedPriceFragment createQuotedPriceForHomePageFragment() {
        if (quotedPriceForHomePageFragment == null) {
            quotedPriceForHomePageFragment = QuotedPriceFragment.getInstance(uid, keyWord);
            quotedPriceForHomePageFragment.setOnCallBackListener(new QuotedPriceFragment.OnCallBackListener() {
                @Override
                public void onCallBack() {
                    sharePage();
                }
            });
        }
        return quotedPriceForHomePageFragment;
    }

    private DynamicWrapperFragment createShopDynamicWrapperFragment() {
        if (shopDynamicWrapperFragment == null) {
            shopDynamicWrapperFragment = DynamicWrapperFragment.getInstance(uid);
            shopDynamicWrapperFragment.setOnCallBackListener(new DynamicWrapperFragment.OnCallBackListener() {
                @Override
                public void onCallBack() {
                    sharePage();
                }
            });
        }
        return shopDynamicWrapperFragment;
    }

    private StoreInfoFragment createBusinessStoreFragment() {
        if (businessStoreFragment == null) {
            // The store URL is read from the home page only when this fragment is first built. If
            // the home page had not been created, "" is used.
            String storeUrl = newHomePageForShopFragment == null ? "" : newHomePageForShopFragment.getStoreUrl();
            businessStoreFragment = StoreInfoFragment.getInstance(uid, storeUrl);
            businessStoreFragment.setOnCallBackListener(new QuotedPriceFragment.OnCallBackListener() {
                @Override
                public void onCallBack() {
                    sharePage();
                }
            });
        }
        return businessStoreFragment;
    }

    /**
     * Runs from initView, so every time the view is created the container is reset to hold the
     * current home page.
     */
    private void initFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Children restored by the system carry no callback listeners, so they are dropped here.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            // Keeps only the current home instance and removes any other child left in the same
            // container.
            if (fragment != newHomePageForShopFragment && fragment.getId() == R.id.shop_home_page_fragment) {
                transaction.remove(fragment);
            }
        }
        // commitNow adds the home page straight away, rather than queuing it, so later hide and
        // show transactions find it already added.
        transaction.add(R.id.shop_home_page_fragment,
                createHomePageForShopFragment(), TAB_PAGE_FRAGMENT).commitNow();
    }

    /**
     * Switching to the page already shown does nothing. A first visit adds the page, and later
     * visits just show it again. Hidden pages stay added, so their state survives tab changes.
     */
    private void switchFragment(Fragment toFragment) {
        if (toFragment != mTempFragment) {
            if (!toFragment.isAdded()) {
                getChildFragmentManager().beginTransaction()
                        .hide(mTempFragment)
                        .add(R.id.shop_home_page_fragment, toFragment)
                        .commit();
            } else {
                getChildFragmentManager().beginTransaction()
                        .hide(mTempFragment)
                        .show(toFragment)
                        .commit();
            }
            // Updated right away even though commit() runs later, so the next switch hides the
            // right page.
            mTempFragment = toFragment;
        }
    }

    private void sharePage() {
        // Share data always comes from the home page, even when the request comes from another
        // tab. Nothing is shown until that data exists.
        if (newHomePageForShopFragment.getHomeShare() == null) {
            return;
        }
        OnlineStoreShareDialog onlineStoreShareDialog = new
                OnlineStoreShareDialog(activity, ShareHelper.TYPE_BUSINESS, uid, -1);
        onlineStoreShareDialog.setStoreShareBean(newHomePageForShopFragment.getHomeShare())
                .setOnShidldReportListener(new OnlineStoreShareDialog.OnShidldReportListener() {
                    @Override
                    public void shield(boolean isShield) {

                    }

                    @Override
                    public void report() {
                        // The report button opens the report flow with code 3 and this store's
                        // uid.
                        ReportStartActionUtils.actionStart(3, uid);
                    }
                }).show();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }
}
