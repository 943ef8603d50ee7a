/*
 * Opens the publish chooser over a FragmentActivity and turns its choice into an action: index 0
 * routes to /article/new, while 1 and 2 ask for write permission and then open a single-video
 * picker for long or short video. The picked video's duration is checked against the chosen kind.
 * An out-of-range pick shows a notice and stops, and a valid one routes to the matching upload
 * screen with the video's URI as a string.
 */
package com.mirifen.app.view.popup.comment;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.tedbottompicker.TedBottomPicker;
import com.mirifen.app.view.tedbottompicker.TedBottomSheetDialogFragment;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnConfirmListener;

@Deprecated
public class CreateCenterPublishManagerUtils {
    private FragmentActivity activity;

    public CreateCenterPublishManagerUtils(FragmentActivity activity) {
        this.activity = activity;
    }

    public void showCreateCenterPublishDialog(){
        // Does nothing when constructed with a null activity.
        if (activity != null) {
            new XPopup.Builder(activity)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .asCustom(new CreateCenterPublishDialog(activity).setCallBackClickListener(callBackClickListener))
                    .show();
        }
    }

    private CreateCenterPublishDialog.CallBackClickListener callBackClickListener = new CreateCenterPublishDialog.CallBackClickListener() {
        @Override
        public void callBack(int postion) {
            // The activity is checked again here and in the permission callbacks because they run
            // later, after the chooser's delayed click.
            if (activity == null) {
                return;
            }
            switch (postion) {
                case 0: {
                    ARouterUtils.navigation("/article/new");
                    break;
                }
                case 1: {
                    // Index 1 opens the long-video picker (type 1) once write permission is
                    // granted; a denial does nothing.
                    PermissionUtils.checkWritePermissionsRequest(activity, new PermissionCallBack() {
                        @Override
                        public void onPermissionGranted(Context context) {
                            if (activity != null) {
                                showVideo(1);
                            }
                        }

                        @Override
                        public void onPermissionDenied(Context context, int request) {

                        }
                    });
                    break;
                }
                case 2: {
                    // Index 2 opens the short-video picker (type 0) behind the same permission
                    // check.
                    PermissionUtils.checkWritePermissionsRequest(activity, new PermissionCallBack() {
                        @Override
                        public void onPermissionGranted(Context context) {
                            if (activity != null) {
                                showVideo(0);
                            }
                        }

                        @Override
                        public void onPermissionDenied(Context context, int request) {

                        }
                    });
                    break;
                }
            }
        }
    };


    //短视频-type = 0;长视频-type = 1;
    private void showVideo(int type) {
        // Full-screen picker showing videos only, in four columns, with one selectable item and no
        // camera or gallery tiles.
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
                    public void onImageSelected(Uri uri, long playTime) {
                        if (type == 0) {
                            // Short videos must be longer than 10 s and at most 120 s, in
                            // milliseconds: 120000 passes, while 10000 and 120001 are rejected.
                            if (playTime > 120 * 1000 || playTime <= 10 * 1000) {
                                // The notice has an empty confirm action; the pick is dropped by
                                // the return below.
                                DialogUtils.showChooseVideoDialog(activity, "小视频时长为10-120秒之间，请选择合理时长视频", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                }, false);
                                return;
                            }
                            // The URI travels as a string extra named videoUri.
                            ARouter.getInstance().build("/upload/short_video")
                                    .withString("videoUri", uri.toString())
                                    .navigation(activity);
                        } else if (type == 1) {
                            // Long videos must be longer than 2 min and shorter than 45 min:
                            // 120001 ms passes, while 120000 and 2700000 are rejected.
                            if (playTime >= 45 * 60 * 1000 || playTime <= 2 * 60 * 1000) {
                                DialogUtils.showChooseVideoDialog(activity, "长视频时长为120秒-45分钟之间，请选择合理时长视频", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                }, false);
                                return;
                            }
                            ARouter.getInstance().build("/upload/long_video")
                                    .withString("videoUri", uri.toString())
                                    .navigation(activity);
                        }
                    }
                });
    }
}
