/*
 * Screen that links a third-party account to a phone number, reached by route with the third-party
 * id, type, nickname, avatar and isToAuthen as extras. initView shows the avatar and prefilled
 * nickname and builds the agreement text with two clickable links. On submit the agreement box,
 * the nickname and the phone must pass in that order; a dialog then asks whether to overwrite the
 * existing nickname and avatar, and either answer routes to /my/inputverify. The screen finishes
 * itself when a main-thread EventMessage with code 1 and flag "mes_success" arrives, and a tap
 * outside the focused input hides the soft keyboard.
 */
package com.mirifen.app.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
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
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.ClearableEditText;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/my/otherlogin")
public class OtherLoginActivity extends BaseActivity {

    //第三方id
    String unionId;

    /**
     * Forwarded unchanged to the verify screen as the type extra.
     */
    String type;

    /**
     * Starts as the injected nickname; on submit it is replaced by the trimmed text of
     * mNameEditText.
     */
    String authName;

    /**
     * Loaded into the round avatar view and forwarded unchanged to the verify screen.
     */
    String avatarUrl;

    /**
     * Injection overwrites this "0" default with null when the extra is absent, which is why
     * initView checks it again.
     */
    String isToAuthen = "0";

    private ImageView mImageViewAvAtar;
    private ClearableEditText mNameEditText;
    private ClearableEditText mPhoneEditText;
    private TextView submitButton;
    private TextView mMoreText;//更多文字
    private CheckBox mPrivacyCheckbox;//协议选择框

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        // Restores "0" when the extra was missing or empty, so the verify screen gets a non-empty
        // isToAuthen.
        if (TextUtils.isEmpty(isToAuthen)) {
            isToAuthen = "0";
        }
        mMoreText = findViewById(R.id.mMoreText);
        mPrivacyCheckbox = (CheckBox) findViewById(R.id.privacy_checkbox);//选择框

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        mImageViewAvAtar = (ImageView) findViewById(R.id.mImageViewAvAtar);
        GlideImageUtils.loadImageRound(this, avatarUrl, mImageViewAvAtar);

        mNameEditText = findViewById(R.id.mNameEditText);

        if (!TextUtils.isEmpty(authName)) {
            mNameEditText.setText(authName);
        } else {
            mNameEditText.setText("");
        }
        // The caret is moved to the end only when the trimmed text is non-empty; the index used is
        // the untrimmed length, which is still a valid position in the full text.
        if (!TextUtils.isEmpty(mNameEditText.getText().toString().trim())) {
            //定位到最后的位置
            mNameEditText.setSelection(mNameEditText.getText().toString().length());
        }
        mPhoneEditText = findViewById(R.id.mPhoneEditText);
        submitButton = findViewById(R.id.submitButton);

        //提交下一步操作
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //勾选协议
                if (!mPrivacyCheckbox.isChecked()) {
                    BaseToast.showRoundRectToast("请先勾选协议");
                    return;
                }
                // authName is taken from the text in mNameEditText, so the edited nickname is
                // both checked and sent onward.
                authName = mNameEditText.getText().toString().trim();
                // Only the first failing check is reported: agreement, then nickname, then phone.
                if (TextUtils.isEmpty(authName)) {
                    DialogUtils.showNormalDialog(OtherLoginActivity.this, "请输入用户昵称");
                } else if (TextUtils.isEmpty(mPhoneEditText.getEditableText().toString())) {
                    DialogUtils.showNormalDialog(OtherLoginActivity.this, "请输入绑定手机号");
                } else {

                    // Both buttons route to the same verify screen with the same extras, and only
                    // is_use differs: 1 after "覆盖" (confirm) and 0 after "不覆盖" (cancel). The phone
                    // is read again when the button is tapped, not when submit was pressed.
                    DialogUtils.showNormalDialog(OtherLoginActivity.this, "提示", "可能覆盖原有的昵称和头像，是否覆盖呢？", "不覆盖", "覆盖", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    ARouter.getInstance()
                                            .build("/my/inputverify")
                                            .withString("unionId", unionId)
                                            .withString("type", type)
                                            .withString("authName", authName)
                                            .withString("avatarUrl", avatarUrl)
                                            .withInt("verifyType", 1)
                                            .withInt("is_use", 1)
                                            .withString("isToAuthen", isToAuthen)
                                            .withString("phone", mPhoneEditText.getEditableText().toString())
                                            .navigation();
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    ARouter.getInstance()
                                            .build("/my/inputverify")
                                            .withString("unionId", unionId)
                                            .withString("type", type)
                                            .withString("authName", authName)
                                            .withString("avatarUrl", avatarUrl)
                                            .withInt("verifyType", 1)
                                            .withInt("is_use", 0)
                                            .withString("isToAuthen", isToAuthen)
                                            .withString("phone", mPhoneEditText.getEditableText().toString())
                                            .navigation();
                                }
                            },
                            false
                    );
                }
            }
        });

        initIntimacy();//初始化 更多文字
    }


    //初始化更多文字
    private void initIntimacy() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("登录即代表您已同意" + "用户协议与" + "隐私政策");
        // The offsets follow the appended text: "登录即代表您已同意" is 9 characters, so "用户协议" covers 9 to
        // 13, "与" sits at 13 and "隐私政策" covers 14 to 18, the full length. Any change to the
        // wording must update all four setSpan ranges.
        spannableString.setSpan(new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(R.color.progress)), 9, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // A transparent highlight keeps the tapped link from showing a colored selection
                // background.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                ARouter.getInstance().build("/base/webview")
                        .withString("url", "https://static.example/staticHtml/user-serve.html")
                        .withString("title", "用户协议")
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(AppUtils.getApp().getResources().getColor(R.color.progress));//设置文字颜色
                ds.setUnderlineText(false);//去除下划线
            }
        }, 9, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(R.color.progress)), 14, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
                }
                ARouter.getInstance().build("/base/webview")
                        .withString("url", "https://static.example/staticHtml/yinsi.html")
                        .withString("title", "隐私政策")
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(AppUtils.getApp().getResources().getColor(R.color.progress));//设置文字颜色
                ds.setUnderlineText(false);//去除下划线
            }
        }, 14, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        mMoreText.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan onClick
        // methods.
        mMoreText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_otherlogin;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage userInfo) {
        // Any other code or flag is ignored and the screen stays open; ThreadMode.MAIN makes
        // finish run on the main thread.
        if (userInfo.getCode() == 1) {
            if (TextUtils.equals(userInfo.getFlag(), "mes_success")) {
                finish();//关闭登录
            }
        }
    }


    /**
     * 点击空白位置 隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and every event still goes to super, so taps on other views
        // keep working after the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前获得焦点的view
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                // view cannot be null here because isShouldHideKeyboard returns false for null.
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns false unless the focused view is an EditText, so other focused views never
        // trigger hiding.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // True when the touch lies outside the field's window rectangle. For example, a field
            // at left 40, top 200, width 300 and height 100 gives right 340 and bottom 300; a
            // touch at (100, 350) fails y < 300, so the result is true. Because the comparisons
            // are strict, a touch exactly on an edge counts as outside.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        // A view that is no longer attached has a null window token, which is skipped here.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS the keyboard stays up if it was shown with SHOW_FORCED.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
