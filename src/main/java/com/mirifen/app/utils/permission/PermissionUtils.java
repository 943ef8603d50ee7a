/*
 * Requests groups of runtime permissions through XXPermissions and reports the result to a
 * PermissionCallBack. For location, storage and camera, when the blankj check finds the group not
 * yet granted, a top banner from XpopupUtils explains the purpose during the request and is
 * dismissed on every outcome. The callback hears onPermissionGranted only when all requested
 * permissions are granted. It hears onPermissionDenied with REFUSE only when a denial is
 * permanent. A partial grant or a non-permanent denial ends with no callback. The phone check
 * follows the same flow without a banner, and callPhone opens the dialer with the number.
 */
package com.mirifen.app.utils.permission;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.mirifen.app.utils.XpopupUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

public class PermissionUtils {
    /**
     * These arrays go to XXPermissions, while each pre-check lists its permissions again by hand,
     * so changing a group means changing both places.
     */
    private static String[] LOCATION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private static String[] PHONE = new String[]{Manifest.permission.CALL_PHONE};
    private static String[] WRITE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static String[] SMS = new String[]{Manifest.permission.SEND_SMS};
    /**
     * This group includes both storage permissions, so a camera request reports success only when
     * storage is granted as well.
     */
    private static String[] CAMERA = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 检查定位信息权限
     *
     * @param activity     上下文
     * @param callBack     回调接口
     */
    public static void checkLocationPermission(FragmentActivity activity, PermissionCallBack callBack) {

        // The banner reference stays null when every permission is already granted, so no banner
        // appears and the null checks below skip dismissing.
        BasePopupView finalPermissionTopTips = null;
        if (!com.blankj.utilcode.util.PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            finalPermissionTopTips = XpopupUtils.showPermissionTopTips(activity,
                    "申请访问位置信息权限", "我们需要获取您的位置信息，以便为您精准推荐车商及报价，关闭后，将不再收集您的GPS等准确位置信息");
        }

        // The banner is copied into an effectively final local because the anonymous callback can
        // only capture effectively final variables.
        BasePopupView finalPermissionTopTips1 = finalPermissionTopTips;
        XXPermissions.with(activity).permission(LOCATION).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // On a partial grant the banner is dismissed but the caller is not notified from
                // this method.
                if (!all) {
                    if (finalPermissionTopTips1 != null) {
                        finalPermissionTopTips1.dismiss();
                    }
                    return;
                }
                if (finalPermissionTopTips1 != null) {
                    finalPermissionTopTips1.dismiss();
                }
                callBack.onPermissionGranted(activity);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // A permanent denial is the only case that reaches onPermissionDenied; otherwise
                // the banner is closed and the caller hears nothing.
                if (never) {
                    if (finalPermissionTopTips1 != null) {
                        finalPermissionTopTips1.dismiss();
                    }

                    callBack.onPermissionDenied(activity, PermissionCallBack.REFUSE);
                } else {
                    if (finalPermissionTopTips1 != null) {
                        finalPermissionTopTips1.dismiss();
                    }
                }
            }
        });
    }


    /**
     * 检查文件读写访问权限请求
     *
     * @param activity     上下文
     * @param callBack     回调接口
     */
    public static void checkWritePermissionsRequest(FragmentActivity activity, PermissionCallBack callBack) {

        // This uses the same banner-then-request flow as checkLocationPermission, applied to the
        // read/write storage pair.
        BasePopupView finalPermissionTopTips = null;
        if (!com.blankj.utilcode.util.PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            finalPermissionTopTips = XpopupUtils.showPermissionTopTips(activity, "申请访问存储权限",
                    "我们需要您的同意，以便识别设备保障系统运行和您的账号，需要申请你的文件存储权限存储设备信息");
        }

        BasePopupView finalPermissionTopTips1 = finalPermissionTopTips;
        XXPermissions.with(activity).permission(WRITE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial storage grant closes the banner and returns without notifying the
                // caller.
                if (!all) {
                    if (finalPermissionTopTips1 != null) {
                        finalPermissionTopTips1.dismiss();
                    }
                    return;
                }
                if (finalPermissionTopTips1 != null) {
                    finalPermissionTopTips1.dismiss();
                }
                callBack.onPermissionGranted(activity);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // Only a permanent storage denial reports REFUSE; a denial that can still be asked
                // again only closes the banner.
                if (never) {
                    if (finalPermissionTopTips1 != null) {
                        finalPermissionTopTips1.dismiss();
                    }

                    callBack.onPermissionDenied(activity, PermissionCallBack.REFUSE);
                } else {
                    if (finalPermissionTopTips1 != null) {
                        finalPermissionTopTips1.dismiss();
                    }

                }
            }
        });
    }


    /**
     * 检查相机权限请求
     *
     * @param activity     上下文
     * @param callBack     回调接口
     */
    public static void checkCameraPermissions(FragmentActivity activity, PermissionCallBack callBack) {
        BasePopupView finalPermissionTopTips = null;
        // The pre-check covers camera plus both storage permissions, matching the CAMERA array, so
        // the banner appears if any one of them is missing.
        if (!com.blankj.utilcode.util.PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            finalPermissionTopTips = XpopupUtils.showPermissionTopTips(activity, "申请访问相机权限和存储权限", "我们需要您的同意，以便您拍摄图片信息用于发布、设置头像，关闭后，将不能使用相机功能\n我们需要您的同意，以便识别设备保障系统运行和您的账号，需要申请你的文件存储权限存储设备信息");
        }

        BasePopupView finalPermissionTopTips1 = finalPermissionTopTips;
        XXPermissions.with(activity).permission(CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial camera-group grant, such as camera allowed but storage refused, ends
                // here without a callback.
                if (!all) {
                    if (finalPermissionTopTips1 != null) {
                        finalPermissionTopTips1.dismiss();
                    }
                    return;
                }

                if (finalPermissionTopTips1 != null) {
                    finalPermissionTopTips1.dismiss();
                }

                callBack.onPermissionGranted(activity);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // A permanent denial reports REFUSE after closing the banner; any other denial
                // only closes the banner.
                if (never) {
                    if (finalPermissionTopTips1 != null) {
                        finalPermissionTopTips1.dismiss();
                    }

                    callBack.onPermissionDenied(activity, PermissionCallBack.REFUSE);
                } else {
                    if (finalPermissionTopTips1 != null) {
                        finalPermissionTopTips1.dismiss();
                    }

                }
            }
        });
    }


    /**
     * 检查电话权限
     *
     * @param callBack 回调
     */
    public static void checkPhonePermissions(final FragmentActivity activity, PermissionCallBack callBack) {
        // Unlike the other checks, this one skips the pre-check and shows no explanatory banner
        // before requesting CALL_PHONE.
        XXPermissions.with(activity).permission(PHONE).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (!all) {
                    return;
                }
                callBack.onPermissionGranted(activity);
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // A non-permanent denial of the phone permission ends with no callback.
                if (never) {
                    callBack.onPermissionDenied(activity, PermissionCallBack.REFUSE);
                }
            }
        });
    }

    /**
     * 打开拨号界面
     *
     * @param activity
     * @param phoneNum
     */
    public static void callPhone(FragmentActivity activity, String phoneNum) {
        // A null activity or a null or empty number returns silently, with no dialer and no
        // message.
        if (activity == null || phoneNum == null || phoneNum.length() == 0) {
            return;
        }

        // ACTION_DIAL only opens the dialer with the number filled in, and the user still presses
        // call. The number is appended after "tel:" as given.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        activity.startActivity(intent);
    }


}
