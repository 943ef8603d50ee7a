/*
 * Runs a transparent, full-screen activity whose only visible content is a price-inquiry dialog,
 * and relays that dialog's callbacks to the presenter. A phone number from the dialog first goes
 * to judgeVerifyCodeRequired, whose result shows or hides the code input. Sending a code opens a
 * safety-check web page for result, and onActivityResult then asks the presenter to send the SMS
 * code. Submitting stores phone and code, the presenter builds its request from getLeadAddParams,
 * and on success the inquiry dialog is swapped for a success dialog. The finish override keeps the
 * activity open while either dialog is showing, and each dialog's dismiss listener closes it
 * afterwards.
 */
package com.mirifen.app.activity.askprice;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.AdvisoryBean;
import com.mirifen.app.bean.AskPriceSuccessBean;
import com.mirifen.app.bean.JudgeResult;
import com.mirifen.app.bean.NewVerifyBean;
import com.mirifen.app.interfaces.contract.AskPriceActivityContainer;
import com.mirifen.app.interfaces.presenter.AskPriceActivityPresenterImpl;
import com.mirifen.app.view.dialog.AskImportPriceSuccessDialog;
import com.mirifen.app.view.dialog.AskImpotPriceDialog;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/dialog/import_car_bao_jia")
public class AskImportCarPriceActivity  extends BaseMVPActivity<AskPriceActivityContainer.IAskPriceActivityView, AskPriceActivityPresenterImpl>
        implements AskPriceActivityContainer.IAskPriceActivityView<AdvisoryBean, AskPriceSuccessBean, NewVerifyBean.LBean, JudgeResult> {

    public static final int TYPE_PS_LOAN = 1;//车系金融
    public static final int TYPE_PS_ASK = 2;//车系询价
    public static final int TYPE_MID_ASK = 3;//车型询价
    public static final int TYPE_IMAGE_GALLERY = 4;//行情底一次性图片询价

    /**
     * Request code used both when opening the safety web page and when matching its result in
     * onActivityResult.
     */
    public static final int TO_SAFE_WEB = 111;

    /**
     * Selects both the name shown in the dialog and the branch taken in getLeadAddParams.
     */
    int type = TYPE_PS_ASK;
    String leadPic = "";
    String price = "";
    String psid = "";
    String psName = "";
    String uid = "";
    String infoid = "";
    String mname = "";
    /**
     * Written by the dialog callbacks and read later by getLeadAddParams and onActivityResult, so
     * it must hold the number the user last entered.
     */
    String phone = "";
    /**
     * Stays empty unless the dialog submits a code, and getLeadAddParams omits the key while it is
     * empty.
     */
    private String code = "";

    private AskImpotPriceDialog mAskImpotPriceDialog = null;
    private AskImportPriceSuccessDialog mSuccessDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_price_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the transparent title bar set in initView, this lets the dialog appear
        // over a see-through screen.
        SysUtils.fullScreenAndTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public AskPriceActivityPresenterImpl createPresenter() {
        // A weak reference lets the presenter reach the view without keeping the activity alive
        // after it is destroyed.
        return new AskPriceActivityPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void leadGetModelBaseSuc(AdvisoryBean advisoryBean) {

    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return false;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {
        if (isUserStateLayoutManager() && statusLayoutManager != null)
            statusLayoutManager.goneLoading();
    }

    @Override
    public Map<String, String> getLeadGetModelBaseParams() {
        return new HashMap<>();
    }

    private void showAskPriceDialog() {
        if (statusLayoutManager != null)
            statusLayoutManager.showContent();
        // Price text example: price "12.5" gives "报价：12.5万", while an empty price gives "暂无报价".
        // Series types (loan and ask) show psName, and the others show mname.
        AskImpotPriceDialog.ParamBean paramBean = new AskImpotPriceDialog.ParamBean();
        paramBean.setType(type);
        paramBean.setPrice_text(TextUtils.isEmpty(price) ? "暂无报价" : ("报价：" + price + "万"));
        if (type == TYPE_PS_LOAN || type == TYPE_PS_ASK)//车系
            paramBean.setName(psName);
        else
            paramBean.setName(mname);
        paramBean.setLeadPic(leadPic);
        mAskImpotPriceDialog = new AskImpotPriceDialog(this, paramBean);
        // Closing the inquiry dialog closes the activity; leadAddSuc removes this listener first
        // so the swap to the success dialog does not end the screen.
        mAskImpotPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        mAskImpotPriceDialog.setOnCallBackListener(new AskImpotPriceDialog.OnCallBackListener() {
            @Override
            public void onCallBack(String phone, String code) {
                AskImportCarPriceActivity.this.phone = phone;
                AskImportCarPriceActivity.this.code = code;
                // The presenter is expected to call getLeadAddParams, so phone and code are stored
                // before this call.
                mPresenter.handleLeadAdd();
            }

            @Override
            public void judgeVerifyCodeRequired(String phoneNum) {
                phone = phoneNum;
                mPresenter.judgeVerifyCodeRequired(phoneNum);
            }

            @Override
            public void sendCode(String phone) {
                AskImportCarPriceActivity.this.phone = phone;
                mPresenter.handleGetNewVerify(phone);
            }
        });
        mAskImpotPriceDialog.show();
    }


    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Without a status layout there is no error view to show, so the activity closes instead.
        if (statusLayoutManager != null)
            statusLayoutManager.showError();
        else
            finish();
    }

    @Override
    public void finish() {
        // Outside taps and other finish calls are ignored while a dialog is up; the dialogs'
        // dismiss listeners call finish again once they close.
        if (mAskImpotPriceDialog != null && mAskImpotPriceDialog.isShowing())
            return;
        if (mSuccessDialog != null && mSuccessDialog.isShowing())
            return;
        super.finish();
    }

    @Override
    public Map<String, String> getLeadAddParams() {
        Map<String, String> map = new HashMap<>();
        // When no code was entered, the "code" key is left out entirely rather than sent empty.
        if (!TextUtils.isEmpty(code))
            map.put("code", code);
        // Example: TYPE_MID_ASK with price "12.5" gives http_refer "price_info", infoid, uid,
        // price "12.5", plus mobile. The two series types send only psid, and unknown types send
        // just code and mobile.
        switch (type) {
            case TYPE_PS_LOAN:
                map.put("http_refer", "pseries_loan");
                map.put("psid", psid);
                break;
            case TYPE_PS_ASK:
                map.put("http_refer", "pseries");
                map.put("psid", psid);
                break;
            case TYPE_MID_ASK:
                map.put("http_refer", "price_info");
                map.put("infoid", infoid);
                map.put("uid", uid);
                map.put("price", !TextUtils.isEmpty(price) ? price : "");
                break;
            case TYPE_IMAGE_GALLERY:
                map.put("http_refer", "price_info_pic");
                map.put("infoid", infoid);
                map.put("uid", uid);
                map.put("price", !TextUtils.isEmpty(price) ? price : "");
                break;
            default:
                break;
        }
        // Added for every type, even when phone is still the empty string it starts as.
        map.put("mobile", phone);
        return map;
    }

    @Override
    public void leadAddSuc(AskPriceSuccessBean bean) {
        BaseToast.showRoundRectToast("询价成功");
        if (bean != null) {
            if (mAskImpotPriceDialog != null) {
                // The listener is cleared before dismissing so the activity does not finish
                // between the two dialogs.
                mAskImpotPriceDialog.setOnDismissListener(null);
                mAskImpotPriceDialog.dismiss();
            }
            // An already visible success dialog is reused rather than stacked with a second one.
            if (mSuccessDialog == null || !mSuccessDialog.isShowing())
                mSuccessDialog = new AskImportPriceSuccessDialog(this, bean);
            mSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            // The success dialog is shown after a 100 ms delay, once the inquiry dialog has been
            // dismissed.
            firstNetRequestDelay(100, new Runnable() {
                @Override
                public void run() {
                    mSuccessDialog.show();
                }
            });
        }
    }

    @Override
    public void getNewVerifySuc(final NewVerifyBean.LBean lBean) {
        if (lBean == null)
            return;
        // The safety web page opens after a 300 ms delay. Its result comes back through
        // onActivityResult under TO_SAFE_WEB.
        firstNetRequestDelay(300, new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/my/safetyweb")
                        .withString("url", lBean.getUrl())
                        .withString("appkey", lBean.getAppkey())
                        .withString("scene", lBean.getScene())
                        .withString("token", lBean.getToken())
                        .navigation(AskImportCarPriceActivity.this, TO_SAFE_WEB);

            }
        });
    }

    @Override
    public void judgeVerifyCodeRequiredSuc(JudgeResult judgeResult) {
        if (judgeResult != null) {
            // The code input is shown when isRes() is false and hidden when it is true.
            if (mAskImpotPriceDialog != null)
                mAskImpotPriceDialog.showCodeLayout(!judgeResult.isRes());
        }
    }

    @Override
    public void sendAskPriceVerifyCodeSuc() {
        BaseToast.showRoundRectToast("验证码已发送");
        if (mAskImpotPriceDialog != null)
            mAskImpotPriceDialog.startCountDown();
    }

    @Override
    public void initView(View view) {
        findViewById(R.id.titleLayout).setBackground(getResources().getDrawable(android.R.color.transparent));
        showAskPriceDialog();
    }

    @Override
    public void initListener() {
        findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Through the finish override, this tap closes the screen only when no dialog is
                // showing.
                finish();
            }
        });
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled and the dialogs are dismissed so nothing keeps referencing
        // the destroyed activity.
        if (mAskImpotPriceDialog != null) {
            mAskImpotPriceDialog.cancelCountDown();
            if (mAskImpotPriceDialog.isShowing())
                mAskImpotPriceDialog.dismiss();
            mAskImpotPriceDialog = null;
        }
        if (mSuccessDialog != null) {
            if (mSuccessDialog.isShowing())
                mSuccessDialog.dismiss();
            mSuccessDialog = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_SAFE_WEB && resultCode == RESULT_OK) {
            String token = data.getStringExtra("token_params_safety_check");
            String sessionId = data.getStringExtra("sessionid_params_safety_check");
            String sig = data.getStringExtra("sig_params_safety_check");
            // Uses the phone stored by the earlier sendCode or judge callback, together with the
            // three safety-check values returned by the web page.
            mPresenter.sendAskPriceVerifyCode(phone, token, sessionId, sig);
        }
    }
}
