/*
 * Runs a full-screen Activity that hosts the price inquiry dialog for a car, opened through an
 * ARouter route with a source page code in type and up to two ids. initData turns that code into
 * lookup keys (infoid, psid, mid, uid, smid) and a dialog mode. initView then asks the presenter
 * for the car's base data using getLeadGetModelBaseParams, so those keys must already be set. On
 * success the dialog collects a phone number and an optional verification code, and the presenter
 * submits the lead built by getLeadAddParams, after which a success dialog replaces the inquiry
 * dialog. finish is blocked while either dialog is showing, so each dialog's dismiss listener is
 * what actually closes the page.
 */
package com.mirifen.app.activity.askprice;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.AdvisoryBean;
import com.mirifen.app.bean.AskPricePrivateOrderChooseModelBean;
import com.mirifen.app.bean.AskPricePublicOrderChooseModelBean;
import com.mirifen.app.bean.AskPriceSuccessBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.JudgeResult;
import com.mirifen.app.bean.NewVerifyBean;
import com.mirifen.app.bean.ShopDynamicBean;
import com.mirifen.app.interfaces.contract.AskPriceActivityContainer;
import com.mirifen.app.interfaces.presenter.AskPriceActivityPresenterImpl;
import com.mirifen.app.view.dialog.AskPriceDialog;
import com.mirifen.app.view.dialog.AskPriceSuccessDialog;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 询价各页面主页
 */
@Route(path = "/dialog/short_video_bao_jia")
public class AskPriceActivity extends BaseMVPActivity<AskPriceActivityContainer.IAskPriceActivityView, AskPriceActivityPresenterImpl> implements AskPriceActivityContainer.IAskPriceActivityView<AdvisoryBean, AskPriceSuccessBean, NewVerifyBean.LBean, JudgeResult> {

    /**
     * Log tag used by the event subscriber below.
     */
    public static final String TAG = "AskPriceActivity";

    /**
     * Source page code, matched against the page constants below; it defaults to 1 (PSERIES_PAGE)
     * because the injector falls back to the field's current value when the extra is absent.
     */
    @Autowired
    int type = 1;
    /**
     * Primary id whose meaning depends on type: initData copies it into psid, infoid, mid or uid.
     * It becomes null when the extra is missing, since the injector overwrites the empty default.
     */
    @Autowired
    String id = "";
    /**
     * Secondary id, read only for PSERIES_MODEL_PAGE (as mid), PSERIES_SHOP_PAGE (as uid),
     * MODEL_SHOP_PAGE (as mid) and SALE_PAGE (as smid).
     */
    @Autowired
    String id2 = "";
    /**
     * Cars attached to a multi-image dynamic; read only when type is SHOP_DYNAMIC_MULTIPLE_PAGE,
     * where it must hold at least one car because initData reads index 0.
     */
    @Autowired
    ArrayList<ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean> related_cars = null;

    /**
     * Field-by-field copy of the selected related car for SHOP_DYNAMIC_MULTIPLE_PAGE; both
     * requests send its infoid, and a code-17 model choice event overwrites it. It stays null for
     * every other page code.
     */
    private ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean currentRelatedCar = null;
    /**
     * infoid, psid, mid, smid and uid are the keys sent to the two requests; initData seeds them
     * from id and id2, and leadGetModelBaseSuc then replaces psid, mid and (usually) uid with
     * server values.
     */
    private String infoid = "";
    private String psid = "";
    private String psName = "";
    private String mid = "";
    private String smid = "";
    private String uid = "";
    /**
     * phone and code are set by the dialog callbacks; an empty code is left out of the lead
     * request.
     */
    private String phone = "";
    private String code = "";
    /**
     * mname and price start as null and are filled from the base data or a model choice event;
     * both are sent with the lead.
     */
    private String mname;
    private String price;
    /**
     * Sent with the lead only for dialog modes 0 and 1; the submit callback sets "1" for request
     * type 0 and "4" for request type 1, and keeps the previous value for any other request type.
     */
    private String service_num = "4";
    /**
     * Set by initData from type and passed to AskPriceDialog; it also decides whether service_num
     * is sent. An unlisted page code leaves it at 0.
     */
    private int dialogType = 0;//0,单车直销，1 系列询价，2：我，3：店铺动态单个跳转 ，4：全部动态跳转 5,add接口不带service_num参数 6,动态作为主源头
    /**
     * Both dialogs are kept so finish can refuse to close while either is showing and onDestroy
     * can dismiss them.
     */
    private AskPriceDialog askPriceDialog = null;
    private AskPriceSuccessDialog successDialog = null;

    /**
     * Page codes accepted in type; each selects a branch in initData and the content_card and
     * http_refer labels of the two requests.
     */
    public static final int PSERIES_PAGE = 1;//车系主页
    public static final int PSERIES_MODEL_PAGE = 2;//车系下车型直销主页
    public static final int PSERIES_SHOP_PAGE = 3;//车系下代理商（4s店）详情页
    public static final int NEWS_PAGE = 4;//车系下新闻列表大图
    public static final int LONG_VIDEO_PAGE = 5;//车系下长视频
    public static final int SALE_ARTICLE_PAGE = 6; //精选
    public static final int SAAS_VIDEO_PAGE = 7;//代理商视频
    public static final int PRICE_INFO_PAGE = 8;//详细优惠页
    public static final int MODEL_PAGE = 9;//车款主页
    public static final int MODEL_SHOP_PAGE = 10;//车款页->", "代理商主页
    public static final int SHOP_PAGE = 11;//代理商主页
    public static final int SALE_PAGE = 12;//优惠列表页
    public static final int LIVE_PAGE = 13;//直播
    public static final int SHOP_QUOTED_PRICE_PAGE = 14;//4s店优惠详情
    public static final int SHOP_DYNAMIC_SINGLE_PAGE = 15;//单个店铺最新动态#", "单个动态，用于 “查看原车源”
    public static final int SHOP_DYNAMIC_MULTIPLE_PAGE = 16;//多图动态，图片车源
    public static final int IMG_GALLER_PAGE = 17;// 车款或车系图片车源详情
    public static final int INDEX_TOP_SALE_PAGE = 0; //首页-精选-汽车新闻详情
    public static final int INDEX_TOP_XH_PAGE = 20; //- 首页-直播-下的询价
    public static final int SALE_HOME_PAGE = 19;//易路首页，注意，易路首页的精选跟首页精选不一样，需要用单独的询价扩展
    /**
     * Request code for the security check page opened by getNewVerifySuc; onActivityResult acts
     * only on this code.
     */
    public static final int TO_SAFE_WEB = 111;//安全中心验证
    /**
     * 单车底价询价-跳转页面统计
     */
    public static final int PRICE_CHOOSE_QUOTE = 25;
    /**
     * 车款优惠，要用新的接口
     */
    public static final int PRICE_CARMODEL_QUOTE = 26;
    /**
     * Base data from the last successful lookup; model choice events edit it in place and push it
     * back into the dialog, so they expect it to be set already.
     */
    private AdvisoryBean activityBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysUtils.fullScreenAndTransparentStatusBar(this);
        // FLAG_KEEP_SCREEN_ON keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_price_layout;
    }

    @Override
    public AskPriceActivityPresenterImpl createPresenter() {
        // The presenter reaches the view only through a WeakReference.
        return new AskPriceActivityPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        // Returning false makes reLoadNetWorkData and the loading branch of dismissLoading skip
        // their work, since both check this first.
        return false;
    }

    @Override
    protected void reLoadNetWorkData() {
        // Retries the base-data lookup after an error, but only when the status layout is in use,
        // which the override above turns off.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showLoading();
            mPresenter.handleLeadGetModelBase();
        }
    }

    @Override
    public void initData() {
        // Maps the page code to lookup keys and a dialog mode. For example type 3
        // (PSERIES_SHOP_PAGE) with id "12" and id2 "34" gives psid "12", uid "34" and dialogType
        // 4. An unlisted code sets nothing, leaving every key empty and dialogType 0.
        switch (type) {
            case SALE_ARTICLE_PAGE:
            case SALE_HOME_PAGE:
                infoid = id;
                dialogType = 5;
                break;
            case INDEX_TOP_SALE_PAGE:
                //首页精选详情页
                psid = id;
                dialogType = 1;
                break;
            case PSERIES_PAGE:
                //车系下方入口
                psid = id;
                dialogType = 1;
                break;
            case INDEX_TOP_XH_PAGE:
                //首页直播
                psid = id;
                dialogType = 1;
                break;
            case PSERIES_MODEL_PAGE:
                //车系下车型直销主页
                psid = id;
                mid = id2;
                dialogType = 0;
                break;
            case PSERIES_SHOP_PAGE:
                //车系下代理商（4s店）详情页
                psid = id;
                uid = id2;
                dialogType = 4;
                break;
            case NEWS_PAGE:
                //车系下新闻列表大图
                psid = id;
                dialogType = 1;
                break;
            case LONG_VIDEO_PAGE:
                //车系下长视频
                psid = id;
                dialogType = 1;
                break;
            case SAAS_VIDEO_PAGE:
                //代理商视频
                infoid = id;
                dialogType = 5;
                break;
            case PRICE_INFO_PAGE:
                //详细优惠页
                infoid = id;
                dialogType = 5;
                break;
            case MODEL_PAGE:
            // 17 is IMG_GALLER_PAGE; it shares the car model page keys here and in the lookup, but
            // the lead request gives it its own http_refer.
            case 17:
                //车款主页
                mid = id;
                dialogType = 0;
                break;
            case MODEL_SHOP_PAGE:
                //车款页->", "代理商主页
                uid = id;
                mid = id2;
                dialogType = 5;
                break;
            case SHOP_PAGE:
                //代理商主页
                uid = id;
                dialogType = 4;
                break;
            case SALE_PAGE:
                //优惠列表页
                uid = id;
                smid = id2;
                dialogType = 0;
                break;
            case LIVE_PAGE:
                //直播
                psid = id;
                dialogType = 1;
                break;
            case SHOP_QUOTED_PRICE_PAGE:
                //4s店优惠详情
                infoid = id;
                dialogType = 5;
                break;
            case SHOP_DYNAMIC_SINGLE_PAGE:
                //单个店铺最新动态#", "单个动态，用于 “查看原车源”
                infoid = id;
                dialogType = 5;
                break;
            case SHOP_DYNAMIC_MULTIPLE_PAGE:
                //多图动态，图片车源；复制第一辆车，避免改动列表中的数据
                ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean firstCar = related_cars.get(0);
                // A new object is filled field by field, so later edits from a code-17 event touch
                // only currentRelatedCar and not the list handed to the dialog.
                currentRelatedCar = new ShopDynamicBean.ShopDynamicListBean.RelatedCarsBean();
                currentRelatedCar.setMid(firstCar.getMid());
                currentRelatedCar.setMname(firstCar.getMname());
                currentRelatedCar.setInfoid(firstCar.getInfoid());
                currentRelatedCar.setPrice(firstCar.getPrice());
                currentRelatedCar.setCover(firstCar.getCover());
                infoid = currentRelatedCar.getInfoid();
                dialogType = 6;
                break;
            case PRICE_CHOOSE_QUOTE:
            case PRICE_CARMODEL_QUOTE:
                //单车底价询价跳转页面
                infoid = id;
                dialogType = 5;
                break;
        }
    }

    @Override
    public void initView(View rootView) {
        // Clears the title bar background, then starts the base-data lookup; the presenter builds
        // its query from getLeadGetModelBaseParams, so the keys from initData must be in place by
        // now.
        findViewById(R.id.titleLayout).setBackground(getResources().getDrawable(android.R.color.transparent));
        mPresenter.handleLeadGetModelBase();
    }

    @Override
    public void initListener() {
        // Tapping the root layout calls finish, which does nothing while either dialog is showing.
        findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 1、/leads/get_model_base/
     * 获取车款基本信息接口
     *
     * @return
     */
    @Override
    public Map<String, String> getLeadGetModelBaseParams() {
        // Builds the lookup query: a content_card label naming the source page plus the key that
        // page supplied. For example type 10 (MODEL_SHOP_PAGE) with id "7" and id2 "9" yields
        // content_card=model_shop, uid=7, mid=9. An unlisted code gets an empty map.
        Map<String, String> map = new HashMap<>();
        switch (type) {
            case INDEX_TOP_SALE_PAGE:
                //首页精选详情页
                map.put("content_card", "index_topsale");
                map.put("psid", psid);
                break;
            case PSERIES_PAGE:
                //车系下方入口
                map.put("content_card", "pseries");
                map.put("psid", psid);
                break;
            case PSERIES_MODEL_PAGE:
                //车系下车型直销主页
                map.put("content_card", "pseries_model");
                map.put("psid", psid);
                map.put("mid", mid);
                break;
            case PSERIES_SHOP_PAGE:
                //车系下代理商（4s店）详情页
                map.put("content_card", "pseries_shop");
                map.put("psid", psid);
                map.put("uid", uid);
                break;
            case NEWS_PAGE:
                //车系下新闻列表大图
                map.put("content_card", "news");
                map.put("psid", psid);
                break;
            case LONG_VIDEO_PAGE:
                //车系下长视频
                map.put("content_card", "long_video");
                map.put("psid", psid);
                break;
            case SALE_ARTICLE_PAGE:
                //精选
            case SALE_HOME_PAGE:
                // SALE_ARTICLE_PAGE falls through to here, so it and SALE_HOME_PAGE both send the
                // sale_article card with infoid.
                map.put("content_card", "sale_article");
                map.put("infoid", infoid);
                break;
            case SAAS_VIDEO_PAGE:
                //代理商视频
                map.put("content_card", "saas_video_page");
                map.put("infoid", infoid);
                break;
            case PRICE_INFO_PAGE:
                //详细优惠页
                map.put("content_card", "price_info");
                map.put("infoid", infoid);
                break;
            case MODEL_PAGE:
            case 17:
                //车款主页
                map.put("content_card", "model_page");
                map.put("mid", mid);
                break;
            case MODEL_SHOP_PAGE:
                //车款页->", "代理商主页
                map.put("content_card", "model_shop");
                map.put("uid", uid);
                map.put("mid", mid);
                break;
            case SHOP_PAGE:
                //代理商主页
                map.put("content_card", "shop_page");
                map.put("uid", uid);
                break;
            case SALE_PAGE:
                //优惠列表页
                map.put("content_card", "sale_page");
                map.put("uid", uid);
                map.put("smid", smid);
                break;
            case LIVE_PAGE:
                //直播
                map.put("content_card", "live");
                map.put("psid", psid);
                break;
            case SHOP_QUOTED_PRICE_PAGE:
                //4s店优惠详情
                map.put("content_card", "car_offer");
                map.put("infoid", infoid);
                break;
            case SHOP_DYNAMIC_MULTIPLE_PAGE:
                //多图动态，图片车源
                map.put("content_card", "dynamic");
                // Reads the copied car's infoid, which equals the infoid field until a code-17
                // event replaces the car.
                map.put("infoid", currentRelatedCar.getInfoid());
                break;
            case SHOP_DYNAMIC_SINGLE_PAGE:
                //单个动态，用于 “查看原车源”
                map.put("content_card", "dynamic");
                map.put("infoid", infoid);
                break;
            case INDEX_TOP_XH_PAGE:
                //首页直播
                map.put("content_card", "index_topxh");
                map.put("psid", psid);
                break;
            case PRICE_CHOOSE_QUOTE:
            case PRICE_CARMODEL_QUOTE:
                //单车底价询价跳转页面
                map.put("content_card", "price_info");
                map.put("infoid", infoid);
                break;

        }
        return map;
    }

    /**
     * 2、/leads/get_model_base/
     * 获取车款基本信息接口
     *
     * @param bean
     */
    @Override
    public void leadGetModelBaseSuc(AdvisoryBean bean) {
        // A null bean or one without an id means the car can't be inquired about: shows a toast
        // and closes.
        if (bean == null || TextUtils.isEmpty(bean.getId())) {
            //抱歉，该车源暂不支持询价
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
            BaseToast.showRoundRectToast("该车源不支持询价");
            // On the first response no dialog is showing yet, so this finish goes through.
            finish();
        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }
            // Server values replace the psid and mid seeded by initData, so the lead uses the car
            // the server resolved.
            psid = bean.getPsid();
            psName = bean.getPsname();
            mid = bean.getMid();
            //特殊处理PSERIES_SHOP_PAGE和MODEL_SHOP_PAGE的uid，因为  uid这里指的是代理商uid，优先获取列表传过来的
            if (type == PSERIES_SHOP_PAGE || type == MODEL_SHOP_PAGE) {
                // For the two shop pages, a server uid that is empty or "0" keeps the uid from the
                // launch extras; any other value replaces it.
                if (TextUtils.isEmpty(bean.getUid()) || "0".equals(bean.getUid().toString())) {

                } else {
                    uid = bean.getUid();
                }
            } else {
                uid = bean.getUid();
            }
            phone = bean.getUser_phone();
            price = bean.getPrice();
            mname = bean.getMname();
            activityBean = bean;
            // A new dialog is built unless one is already showing, in which case the showing one
            // is reused and only its listeners and data are refreshed.
            if (askPriceDialog == null || !askPriceDialog.isShowing()) {
                askPriceDialog = new AskPriceDialog(this, dialogType, type);
            }
            // Closing the inquiry dialog ends the Activity; by then isShowing is false, so finish
            // is not blocked. leadAddSuc removes this listener before its own dismiss so the
            // switch to the success dialog does not close the page.
            askPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            askPriceDialog.setOnCallBackListener(new AskPriceDialog.OnCallBackListener() {
                @Override
                public void onCallBack(String phone, String verifyCode, int requestType) {
                    AskPriceActivity.this.phone = phone;
                    AskPriceActivity.this.code = verifyCode;
                    if (requestType == 0) {
                        //私有数据，即我的意向 我的直销 1
                        service_num = "1";
                    } else if (requestType == 1) {
                        //公共数据，即 销量推荐 系列直销
                        service_num = "4";
                    }
                    mPresenter.handleLeadAdd();
                }

                @Override
                public void judgeVerifyCodeRequired(String phone) {
                    AskPriceActivity.this.phone = phone;
                    // The answer arrives in judgeVerifyCodeRequiredSuc, which shows or hides the
                    // code field.
                    mPresenter.judgeVerifyCodeRequired(phone);
                }

                @Override
                public void sendCode(String phone) {
                    AskPriceActivity.this.phone = phone;
                    // Starts the code flow: the presenter's reply opens the security check in
                    // getNewVerifySuc, and the code is only requested after that page returns in
                    // onActivityResult.
                    mPresenter.handleGetNewVerify(phone);
                }

            });
            askPriceDialog.show();
            // For the multi-image dynamic the dialog also gets the whole car list.
            if (type == SHOP_DYNAMIC_MULTIPLE_PAGE) {
                askPriceDialog.setData(bean, related_cars);
            } else {
                askPriceDialog.setData(bean);
            }
        }
    }

    @Override
    public void showLoading() {
        // The progress bar is shown only inside a visible dialog, so the first lookup shows
        // nothing here.
        if (askPriceDialog != null && askPriceDialog.isShowing()) {
            askPriceDialog.setProgressBarVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissLoading() {
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (askPriceDialog != null && askPriceDialog.isShowing()) {
            askPriceDialog.setProgressBarVisibility(View.GONE);
        }
    }

    @Override
    public void showNetWorkFailedStatus(String failedMsg) {
        // Without a status layout the failure closes the Activity; finish still returns early if a
        // dialog is up, which leaves that dialog open.
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Refuses to close while either dialog is showing; the dismiss listeners call finish again
        // once the dialog is gone and isShowing is false.
        if ((askPriceDialog != null && askPriceDialog.isShowing()) || (successDialog != null && successDialog.isShowing())) {
            return;
        }
        super.finish();
    }

    /**
     * 3.leads/add
     * leadAdd
     *
     * @return
     */
    @Override
    public Map<String, String> getLeadAddParams() {
        // Builds the lead submission: the optional code, an http_refer label for the source page
        // with mid or infoid, then uid, mobile, price and mname for every code. For example type
        // 12 (SALE_PAGE) sends http_refer=sale_page, mid, smid, uid, mobile, price, mname and also
        // service_num, since that page uses dialog mode 0.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        switch (type) {
            case SALE_HOME_PAGE:
                //易路首页
                map.put("http_refer", "yilu_homepage_sale_article");
                map.put("infoid", infoid);
                break;
            case INDEX_TOP_SALE_PAGE:
                //首页精选详情页
                map.put("http_refer", "index_topsale");
                map.put("mid", mid);
                break;
            case PSERIES_PAGE:
                //车系下方入口
                map.put("http_refer", "pseries");
                map.put("mid", mid);
                break;
            case PSERIES_MODEL_PAGE:
                //车系下车型直销主页
                map.put("http_refer", "pseries_model");
                map.put("mid", mid);
                break;
            case PSERIES_SHOP_PAGE:
                //车系下代理商（4s店）详情页
                map.put("http_refer", "pseries_shop");
                map.put("mid", mid);
                break;
            case NEWS_PAGE:
                //车系下新闻列表大图
                map.put("http_refer", "news");
                map.put("mid", mid);
                break;
            case LONG_VIDEO_PAGE:
                //车系下长视频
                map.put("http_refer", "long_video");
                map.put("mid", mid);
                break;
            case SALE_ARTICLE_PAGE:
                //精选
                map.put("http_refer", "sale_article");
                map.put("infoid", infoid);
                break;
            case SAAS_VIDEO_PAGE:
                //代理商视频
                map.put("http_refer", "saas_video_page");
                map.put("infoid", infoid);
                break;
            case PRICE_INFO_PAGE:
                //详细优惠页
                map.put("http_refer", "price_info");
                map.put("infoid", infoid);
                break;
            // 17 gets its own label here although it shares model_page in the lookup.
            case 17:
                //图片车源大图
                map.put("http_refer", "price_info_pic");
                map.put("mid", mid);
                break;
            case MODEL_PAGE:
                //车款主页
                map.put("http_refer", "model_page");
                map.put("mid", mid);
                break;
            case MODEL_SHOP_PAGE:
                //车款页->", "代理商主页
                map.put("http_refer", "model_shop");
                map.put("mid", mid);
                break;
            case SHOP_PAGE:
                //代理商主页
                map.put("http_refer", "shop_page");
                map.put("mid", mid);
                break;
            case SALE_PAGE:
                //优惠列表页
                map.put("http_refer", "sale_page");
                map.put("mid", mid);
                map.put("smid", smid);
                break;
            case LIVE_PAGE:
                //直播
                map.put("http_refer", "live");
                map.put("mid", mid);
                break;
            case SHOP_QUOTED_PRICE_PAGE:
                //4s店优惠详情
                map.put("http_refer", "car_offer");
                map.put("infoid", infoid);
                break;
            case SHOP_DYNAMIC_MULTIPLE_PAGE:
                //多图动态，图片车源
                map.put("http_refer", "dynamic");
                // Uses the copied car's infoid, which a code-17 event may have replaced with the
                // newly chosen car's.
                map.put("infoid", currentRelatedCar.getInfoid());
                break;
            case SHOP_DYNAMIC_SINGLE_PAGE:
                //单个动态，用于 “查看原车源”
                map.put("http_refer", "dynamic");
                map.put("infoid", infoid);
                break;
            case INDEX_TOP_XH_PAGE:
                //首页直播-询价
                map.put("http_refer", "index_topxh");
                map.put("mid", mid);
                break;
            case PRICE_CARMODEL_QUOTE:
                //车款优惠引流
                map.put("http_refer", "model_4s_quote");
                map.put("infoid", infoid);
                break;
            case PRICE_CHOOSE_QUOTE:
                //注意发送参数是infoid  ，不是mid
                map.put("http_refer", "pseries_4s_quote");
                map.put("infoid", infoid);
                break;
        }
        // uid is sent for every page code, including the launch-extra uid kept when the server
        // returned an empty or "0" uid.
        map.put("uid", uid);
        map.put("mobile", phone);
        if (dialogType == 0 || dialogType == 1) {
            //公共数据和私有数据
            map.put("service_num", service_num);
        }
        map.put("price", price);
        map.put("mname", mname);
        return map;
    }

    @Override
    public void leadAddSuc(AskPriceSuccessBean bean) {
        BaseToast.showRoundRectToast("询价成功");
        if (bean != null) {
            if (askPriceDialog != null) {
                // Listener removed first so this dismiss does not call finish.
                askPriceDialog.setOnDismissListener(null);
                askPriceDialog.dismiss();
            }
            if (successDialog == null || !successDialog.isShowing()) {
                successDialog = new AskPriceSuccessDialog(AskPriceActivity.this, bean);
            }
            successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            firstNetRequestDelay(100, new Runnable() {
                @Override
                public void run() {
                    successDialog.show();
                }
            });
        }
    }

    /**
     * 获取验证码使用
     *
     * @param lBean
     */
    @Override
    public void getNewVerifySuc(final NewVerifyBean.LBean lBean) {
        // Opens the security check page with the reply's url, appkey, scene and token, using
        // TO_SAFE_WEB so its result returns to onActivityResult.
        if (lBean == null) return;
        firstNetRequestDelay(300, new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/my/safetyweb")
                        .withString("url", lBean.getUrl())
                        .withString("appkey", lBean.getAppkey())
                        .withString("scene", lBean.getScene())
                        .withString("token", lBean.getToken())
                        .navigation(AskPriceActivity.this, TO_SAFE_WEB);
            }
        });
    }

    @Override
    public void judgeVerifyCodeRequiredSuc(JudgeResult bean) {
        if (bean != null) {
            if (askPriceDialog != null) {
                // The code field is shown when isRes is false and hidden when it is true.
                askPriceDialog.showCodeLayout(!bean.isRes());
            }
        }
    }

    @Override
    public void sendAskPriceVerifyCodeSuc() {
        BaseToast.showRoundRectToast("验证码已发送");
        if (askPriceDialog != null) {
            // Starts the resend countdown in the dialog; onDestroy cancels it.
            askPriceDialog.startCountDown();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainThreadLoginSuccess(EventMessage event) {
        LogUtils.i(TAG, "MainThread: " + Thread.currentThread().getName());
        if (TextUtils.equals(event.getFlag(), "mes_success")) {
            if (event.getCode() == 13) {
                if (event.getEvent() instanceof AskPricePublicOrderChooseModelBean.ListBeanX.ListBean) {
                    AskPricePublicOrderChooseModelBean.ListBeanX.ListBean bean = (AskPricePublicOrderChooseModelBean.ListBeanX.ListBean) event.getEvent();
                    psid = bean.getPsid();
                    psName = bean.getPsname();
                    mid = bean.getMid();
                    price = bean.getPrice();
                    mname = bean.getMname();
                    activityBean.setPsid(bean.getPsid());
                    activityBean.setPsname(bean.getPsname());
                    activityBean.setMid(bean.getMid());
                    activityBean.setMname(bean.getMname());
                    // The numeric market price and price become strings by concatenation with an
                    // empty string.
                    activityBean.setMarket_price("" + bean.getMarket_price());
                    activityBean.setLeadPic(bean.getLeadPic());
                    activityBean.setPrice("" + bean.getPrice());
                    if (askPriceDialog != null && askPriceDialog.isShowing()) {
                        askPriceDialog.setData(activityBean);
                    }
                }
            } else if (event.getCode() == 17) {
                if (event.getEvent() instanceof AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean) {
                    AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean bean = (AskPricePrivateOrderChooseModelBean.ListBeanX.ListBean) event.getEvent();
                    psid = bean.getPsid();
                    psName = bean.getPsname();
                    mid = bean.getMid();
                    price = bean.getPrice();
                    mname = bean.getMname();
                    activityBean.setPsid(bean.getPsid());
                    activityBean.setPsname(bean.getPsname());
                    activityBean.setMid(bean.getMid());
                    activityBean.setMname(bean.getMname());
                    activityBean.setMarket_price("" + bean.getMarket_price());
                    activityBean.setLeadPic(bean.getLeadPic());
                    activityBean.setPrice(bean.getPrice());
                    activityBean.setLeadPic(bean.getLeadPic());
                    if (askPriceDialog != null && askPriceDialog.isShowing()) {
                        askPriceDialog.setData(activityBean);
                    }
                    // For the multi-image dynamic the chosen model also replaces the copied car,
                    // so the lead is sent with its infoid.
                    if (type == SHOP_DYNAMIC_MULTIPLE_PAGE) {
                        currentRelatedCar.setMid(bean.getMid());
                        currentRelatedCar.setMname(bean.getMname());
                        currentRelatedCar.setInfoid(bean.getInfoid());
                        currentRelatedCar.setPrice(bean.getPrice());
                        currentRelatedCar.setCover(bean.getLeadPic());
                    }
                }
            }
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the dialog's countdown and dismisses both dialogs, then drops the references.
        super.onDestroy();
        if (askPriceDialog != null) {
            // 取消倒计时
            askPriceDialog.cancelCountDown();
            if (askPriceDialog.isShowing()) askPriceDialog.dismiss();
            askPriceDialog = null;
        }

        if (successDialog != null) {
            if (successDialog.isShowing()) successDialog.dismiss();
            successDialog = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result from the security check, forwards its token, session id and signature
        // with the stored phone to request the code; success lands in sendAskPriceVerifyCodeSuc.
        if (requestCode == TO_SAFE_WEB && resultCode == Activity.RESULT_OK) {
            String rspToken = data.getStringExtra("token_params_safety_check");
            String sessionId = data.getStringExtra("sessionid_params_safety_check");
            String sig = data.getStringExtra("sig_params_safety_check");
            mPresenter.sendAskPriceVerifyCode(phone, rspToken, sessionId, sig);
        }
    }
}
