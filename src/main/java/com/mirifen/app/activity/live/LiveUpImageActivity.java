/*
 * Lets the user pick an image, crop it to a square, upload it, and then register the uploaded
 * image for a live platform before handing the result back to the caller. Launch extras seed the
 * platform id, name, icon and any earlier image, and initView uses them to choose the title text
 * and whether the add area or the preview area shows. Picking runs through selectImage after a
 * camera permission check. startPhotoZoom then launches the system crop action, which writes into
 * a cache file; onActivityResult reads that file and passes a multipart part to postUpdateAvatar.
 * The upload reply fills the shared fields path and pathUrl, which the confirm button sends to
 * setPlatform and returns through setResult.
 */
package com.mirifen.app.activity.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ImageUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.author.UpDataPhotoBean;
import com.mirifen.app.bean.live.SetLiveTabSucBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.FileUtils;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.tedbottompicker.TedBottomPicker;
import com.mirifen.app.view.tedbottompicker.TedBottomSheetDialogFragment;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.coorchice.library.SuperTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description: 上传图片
 */
public class LiveUpImageActivity extends BaseActivity {
    /**
     * Matches the crop result in onActivityResult; any other request code is ignored there.
     */
    private static final int REQUEST_CODE_CROP_IMAGE = 1000;
    /**
     * Set by startPhotoZoom just before the crop activity starts, and read back in
     * onActivityResult; it names crop.jpg in the external cache directory.
     */
    private Uri cropImageUri;
    private ImageView mPic;
    private TextView mChange;
    private SuperTextView mSure;
    private TextView mTitle;
    private TextView mDes;
    /**
     * Displayable address of the current image, taken from the launch extra or from getUrl2 of the
     * upload reply; it drives the preview and the full-screen viewer.
     */
    private String pathUrl = "";
    /**
     * Server-side name of the image, taken from the launch extra or from getBasename of the upload
     * reply; it is sent as qrcode on confirm, and while it is empty confirming is refused.
     */
    private String path = "";
    /**
     * Only "1", "2" and "6" are recognised; they select the title text and the help page.
     */
    private String platform_id = "";
    private String platform_name = "";
    private String icon = "";
    private RelativeLayout mChangeRl;
    private LinearLayout mAddLL;
    private LinearLayout mHelp;

    @Override
    public void initData() {
        // getStringExtra returns null for a missing key, so these fields can become null rather
        // than empty; the later TextUtils.isEmpty checks treat null and empty alike.
        if (getIntent() != null) {
            pathUrl = getIntent().getStringExtra("pathUrl");
            path = getIntent().getStringExtra("path");
            platform_id = getIntent().getStringExtra("platform_id");
            platform_name = getIntent().getStringExtra("platform_name");
            icon = getIntent().getStringExtra("icon");
        }
    }

    @Override
    public void initView(View contentView) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("");
        mChangeRl = findViewById(R.id.rl_change);
        mAddLL = findViewById(R.id.ll_add);
        mHelp = findViewById(R.id.ll_help);

        mChange = findViewById(R.id.tv_change);
        mTitle = findViewById(R.id.tv_tit);
        mDes = findViewById(R.id.tv_tit_des);
        mPic = findViewById(R.id.iv_pic);
        mSure = findViewById(R.id.tv_sure);
        // Any other id, or none, leaves whatever title and description the layout already holds.
        if (!TextUtils.isEmpty(platform_id)) {
            if (platform_id.equals("1")) {//抖音
                mTitle.setText("上传抖音个人主页二维码");
                mDes.setText("打开抖音APP，点击保存“我的二维码”，上传至此处");
            } else if (platform_id.equals("2")) {//快手
                mTitle.setText("上传快手个人主页二维码");
                mDes.setText("打开快手APP，点击保存“我的二维码”，上传至此处");
            } else if (platform_id.equals("6")) {//淘宝
                mTitle.setText("上传本场直播预告二维码");
                mDes.setText("打开淘宝主播app，打开直播预告并生成淘长图上传至此处");
            }
        }
        // When an earlier image was passed in, the preview with its change option shows; otherwise
        // only the add area shows.
        if (!TextUtils.isEmpty(pathUrl)) {
            mAddLL.setVisibility(View.GONE);
            mChangeRl.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageCorner(this, pathUrl, mPic, 4);
        } else {
            mAddLL.setVisibility(View.VISIBLE);
            mChangeRl.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListener() {
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For an unrecognised platform id the url stays empty, but the webview route is
                // still opened with it.
                String url = "";
                if ("1".equals(platform_id)) {//抖音
                    url = "https://app1.app-host.example/staticHtml/course/dy.html";
                } else if ("2".equals(platform_id)) {//快手
                    url = "https://app1.app-host.example/staticHtml/course/ks.html";
                } else if ("6".equals(platform_id)) {//淘宝
                    url = "https://app1.app-host.example/staticHtml/course/tb.html";
                }
                ARouter.getInstance().build("/base/webview")
                        .withString("url", url)
                        .withString("title", "")
                        .navigation();
            }
        });
        // Tapping change and tapping the add area both go through the same picker flow.
        mChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        mAddLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets a one-item list whose bigUrl and url are both pathUrl, opened at
                // index 0.
                List<Map<String, String>> datas = new ArrayList<>();
                Map<String, String> maps = new HashMap<>();
                maps.put("bigUrl", pathUrl);
                maps.put("url", pathUrl);
                datas.add(maps);
                DialogUtils.showPhotoViewDialogMap(LiveUpImageActivity.this, mPic, 0, datas);
            }
        });
        mSure.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // An empty path means no upload has finished and no earlier image was passed in.
                if (TextUtils.isEmpty(path)) {
                    BaseToast.showRoundRectToast("图片未上传");
                    return;
                }
                // The request carries two fields: platform_id and qrcode, where qrcode holds the
                // server-side name, not the display address.
                Map<String, String> default_header = new HashMap<>();
                default_header.put("platform_id", platform_id);
                default_header.put("qrcode", path);
                NetWorkUtils.getInstance().requestApi().setPlatform(default_header)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MVCResponseSubscriber<BaseResponse<SetLiveTabSucBean>>(LiveUpImageActivity.this) {
                            @Override
                            protected void onSuccess(BaseResponse<SetLiveTabSucBean> response) {
                                // The reply counts only when all four fields are non-empty. For
                                // example, if the screen was launched without platform_name, the
                                // server call can succeed and the user still sees the "not
                                // uploaded" toast, with no result set.
                                if (response != null) {
                                    if (!TextUtils.isEmpty(platform_id)
                                            && !TextUtils.isEmpty(platform_name)
                                            && !TextUtils.isEmpty(pathUrl)
                                            && !TextUtils.isEmpty(path)) {
                                        // Posts an event with code 43 and flag "mes_success"
                                        // before the result is set and the screen closes.
                                        EventBusUtils.post(new EventMessage.Builder()
                                                .setCode(43)
                                                .setFlag("mes_success").create());
                                        // The result uses the same five keys as the launch extras,
                                        // so the caller can pass them straight back in to reopen
                                        // this screen with the current image.
                                        Intent intent = new Intent();
                                        intent.putExtra("path", path);
                                        intent.putExtra("pathUrl", pathUrl);
                                        intent.putExtra("platform_id", platform_id);
                                        intent.putExtra("platform_name", platform_name);
                                        intent.putExtra("icon", icon);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    } else {
                                        BaseToast.showRoundRectToast("图片未上传");
                                    }
                                }
                            }
                        });

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_upimage_layout;
    }

    /**
     * Opens the picker only after the camera permission callback reports it was granted; a denial
     * does nothing.
     */
    private void selectImage() {
        PermissionUtils.checkCameraPermissions(this, new PermissionCallBack() {
            @Override
            public void onPermissionGranted(Context context) {
                TedBottomPicker.with(LiveUpImageActivity.this).show(new TedBottomSheetDialogFragment.OnImageSelectedListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        try {
                            // This local path shadows the field of the same name, so selecting an
                            // image leaves the field unchanged until an upload succeeds.
                            String path = FileUtils.getPath(LiveUpImageActivity.this, uri);
                            File compressedImageFile = null;
                            if (path != null) {
                                compressedImageFile = new File(path);
                            }
                            //兼容7.0拍照 兼容7.0启动裁剪
                            Uri imageUri;
                            if (Build.VERSION.SDK_INT >= 24) {
                                imageUri = FileProvider.getUriForFile(LiveUpImageActivity.this, "com.mirifen.app", compressedImageFile);
                            } else {
                                imageUri = Uri.fromFile(compressedImageFile);
                            }
                            // Any exception while resolving the picked file or building its URI is
                            // caught below and shown as a selection-failed toast.
                            startPhotoZoom(imageUri);
                        } catch (Exception e) {
                            BaseToast.showRoundRectToast("图片选中失败");
                            e.printStackTrace();
                        }

                    }
                });
            }

            // Left empty, so a denied permission just closes the flow silently.
            @Override
            public void onPermissionDenied(Context context, int what) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The crop output is read from cropImageUri, the file named in startPhotoZoom, and not
        // from the returned intent, so a crop result that comes back with no intent is still read.
        if (requestCode == REQUEST_CODE_CROP_IMAGE
                && resultCode == RESULT_OK) {
            try {
                // An IOException from opening the crop file is caught by the inner block and
                // anything else by the outer one; both only print the stack trace, so no upload
                // starts and the user sees nothing.
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropImageUri));
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), ImageUtils.bitmap2Bytes(bitmap));
                    MultipartBody.Part body = MultipartBody.Part.createFormData("filedata", "image.jpg", requestBody);
                    postUpdateAvatar(body);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the loading dialog before the request; the overridden dismissLoading closes it again
     * when the subscriber calls it.
     */
    private void postUpdateAvatar(MultipartBody.Part part) {
        ViewLoading.show(LiveUpImageActivity.this, "图片上传中...");
        NetWorkUtils.getInstance().requestApi().upload(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<UpDataPhotoBean>>(LiveUpImageActivity.this) {

                    @Override
                    protected void dismissLoading() {
                        ViewLoading.dismiss(LiveUpImageActivity.this);
                    }

                    @Override
                    protected void onSuccess(BaseResponse<UpDataPhotoBean> response) {
                        // A reply is used only when getUrl is non-empty, yet the preview address
                        // comes from getUrl2 and the server name from getBasename. If getUrl2 is
                        // empty, the add area shows again while path may already be set.
                        if (response.getData() != null) {
                            UpDataPhotoBean bean = response.getData();
                            if (!TextUtils.isEmpty(bean.getUrl())) {
                                pathUrl = bean.getUrl2();
                                path = bean.getBasename();
                                if (!TextUtils.isEmpty(pathUrl)) {
                                    mAddLL.setVisibility(View.GONE);
                                    mChangeRl.setVisibility(View.VISIBLE);
                                    GlideImageUtils.loadImageCorner(LiveUpImageActivity.this, pathUrl, mPic, 4);
                                } else {
                                    mAddLL.setVisibility(View.VISIBLE);
                                    mChangeRl.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    public void startPhotoZoom(Uri uri) {
        // A fixed crop.jpg in the external cache directory is deleted and recreated on each crop,
        // so an earlier output is not read back; a failure there is only printed.
        File cropFile = new File(this.getExternalCacheDir(), "crop.jpg");
        try {
            if (cropFile.exists()) {
                cropFile.delete();
            }
            cropFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //设置保存的uri
        cropImageUri = Uri.fromFile(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // On Android N and later, the crop app is granted read access to the content URI built in
        // selectImage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //设置裁剪
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", SysUtils.Dp2Px(LiveUpImageActivity.this, 160));
        intent.putExtra("outputY", SysUtils.Dp2Px(LiveUpImageActivity.this, 160));
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        // Passes the enum name "JPEG" as the output format string.
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // The result arrives in onActivityResult under REQUEST_CODE_CROP_IMAGE.
        startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
    }
}
