package com.mirifen.app.utils.location;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Callback for a permission request made with a rationale step; the granted and denied lists are
 * never null.
 */
public interface PermissionRequestCallBack {

    /**
     * 授予权限
     *
     * @param permissions 授予的权限数据
     */
    void onPermissionGranted(Context context, @NonNull List<String> permissions);

    /**
     * 权限被拒绝
     * @param context 上下文
     * @param permissionDenied 被拒接的权限数据
     */
    void onPermissionDenied(Context context, @NonNull List<String> permissionDenied);

    /**
     * 是否处理解释器
     * @return 是否处理
     */
    boolean isHandleRationale();

    /**
     * 权限解释器的提示Dialog内容
     * @return 提示内容
     */
    String getRationaleAlertDialogTips();

}
