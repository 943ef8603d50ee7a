/*
 * Runs a routed, full-screen ask-price flow for a car listing: it shows a form dialog, takes a
 * phone number and, when the server asks for one, a verification code, then submits the enquiry.
 * initData reads intent extras and the stored user phone and nickname, and initView either uses
 * the listing passed in or fetches it through queryBean before leadGetModelBaseSuc opens the form.
 * The form's callbacks drive the other requests: judgeVerifyCodeRequired toggles the code field,
 * handleGetNewVerify opens a safety web page whose result comes back through onActivityResult into
 * sendCode, and handleLeadAdd submits the enquiry. finish is ignored while either dialog is
 * showing, so the dialogs' dismiss listeners are what close the activity.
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
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.AskPriceSuccessBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.JudgeResult;
import com.mirifen.app.bean.NewVerifyBean;
import com.mirifen.app.bean.my.MySiftBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.interfaces.presenter.AskPriceActivityPresenterImpl;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.view.dialog.AskPriceSuccessDialog;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.MySiftAskPriceDialog;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/dialog/short_video_bao_jia_mesift")
public class MySiftAskPriceActivity extends BaseMVPActivity {
    public static final String TAG = "AskPriceActivity";
    /**
     * Request code for the safety web page; onActivityResult acts only on results carrying this
     * code.
     */
    public static final int TO_SAFE_WEB = 111;

    /**
     * Filled from the route extra of the same name and reset to "0" in initData when empty; it
     * decides whether handleLeadAdd sends the routed id or the listing's own id as about_id.
     */
    @Autowired(name = "fromType")
    String fromType = "0";
    @Autowired(name = "id")
    String id;


    /**
     * Listing being quoted, taken from the intent or from queryBean; handleLeadAdd dereferences
     * it, and the form is only opened for a non-null listing.
     */
    MySiftBean.QuoteListBean quoteBean = null;
    /**
     * Sent as buid in the enquiry; queryBean overwrites the intent value only with a uid that is
     * non-empty and not "0".
     */
    String buid = "";
    /**
     * Starts as the stored user phone and is overwritten with the typed mobile by each form
     * callback before any request uses it.
     */
    String phone = "";
    String nickName = "";
    String quoteId = "";
    private String httpRefer = "";
    private String related_id = "";
    String psid = "";
    String mid = "";
    /**
     * 来源类型 1：视频 2：图集 0：其他
     */
    public static final String TYPE_VIDEO = "1";
    public static final String TYPE_PHOTO = "2";
    public static final String TYPE_OERHER = "0";

    /**
     * 询价
     */
    private String code = "";
    /**
     * Set from the form's submit type: type 0 gives "1", type 1 gives "4", and any other type
     * keeps the previous value.
     */
    private String service_num = "4";
    /**
     * Passed to the form dialog's constructor each time a new form is built.
     */
    private int dialogType = 5;

    private MySiftAskPriceDialog askPriceDialog = null;
    private AskPriceSuccessDialog successDialog = null;

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the activity out full screen behind a transparent status bar so only the dialogs
        // appear over the content.
        SysUtils.fullScreenAndTransparentStatusBar(this);
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        // Returning false makes dismissLoading skip its status layout branch in this class.
        return false;
    }

    @Override
    public void initData() {
        // quoteBean may be absent; initView then falls back to fetching the listing by quoteId.
        quoteBean = (MySiftBean.QuoteListBean) getIntent().getSerializableExtra("quoteBean");
        quoteId = getIntent().getStringExtra("quoteId");
        psid = getIntent().getStringExtra("psid");
        mid = getIntent().getStringExtra("mid");
        buid = getIntent().getStringExtra("buid");
        httpRefer = getIntent().getStringExtra("refer");
        related_id = getIntent().getStringExtra("related_id");
        // Reads from the encrypted "USER" preferences, giving an empty string when nothing is
        // stored; the value pre-fills the form through setData.
        phone = SPEncryptUtils.getInstance("USER").getString("USER_PHONE", "");
        nickName = SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_NICK_NAME", "");
        // TextUtils.isEmpty also covers null, so a missing route extra ends up as "0" too.
        if (TextUtils.isEmpty(fromType)) {
            fromType = "0";
        }
        if (TextUtils.isEmpty(id)) {
            id = "0";
        }
    }


    @Override
    public void showLoading() {
        // The progress bar is shown only inside a form that is on screen; with no visible form,
        // loading shows nothing.
        if (askPriceDialog != null) {
            if (askPriceDialog.isShowing()) {
                askPriceDialog.setProgressBarVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (isUserStateLayoutManager()) {
            if (statusLayoutManager != null) {
                statusLayoutManager.goneLoading();
            }
        }
        if (askPriceDialog != null) {
            if (askPriceDialog.isShowing()) {
                askPriceDialog.setProgressBarVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_price_layout;
    }

    @Override
    public void initView(View contentView) {
        // Clears the title bar background so the area behind the dialogs stays transparent.
        findViewById(R.id.titleLayout).setBackground(getResources().getDrawable(android.R.color.transparent));
        // A listing passed in opens the form at once; otherwise the form waits for the detail
        // request.
        if (quoteBean != null) {
            leadGetModelBaseSuc(quoteBean);
        } else {
            queryBean();
        }
    }

    /**
     * 汽车详情
     */
    public void queryBean() {
        Map<String, String> map = new HashMap<>();

        // psid and mid go into the request only when non-empty, while id is always put, whatever
        // quoteId holds.
        if (!TextUtils.isEmpty(psid)) {
            map.put("psid", psid);
        }
        if (!TextUtils.isEmpty(mid)) {
            map.put("mid", mid);
        }
        map.put("id",quoteId);
        NetWorkUtils.getInstance().requestApi().carQuoteDetail(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<MySiftBean.QuoteListBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<MySiftBean.QuoteListBean> response) {
                        // A null data object is passed on as a listing that cannot be quoted.
                        if (null != response) {
                            // The field is replaced even by null data, so a later submit uses the
                            // fetched listing.
                            quoteBean= response.getData();
                            if (null != response.getData() && !TextUtils.isEmpty(response.getData().getUid()) && !"0".equals(response.getData().getUid())) {
                                buid = response.getData().getUid();
                            }
                            leadGetModelBaseSuc(response.getData());
                        }
                    }

                    // Empty override replacing the subscriber's own dismissLoading handling.
                    @Override
                    protected void dismissLoading() {
                    }
                });
    }

    /**
     * 获取基础成功
     */
    public void leadGetModelBaseSuc( MySiftBean.QuoteListBean bean) {
        // A listing whose id is "0" counts as not quotable, like null: for example, id "0" shows
        // the unsupported toast and finishes.
        if (bean != null && !"0".equals(bean.getId())) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showContent();
            }

            // A new form is built only when none is showing; a visible form is reused and only
            // gets fresh listeners.
            if (askPriceDialog == null || !askPriceDialog.isShowing()) {
                askPriceDialog = new MySiftAskPriceDialog(this, dialogType);
            }
            // The dismiss listener closes the activity when the user leaves the form; a successful
            // submit clears it before dismissing the form.
            askPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            askPriceDialog.setOnCallBackListener(new MySiftAskPriceDialog.OnCallBackListener() {
                @Override
                public void onCallBack(String mobile, String verifyCode, int type) {
                    phone = mobile;
                    code = verifyCode;
                    // Maps the form's submit type to service_num before submitting; for example,
                    // type 0 sets "1" and then handleLeadAdd runs.
                    if (type == 0) {
                        service_num = "1";
                    } else if (type == 1) {
                        service_num = "4";
                    }
                    handleLeadAdd();
                }

                @Override
                public void judgeVerifyCodeRequired(String mobile) {
                    phone = mobile;
                    MySiftAskPriceActivity.this.judgeVerifyCodeRequired();
                }

                @Override
                public void sendCode(String mobile) {
                    phone = mobile;
                    handleGetNewVerify();
                }
            });
            // setData runs after show, which calls the dialog's onCreate on its first show.
            askPriceDialog.show();
            askPriceDialog.setData(bean, phone);

        } else {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
            BaseToast.showRoundRectToast("该车源不支持询价");
            // Reached with no form showing, so the overridden finish does close the activity.
            finish();
        }
    }

    /**
     * 添加询价
     */
    public void handleLeadAdd() {

        // Raw map of string fields; every listing field comes from quoteBean, which is non-null
        // once the form exists.
        Map map = new HashMap();
        map.put("mobile", phone);

        map.put("called_name",nickName);
        map.put("http_refer", httpRefer);
        map.put("psid", quoteBean.getPsid());

        // Video ("1") and photo ("2") sources report the routed id, for example fromType "1" with
        // id "57" sends about_id "57"; "0" and any other value send the listing id.
        switch (fromType) {
            case TYPE_VIDEO:
            case TYPE_PHOTO:
                map.put("about_id", "" + id);

                break;
            case TYPE_OERHER:
            default:
                map.put("about_id", "" + quoteBean.getId());
        }
        map.put("buid", buid);
        map.put("mid", quoteBean.getMid());
        map.put("mname", quoteBean.getModel_name());
        map.put("price", quoteBean.getPrice());


        // The code is sent only when the user typed one, so enquiries without a code field omit
        // it.
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        // related_id from the intent is forwarded only when present.
        if(!TextUtils.isEmpty(related_id)){
            map.put("related_id",related_id);
        }
        NetWorkUtils.getInstance().requestApi().soClue(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<Object>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<Object> response) {
                        BaseToast.showRoundRectToast("询价成功");
                        if (askPriceDialog != null) {
                            askPriceDialog.setOnDismissListener(null);
                            askPriceDialog.dismiss();
                        }
                        if (successDialog == null || !successDialog.isShowing()) {
                            // The success dialog is built here without a result bean.
                            successDialog = new AskPriceSuccessDialog(MySiftAskPriceActivity.this, null);
                        }
                        // Closing the success dialog is what ends the activity after a successful
                        // enquiry.
                        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                        // The success dialog is shown after a 100 ms delay; the form dialog's
                        // dismiss listener is cleared before its dismissal, so the activity stays
                        // open until the success dialog appears.
                        firstNetRequestDelay(100, new Runnable() {
                            @Override
                            public void run() {
                                successDialog.show();
                            }
                        });

                    }

                    @Override
                    protected void dismissLoading() {

                    }
                });
    }

    /**
     * 询价成功
     *
     * @param bean
     */
    public void leadAddSuc(AskPriceSuccessBean bean) {
        // Null results are ignored; otherwise the form is dismissed and a success dialog built
        // from the bean is shown after 100 ms, and its dismissal finishes the activity.
        if (bean != null) {
            if (askPriceDialog != null) {
                askPriceDialog.dismiss();
            }
            if (successDialog == null || !successDialog.isShowing()) {
                successDialog = new AskPriceSuccessDialog(this, bean);
            }
            successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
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
     * Asks the server whether the current phone needs a verification code; the answer goes to
     * judgeVerifyCodeRequiredSuc.
     */
    public void judgeVerifyCodeRequired() {
        Map<String,String> map = new HashMap<>();
        map.put("phone",phone);
        NetWorkUtils.getInstance().requestApi().judgeSiftVerifyCodeRequired(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<JudgeResult>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<JudgeResult> response) {
                        // Null data reaches judgeVerifyCodeRequiredSuc, which ignores it and
                        // leaves the form as it is.
                        if (null != response) {
                            judgeVerifyCodeRequiredSuc(response.getData());
                        }
                    }

                    @Override
                    protected void dismissLoading() {

                    }
                });
    }

    public void judgeVerifyCodeRequiredSuc(JudgeResult result) {
        if (null != result) {
            if (null != askPriceDialog) {
                // The code field is shown when isRes is false and hidden when it is true.
                askPriceDialog.showCodeLayout(!result.isRes());
            }

        }
    }

////////////////////////////////////////滑块请求开始////////////////////////////

    /**
     * 获取滑块验证  图片验证码
     */
    public void handleGetNewVerify() {
        Map<String, String> map = new HashMap<>();
        // The phone number is sent under the key "name".
        map.put("name", phone);
        NetWorkUtils.getInstance().requestApi().loginGetNewVerify(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<NewVerifyBean.LBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<NewVerifyBean.LBean> response) {
                        if (null != response.getData()) {
                            getNewVerifySuc(response.getData());
                        }
                    }

                    @Override
                    protected void dismissLoading() {

                    }
                });
    }


    public void getNewVerifySuc(NewVerifyBean.LBean lBean) {
        if (lBean == null) {
            return;
        }
        // After 300 ms, opens the safety web page with the url, appkey, scene and token from the
        // response, for a result under TO_SAFE_WEB.
        firstNetRequestDelay(300, new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/my/safetyweb")
                        .withString("url", lBean.getUrl())
                        .withString("appkey", lBean.getAppkey())
                        .withString("scene", lBean.getScene())
                        .withString("token", lBean.getToken())
                        .navigation(MySiftAskPriceActivity.this, TO_SAFE_WEB);
            }
        });
    }


    /**
     * Takes the session id, token, sig and phone gathered in onActivityResult and requests an SMS
     * code; on success the form starts its countdown.
     */
    public void sendCode(Map<String, String> map) {
        NetWorkUtils.getInstance().requestApi().sendSiftCode(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<Object>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<Object> response) {
                        sendAskPriceVerifyCodeSuc();
                    }

                    @Override
                    protected void dismissLoading() {

                    }
                });
    }

    /**
     * 发送验证码成功
     */
    public void sendAskPriceVerifyCodeSuc() {
        BaseToast.showRoundRectToast("验证码已发送");
        if (askPriceDialog != null) {
            askPriceDialog.startCountDown();
        }
    }


    @Override
    public void finish() {
        // While the form or the success dialog is on screen, finish does nothing, so background
        // taps and other finish calls cannot close the activity under a dialog.
        if ((askPriceDialog != null && askPriceDialog.isShowing()) || (successDialog != null && successDialog.isShowing())) {
        } else {
            super.finish();
        }
    }

    @Override
    public void initListener() {
        // Tapping the background closes the activity only when no dialog is showing, because of
        // the overridden finish.
        findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != askPriceDialog) {
            // Stops the form's countdown so it does not keep running after the activity is
            // destroyed.
            askPriceDialog.cancelCountDown();
            // Dismisses any showing dialog so its window is not left attached to a destroyed
            // activity.
            if (askPriceDialog.isShowing()) {
                askPriceDialog.dismiss();
            }
            askPriceDialog = null;
        }
        if (successDialog != null) {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
            successDialog = null;
        }
    }


    @Override
    public AskPriceActivityPresenterImpl createPresenter() {
        // No presenter: this activity issues its requests directly through NetWorkUtils.
        return null;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the safety page sends a code request; a cancelled result leaves
        // the form waiting.
        if (requestCode == TO_SAFE_WEB) {
            if (resultCode == Activity.RESULT_OK) {
                //上个页面传递过来的token
                String token = data.getStringExtra("token_params_safety_check");
                //上个页面传递过来的sessionId
                String sessionId = data.getStringExtra("sessionid_params_safety_check");
                //上个页面传递过来的sig
                String sig = data.getStringExtra("sig_params_safety_check");
                // The three values from the safety page, plus the current phone, are passed on to
                // sendCode.
                Map<String, String> map = new HashMap<>();
                map.put("sessionid", sessionId);
                map.put("verify_token", token);
                map.put("sig", sig);
                map.put("phone", phone);
                sendCode(map);
            }
        }
    }
}
