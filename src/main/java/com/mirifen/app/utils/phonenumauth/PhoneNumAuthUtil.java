/*
 * Drives one-tap phone-number login through PhoneNumberAuthHelper in two separate flows chosen by
 * constructor. With a CallBack, getLoginToken builds a token listener, applies
 * PhoneNumAuthPageConfig and opens the auth page, reporting onTokenSuccess, onAuthUserCancel or
 * onTokenFailed. With an EnvAvailableCallBack, checkEnvAvailable reports a single boolean. Each
 * flow replaces mPhoneNumberAuthHelper with a helper obtained for its own listener, and
 * closeAuthPage quits the page and detaches that listener.
 */
package com.mirifen.app.utils.phonenumauth;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.activity.mine.LoginActivity;
import com.mirifen.app.view.dialog.BaseToast;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * 类描述：移动认证
 */

public class PhoneNumAuthUtil {
    public static final String TAG = LoginActivity.class.getSimpleName();
    public Activity mActivity;
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private CallBack mCallBack;
    private EnvAvailableCallBack mEnvAvailableCallBack;
    /**
     * Set when code 600001 arrives and never reset, so it stays true for the rest of this
     * instance's life.
     */
    private boolean isStartAuthPageSuccess = false;//是否成功拉起授权页
    /**
     * Each constructor fills only one callback; the other stays null and every call site checks
     * for null, so the flow not matching the constructor reports nothing.
     */
    public PhoneNumAuthUtil(Activity activity, CallBack callBack) {
        this.mActivity = activity;
        this.mCallBack = callBack;
    }

    public PhoneNumAuthUtil(Activity activity, EnvAvailableCallBack callBack) {
        this.mActivity = activity;
        this.mEnvAvailableCallBack = callBack;
    }

    /**
     * 初始化拉起sdk
     */
    private void initAuthPage(String authSdkInfo) {
        TokenResultListener tokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String s) {
                // The loading indicator is hidden on every success event before its code is
                // examined.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // One listener serves two events: 600001 only marks the page as shown, while
                    // 600000 carries the token; any other code does nothing further.
                    if ("600001".equals(tokenRet.getCode())) {
                        //唤起授权页成功的回调
                        LogUtils.iTag(TAG, "唤起授权页成功：" + s);
                        isStartAuthPageSuccess = true;
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        //获取token成功回调
                        LogUtils.iTag(TAG, "获取token成功");
                        //获取token成功回调
                        if (null != mCallBack) {
                            mCallBack.onTokenSuccess(tokenRet.getToken());
                        }
                    }
                } catch (Exception e) {
                    LogUtils.eTag(TAG, "号码认证服务数据解析异常\n" + e.getMessage());
                }
            }

            @Override
            public void onTokenFailed(String s) {
                mPhoneNumberAuthHelper.hideLoginLoading();
                //获取token失败回调
                LogUtils.eTag(TAG, "获取token失败：" + s);
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if ("700000".equals(tokenRet.getCode())) {
                        //用户点击返回按钮
                        if (null != mCallBack) {
                            mCallBack.onAuthUserCancel();
                        }
                    } else {
                        LogUtils.iTag(TAG, "一键登录失败，切换到其他登录方式");
                        // The toast appears only once the page has actually opened and the code is
                        // not 700001, the page's switch-to-other-login tap; earlier failures fall
                        // back quietly.
                        if (isStartAuthPageSuccess && !"700001".equals(tokenRet.getCode())) {
                            BaseToast.showRoundRectToast("一键登录失败，切换到其他登录方式");
                        }
                        // The page is quit before the caller hears of the failure, so its fallback
                        // runs with the auth page already closed.
                        closeAuthPage();

                        //其他情况，切换到其他登录方式
                        if (null != mCallBack) {
                            mCallBack.onTokenFailed();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.eTag(TAG, "号码认证服务数据解析异常\n" + e.getMessage());
                }
                // Runs after the try, so the listener is detached even when the payload fails to
                // parse, though no callback fires in that case.
                if (mPhoneNumberAuthHelper != null) {
                    //设置监听器为空
                    mPhoneNumberAuthHelper.setAuthListener(null);
                }
            }
        };
        // Each flow installs its own listener here; the SDK info and page config must be set
        // before getLoginToken starts the flow whose results reach that listener.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mActivity, tokenResultListener);
        //是否需要控制台log
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        //sdk信息
        mPhoneNumberAuthHelper.setAuthSDKInfo(authSdkInfo);
        //配置授权页
        PhoneNumAuthPageConfig mPhoneNumAuthPageConfig = new PhoneNumAuthPageConfig(mActivity, mPhoneNumberAuthHelper);
        mPhoneNumAuthPageConfig.configAuthPage();
        //获取登录Token的结果在回调接口中获得
        mPhoneNumberAuthHelper.getLoginToken(mActivity, 5000);
    }

    private void initEnvCheck(String authSdkInfo) {
        TokenResultListener tokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Only 600024 reports available and detaches the listener; any other success
                    // code reports nothing.
                    if ("600024".equals(tokenRet.getCode())) {
                        if (mPhoneNumberAuthHelper != null) {
                            //设置监听器为空
                            mPhoneNumberAuthHelper.setAuthListener(null);
                        }
                        if (null != mEnvAvailableCallBack) {
                            mEnvAvailableCallBack.phoneAuthAvailable(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                //获取token失败回调
                LogUtils.eTag(TAG, "获取token失败：" + s);
                // Every failure reports unavailable without parsing the code.
                if (null != mEnvAvailableCallBack) {
                    mEnvAvailableCallBack.phoneAuthAvailable(false);
                }
            }
        };
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mActivity, tokenResultListener);
        //是否需要控制台log
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        //sdk信息
        mPhoneNumberAuthHelper.setAuthSDKInfo(authSdkInfo);
        mPhoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
    }


    /**
     * 获取loginToken
     *
     * @param sdkInfo 号码认证sdk信息
     */
    public void getLoginToken(String sdkInfo) {
        // A null or empty sdkInfo fails at once without touching the SDK, leaving
        // mPhoneNumberAuthHelper as it was.
        if (TextUtils.isEmpty(sdkInfo)) {
            if (null != mCallBack) {
                mCallBack.onTokenFailed();
            }
        } else {
            initAuthPage(sdkInfo);
        }
    }

    /**
     * 检查环境是否可用
     *
     * @param sdkInfo 号码认证sdk信息
     */

    public void checkEnvAvailable(String sdkInfo) {
        if (TextUtils.isEmpty(sdkInfo)) {
            if (null != mEnvAvailableCallBack) {
                mEnvAvailableCallBack.phoneAuthAvailable(false);
            }
        } else {
            initEnvCheck(sdkInfo);
        }
    }

    /**
     * 关闭授权页
     */
    public void closeAuthPage() {
        // Does nothing until a flow has created a helper; onTokenFailed also calls it, then clears
        // the listener once more.
        if (mPhoneNumberAuthHelper != null) {
            //退出授权页
            mPhoneNumberAuthHelper.quitLoginPage();
            //设置监听器为空
            mPhoneNumberAuthHelper.setAuthListener(null);
        }
    }

    /**
     * onTokenFailed also covers an empty sdkInfo, before the SDK is involved.
     */
    public interface CallBack {
        void onTokenSuccess(String token);

        void onAuthUserCancel();

        void onTokenFailed();
    }

    public interface EnvAvailableCallBack {
        //是否可以使用一键登录
        void phoneAuthAvailable(boolean isAvailable);

    }

}
