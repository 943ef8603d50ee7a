/*
 * Gives permission callbacks a default for the denied case. When the context is an Activity it
 * shows a dialog whose confirm button opens the app's permission settings page; for any other
 * context nothing happens.
 */
package com.mirifen.app.utils.location;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import java.util.List;

/**
 * 默认的权限请求回调：权限被拒绝时提示前往设置页授权
 */

public abstract class AbstractDefaultPermissionRequestCallBack implements PermissionRequestCallBack {


    /**
     * Returns false here and null rationale text, so a subclass that wants a rationale prompt has
     * to override both methods.
     */
    @Override
    public boolean isHandleRationale() {
        return false;
    }

    @Override
    public String getRationaleAlertDialogTips() {
            return null;
    }

    @Override
    public void onPermissionDenied(Context pContext, List<String> deniedPermisions) {

        if(pContext instanceof Activity){
            new MsgDialog.Builder()
                    .setMsg("某些权限被拒绝会导致无法使用相关功能，\n请前往设置相关权限")
                    .setTitle("提示")
                    .setPositiveStr("去设置")
                    .setOnConfirmClickLisener(new MsgDialog.OnConfirmClickLisener() {
                        @Override
                        public void onConfirmClick(Dialog dialog) {
                            // Uses the captured context, not the dialog, to find the settings
                            // page.
                            PermissionPageUtil.getInstance(pContext).gotoPermissionSetting();
                        }
                    }).build(pContext).show();
        }
    }
}
