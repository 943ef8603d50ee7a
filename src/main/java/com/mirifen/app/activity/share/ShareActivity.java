/*
 * A poster screen that shows a bitmap handed over through the ModelStorage singleton and lets the
 * user pass it to ShareHelper's two share actions or save it to the gallery. initData reads the
 * bitmap, initView displays it, and one click listener dispatches by view id for all four buttons.
 * The share actions close the screen whether they succeed or throw, while saving keeps it open.
 * onDestroy clears the stored bitmap.
 */
package com.mirifen.app.activity.share;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.utils.ModelStorage;
import com.mirifen.app.utils.glide.utils.FileSaveUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.share.ShareHelper;
import com.umeng.socialize.media.UMImage;

@Route(path = "/share/activity_poster")
public class ShareActivity extends BaseActivity {

    private TextView mTvClose;
    private ImageView mIvImage;
    private TextView mTvWx;
    private FrameLayout mFlWx;
    private TextView mTvPyq;
    private FrameLayout mFlPyq;
    private TextView mTvSave;
    private FrameLayout mFlSave;

    /**
     * Null when nothing was stored; then the share and save buttons do nothing and only close
     * works.
     */
    Bitmap bitmap;
    @Override
    public int getLayoutId() {
        return R.layout.activity_poster_share;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        // Read once, so later changes to the stored bitmap are not seen by this screen.
        bitmap = ModelStorage.getInstance().getBitmap();
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarColor(this, Color.parseColor("#E6FFFFFF"));

        mTvClose = (TextView) findViewById(R.id.tv_close);
        mIvImage = (ImageView) findViewById(R.id.iv_image);
        mTvWx = (TextView) findViewById(R.id.tv_wx);
        mFlWx = (FrameLayout) findViewById(R.id.fl_wx);
        mTvPyq = (TextView) findViewById(R.id.tv_pyq);
        mFlPyq = (FrameLayout) findViewById(R.id.fl_pyq);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mFlSave = (FrameLayout) findViewById(R.id.fl_save);

        if (bitmap != null) {
            mIvImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void initListener() {

        // A single listener serves all four views registered below; each case id must match one of
        // them or its button does nothing.
        View.OnClickListener tFloatBtnListener = v -> {
            switch (v.getId()) {
                case R.id.fl_wx:
                    if (bitmap != null){
                        // The finally block closes the screen whether the share call returns or
                        // throws, and the exception is only printed.
                        try {
                            UMImage image = new UMImage(this, bitmap);
                            // The same bitmap serves as both the image and its thumbnail.
                            image.setThumb(new UMImage(this, bitmap));
                            ShareHelper.getInstance().ShareActionWx(this,image);
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            finish();
                        }
                    }

                    break;
                case R.id.fl_pyq:
                    if (bitmap != null){
                        try {
                            UMImage image = new UMImage(this, bitmap);
                            ShareHelper.getInstance().ShareActionWxCircle(this, image);
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            finish();
                        }
                    }

                    break;
                case R.id.fl_save:
                    if (bitmap != null){
                        //申请权限
                        PermissionUtils.checkWritePermissionsRequest(this, new PermissionCallBack() {
                            @Override
                            public void onPermissionGranted(Context context) {
                                String savePath  = FileSaveUtils.saveBitmap(ShareActivity.this, bitmap, true);
                                // A null or empty path from saveBitmap is treated as failure and
                                // shows the try-later toast instead.
                                if (savePath != null && savePath.length() > 0) {
                                    BaseToast.showRoundRectToast("已经保存至相册");
                                }else {
                                    BaseToast.showRoundRectToast("稍后再试");
                                }
                            }

                            @Override
                            public void onPermissionDenied(Context context, int requestCode) {

                            }
                        });
                    }
                    break;
                case R.id.tv_close:
                    finish();
                    break;
            }
        };

        mTvClose.setOnClickListener(tFloatBtnListener);
        mFlWx.setOnClickListener(tFloatBtnListener);
        mFlPyq.setOnClickListener(tFloatBtnListener);
        mFlSave.setOnClickListener(tFloatBtnListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared slot so the singleton stops holding the bitmap after this screen ends;
        // another screen reading it later gets null.
        ModelStorage.getInstance().setBitmap(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
