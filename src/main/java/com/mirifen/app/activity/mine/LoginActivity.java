/*
 * Runs one-tap phone-number login. initView reads the stored secret and starts PhoneNumAuthUtil,
 * whose callbacks decide the next step. A token goes to the presenter's loginDirect; on success
 * the user data is saved, code 1 is posted, the author-authentication page may open, and the auth
 * page closes before finishing. A token failure forwards isToAuthen to /my/normallogin and
 * finishes, while a cancel just finishes. A failed server login only shows a toast that depends on
 * connectivity.
 */
package com.mirifen.app.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.LoginIndexBean;
import com.mirifen.app.interfaces.contract.LoginActivityContainer;
import com.mirifen.app.interfaces.presenter.LoginDirectPresenterImpl;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.phonenumauth.PhoneNumAuthUtil;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.utils.umeng.UMengUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.commonlibs.appupdate.utils.YiLuStatusBarHelper;

import java.lang.ref.WeakReference;

/**
 * 直接登录界面
 */
@Route(path = "/my/login")
public class LoginActivity extends BaseMVPActivity<LoginActivityContainer.ILoginDirectView<LoginIndexBean>, LoginDirectPresenterImpl> implements LoginActivityContainer.ILoginDirectView<LoginIndexBean> {

    @Override
    public LoginDirectPresenterImpl createPresenter() {
        return new LoginDirectPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initData() {

    }
    @Override
    public void initListener() {

    }

    /**
     * Forwarded to /my/normallogin. When it is "1", a successful login sets RESULT_OK and skips
     * the author-invite check. Injection may set it to null.
     */
    @Autowired
    String isToAuthen = "0";
    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_switch;
    }

    private PhoneNumAuthUtil mPhoneNumAuthUtil;
    @Override
    public void initView(View view) {
        //初始化为透明背景,
        YiLuStatusBarHelper.translucent(this, 0);
        //设置高亮状态栏文字颜色,完成透明
        YiLuStatusBarHelper.setStatusBarLightMode(this);

        //1.1 直接登录的认证密钥
        String token = SPUtils.getInstance("login_direct").getString("login_direct_auth_secret");
        //1.2 初始化
        mPhoneNumAuthUtil = new PhoneNumAuthUtil(this,new PhoneNumAuthUtil.CallBack(){

            // The token from the phone-number service goes to the server via the presenter, and
            // the reply arrives in loginDirectSuc or loginDirectFailed.
            @Override
            public void onTokenSuccess(String token) {
                //2.1 服务器端直接登录
                mPresenter.loginDirect(token);
            }

            @Override
            public void onTokenFailed() {
                // isToAuthen is forwarded as-is, null included, so the normal login screen gets
                // the same setting.
                Bundle bundle = new Bundle();
                bundle.putString("isToAuthen",isToAuthen);
                ARouterUtils.navigation("/my/normallogin",bundle, LoginActivity.this, R.anim.slide_in_bottom, R.anim.hold);
                // finish follows the navigation, so the normal login screen replaces this one.
                finish();
            }

            @Override
            public void onAuthUserCancel() {
                // Cancelling closes this screen with no result set.
                finish();
            }
        });

        // The secret read from SPUtils "login_direct" starts the token request, and the callbacks
        // above drive everything after it.
        mPhoneNumAuthUtil.getLoginToken(token);
    }

    /**
     * Unlike InputVerifyActivity, no result is set here unless isToAuthen is "1".
     */
    @Override
    public void loginDirectSuc(LoginIndexBean loginIndexBean) {
        // A null bean returns without finishing or closing the auth page.
        if(loginIndexBean==null){
            return;
        }
        // The token is saved even without a user. The user fields need getUser() to be non-null,
        // and the id must also be non-empty.
        SPEncryptUtils.getInstance("USER")
                .put("USER_TOKEN",loginIndexBean.getToken());
        if(loginIndexBean.getUser()!=null) {
            SPEncryptUtils.getInstance("USER")
                    .put("USER_PHONE", loginIndexBean.getUser().getPhone());
            SPEncryptUtils.getInstance("USER")
                    .put("USER_AUTHOR_AVATAR", loginIndexBean.getUser().getAvatar());
            SPEncryptUtils.getInstance("USER")
                    .put("USER_AUTHOR_NICK_NAME", loginIndexBean.getUser().getNickname());
        }
        if(loginIndexBean.getUser()!=null){
            String uid = loginIndexBean.getUser().getId();
            if (!TextUtils.isEmpty(uid)){
                SPEncryptUtils.getInstance("USER")
                        .put("USER_USER_ID",uid);
                UMengUtils.onProfileSignIn(uid);
            }
        }
        Global.getInstance().updateNetWork();
        //1.登录成功，更新个人中心
        EventMessage eventMessage = new EventMessage.Builder()
                .setCode(1)
                .setFlag("mes_success")
                .create();
        EventBusUtils.post(eventMessage);
        //2.更新profile
        if(TextUtils.isEmpty(isToAuthen)==false&&isToAuthen.equals("1")){
            //直接关闭
            setResult(RESULT_OK);
        }else {
            // A missing user skips the authentication page.
            if(loginIndexBean.getAuthor_invite()!=null&&!TextUtils.isEmpty(loginIndexBean.getAuthor_invite().getIstatus())&&loginIndexBean.getUser()!=null&&!TextUtils.isEmpty(loginIndexBean.getUser().getIs_writer())&&loginIndexBean.getUser().getIs_writer().equals("1")&&loginIndexBean.getAuthor_invite().getIstatus().equals("0")) {
                //3.跳转到认证页
                Bundle bundle = new Bundle();
                bundle.putString("userName", loginIndexBean.getAuthor_invite().getCheck_nick());
                bundle.putString("userPhoto", loginIndexBean.getAuthor_invite().getCheck_avatar());
                bundle.putString("userPhotoPath", loginIndexBean.getAuthor_invite().getCheck_avatar_form());
                ARouterUtils.navigation("/my/authorcation", bundle);
            }
        }
        // The phone-number auth page is closed before this activity finishes.
        if(mPhoneNumAuthUtil!=null){
            mPhoneNumAuthUtil.closeAuthPage();
        }
        finish();
    }

    @Override
    public void loginDirectFailed() {
        // The screen stays open, and the toast text depends on whether a network connection
        // exists.
        if(NetworkUtils.isConnected()){
            BaseToast.showRoundRectToast("一键登录失败，请尝试其他登录方式");
        }else{
            BaseToast.showRoundRectToast("请检查网络是否连接");
        }
    }
}
