/*
 * Profile-editing screen that shows the avatar, nickname, description, phone and area, and opens
 * an editor for each field for a result. The displayed values come from the presenter's
 * handleMyIndex and are delivered to myIndexSuc, which also copies them into the m-fields handed
 * to the editors; a not-logged-in result closes the screen. A separate myIndex request decides
 * which rows can be edited: name and area only for accounts with no author id that are not
 * brokers, and avatar upload for any non-broker. Editor results, avatar uploads and area updates
 * each trigger a refetch through handleMyIndex. An EventBus subscriber either updates the texts
 * directly or reloads the profile.
 */
package com.mirifen.app.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ImageUtils;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.live.SetShowModeBean;
import com.mirifen.app.bean.my.MineBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.interfaces.contract.MyFragmentContainer;
import com.mirifen.app.interfaces.presenter.MyFragmentPresenterImpl;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.BitmapUtils;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.tedbottompicker.TedBottomPicker;
import com.mirifen.app.view.tedbottompicker.TedBottomSheetDialogFragment;
import com.wellevio.networklib.common.ResponseStatus;

import java.lang.ref.WeakReference;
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
 * 类描述：账户资料
 */

@Route(path = "/my/base")
public class MyBaseActivity extends BaseMVPActivity<MyFragmentContainer.IMyFragmentView, MyFragmentPresenterImpl>
        implements MyFragmentContainer.IMyFragmentView {
    /**
     * Latest values from myIndexSuc, handed to the editors as their starting text; they keep their
     * initial values until the first successful load.
     */
    private String mName = "";
    private String mDes = "";
    private String mArea = "";
    private String phone = "";
    private String mAvatar = "";

    /**
     * Request codes for the editor screens, matched in onActivityResult.
     */
    private static int TO_NAME = 0X0071;
    private static int TO_PHONE = 0X0072;
    private static int TO_AREA = 0X0070;
    private static int TO_DES = 0X0073;

    // 头像布局
    private LinearLayout mLayoutAvatar;
    // 昵称布局
    private RelativeLayout mLayoutName;
    // 简介布局
    private RelativeLayout mLayoutDes;
    // 地区布局
    private LinearLayout mLayoutArea;
    // 手机号布局
    private LinearLayout mLayoutPhone;

    //用户头像
    private ImageView mAvatarImageView;
    //昵称
    private TextView mNameTextView;
    //简介
    private TextView mDesTextView;
    //地区
    private TextView mAreaTextView;
    //手机号
    private TextView mPhoneTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public MyFragmentPresenterImpl createPresenter() {
        // The presenter receives this view wrapped in a WeakReference.
        return new MyFragmentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mybase;
    }

    @Override
    public void initData() {
        // initData only sets up edit permissions; the displayed values are loaded by handleMyIndex
        // at the end of initView.
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // Requests myIndex with no parameters only to decide which rows get click listeners;
        // nothing is displayed from this response.
        HashMap<String, String> map = new HashMap<>();
        NetWorkUtils.getInstance()
                .requestApi()
                .myIndex(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<MineBean>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<MineBean> s) {
                        // A status other than OK leaves every permission-gated row without a
                        // listener, so those rows do not respond to taps.
                        if (s.getStatus() == ResponseStatus.OK.getValue()) {
                            MineBean data = s.getData();
                            // Name and area are editable only when author_id and isBroker are both
                            // 0; for example, author_id 12 with isBroker 0 leaves them read-only
                            // while the avatar stays editable.
                            if (data.getAuthor_id() == 0 && data.getIsBroker() == 0) {
                                // These rows are looked up here rather than in initView, so
                                // mLayoutName and mLayoutArea stay null unless this branch runs.
                                mLayoutName = findViewById(R.id.mLayoutName);
                                mLayoutName.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The current nickname seeds the editor, and the result
                                        // comes back to onActivityResult through TO_NAME.
                                        Bundle mBundle = new Bundle();
                                        mBundle.putString("mName", mName);
                                        mBundle.putBoolean("isCallBack", false);
                                        ARouterUtils.navigation("/mybase/editname", mBundle, MyBaseActivity.this, TO_NAME);
                                    }
                                });
                                mLayoutArea = findViewById(R.id.mLayoutArea);
                                mLayoutArea.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ARouterUtils.navigation("/index/area", new Bundle(), MyBaseActivity.this, TO_AREA);
                                    }
                                });
                            }
                            // Avatar upload depends only on isBroker being 0, and it relies on
                            // mLayoutAvatar having been bound in initView.
                            if (data.getIsBroker() == 0) {
                                mLayoutAvatar.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Camera permission must be granted before the bottom
                                        // picker opens; a denial does nothing.
                                        PermissionUtils.checkCameraPermissions(MyBaseActivity.this, new PermissionCallBack() {
                                            @Override
                                            public void onPermissionGranted(Context context) {
                                                TedBottomPicker.with(MyBaseActivity.this).show(new TedBottomSheetDialogFragment.OnImageSelectedListener() {
                                                    @Override
                                                    public void onImageSelected(Uri uri) {
                                                        //已经获取到本地图片了
                                                        Bitmap bitmap = null;
                                                        try {
                                                            // The chosen image is decoded, re-encoded to bytes
                                                            // and sent as the multipart field "filedata" with
                                                            // file name upload.jpg; an exception while decoding
                                                            // or building the part shows an upload-failure toast
                                                            // and skips the request.
                                                            bitmap = BitmapUtils.getBitmapFormUri(MyBaseActivity.this, uri);
                                                            MultipartBody.Part part = MultipartBody.Part.createFormData("filedata",
                                                                    "upload.jpg",
                                                                    RequestBody.create(MediaType.parse("image/*"), ImageUtils.bitmap2Bytes(bitmap)));
                                                            postUpdateAvatar(part);
                                                        } catch (Exception e) {
                                                            BaseToast.showRoundRectToast("头像上传失败");
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onPermissionDenied(Context context, int requestCode) {

                                            }
                                        });
                                    }
                                });
                            }
                        }
                    }
                });
    }

    @Override
    public void initView(View view) {
        /**
         * 设置状态栏黑色文字、图标
         */
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("编辑资料");

        //用户头像
        mAvatarImageView = (ImageView) findViewById(R.id.mAvatarImageView);
        //昵称
        mNameTextView = (TextView) findViewById(R.id.mNameTextView);
        // Tapping the avatar image itself, not the row, opens mAvatar in a photo viewer, using the
        // same URL for both the large and the normal image.
        mAvatarImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Map<String, String>> mediaPairs = new ArrayList<>();
                Map<String, String> mmap = new HashMap<>();
                mmap.put("bigUrl", mAvatar);
                mmap.put("url", mAvatar);
                mediaPairs.add(mmap);
                DialogUtils.showPhotoViewDialogMap(MyBaseActivity.this, mAvatarImageView, 0, mediaPairs);
            }
        });
        mPhoneTextView = (TextView) findViewById(R.id.mPhoneTextView);
        mAreaTextView = (TextView) findViewById(R.id.mAreaTextView);

        // 头像布局
        mLayoutAvatar = (LinearLayout) findViewById(R.id.mLayoutAvatar);
        mLayoutPhone = (LinearLayout) findViewById(R.id.mLayoutPhone);
        // The phone editor gets no bundle, and its result comes back through TO_PHONE.
        mLayoutPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterUtils.navigation("/mybase/editphone", null, MyBaseActivity.this, TO_PHONE);
            }
        });

        //简介
        mDesTextView = (TextView) findViewById(R.id.mDesTextView);
        // 简介布局
        mLayoutDes = (RelativeLayout) findViewById(R.id.mLayoutDes);
        // The description editor starts from mDes and reports back through TO_DES.
        mLayoutDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                mBundle.putString("mDes", mDes);
                mBundle.putBoolean("isCallBack", false);
                ARouterUtils.navigation("/mybase/editndes", mBundle, MyBaseActivity.this, TO_DES);
            }
        });

        // Loads the displayed profile; the presenter delivers the result to myIndexSuc.
        mPresenter.handleMyIndex();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initListener() {
    }

    /**
     * Returning true marks this activity for EventBus registration, so that
     * onMainThreadLoginSuccess receives events.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the avatar part together with token, versionNumber and deviceInfo, taken from the
     * global base-parameter map as plain-text parts, and shows a loading dialog that
     * dismissLoading closes when the request ends.
     */
    private void postUpdateAvatar(MultipartBody.Part file) {
        ViewLoading.show(this, "头像上传中...");
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), (String) Global.getInstance().getBasepMap().get("token"));
        RequestBody versionNumber = RequestBody.create(MediaType.parse("text/plain"), (String) Global.getInstance().getBasepMap().get("versionNumber"));
        RequestBody deviceInfo = RequestBody.create(MediaType.parse("text/plain"), (String) Global.getInstance().getBasepMap().get("deviceInfo"));
        NetWorkUtils.getInstance()
                .requestApi()
                .updateAvatar(token, versionNumber, deviceInfo, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // Refetching updates the shown avatar, and RESULT_OK tells the caller that
                        // the profile changed.
                        mPresenter.handleMyIndex();
                        setResult(RESULT_OK);
                    }

                    @Override
                    protected void dismissLoading() {
                        ViewLoading.dismiss(MyBaseActivity.this);
                    }
                });
    }

    @Override
    public void myIndexSuc(MineBean bean) {
        // An isLogin value other than 1 shows a toast asking the user to log in and then closes
        // the screen.
        if (bean.getIsLogin() == 1) {
            GlideImageUtils.loadImageRound(MyBaseActivity.this, bean.getAvatar(), mAvatarImageView, false);
            mNameTextView.setText(bean.getNickname());
            mDesTextView.setText(StringNullUtils.getString(bean.getDescription()));
            mPhoneTextView.setText(bean.getPhone());
            // The area text is the city name followed directly by the county name with no
            // separator; for example, city "A" and county "B" give "AB".
            mAreaTextView.setText(bean.getCity_name() + bean.getCounty_name());

            // These cached values become the editors' starting text on the next tap, and the
            // description keeps the same StringNullUtils form shown on screen.
            mName = bean.getNickname();
            mDes = StringNullUtils.getString(bean.getDescription());
            mAvatar = bean.getAvatar();
            phone = bean.getPhone();
            mArea = bean.getCity_name() + bean.getCounty_name();
        } else {
            BaseToast.showRoundRectToast("请先进行登录~");
            finish();
        }
    }

    @Override
    public void setShowModeSuc(SetShowModeBean bean) {

    }

    @Override
    public void setShowModeFiale(String message) {

    }

    @Override
    protected void reLoadNetWorkData() {
        // statusLayoutManager may be null, so each use is guarded.
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
        }
        // The retry path reloads through the presenter, just as initView does.
        mPresenter.handleMyIndex();
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on, so a cancelled editor changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == TO_AREA) {
                // The area picker returns province, city and county ids in its extras, which are
                // posted as they are; the view refreshes only after the server accepts them in
                // postArea.
                Map<String, String> m = new HashMap<>();
                m.put("province_id", data.getExtras().getString("province_id"));
                m.put("city_id", data.getExtras().getString("city_id"));
                m.put("county_id", data.getExtras().getString("county_id"));
                postArea(m);
            } else if (requestCode == TO_NAME) {
                // For name, phone and description no request is sent from here: the profile is
                // refetched and RESULT_OK is passed up to the caller.
                mPresenter.handleMyIndex();
                setResult(RESULT_OK);
            } else if (requestCode == TO_PHONE) {
                mPresenter.handleMyIndex();
                setResult(RESULT_OK);
            } else if (requestCode == TO_DES) {
                mPresenter.handleMyIndex();
                setResult(RESULT_OK);
            }
        }
    }

    /**
     * Posts the area id map to updateAddress and, on success, shows a toast and refetches so the
     * area row shows the new names; unlike the other edits, it does not set RESULT_OK.
     */
    private void postArea(Map<String, String> m) {
        NetWorkUtils.getInstance()
                .requestApi()
                .updateAddress(m)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        BaseToast.showRoundRectToast("修改成功~");
                        mPresenter.handleMyIndex();
                    }
                });
    }

    /**
     * Code 1 with flag "mes_success" reloads the whole profile, while code 55 replaces the
     * nickname or description text according to the flag, without updating mName or mDes, so the
     * editors open with the older value until the next refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage event) {
        if (event.getCode() == 1) {
            if (TextUtils.equals(event.getFlag(), "mes_success")) {
                reLoadNetWorkData();
            }
        } else if (event.getCode() == 55) {
            // Code-55 events must carry a String in getEvent, or this cast throws
            // ClassCastException.
            String s1 = (String) event.getEvent();
            if (TextUtils.equals(event.getFlag(), "nickname")) {
                mNameTextView.setText(s1);
            } else if (TextUtils.equals(event.getFlag(), "desc")) {
                mDesTextView.setText(s1);
            }
        }
    }
}
