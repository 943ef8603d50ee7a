/*
 * Runs the SMS verification-code screen for the flow chosen by verifyType. On open and on each
 * resend tap it asks the presenter for a verification step, then sends the code either at once or
 * after the /my/safetyweb page returns. The token, sessionid and sig fields carry that page's
 * result to the presenter through the getters and getOtherLoginParams. Each successful send starts
 * a 60-second lock on the resend label, and an SMS catcher can fill the code view. A complete code
 * goes to the presenter call matching verifyType, and the success callbacks store user data, post
 * an EventBus message, set a result and finish.
 */
package com.mirifen.app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.CloseAccountBeSureBean;
import com.mirifen.app.bean.CloseAccountVerifyBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.LoginBindBean;
import com.mirifen.app.bean.LoginIndexBean;
import com.mirifen.app.bean.NewVerifyBean;
import com.mirifen.app.interfaces.contract.InputVerifyContainer;
import com.mirifen.app.interfaces.presenter.InputVerifyPresenterImpl;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.utils.umeng.UMengUtils;
import com.mirifen.app.view.AuthNumberView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.smsverifycatcher.OnSmsCatchListener;
import com.mirifen.app.view.smsverifycatcher.SmsVerifyCatcher;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入验证码界面
 */
@Route(path = "/my/inputverify")
public class InputVerifyActivity extends BaseMVPActivity<InputVerifyContainer.IInputVerifyView, InputVerifyPresenterImpl> implements InputVerifyContainer.IInputVerifyView<LoginIndexBean,LoginBindBean,NewVerifyBean.LBean> {

    @Override
    public InputVerifyPresenterImpl createPresenter() {
        // The presenter gets the view through a WeakReference, which by itself does not keep the
        // activity from being garbage-collected.
        return new InputVerifyPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initData() {

    }
    @Override
    public void initListener() {
        // The SMS catcher is built here, and onStart, onStop and onRequestPermissionsResult all
        // use it, so it must exist before onStart runs.
        initSmSListenr();
    }

    //昵称
    @Autowired
    String authName;
    //头像url
    @Autowired
    String avatarUrl;
    /**
     * Returned by getUnionId for the presenter.
     */
    @Autowired
    String unionId;
    /**
     * Returned by getType for the presenter. It is unrelated to the "type" entry that
     * getOtherLoginParams derives from verifyType.
     */
    @Autowired
    String type;
    /**
     * Shown in phone_txt, returned by getPhone and sent as "phone" in getOtherLoginParams. After a
     * phone update it is saved as USER_PHONE when non-empty.
     */
    @Autowired
    String phone;
    //验证码类型
    @Autowired
    int verifyType;
    /**
     * Read back by getIsUse as text.
     */
    @Autowired
    int is_use;

    /**
     * Only the value "1" makes a successful login close without the author-invite check. Injection
     * can set it to null, which initView turns back into "0".
     */
    @Autowired
    String isToAuthen = "0";
    /**
     * One label serves as both the resend button and the countdown display; the timer switches its
     * text, color and enabled state.
     */
    private TextView verify_code_txt;
    private AuthNumberView verifyCodeView;

    /**
     * Safety-check results are set in onActivityResult from the /my/safetyweb page and cleared to
     * "" when no check is needed. The getters and getOtherLoginParams read them, and they stay
     * null until one of these happens.
     */
    private String token,sessionid,sig;


    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getCode() {
        // Read by the presenter when it submits. The value comes from verifyCodeView, filled
        // either by typing or by the SMS catcher.
        return verifyCodeView.getCode();
    }

    /**
     * Result code set by myUpdatePhoneSuc before finishing.
     */
    public static final int TO_EDIT_PHONE_CODE = 994;

    @Override
    public void myUpdatePhoneSuc() {
        setResult(TO_EDIT_PHONE_CODE);
        // Posted as code 18, unlike the code 1 used after a login.
        EventMessage eventMessage = new EventMessage.Builder()
                                              .setCode(18)
                                              .setFlag("mes_success")
                                              .create();
        // The phone is saved only when non-empty, so a missing extra does not overwrite a stored
        // USER_PHONE.
        if(!TextUtils.isEmpty(phone)){
            SPEncryptUtils.getInstance("USER")
                    .put("USER_PHONE",phone);
        }
        EventBusUtils.post(eventMessage);
        finish();
    }

    /**
     * TO_LOGIN_VERIFY_CODE and TO_LOGOUT_VERIFY_CODE are result codes set before finishing.
     * TO_SAFE_WEB is the request code for the /my/safetyweb page, matched in onActivityResult.
     */
    public static final int TO_LOGIN_VERIFY_CODE = 995;
    public static final int TO_LOGOUT_VERIFY_CODE = 993;
    public static final int TO_SAFE_WEB = 992;


    /**
     * Stores the login data, posts code 1 and closes. A null bean returns without finishing, which
     * leaves the screen open.
     */
    @Override
    public void loginIndexSuc(LoginIndexBean loginIndexBean) {
        if(loginIndexBean==null){
            return;
        }
        // The token is saved even when getUser() is null. The user fields and the id are saved
        // only when a user is present.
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
            // An empty id is neither stored nor reported to UMeng, so USER_USER_ID keeps its
            // earlier value.
            if (!TextUtils.isEmpty(uid)){
                SPEncryptUtils.getInstance("USER")
                        .put("USER_USER_ID",uid);
                UMengUtils.onProfileSignIn(uid);
            }
        }
        Global.getInstance().updateNetWork();
        //1.登录成功，更新个人中心
        setResult(TO_LOGIN_VERIFY_CODE);
        EventMessage eventMessage = new EventMessage.Builder()
                .setCode(1)
                .setFlag("mes_success")
                .create();
        EventBusUtils.post(eventMessage);
        //2.更新profile
        setResult(RESULT_OK);
        // The unconditional setResult(RESULT_OK) just above replaces TO_LOGIN_VERIFY_CODE, so the
        // caller gets RESULT_OK on both branches. The branch only decides whether the
        // authentication page may open.
        if(TextUtils.isEmpty(isToAuthen)==false&&isToAuthen.equals("1")){
            //直接关闭
            setResult(RESULT_OK);
        }else {
            // The authentication page opens only for a writer (is_writer "1") whose invitation
            // status is "0"; a missing user skips it.
            if(loginIndexBean.getAuthor_invite()!=null&&!TextUtils.isEmpty(loginIndexBean.getAuthor_invite().getIstatus())&&loginIndexBean.getUser()!=null&&!TextUtils.isEmpty(loginIndexBean.getUser().getIs_writer())&&loginIndexBean.getUser().getIs_writer().equals("1")&&loginIndexBean.getAuthor_invite().getIstatus().equals("0")) {
                //3.跳转到认证页
                Bundle bundle = new Bundle();
                // The author invite supplies the nickname, avatar and avatar form passed to the
                // /my/authorcation page.
                bundle.putString("userName", loginIndexBean.getAuthor_invite().getCheck_nick());
                bundle.putString("userPhoto", loginIndexBean.getAuthor_invite().getCheck_avatar());
                bundle.putString("userPhotoPath", loginIndexBean.getAuthor_invite().getCheck_avatar_form());
                ARouterUtils.navigation("/my/authorcation", bundle);
            }
        }
        // finish runs after the navigation call, so this screen closes whether or not the
        // authentication page was opened.
        finish();
    }

    @Override
    public String getUnionId() {
        return unionId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getNickName() {
        return authName;
    }

    @Override
    public String getAvatar() {
        return avatarUrl;
    }

    /**
     * is_use is sent as text, e.g. 1 becomes "1", and a missing extra gives "0".
     */
    @Override
    public String getIsUse() {
        return is_use+"";
    }

    /**
     * Does the same saving and posting as loginIndexSuc, but the result differs. It stays
     * TO_LOGIN_VERIFY_CODE unless isToAuthen is "1", in which case RESULT_OK replaces it.
     */
    @Override
    public void loginBindSuc(LoginBindBean loginIndexBean) {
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
        setResult(TO_LOGIN_VERIFY_CODE);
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
            // The null check on the invite is split out here; a missing user skips the page.
            if(loginIndexBean.getAuthor_invite()!=null){
                // This is the same test as in loginIndexSuc: both a writer flag of "1" and an
                // invitation status of "0" are required.
                if (!TextUtils.isEmpty(loginIndexBean.getAuthor_invite().getIstatus()) && loginIndexBean.getUser() != null && !TextUtils.isEmpty(loginIndexBean.getUser().getIs_writer()) && loginIndexBean.getUser().getIs_writer().equals("1") && loginIndexBean.getAuthor_invite().getIstatus().equals("0")) {
                    //3.跳转到认证页
                    Bundle bundle = new Bundle();
                    bundle.putString("userName", loginIndexBean.getAuthor_invite().getCheck_nick());
                    bundle.putString("userPhoto", loginIndexBean.getAuthor_invite().getCheck_avatar());
                    bundle.putString("userPhotoPath", loginIndexBean.getAuthor_invite().getCheck_avatar_form());
                    ARouterUtils.navigation("/my/authorcation", bundle);
                }
            }
        }
        // Reached on both branches, so the screen closes even when the authentication page has
        // just been launched.
        finish();
    }
    /**
     * Builds the request for the send paths. The three safety fields may be null or "" here, and
     * the HashMap keeps such values as they are.
     */
    @Override
    public Map<String, String> getOtherLoginParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verify_token",token);
        params.put("sig",sig);
        params.put("sessionid",sessionid);
        params.put("phone",phone);
        // verifyType maps to the request type: 1 sends "4", 3 sends "3" and 5 sends "5". A
        // verifyType of 0, or any other value, adds no "type" entry.
        if(verifyType==1){
            params.put("type","4");
        }else if(verifyType==3){
            params.put("type","3");
        }else if(verifyType==5){
            params.put("type","5");
        }
        return params;
    }

    /**
     * Works like loginSendCodeSuc but shows no toast, and it also starts the 60-second lock on the
     * resend label.
     */
    @Override
    public void otherLoginSuc() {
        //显示输入验证的界面，视图已经切换完毕，获取验证码开始计时
        timer.start();
        // toggleSoftInput flips the keyboard state: it shows the keyboard when hidden and hides it
        // when shown.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示或者隐藏输入法
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getSessionId() {
        return sessionid;
    }

    @Override
    public String getSig() {
        return sig;
    }

    @Override
    public void loginSendCodeSuc() {
        // The countdown starts only once a send has succeeded, so a failed send leaves the resend
        // label usable.
        timer.start();
        BaseToast.showRoundRectToast("验证码发送成功");
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示或者隐藏输入法
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Reply to handleLoginGetNewVerify. When getT() is 1 a safety check must run first; otherwise
     * the code is sent right away.
     */
    @Override
    public void loginGetNewVerifySuc(final NewVerifyBean.LBean bean) {
        if(bean==null){
            return;
        }
        if(bean.getT()==1){
            // The /my/safetyweb page is opened through firstNetRequestDelay with 300, for a result
            // under TO_SAFE_WEB, and onActivityResult then sends the code.
            firstNetRequestDelay(300,new Runnable() {
                @Override
                public void run() {
                    ARouter.getInstance()
                            .build("/my/safetyweb")
                            .withString("url",bean.getUrl())
                            .withString("appkey",bean.getAppkey())
                            .withString("scene",bean.getScene())
                            .withString("token",bean.getToken())
                            .navigation(InputVerifyActivity.this,TO_SAFE_WEB);
                }
            });
        }else{
            // No check runs this time, so results left from an earlier check are cleared to ""
            // before sending.
            token = "";
            sessionid = "";
            sig = "";
            // This branch calls handleLoginSendCode for every verifyType, while onActivityResult
            // picks the send call by verifyType.
            mPresenter.handleLoginSendCode();
        }
    }

    /**
     * Reply to handleCloseAccountVerify, used for verifyType 5. It makes the same choice as
     * loginGetNewVerifySuc, but the direct branch sends through handleLoginOtherSendCode.
     */
    @Override
    public void closeAccountVerifySuc(final CloseAccountVerifyBean data) {
        if(data==null){
            return;
        }
        if(data.getT()==1){
            firstNetRequestDelay(300, new Runnable() {
                @Override
                public void run() {
                    ARouter.getInstance()
                            .build("/my/safetyweb")
                            .withString("url", data.getUrl())
                            .withString("appkey", data.getAppkey())
                            .withString("scene", data.getScene())
                            .withString("token", data.getToken())
                            .navigation(InputVerifyActivity.this, TO_SAFE_WEB);
                }
            });
        }else{
            token = "";
            sessionid = "";
            sig = "";
            mPresenter.handleLoginOtherSendCode();
        }
    }

    /**
     * The returned code is converted with +"" and put into the result Intent as the string extra
     * "code". The caller receives it under TO_LOGOUT_VERIFY_CODE.
     */
    @Override
    public void closeAccountBeSureSuc(CloseAccountBeSureBean data) {
        if(data==null){
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("code",data.getCode()+"");
        intent.putExtras(bundle);
        setResult(TO_LOGOUT_VERIFY_CODE,intent);
        finish();
    }

    /**
     * Only shows a toast; the screen stays open.
     */
    @Override
    public void closeAccountBeSureFailure(String msg) {
        BaseToast.showRoundRectToast(msg);
    }

    private SmsVerifyCatcher smsVerifyCatcher;

    /**
     * Creates the catcher with this activity, and each caught SMS is reduced to a four-digit code
     * for the code view.
     */
    private void initSmSListenr() {
        /**
         *  验证码监听，监听短信
         */
        smsVerifyCatcher = new SmsVerifyCatcher(this, new OnSmsCatchListener<String>() {
            @Override
            public void onSmsCatch(String message) {
                // The parsed code is handed to the code view.
                String code = parseCode(message);//Parse verification code
                // parseCode returns "" for a message without a standalone four-digit number, and
                // that empty string is still passed on.
                verifyCodeView.setCodeTest(code);
            }
        });
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inputverify;
    }

    @Override
    public void initView(View view) {
        // Injection leaves null when the extra is absent; resetting it to "0" keeps the isToAuthen
        // checks on the normal path.
        if(TextUtils.isEmpty(isToAuthen)){
            isToAuthen = "0";
        }
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout(null);
        TextView phone_txt = (TextView) findViewById(R.id.phone_txt);
        phone_txt.setText(phone);

        verify_code_txt = (TextView) findViewById(R.id.verify_code_txt);
        // Tapping the label re-runs the whole verification step, including a possible safety
        // check. The timer keeps it disabled while counting down.
        verify_code_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initVerifyTypeInfo();
            }
        });

        //获取验证码View
        verifyCodeView = (AuthNumberView) findViewById(R.id.verify_code_view);
        // Fires when the code view reports a finished code. verifyType picks the presenter call,
        // and text is passed on only on the logout path (verifyType 5).
        verifyCodeView.addCodeFinishListene(new AuthNumberView.CodeFinishListener() {
            @Override
            public void addCodeFinishListener(String text) {
                // Passed to ViewLoading.show, and it is false only for verifyType 1.
                boolean isDismiss = true;
                switch (verifyType){
                    case 0:
                        mPresenter.handleLoginIndex();
                        break;
                    case 1:
                        mPresenter.handleLoginBind();
                        isDismiss = false;
                        break;
                    case 3:
                        mPresenter.handleMyUpdatePhone();
                        break;
                    case 5:
                        mPresenter.handlerLogoutPhone(text);
                        break;
                }
                // The loading view is shown after the presenter call is made, and dismissLoading
                // hides it.
                ViewLoading.show(InputVerifyActivity.this,"",isDismiss);
            }
        });
        //获取验证码
        initVerifyTypeInfo();
    }

    @Override
    public void dismissLoading(){
        ViewLoading.dismiss(InputVerifyActivity.this);
    }

    /**
     * Only verifyType 5 goes through handleCloseAccountVerify; 0, 1, 3 and every other value go
     * through handleLoginGetNewVerify.
     */
    private void initVerifyTypeInfo() {
        switch (verifyType){
            case 0:
                mPresenter.handleLoginGetNewVerify();
                break;
            case 1:
                mPresenter.handleLoginGetNewVerify();
                break;
            case 3:
                mPresenter.handleLoginGetNewVerify();
                break;
            case 5:
                mPresenter.handleCloseAccountVerify();
                break;
            default:
                mPresenter.handleLoginGetNewVerify();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the TO_SAFE_WEB request is used. Any other result leaves
        // the fields as they were and sends nothing.
        if(requestCode==TO_SAFE_WEB&&resultCode==RESULT_OK){
            token = data.getStringExtra("token_params_safety_check");
            sessionid = data.getStringExtra("sessionid_params_safety_check");
            sig = data.getStringExtra("sig_params_safety_check");
            // verifyType 0 sends through handleLoginSendCode, and every other type sends through
            // handleLoginOtherSendCode.
            if(verifyType==0){
                mPresenter.handleLoginSendCode();
            }else{
                mPresenter.handleLoginOtherSendCode();
            }
        }
    }

    // 验证码的倒计时
    private CountDownTimer timer = new CountDownTimer(1000 * 60, 1000){
        // CountDownTimer(60000, 1000) calls this about once a second. The label shows the whole
        // seconds left, so 45200 ms shows "45s", and the label stays disabled.
        @Override
        public void onTick(long millisUntilFinished) {
            verify_code_txt.setTextColor(getResources().getColor(R.color.base_text_hint));
            verify_code_txt.setText(millisUntilFinished / 1000 + "s");
            verify_code_txt.setEnabled(false);
        }

        // When the 60 seconds run out, the label turns blue, reads "重新发送" and can be tapped again.
        @Override
        public void onFinish() {
            verify_code_txt.setTextColor(Color.parseColor("#3D78FF"));
            verify_code_txt.setText("重新发送");
            verify_code_txt.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Parse 4 digit number
     * @param message sms message
     * @return last 4 digit number in string
     */
    private String parseCode(String message) {
        // The \b on both sides means only a run of exactly four digits standing alone as a word
        // matches, and the loop keeps the last match. So "1234 ... 5678" gives "5678", while
        // "123456" or a message with no match gives "".
        Pattern p = Pattern.compile("\\b\\d{4}\\b");
        Matcher m = p.matcher(message);
        String code = "";
        while (m.find()) {
            code = m.group(0);
        }
        return code;
    }


    /*短信监听*/
    @Override
    protected void onStart() {
        super.onStart();
        // smsVerifyCatcher is created in initListener, so it must be set before onStart reaches
        // this call.
        smsVerifyCatcher.onStart();
    }

    /*短信监听*/
    @Override
    protected void onStop() {
        super.onStop();
        // Stops SMS listening while the screen is stopped, and onStart resumes it.
        smsVerifyCatcher.onStop();
    }

    /*短信权限回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission results are also handed to smsVerifyCatcher.
        smsVerifyCatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*方法功能：点击外部关闭软键盘*/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        /*获得一个触摸事件的动作，使用动作捕获标签来获得决定动作*/
        switch(ev.getAction()){
            // Only ACTION_DOWN is checked, and the event is always handed on to super, so taps
            // still reach the views.
            case MotionEvent.ACTION_DOWN :
                /*得到当前触摸事件的焦点视图*/
                View view = getCurrentFocus();
                // view may be null, but isShouldHideKeyboard returns false for null or for any
                // non-EditText, so hideKeyboard is not called then.
                if(isShouldHideKeyboard(view,ev)){
                    hideKeyboard(view.getWindowToken());
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused EditText's bounds from getLocationInWindow, using
     * strict comparisons so a touch on the border counts as outside. Example: left 40, top 300 and
     * size 600x120 give right 640 and bottom 420, so a touch at (100, 350) keeps the keyboard and
     * one at (100, 500) hides it.
     */
    private boolean isShouldHideKeyboard(View view, MotionEvent ev){
        if(view !=null &&(view instanceof EditText)){
            int []leftTop = {0,0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left+ view.getWidth();

            /*判断我们现在点击的位置的坐标 是不是处于 我们正在用的这个EditText的坐标位置上*/
            if(ev.getX()>left&& ev.getX()<right&& ev.getY()>top&& ev.getY()<bottom){
                /*返回假，表示点击的位置为输入框，不需要隐藏软键盘*/
                return false;
            }else
                /*表示我们现在点击的区域为EditText之外的区域，那么我们需要隐藏软键盘*/
                return true;
        }
        return false;
    }

    /**
     * A null window token is skipped. HIDE_NOT_ALWAYS hides the keyboard unless it was forced
     * open.
     */
    private void hideKeyboard(IBinder token){
        if(token!=null){
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
