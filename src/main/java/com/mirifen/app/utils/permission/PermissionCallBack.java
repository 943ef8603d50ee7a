/*
 * Receives a permission request's outcome; PermissionUtils reports permanent denial through
 * onPermissionDenied with REFUSE.
 */
package com.mirifen.app.utils.permission;

import android.content.Context;

public interface PermissionCallBack {

    //拒绝回调
    int REFUSE = 1;
    int DEFEATED = 2;

    /**
     * 当允许此权限回调
     */
    void onPermissionGranted(Context context);

    /**
     * 当拒绝此权限回调
     *
     * @param resultCode 拒绝结果码
     */
    void onPermissionDenied(Context context, int resultCode);

}
