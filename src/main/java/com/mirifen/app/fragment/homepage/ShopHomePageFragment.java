/*
 * Shows a shop's home page as four tabs (home, quoted price, shop dynamics, store), each backed by
 * a child fragment that is created once and kept in one container, where tab changes hide the
 * previous child and show or add the next. initView adds the home child at once, then checks the
 * radio button matching indexType, which fires the listener and switches tabs. Callbacks from the
 * home child jump to the price or store tab and pass the chosen item on through EventBus messages.
 * Every child's share callback ends in sharePage.
 */
package com.mirifen.app.fragment.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.HomePageMajorBean;
import com.mirifen.app.utils.activity.ReportStartActionUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.share.BaseShareDialog;
import com.mirifen.app.view.share.ShareHelper;

/**
 * 商家主页Fragment
 */
public class ShopHomePageFragment extends BaseFragment {
    private RadioGroup radioGroup;
    private RadioButton home_page_radio, quoted_price_radio, shop_dynamic_radio, store_radio;
    private NewHomePageForShopFragment newHomePageForShopFragment;
    private QuotedPriceForHomePageFragment quotedPriceForHomePageFragment;
    private ShopDynamicWrapperFragment shopDynamicWrapperFragment;
    private BusinessStoreFragment businessStoreFragment;
    /**
     * Currently visible child; switchFragment hides it before showing another and then replaces
     * it, so it must already be added when a switch happens.
     */
    private Fragment mTempFragment;
    /**
     * Tag attached to the home child when initFragment adds it.
     */
    public static final String HOME_PAGE_FOR_SHOW_FRAGMENT = "HomePageForShowFragment";
    public static final String QUOTED_PRICE_FOR_SHOW_FRAGMENT = "QuotedPriceForShowFragment";
    public static final String SHOP_ABOUT_FOR_SHOW_FRAGMENT = "ShopAboutForShowFragment";
    public static final String SHOP_DYNAMIC_WRAPPER_FRAGMENT = "ShopDynamicWrapperFragment";
    private String uid, smid;
    /**
     * pbid, psid and name carry a brand/series picked on the home tab into the price fragment's
     * creation; indexType keeps "home" unless arguments supply another value.
     */
    private String pbid, psid, name, seller, indexType = "home";
    /**
     * Picks the share target in sharePage: 1 shares the business by uid, any other value shares
     * the sale by smid.
     */
    private int fromType;
    private boolean isFirst;

    /**
     * Shortcut that opens on the home tab.
     */
    public static ShopHomePageFragment getInstance(String uid, String smid, int fromType) {
        return getInstance(uid, smid, "home", fromType);
    }

    public static ShopHomePageFragment getInstance(String uid, String smid, String indexType, int fromType) {
        ShopHomePageFragment fragment = new ShopHomePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("smid", smid);
        bundle.putString("indexType", indexType);
        bundle.putInt("fromType", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setArguments(Bundle bundle) {
        // Overridden so the fields are filled as soon as getInstance sets the bundle. Missing keys
        // fall back to empty ids, "home" and fromType 1. A null bundle leaves the fields as they
        // were.
        super.setArguments(bundle);
        if (bundle != null) {
            uid = bundle.getString("uid", "");
            smid = bundle.getString("smid", "");
            indexType = bundle.getString("indexType", "home");
            fromType = bundle.getInt("fromType", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_home_page;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void initView(View view) {
        radioGroup = view.findViewById(R.id.radio_group);
        home_page_radio = radioGroup.findViewById(R.id.home_page_radio);
        quoted_price_radio = radioGroup.findViewById(R.id.quoted_price_radio);
        shop_dynamic_radio = radioGroup.findViewById(R.id.shop_dynamic_radio);
        store_radio = radioGroup.findViewById(R.id.store_radio);
        // Setting the home child as current before the listener exists means a later check of
        // another tab hides it. The cached instance returned here is the same one initFragment
        // adds.
        mTempFragment = createHomePageForShopFragment();
        initFragment();
        radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
        // Maps indexType to a tab: "shop" gives 3, "price" 1, "dynamic" 2, "home" 0, and anything
        // else -1, which falls to the home tab. For "price", quoted_price_radio is checked and the
        // listener, attached just above, adds the price child and hides home. For "home",
        // switchFragment gets the current fragment and does nothing.
        int code = "shop".equals(indexType) ? 3 : "price".equals(indexType) ? 1 : "dynamic".equals(indexType) ? 2 : "home".equals(indexType) ? 0 : -1;
        switch (code) {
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

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * 创建首页
     */
    private NewHomePageForShopFragment createHomePageForShopFragment() {
        if (newHomePageForShopFragment == null) {
            newHomePageForShopFragment = NewHomePageForShopFragment.getInstance(fromType, uid, smid);
            newHomePageForShopFragment.setOnCallBackListener(new NewHomePageForShopFragment.OnCallBackListener() {
                @Override
                public void onPbPsClick(int position, HomePageMajorBean.DataBean bean) {
                    // The selection is stored before the radio is checked because checking runs
                    // the listener at once, and a first-time price fragment reads these fields
                    // while it is created.
                    pbid = bean.getPbid();
                    psid = bean.getPsid();
                    name = bean.getName();
                    quoted_price_radio.setChecked(true);
                    // After 300 ms the selection is cleared, so a price fragment first built later
                    // from a plain tab tap starts without it.
                    quoted_price_radio.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pbid = "";
                            psid = "";
                            name = "";
                        }
                    }, 300L);
                    // Sends the bean as a code 9 event so a price fragment that already exists can
                    // show the new brand. A fragment created by the check above has already
                    // received the ids through getInstance.
                    if (null != quotedPriceForHomePageFragment)
                        EventBusUtils.post(new EventMessage.Builder().setCode(9).setFlag("mes_success")
                                .setEvent(bean).create());
                }

                @Override
                public void clickSeller() {
                    seller = "#saller";
                    // The store fragment reads seller only when first built, but the store tab
                    // listener resets seller to an empty string before building it, so that
                    // fragment never starts with "#saller"; the marker reaches it only through the
                    // code 8 event posted next, once the pending add has run and it has registered.
                    store_radio.setChecked(true);
                    getChildFragmentManager().executePendingTransactions();
                    EventBusUtils.post(new EventMessage.Builder().setCode(8).setFlag("mes_success")
                            .setEvent("#saller").create());
                }

                @Override
                public void onAllHotCarMonrClick() {
                    // "All brands" request: the bean has only its name set (全部品牌, all brands) and
                    // no pbid or psid. It is sent as a code 9 event after the tab switch.
                    quoted_price_radio.setChecked(true);
                    HomePageMajorBean.DataBean bean=new HomePageMajorBean.DataBean();
                    bean.setName("全部品牌");
                    EventBusUtils.post(new EventMessage.Builder().setCode(9).setFlag("mes_success")
                            .setEvent(bean).create());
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
     * 创建报价
     */
    private QuotedPriceForHomePageFragment createQuotedPriceForHomePageFragment() {
        if (quotedPriceForHomePageFragment == null) {
            // Built only once, so pbid, psid and name affect only the first creation. Later
            // selections reach the fragment only through events.
            quotedPriceForHomePageFragment = QuotedPriceForHomePageFragment.getInstance(fromType, uid, smid, pbid, psid, name);
            quotedPriceForHomePageFragment.setOnCallBackListener(new QuotedPriceForHomePageFragment.OnCallBackListener() {
                @Override
                public void onCallBack() {
                    sharePage();
                }
            });
        }
        return quotedPriceForHomePageFragment;
    }

    /**
     * 创建店动态
     */
    private ShopDynamicWrapperFragment createShopDynamicWrapperFragment() {
        if (shopDynamicWrapperFragment == null) {
            shopDynamicWrapperFragment = ShopDynamicWrapperFragment.getInstance(uid, smid);
            shopDynamicWrapperFragment.setOnCallBackListener(new ShopDynamicWrapperFragment.OnCallBackListener() {
                @Override
                public void onCallBack() {
                    sharePage();
                }
            });
        }
        return shopDynamicWrapperFragment;
    }

    /**
     * 门店
     */
    private BusinessStoreFragment createBusinessStoreFragment() {
        if (businessStoreFragment == null) {
            // seller is read only here; fromType is passed as a string.
            businessStoreFragment = BusinessStoreFragment.getInstance(uid, seller, fromType + "");
            businessStoreFragment.setOnCallBackListener(new QuotedPriceForHomePageFragment.OnCallBackListener() {
                @Override
                public void onCallBack() {
                    sharePage();
                }
            });
        }
        return businessStoreFragment;
    }

    /**
     * 开始RadioButton选择监听
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.home_page_radio) { //首页
                switchFragment(createHomePageForShopFragment());
            } else if (checkedId == R.id.quoted_price_radio) { //报价
                switchFragment(createQuotedPriceForHomePageFragment());
            } else if (checkedId == R.id.shop_dynamic_radio) { //店动态
                switchFragment(createShopDynamicWrapperFragment());
            } else if (checkedId == R.id.store_radio) { //店信息
                seller = "";
                switchFragment(createBusinessStoreFragment());
            }
        }
    };

    /**
     * 替换加载
     */
    private void initFragment() {
        // commitNow attaches the home child synchronously, so it is already added when the initial
        // tab check may hide it in switchFragment.
        getChildFragmentManager().beginTransaction()
                .add(R.id.shop_home_page_fragment, createHomePageForShopFragment(), HOME_PAGE_FOR_SHOW_FRAGMENT)
                .commitNow();
    }

    /**
     * 切换加载
     */
    private void switchFragment(Fragment fragment) {
        // Reselecting the current fragment does nothing. A fragment not yet added is added on top
        // of the hidden previous one, and an added one is just shown again, so tab instances and
        // their state survive switching. commit is asynchronous, unlike initFragment.
        if (fragment != mTempFragment) {
            if (!fragment.isAdded()) {
                getChildFragmentManager().beginTransaction().hide(mTempFragment).add(R.id.shop_home_page_fragment, fragment).commit();
            } else {
                getChildFragmentManager().beginTransaction().hide(mTempFragment).show(fragment).commit();
            }
            mTempFragment = fragment;
        }
    }

    //分享弹窗
    private void sharePage() {
        // A business page (fromType 1) is shared and reported by uid with report type 3. Anything
        // else is shared as a sale by smid and reported with type 2.
        if (fromType == 1) {
            new BaseShareDialog(activity, ShareHelper.TYPE_BUSINESS, uid, 1).setOnShidldReportListener(new BaseShareDialog.OnShidldReportListener() {
                @Override
                public void shield(boolean isShield) {
                }

                @Override
                public void report() {
                    ReportStartActionUtils.actionStart(3, uid);
                }
            }).show();
        } else {
            new BaseShareDialog(activity, ShareHelper.TYPE_SALE, smid, 1).setOnShidldReportListener(new BaseShareDialog.OnShidldReportListener() {
                @Override
                public void shield(boolean isShield) {
                }

                @Override
                public void report() {
                    ReportStartActionUtils.actionStart(2, smid);

                }
            }).show();
        }
    }

}
