/*
 * Runs the first step of the author certification flow. It shows the user's name and avatar, lets
 * them rename through another route or upload a new avatar, and makes them tick the terms checkbox
 * before moving on. The identity data that the /my/authorcationtwo screen collects comes back
 * through onActivityResult and is kept in fields, so each later tap on next forwards everything
 * gathered so far. A sticky EventBus message with code 39 and flag mes_success closes the screen.
 */
package com.mirifen.app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ImageUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.author.UpDataPhotoBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.BitmapUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.tedbottompicker.TedBottomPicker;
import com.mirifen.app.view.tedbottompicker.TedBottomSheetDialogFragment;
import com.coorchice.library.SuperTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作者认证
 */
@Route(path = "/my/authorcation")
public class AuthorAuthenticationActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvName;
    private LinearLayout llName, llAthor;
    private TextView tvInfoDetail;
    private TextView tv1;
    private SuperTextView tvCommit;
    /**
     * Request code for the rename screen, which onActivityResult tells apart from
     * REQUEST_CODE_FOR_NEXT.
     */
    private static int TO_NAME = 0x71;
    private static final int REQUEST_CODE_FOR_NEXT = 1000;
    private ImageView ivAvatar, ivSelect;
    /**
     * Terms agreement state: selectAgree flips it, and the next button refuses to proceed while it
     * is false.
     */
    private boolean isSelect = false;
    TextView tv_policy,tv_agreement;

    /***
     * 获取到个人信息
     */
    @Autowired
    String userName;
    /**
     * These three are filled from the intent extras of the same names by the ARouter injector.
     * getViewById reads userName and userPhoto, so injection has to run before it.
     */
    @Autowired
    String userPhoto;
    @Autowired
    String userPhotoPath;
    /**
     * Both stay null until the second step returns RESULT_OK with data.
     */
    String userRealName; //身份证名字
    String userRealNumBer;

    /**
     * These start as empty strings, so the first bundle sent to the second step carries "" rather
     * than null. A result from that step replaces them with whatever its extras hold, which is
     * null for any missing extra.
     */
    String userInfoTopPhoto = "",userInfoTopPath="",userInfoBottomPhoto="",userInfoBottomPath="";


    @Override
    protected boolean isRegisteredEventBus() {
        // The sticky @Subscribe handler at the end of the class only gets messages while this
        // activity is registered with EventBus, and returning true asks for that registration.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorcation_layout;
    }

    @Override
    public void initView(View view) {
        //状态栏设为白色亮色模式
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("");
        getViewById();
    }

    private void getViewById() {
        llName = findViewById(R.id.ll_name);
        llAthor = findViewById(R.id.ll_ahor);
        tvName = findViewById(R.id.tv_name);
        tv1 = findViewById(R.id.tv1);
        // A transparent highlight stops the TextView from tinting the tapped span in the agreement
        // text.
        tv1.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvCommit = findViewById(R.id.tv_next);
        ivAvatar = findViewById(R.id.iv_ahor);
        ivSelect = findViewById(R.id.iv_select);
        // An empty name keeps whatever text the layout gives tvName.
        if (!TextUtils.isEmpty(userName)) tvName.setText(userName);
        // The avatar view stays hidden when no photo URL was passed in, until an upload makes it
        // visible.
        if (!TextUtils.isEmpty(userPhoto)) {
            ivAvatar.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageRound(this, userPhoto, ivAvatar,
                    GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        llName.setOnClickListener(this);
        llAthor.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        ivSelect.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        // The spans have to be attached here, after getViewById has assigned tv1.
        setForegroundColorSpan();
    }

    private void setForegroundColorSpan() {
        // 设置要变色的部分内容
        String codeString = "点击提交即视为同意《用户协议》、《隐私政策》、《个人信息保护声明及知识产权说明》";
        SpannableString dealSpan = new SpannableString(codeString);
        //  设置“点击提交即视为同意”
        ClickableSpan clickableSpanWantDeal1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Tapping the lead-in text toggles agreement in the same way as tapping the
                // checkbox icon.
                selectAgree();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.base_text_body));
                ds.setUnderlineText(false);// 不显示下划线
            }
        };
        dealSpan.setSpan(clickableSpanWantDeal1, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 用户协议
        ClickableSpan clickableSpanWantDeal2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/base/webview").withString("url", "https://app.example/staticHtml/user-serve.html").withString("title", "用户协议").navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.progress_01));
                ds.setUnderlineText(false);// 不显示下划线
            }
        };
        dealSpan.setSpan(clickableSpanWantDeal2, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 隐私政策
        ClickableSpan clickableSpanWantDeal3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/base/webview").withString("url", "https://app.example/staticHtml/yinsi.html").withString("title", "隐私政策").navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.progress_01));
                ds.setUnderlineText(false);// 不显示下划线
            }
        };
        dealSpan.setSpan(clickableSpanWantDeal3, 16, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 个人信息保护声明及知识产权说明
        ClickableSpan clickableSpanWantDeal4 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/base/webview").withString("url", "https://app.example/staticHtml/ip.html").withString("title", "个人信息保护声明及知识产权说明").navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.progress_01));
                ds.setUnderlineText(false);// 不显示下划线
            }
        };
        dealSpan.setSpan(clickableSpanWantDeal4, 23, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv1.setText(dealSpan);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_name://修改姓名
                Bundle bundleNamme = new Bundle();
                // isCallBack asks the edit screen to return the new name, which comes back under
                // the key "content" with request code TO_NAME.
                bundleNamme.putString("mName", userName);
                bundleNamme.putBoolean("isCallBack", true);
                ARouterUtils.navigation("/mybase/editname", bundleNamme, this, TO_NAME);
                break;
            case R.id.ll_ahor://修改头像
                choosePhoto();
                break;
            case R.id.iv_ahor:
                // Without an uploaded or passed-in photo URL there is nothing to preview.
                if (TextUtils.isEmpty(userPhoto)) return;
                List<Map<String, String>> mUrlList = new ArrayList<>();
                Map<String, String> map = new HashMap<>();
                // The viewer gets a one-item list in which the full-size and normal URLs are the
                // same, and it opens at index 0.
                map.put("bigUrl", userPhoto);
                map.put("url", userPhoto);
                mUrlList.add(map);
                DialogUtils.showPhotoViewDialogMap(this, ivAvatar, 0, mUrlList);
                break;
            case R.id.iv_select:
            case R.id.tv1:
                selectAgree();
                break;
            case R.id.tv_next:
                if (!isSelect) {
                    BaseToast.showRoundRectToast("请先勾选示例应用服务条款");
                    return;
                }
                // Every value gathered so far goes to the second step, including the identity
                // fields from an earlier round trip. That way a user who comes back and presses
                // next again still sees their previous input.
                Bundle bundle = new Bundle();
                bundle.putString("userName", userName);
                bundle.putString("userPhoto", userPhoto);
                bundle.putString("userPhotoPath", userPhotoPath);
                bundle.putString("userRealName", userRealName);
                bundle.putString("userRealNumBer", userRealNumBer);
                bundle.putString("userInfoTopPhoto", userInfoTopPhoto);
                bundle.putString("userInfoTopPath", userInfoTopPath);
                bundle.putString("userInfoBottomPhoto", userInfoBottomPhoto);
                bundle.putString("userInfoBottomPath", userInfoBottomPath);
                // Starting with REQUEST_CODE_FOR_NEXT makes the second step's result arrive in
                // onActivityResult.
                ARouter.getInstance().build("/my/authorcationtwo").with(bundle).navigation(AuthorAuthenticationActivity.this, REQUEST_CODE_FOR_NEXT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and RESULT_OK without data leave every field unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_NAME) {
                if (data != null) {
                    userName = data.getStringExtra("content");
                    tvName.setText(userName);
                }
            } else if (requestCode == REQUEST_CODE_FOR_NEXT) {
                if (data != null) {
                   // The second step's entries overwrite all six identity fields at once, and any
                   // extra it omits becomes null.
                   userRealName=data.getStringExtra("userRealName");
                    userRealNumBer=data.getStringExtra("userRealNumBer");
                    userInfoTopPhoto=data.getStringExtra("userInfoTopPhoto");
                    userInfoTopPath=data.getStringExtra("userInfoTopPath");
                    userInfoBottomPhoto=data.getStringExtra("userInfoBottomPhoto");
                    userInfoBottomPath=data.getStringExtra("userInfoBottomPath");


                }
            }
        }
    }

    private void selectAgree() {
        // Each call flips the flag and swaps the icon to match. The icon therefore always shows
        // the current isSelect value.
        isSelect = !isSelect;
        if (isSelect) {
            ivSelect.setImageResource(R.drawable.form_icon_multiselect_selected);
        } else {
            ivSelect.setImageResource(R.drawable.form_icon_multiselect_unselected);
        }
    }

    // 选择图片
    private void choosePhoto() {
        // The picker opens only after the camera permission check grants access. A denial does
        // nothing.
        PermissionUtils.checkCameraPermissions(this, new PermissionCallBack() {
            @Override
            public void onPermissionGranted(Context mContext) {
                TedBottomPicker.with(AuthorAuthenticationActivity.this)
                        .show(new TedBottomSheetDialogFragment.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(Uri uri) {
                                try {
                                    // The chosen image is turned into a Bitmap and then into
                                    // bytes, and sent as form field filedata named avatar.jpg. Any
                                    // exception along the way, including one from decoding, shows
                                    // a failure toast and no request is made.
                                    Bitmap publishbitmap = BitmapUtils.getBitmapFormUri(AuthorAuthenticationActivity.this, uri);
                                    //文件
                                    MultipartBody.Part file = MultipartBody.Part.createFormData("filedata", "avatar.jpg", RequestBody.create(MediaType.parse("image/*"), ImageUtils.bitmap2Bytes(publishbitmap)));
                                    postUpdateAvatar(file);
                                } catch (Exception e) {
                                    BaseToast.showRoundRectToast("头像上传失败");
                                    e.printStackTrace();
                                }
                            }
                        });
            }

            @Override
            public void onPermissionDenied(Context mContext, int requestCode) {

            }
        });
    }

    /**
     * 上传头像
     *
     * @param file
     */
    private void postUpdateAvatar(MultipartBody.Part file) {
        // The loading dialog shown here is hidden by the subscriber's dismissLoading override.
        ViewLoading.show(this, "头像上传中...");
        NetWorkUtils.getInstance().requestApi()
                .upload(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<UpDataPhotoBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<UpDataPhotoBean> response) {
                        if (response.getData() != null) {
                            UpDataPhotoBean data = response.getData();
                            // A response with no data or an empty URL leaves the current photo
                            // fields and avatar as they were.
                            if (!TextUtils.isEmpty(data.getUrl())) {
                                //数据返回成功
                                userPhoto = data.getUrl();
                                // The returned basename becomes userPhotoPath, which is what the
                                // next step receives. The URL is used only for display and
                                // preview.
                                userPhotoPath = data.getBasename();
                                ivAvatar.setVisibility(View.VISIBLE);
                                GlideImageUtils.loadImageRound(AuthorAuthenticationActivity.this, userPhoto, ivAvatar, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
                            }
                        }
                    }

                    @Override
                    protected void dismissLoading() {
                        ViewLoading.dismiss(AuthorAuthenticationActivity.this);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainThreadLoginSuccess(EventMessage message) {
        // Sticky delivery means a matching message posted before this activity registered still
        // closes it once it does register.
        if (message.getCode() == 39
                && TextUtils.equals(message.getFlag(), "mes_success")) {
            finish();
        }
    }


}
