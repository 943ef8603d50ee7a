/*
 * A bottom sheet that offers four ways to start a new post. Tapping any of the four layouts
 * dismisses the sheet and then, 290 ms later, routes the tap. The first two pass an image or video
 * media type to a listener set by the caller. The third opens the article editor. The fourth asks
 * for write permission and then opens a one-item video picker, whose pick goes to the long-video
 * upload screen only when it lasts between 5 and 45 minutes. The topic stored by setTopic is
 * carried on both the article and the long-video navigation.
 */
package com.mirifen.app.view.popup.comment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.mirifen.app.R;
import com.mirifen.app.fragment.CallGalleryHelperFragment;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.DialogFromBottom;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;
import com.mirifen.app.view.tedbottompicker.TedBottomPicker;
import com.mirifen.app.view.tedbottompicker.TedBottomSheetDialogFragment;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class CreateNewPublishDialog extends DialogFromBottom implements View.OnClickListener {
    private FragmentActivity activity;
    public static final String TOPICID = "topicId";
    public static final String TOPICNAME = "topicName";

    private PostCallBackClickListener postCallBackClickListener;
    /**
     * Handles positions 2 and 3 sent by actionStart; any other position falls to default and does
     * nothing. It reads topicName and topicId when it runs, so a topic set after construction but
     * before the tap is still passed on.
     */
    private CreateCenterPublishDialog.CallBackClickListener callBackClickListener = new CreateCenterPublishDialog.CallBackClickListener() {

        @Override
        public void callBack(int position) {
            if (activity == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString(TOPICNAME, topicName);
            bundle.putString(TOPICID, topicId);
            switch (position) {
                case 2:// 文字
                    // The bundle carries the topic name and id to the article screen, which slides
                    // in from the bottom.
                    ARouterUtils.navigation("/article/new", bundle, activity, R.anim.slide_in_bottom, R.anim.hold);
                    break;
                case 3:// 视频
                    // The video picker opens only from the granted callback; on denial nothing is
                    // shown and the tap has no visible effect.
                    PermissionUtils.checkWritePermissionsRequest(activity, new PermissionCallBack() {
                        @Override
                        public void onPermissionGranted(Context context) {
                            if (activity == null) {
                                return;
                            }
                            showVideo();
                        }

                        @Override
                        public void onPermissionDenied(Context context, int requestCode) {

                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a full-screen picker that shows only videos, four per row, with no camera or gallery
     * tiles, and allows one selection.
     */
    private void showVideo() {
        TedBottomPicker.with(activity)
                .setPeekHeight(ScreenUtils.getScreenHeight())
                .setLayoutHeight(ScreenUtils.getScreenHeight())
                .showTitle(false)
                .showCustomizeTitle(true)
                .showCameraTile(false)
                .showGalleryTile(false)
                .setTitle("视频")
                .setSelectMaxCount(1)
                .setSpanCount(4)
                .setPreviewMaxCount(Integer.MAX_VALUE)
                .showVideoMedia()
                .show(new TedBottomSheetDialogFragment.OnImageSelectedHasDurationListener() {
                    @Override
                    public void onImageSelected(Uri uri, long duration) {
                        // 过滤大于45 分钟 或 小于5分钟的视频
                        if (duration < 1000 * 60 * 45 && duration > 1000 * 60 * 5) {
                            // Duration is in milliseconds, so the bounds are 300000 (5 min) and
                            // 2700000 (45 min). Both are exclusive: a clip of exactly 300000 ms
                            // falls to the dialog below.
                            ARouter.getInstance().build("/upload/long_video").withString("videoUri", uri.toString()).withString(TOPICNAME, topicName).withString(TOPICID, topicId).navigation(activity);
                        } else {

                            // Out-of-range clips only show this notice; its confirm handler is
                            // empty, so the user stays in the app without navigating.
                            DialogUtils.showChooseVideoDialog(activity, "视频长度为 5min-45min 之间，请选择合理时长视频", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                }
                            }, false);
                        }
                    }
                });
    }

    public interface PostCallBackClickListener {
        void postCallBack(CallGalleryHelperFragment.MediaType mediaType);
    }

    private String topicId;
    private String topicName;


    /**
     * Takes the name first and the id second, which is the reverse of the field order.
     */
    public void setTopic(String name, String id) {
        this.topicId = id;
        this.topicName = name;
    }

    public void setPostCallBackClickListener(PostCallBackClickListener postCallBackClickListener) {
        this.postCallBackClickListener = postCallBackClickListener;
    }

    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    public CreateNewPublishDialog(Context context) {
        super(context, R.style.Loading);
        activity = (FragmentActivity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_create_center_publish_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        RCRelativeLayout rcRelativeLayout = findViewById(R.id.rc_relative_layout);
        // Rounds only the top corners by 20 dp, matching a sheet that rises from the bottom.
        rcRelativeLayout.setTopLeftRadius(SysUtils.Dp2Px(activity, 20));
        rcRelativeLayout.setTopRightRadius(SysUtils.Dp2Px(activity, 20));
        findViewById(R.id.closed_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.layout_1).setOnClickListener(this);
        findViewById(R.id.layout_2).setOnClickListener(this);
        findViewById(R.id.layout_3).setOnClickListener(this);
        findViewById(R.id.layout_4).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The sheet is dismissed first, and actionStart is posted to the tapped view 290 ms later,
        // so the next screen opens after dismissal has begun.
        dismiss();
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                actionStart(v);
            }
        }, 290);
    }

    private void actionStart(View view) {
        // Maps layout_1 to IMAGE and layout_2 to VIDEO through the caller's listener, skipped when
        // unset. layout_3 maps to callBack(2) for the article screen, and layout_4 to callBack(3)
        // for the video picker.
        switch (view.getId()) {
            case R.id.layout_1:
            case R.id.icon_01:
                if (postCallBackClickListener != null) {
                    postCallBackClickListener.postCallBack(CallGalleryHelperFragment.MediaType.IMAGE);
                }
                break;
            case R.id.layout_2:
            case R.id.icon_02:
                if (postCallBackClickListener != null) {
                    postCallBackClickListener.postCallBack(CallGalleryHelperFragment.MediaType.VIDEO);
                }
                break;
            case R.id.layout_3:
            case R.id.icon_03:
                if (callBackClickListener != null) {
                    callBackClickListener.callBack(2);
                }
                break;
            case R.id.layout_4:
                if (callBackClickListener != null) {
                    callBackClickListener.callBack(3);
                }
                break;
        }
    }
}
