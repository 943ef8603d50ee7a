/*
 * Runs the second step of an identity check for becoming an author: the screen collects a real
 * name, an ID number and front and back ID photos, uploads each photo, then submits everything
 * through the presenter. Launch extras, injected into the annotated fields, prefill the inputs.
 * Each photo upload stores two values per side: a basename that is submitted and a URL that is
 * only displayed. The back button hands the current state to the caller as a result, under the
 * same keys the fields are injected from, instead of submitting. Submitting shows a loading view
 * that acceptInviteSuccess or showErro dismisses.
 */
package com.mirifen.app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.author.AuthorSuccessBean;
import com.mirifen.app.bean.author.UpDataPhotoBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.interfaces.contract.AuthorAuthenticationContract;
import com.mirifen.app.interfaces.presenter.AccepiInvitePresenterImpl;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.BitmapUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.view.RoundImageView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.tedbottompicker.TedBottomPicker;
import com.mirifen.app.view.tedbottompicker.TedBottomSheetDialogFragment;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/my/authorcationtwo")
public class AuthorAuthenticationTwoActivity
        extends BaseMVPActivity<AuthorAuthenticationContract.IAuthorAuthenticationView, AccepiInvitePresenterImpl>
        implements AuthorAuthenticationContract.IAuthorAuthenticationView<AuthorSuccessBean>, View.OnClickListener {

   /**
    * Filled from launch extras by the injector; userName and userPhotoPath are not shown on this
    * screen and go only into the submit request as sure_nick and sure_avatar.
    */
   @Autowired
   String userName;
    @Autowired
    String userPhoto;
   @Autowired
    String userPhotoPath;

    @Autowired
    String userRealName;
    @Autowired
    String userRealNumBer;
    @Autowired
    String userInfoTopPhoto = "";

    @Autowired
    String userInfoTopPath = "";

    @Autowired
    String userInfoBottomPhoto = "";
    @Autowired
    String userInfoBottomPath = "";
    private EditText edtUserName;
    private EditText edtUserNum;
    /**
     * A hint becomes visible once its image is shown, either from a prefilled URL or after an
     * upload; nothing here hides it again.
     */
    private TextView tvChooseHint1;
    private TextView tvChooseHint2;
    private RoundImageView ivUserInfoTop;
    private RoundImageView ivUserInfoBottom;
    private TextView tvBack;
    private TextView tvCommit;


    @Override
    public void initView(View root) {
        // getViewById binds every view here; initListener dereferences those views, so it relies
        // on this having run first.
        StateAppBar.setStatusBarLightMode(this, -1);
        createTitleLayout("");
        getViewById();
    }

    @Override
    public void initListener() {
        ivUserInfoTop.setOnClickListener(this);
        ivUserInfoBottom.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorcation_two_layout;
    }

    @Override
    public AccepiInvitePresenterImpl createPresenter() {
        // The presenter holds the activity only through a WeakReference, so it does not keep a
        // finished activity reachable; its results come back through acceptInviteSuccess and
        // showErro.
        return new AccepiInvitePresenterImpl(new WeakReference<>(this));
    }

    private void getViewById() {
        edtUserName = findViewById(R.id.edt_name);
        edtUserNum = findViewById(R.id.edt_num);
        tvChooseHint1 = findViewById(R.id.tv_choose1);
        tvChooseHint2 = findViewById(R.id.tv_choose2);
        ivUserInfoTop = findViewById(R.id.iv_userinfo_top);
        ivUserInfoBottom = findViewById(R.id.iv_userinfo_bottom);
        tvBack = findViewById(R.id.tv_back_1);
        tvCommit = findViewById(R.id.tv_commit);
        // Prefills from launch extras; setSelection with the text length puts the cursor at the
        // end, e.g. a 3-character name gives selection 3.
        if (!TextUtils.isEmpty(userRealName)){
            edtUserName.setText(userRealName);
            int len = userRealName.length();
            edtUserName.setSelection(len);
        }

        if (!TextUtils.isEmpty(userRealNumBer)) {
            edtUserNum.setText(userRealNumBer);
            int len = userRealNumBer.length();
            edtUserNum.setSelection(len);
        }
        // Only the display URL is checked here; an empty or null URL leaves the image view and its
        // hint untouched.
        if (!TextUtils.isEmpty(userInfoTopPhoto)) {
            GlideImageUtils.loadImageNet(this, userInfoTopPhoto,
                    ivUserInfoTop, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
            tvChooseHint1.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(userInfoBottomPhoto)) {
            GlideImageUtils.loadImageNet(this, userInfoBottomPhoto,
                    ivUserInfoBottom, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
            tvChooseHint2.setVisibility(View.VISIBLE);
        }

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Type 1 selects the front side (top view) and 2 the back side; postUpdateAvatar uses
            // it to decide which field pair and view to update.
            case R.id.iv_userinfo_top:
                choosePhoto(1);
                break;
            case R.id.iv_userinfo_bottom:
                choosePhoto(2);
                break;
            case R.id.tv_back_1:
                //返回
                userRealName = edtUserName.getText().toString();
                userRealNumBer = edtUserNum.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("userRealName",userRealName);
                intent.putExtra("userRealNumBer",userRealNumBer);
                intent.putExtra("userInfoTopPhoto",userInfoTopPhoto);
                intent.putExtra("userInfoTopPath",userInfoTopPath);
                intent.putExtra("userInfoBottomPhoto",userInfoBottomPhoto);
                intent.putExtra("userInfoBottomPath",userInfoBottomPath);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.tv_commit:

                //提交
                String userRealName = edtUserName.getText().toString();
                String userRealNum = edtUserNum.getText().toString();
                // Checks run in the order name, ID number, front basename, back basename; the
                // first empty one shows a toast and returns from onClick without a request. Only
                // emptiness is checked, not the ID number's format.
                if (TextUtils.isEmpty(userRealName)) {
                    ToastUtils.showShort("请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(userRealNum)) {
                    ToastUtils.showShort("请输入身份证号");
                    return;

                }

                if (TextUtils.isEmpty(userInfoTopPath)) {
                    ToastUtils.showShort("请上传身份证正面照片");
                    return;
                }

                if (TextUtils.isEmpty(userInfoBottomPath)) {
                    ToastUtils.showShort("请上传身份证反面照片");
                    return;
                }
                // The loading view stays up until acceptInviteSuccess or showErro dismisses it.
                ViewLoading.show(this, "提交中...");
                HashMap<String,String> map = new HashMap<>();
                // Nickname and avatar path come unchanged from the launch extras and are null if
                // they were not passed; the image values are the upload basenames, not the display
                // URLs.
                map.put("sure_nick",userName);
                map.put("sure_avatar",userPhotoPath);
                map.put("real_name",userRealName);
                map.put("idcard_num",userRealNum);
                map.put("idcard_img1",userInfoTopPath);
                map.put("idcard_img2",userInfoBottomPath);

                //提交审核
                mPresenter.acceptInvite(map);
                break;
        }
    }

    @Override
    public void acceptInviteSuccess(AuthorSuccessBean data) {
        ViewLoading.dismiss(this);
        // Broadcasts an event with code 39 and flag mes_success to other subscribers before the
        // dialog opens.
        EventBusUtils.post(new EventMessage.Builder().setCode(39).setFlag("mes_success").create());
        // The dialog tells the user the application is under review; only the confirm action
        // finishes the activity, since the cancel listener is null.
        DialogUtils.showRedDialog(this, "创作者申请审核中...", "审核需要1-3天，请耐心等待，成功后系统消息会通知您", "取消",
                "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                       finish();
                    }
                }, null, true, false, false);
    }

    @Override
    public void showErro() {
        // Only hides the loading view; the entered data and uploaded images stay, so the user can
        // submit again.
        ViewLoading.dismiss(this);
    }


    private void choosePhoto(int type) {
        // Camera permission is checked first; if it is denied, nothing happens and no picker
        // opens.
        PermissionUtils.checkCameraPermissions(this, new PermissionCallBack() {
            @Override
            public void onPermissionGranted(Context mContext) {
                TedBottomPicker.with(AuthorAuthenticationTwoActivity.this)
                        .show(new TedBottomSheetDialogFragment.OnImageSelectedListener() {
                            @Override
                            public void onImageSelected(Uri uri) {
                                try {
                                    Bitmap userImg = BitmapUtils.getBitmapFormUri(AuthorAuthenticationTwoActivity
                                            .this, uri);
                                    MultipartBody.Part body = MultipartBody.Part.createFormData("filedata", "yilu.jpg",
                                            RequestBody.create(MediaType.parse("image/*"),
                                                    ImageUtils.bitmap2Bytes(userImg)));
                                    postUpdateAvatar(body, type);
                                } catch (Exception e) {
                                    BaseToast.showRoundRectToast("头像上传失败");
                                    e.printStackTrace();
                                }
                            }
                        });
            }

            @Override
            public void onPermissionDenied(Context mContext, int size) {

            }
        });

    }

    private void postUpdateAvatar(MultipartBody.Part body, int type) {
        // The upload runs on the io scheduler and delivers on the main thread, so onSuccess can
        // touch views; dismissLoading hides the loading view shown here.
        ViewLoading.show(this, "头像上传中...");

        NetWorkUtils.getInstance().requestApi().upload(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<UpDataPhotoBean>>(this) {

                    @Override
                    protected void dismissLoading() {
                        ViewLoading.dismiss(AuthorAuthenticationTwoActivity.this);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<UpDataPhotoBean> data) {
                        // A null payload leaves both field pairs and both views unchanged.
                        if (data.getData() != null) {
                            UpDataPhotoBean photoBean = data.getData();
                            // Any type other than 1 updates the back side. The basename becomes
                            // the submitted value and url2 is both stored and loaded into the
                            // view, so a later back-button result carries both.
                            if (type == 1) {
                                userInfoTopPath = photoBean.getBasename();
                                userInfoTopPhoto = photoBean.getUrl2();
                                GlideImageUtils.loadImageNet(AuthorAuthenticationTwoActivity.this,
                                        photoBean.getUrl2(), ivUserInfoTop,
                                        GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
                                tvChooseHint1.setVisibility(View.VISIBLE);
                            } else {
                                userInfoBottomPath = photoBean.getBasename();
                                userInfoBottomPhoto = photoBean.getUrl2();
                                GlideImageUtils.loadImageNet(AuthorAuthenticationTwoActivity.this,
                                        photoBean.getUrl2(), ivUserInfoBottom,
                                        GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
                                tvChooseHint2.setVisibility(View.VISIBLE);
                            }


                        }
                    }
                });
    }
}
