/*
 * Runs the login screen. It offers phone-number entry that leads to a verification screen, sign-in
 * through UMShareAPI for three platforms, and a one-click login path. Every path is blocked until
 * the privacy checkbox is ticked. A third-party callback stores the returned identity in uid,
 * type, name and avatarUrl before asking the presenter for a bind check, and the presenter reads
 * those values back through getUid and getType. loginCheckBindSuc then either saves the session
 * and closes the screen, or forwards the identity to a binding screen. The injected isToAuthen
 * value is passed to every onward route and decides whether a bound login only reports RESULT_OK.
 */
package com.mirifen.app.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.LoginCheckBindBean;
import com.mirifen.app.interfaces.contract.LoginActivityContainer;
import com.mirifen.app.interfaces.presenter.LoginActivityPresenterImpl;
import com.mirifen.app.utils.MessageHintHelper;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.phonenumauth.PhoneNumAuthUtil;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.utils.umeng.UMengUtils;
import com.mirifen.app.view.ClearableEditText;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached through the "/my/normallogin" route. Implements the presenter's view contract with
 * LoginCheckBindBean as the bind-check result type.
 */
@Route(path = "/my/normallogin")
public class NormalLoginActivity extends BaseMVPActivity<LoginActivityContainer.ILoginActivityView, LoginActivityPresenterImpl>
        implements LoginActivityContainer.ILoginActivityView<LoginCheckBindBean> {

    // 验证码登录页的请求码
    public static final int TO_LOGIN_VERIFY_CODE = 994;
    /**
     * Filled from the "isToAuthen" intent extra when it is injected, so it is null if the extra is
     * absent until initView resets empty values to "0". loginCheckBindSuc compares it with "1",
     * and it is forwarded unchanged to the other-login, verify and one-click routes.
     */
    String isToAuthen = "0";            // 是否是作者认证 1跳转

    /**
     * Set only in a third-party onComplete callback; null until one completes. It is sent as
     * "unionId" to "/my/otherlogin".
     */
    String uid;
    /**
     * Platform code written with uid: "1" for WEIXIN, "2" for QQ, "3" for SINA.
     */
    String type;
    /**
     * Starts as "" but is overwritten by map.get, which yields null when the callback map lacks
     * the key.
     */
    String name = "";
    String avatarUrl = "";

    private ClearableEditText mPhoneEditText;
    private TextView submitButton;
    private TextView mMoreText;
    /**
     * Checked first by the submit button and by all four footer buttons; an unticked box stops
     * each with the same toast.
     */
    private CheckBox mPrivacyCheckbox;

    @Override
    public LoginActivityPresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this activity, so that reference alone does
        // not keep a closed screen reachable.
        return new LoginActivityPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Asks the base activity to register with EventBus; onMainThreadLoginSuccess relies on
        // that registration to receive posts.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String getUid() {
        // Read by the presenter during handleLoginCheckBind, so it must already hold the value
        // from the latest third-party callback.
        return uid;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Handles the bind-check result. When isBind is "1", it saves the token and profile to the
     * encrypted "USER" store, refreshes Global, chooses a result or follow-up screen, posts the
     * success event and closes. For any other isBind value it opens "/my/otherlogin" with the
     * stored third-party identity and leaves this screen open.
     */
    @Override
    public void loginCheckBindSuc(LoginCheckBindBean data) {
        LogUtils.v("LoginLog", "第三方登录成功");
        // 已绑定
        if ("1".equals(data.getIsBind())) {
            // The token is written even when getUser() is null; the profile fields below are only
            // written when a user is present.
            SPEncryptUtils.getInstance("USER").put("USER_TOKEN", data.getToken());
            if (data.getUser() != null) {
                SPEncryptUtils.getInstance("USER").put("USER_PHONE", data.getUser().getPhone());
                SPEncryptUtils.getInstance("USER").put("USER_AUTHOR_AVATAR", data.getUser().getAvatar());
                SPEncryptUtils.getInstance("USER").put("USER_AUTHOR_NICK_NAME", data.getUser().getNickname());
            }
            if (null != data.getUser()) {
                String userId = data.getUser().getId();
                // An empty or null id is neither stored nor reported, so any earlier
                // "USER_USER_ID" value stays in place.
                if (!TextUtils.isEmpty(userId)) {
                    SPEncryptUtils.getInstance("USER").put("USER_USER_ID", userId);
                    UMengUtils.onProfileSignIn(userId);
                }
            }
            // Runs after the token is written to the store.
            Global.getInstance().updateNetWork();
            // For an authentication request ("1"), the caller only gets RESULT_OK and the
            // author-invite check is skipped; isEmpty also covers null.
            if (!TextUtils.isEmpty(isToAuthen) && isToAuthen.equals("1")) {
                setResult(RESULT_OK);
            } else {
                // All four conditions must hold: an invite with a non-empty istatus, a user, and
                // is_writer equal to "1". For example, is_writer "1" with istatus "0" opens
                // "/my/authorcation", while istatus "1" or is_writer "0" opens nothing.
                if (data.getAuthor_invite() != null && !TextUtils.isEmpty(data.getAuthor_invite().getIstatus()) &&
                        data.getUser() != null &&
                        !TextUtils.isEmpty(data.getUser().getIs_writer()) && data.getUser().getIs_writer().equals("1")) {
                    if (data.getAuthor_invite().getIstatus().equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userName", data.getAuthor_invite().getCheck_nick());
                        bundle.putString("userPhoto", data.getAuthor_invite().getCheck_avatar());
                        // Passes the invite's check nickname, avatar and avatar form under the
                        // keys the target screen reads from the bundle.
                        bundle.putString("userPhotoPath", data.getAuthor_invite().getCheck_avatar_form());
                        ARouterUtils.navigation("/my/authorcation", bundle);
                    }
                }
            }


            // This posts code 1 with "mes_success". onMainThreadLoginSuccess on this same screen
            // also receives it and finishes the screen within the post, so the post comes after
            // setResult; finish can run twice on this path.
            EventBusUtils.post(new EventMessage.Builder().setCode(1).setFlag("mes_success").create());
            finish();
        } else {
            // Not bound yet: hands the platform identity and isToAuthen to the binding screen,
            // which is started without a request code, so no result comes back here.
            ARouter.getInstance().build("/my/otherlogin")
                    .withString("unionId", uid)
                    .withString("type", type)
                    .withString("authName", name)
                    .withString("avatarUrl", avatarUrl)
                    .withString("isToAuthen", isToAuthen)
                    .navigation();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        // 防止为空
        if (TextUtils.isEmpty(isToAuthen)) {
            // Both null (extra absent) and "" become "0", so later "1" comparisons and forwarded
            // extras always see a value.
            isToAuthen = "0";
        }
        // Light status-bar mode with a white bar, set before the views are wired.
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        initContentView();
        initFooterView();
    }

    private void initContentView() {
        findViewById(R.id.closeTextView).setVisibility(View.VISIBLE);
        // Uses the overridden finish, so closing plays the slide-out animation.
        findViewById(R.id.closeTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Views must be looked up before the watcher and click listener below reference them.
        mPhoneEditText = (ClearableEditText) findViewById(R.id.mPhoneEditText);
        submitButton = (TextView) findViewById(R.id.submitButton);
        mMoreText = (TextView) findViewById(R.id.mMoreText);
        mPrivacyCheckbox = (CheckBox) findViewById(R.id.privacy_checkbox);
        mPhoneEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only at exactly 11 characters. For example, "1380013800"
                // (10 characters) disables it and one more digit enables it. Empty text and any
                // other length use the grey style.
                if (TextUtils.isEmpty(s.toString()) || s.toString().length() != 11) {
                    submitButton.setBackgroundResource(R.drawable.shape_bg_label_round);
                    submitButton.setTextColor(
                            getResources().getColor(R.color.base_tab_indicator1));
                    submitButton.setEnabled(false);
                    mPhoneEditText.setBackgroundResource(R.drawable.shape_bg_login_gray);
                } else {
                    submitButton.setBackgroundResource(R.drawable.shape_btn_orange_round);
                    submitButton.setTextColor(
                            getResources().getColor(R.color.base_font_white));
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Rechecks emptiness and the privacy box at click time, then opens the verification screen
        // for a result so onActivityResult can close this screen.
        submitButton.setOnClickListener(view -> {
            if (TextUtils.isEmpty(mPhoneEditText.getText().toString())) {
                BaseToast.showRoundRectToast("请输入您的手机号");
                return;
            }

            if (!mPrivacyCheckbox.isChecked()) {
                BaseToast.showRoundRectToast("请先勾选协议");
                return;
            }

            // Third-party fields are sent empty with verifyType 0, which marks this as a plain
            // phone login rather than a binding.
            ARouter.getInstance().build("/my/inputverify")
                    .withString("unionId", "")
                    .withString("type", "")
                    .withString("authName", "")
                    .withString("avatarUrl", "")
                    .withInt("verifyType", 0)
                    .withString("isToAuthen", isToAuthen)
                    .withString("phone", mPhoneEditText.getEditableText().toString())
                    .navigation(this, TO_LOGIN_VERIFY_CODE);
        });

        //初始化按钮状态
        if (!TextUtils.isEmpty(mPhoneEditText.getText().toString().trim())) {
            submitButton.setBackgroundResource(R.drawable.shape_btn_orange_round);
            submitButton.setTextColor(
                    getResources().getColor(R.color.base_font_white));
        } else {
            submitButton.setBackgroundResource(R.drawable.shape_bg_label_round);
            submitButton.setTextColor(
                    getResources().getColor(R.color.base_tab_indicator1));
        }
        initIntimacy();
    }

    /**
     * Builds the agreement line and makes its two document names coloured, tappable links.
     */
    private void initIntimacy() {
        //点击事件触发
        ClickableSpan mUserServiceClickableSpan, mUserSecretClickableSpan;
        ForegroundColorSpan userServiceForegroundColorSpan, userSecretForegroundColorSpan;

        // The span offsets below are fixed character indexes into this text. The first chunk has 9
        // characters (0–8), "用户协议与" takes 9–13, and "隐私政策" takes 14–17, for 18 in total. Changing
        // any appended text shifts the links.
        SpannableStringBuilder style = new SpannableStringBuilder();

        style.append("登录即代表您已同意");

        style.append("用户协议与");

        style.append("隐私政策");
        // 第二段文字，变色、无下划线、可点击
        userServiceForegroundColorSpan = new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(R.color.progress));
        // Covers indexes 9 to 12, the four characters of "用户协议", leaving the joining character at
        // 13 unstyled. The end bound is inclusive, so text inserted at index 13 would join the
        // span.
        style.setSpan(userServiceForegroundColorSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mUserServiceClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(0);  // 设置点击后的颜色为透明
                }
                // Opens the shared web-view route with the page address and a screen title.
                ARouter.getInstance()
                        .build("/base/webview")
                        .withString("url", "https://static.example/staticHtml/user-serve.html")
                        .withString("title", "用户协议")
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link drawing so the text keeps the progress colour and has
                // no underline.
                super.updateDrawState(ds);
                ds.setColor(AppUtils.getApp().getResources().getColor(R.color.progress));
                ds.setUnderlineText(false);
            }
        };
        style.setSpan(mUserServiceClickableSpan, 9, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        userSecretForegroundColorSpan = new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(R.color.progress));
        // Covers indexes 14 to 17, the last four characters.
        style.setSpan(userSecretForegroundColorSpan, 14, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 第三段文字，变色、无下划线、可点击
        mUserSecretClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(0);  // 设置点击后的颜色为透明
                }
                ARouter.getInstance()
                        .build("/base/webview")
                        .withString("url", "https://static.example/staticHtml/yinsi.html")
                        .withString("title", "隐私政策")
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(AppUtils.getApp().getResources().getColor(R.color.progress));
                ds.setUnderlineText(false);
            }
        };
        style.setSpan(mUserSecretClickableSpan, 14, 18, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        mMoreText.setText(style);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps.
        mMoreText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Wires four login buttons. The first three check that the matching app is installed and
     * request the platform's user info through UMShareAPI. The fourth checks the network and
     * one-click environment first. Exceptions thrown while starting the request are printed and
     * otherwise ignored.
     */
    private void initFooterView() {
        ((ImageView) findViewById(R.id.mFooterBtn1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPrivacyCheckbox.isChecked()) {
                    BaseToast.showRoundRectToast("请先勾选协议");
                    return;
                }
                // Without the app the request is never made and only a toast is shown.
                if (AppUtils.isWeixinAvilible(NormalLoginActivity.this)) {
                    try {
                        UMShareAPI.get(NormalLoginActivity.this).getPlatformInfo(NormalLoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                LogUtils.v("LoginLog", "微信登录启动");
                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                LogUtils.v("LoginLog", "微信登录成功");
                                // A null map ends the flow silently: no fields change and no bind
                                // check runs.
                                if (null != map) {
                                    uid = map.get("uid");
                                    type = "1";
                                    name = map.get("name");
                                    avatarUrl = map.get("iconurl");
                                    // Called last so that getUid and getType already return this
                                    // platform's values when the presenter reads them.
                                    mPresenter.handleLoginCheckBind();
                                }
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                                // Failure and cancel are only logged; the screen stays as it was.
                                LogUtils.v("LoginLog", "微信登录失败");
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {
                                LogUtils.v("LoginLog", "微信登录取消");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    BaseToast.showRoundRectToast("您暂未安装微信");
                }
            }
        });

        ((ImageView) findViewById(R.id.mFooterBtn2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPrivacyCheckbox.isChecked()) {
                    BaseToast.showRoundRectToast("请先勾选协议");
                    return;
                }
                if (AppUtils.isQQAvilible(NormalLoginActivity.this)) {
                    try {
                        // Same flow as the first button, with type "2"; its start, error and
                        // cancel callbacks do nothing.
                        UMShareAPI.get(NormalLoginActivity.this).getPlatformInfo(NormalLoginActivity.this, SHARE_MEDIA.QQ, new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                if (null != map) {
                                    uid = map.get("uid");
                                    type = "2";
                                    name = map.get("name");
                                    avatarUrl = map.get("iconurl");
                                    mPresenter.handleLoginCheckBind();
                                }
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    BaseToast.showRoundRectToast("您暂未安装QQ");
                }
            }
        });

        ((ImageView) findViewById(R.id.mFooterBtn3)).setOnClickListener(view -> {
            if (!mPrivacyCheckbox.isChecked()) {
                BaseToast.showRoundRectToast("请先勾选协议");
                return;
            }
            if (AppUtils.isWeiBoAvilible(NormalLoginActivity.this)) {
                try {
                    // Same flow again with type "3".
                    UMShareAPI.get(NormalLoginActivity.this).getPlatformInfo(NormalLoginActivity.this, SHARE_MEDIA.SINA, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                            if (null != map) {
                                uid = map.get("uid");
                                type = "3";
                                name = map.get("name");
                                avatarUrl = map.get("iconurl");
                                mPresenter.handleLoginCheckBind();
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media, int i) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                BaseToast.showRoundRectToast("您暂未安装新浪微博");
            }
        });

        ((ImageView) findViewById(R.id.mFooterBtn4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mPrivacyCheckbox.isChecked()) {
                    BaseToast.showRoundRectToast("请先勾选协议");
                    return;
                }
                // The network check runs before the secret is read, so offline taps stop here.
                if (!NetworkUtils.isConnected()) {
                    BaseToast.showRoundRectToast("请检查网络是否连接");
                    return;
                }
                SPUtils sp = SPUtils.getInstance("login_direct");
                // Read from the "login_direct" preferences and passed to checkEnvAvailable; the
                // answer arrives through phoneAuthAvailable.
                String string = sp.getString("login_direct_auth_secret");
                new PhoneNumAuthUtil(NormalLoginActivity.this, new PhoneNumAuthUtil.EnvAvailableCallBack() {
                    @Override
                    public void phoneAuthAvailable(boolean isEnvAvailable) {
                        if (isEnvAvailable) {
                            Bundle bundle = new Bundle();
                            bundle.putString("isToAuthen", isToAuthen);
                            // Opens the one-click screen with isToAuthen, using a
                            // slide-in-from-bottom entry.
                            ARouterUtils.navigation("/my/login", bundle, NormalLoginActivity.this, R.anim.slide_in_bottom, R.anim.hold);
                            finish();
                            // Runs after finish, whose own transition it replaces, so this screen
                            // leaves without the slide-out.
                            overridePendingTransition(0, 0);
                        } else {
                            BaseToast.showRoundRectToast("一键登录不可使用");
                        }
                    }
                }).checkEnvAvailable(string);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TO_LOGIN_VERIFY_CODE) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Delivered on the main thread. It acts only on code 1 with flag "mes_success"
     * (TextUtils.equals tolerates a null flag): it refreshes the message count, then closes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage code) {
        if (code.getCode() == 1) {
            if (TextUtils.equals(code.getFlag(), "mes_success")) {
                MessageHintHelper.getInstance().getMessageCount(this);
                finish();
            }
        }
    }

    /**
     * On each ACTION_DOWN, hides the keyboard when a focused EditText is touched outside its
     * bounds. The event is always passed to super, so the touched view still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch point with the view's rectangle in window coordinates; the strict
     * comparisons count edges as outside. For example, a field at left 40, top 300, 600 wide and
     * 120 tall keeps the keyboard only for 40<x<640 and 300<y<420, so y = 420 hides it. Views that
     * are null or not an EditText return false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A view not attached to a window has a null token, in which case nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves a keyboard that was explicitly forced open.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Every close, including the close button, the event handler and the verification result,
     * plays the hold-out and slide-out-top transition. A caller can replace it with a later
     * overridePendingTransition, as the one-click branch does.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hold_out, R.anim.slide_out_top);
    }
}
