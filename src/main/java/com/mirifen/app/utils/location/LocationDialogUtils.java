/*
 * Shows simple MsgDialog prompts titled 提示: a one-button notice, a notice that also finishes its
 * Activity, and a two-button choice that reports which button was pressed. Each builder chain is
 * wrapped in a try that silently drops any exception raised while building or showing, so a dialog
 * that fails to appear gives the caller no sign.
 */
package com.mirifen.app.utils.location;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class LocationDialogUtils {




    /**
     * The title argument becomes the message body; the visible title is always 提示.
     */
    public static void showDialog(Context mContext, String title){
try {
    new MsgDialog.Builder()
            .setMsg(title)
            .setTitle("提示")
            .setPositiveStr("确定")
            .setOnConfirmClickLisener(new MsgDialog.OnConfirmClickLisener() {
                @Override
                public void onConfirmClick(Dialog dialog) {
                    dialog.dismiss();
                }
            }).build(mContext).show();

}catch (Exception e){

}

    }

    public static void showDialogFinish(final Context pContext, String title){

try {
    new MsgDialog.Builder()
            .setMsg(title)
            .setTitle("提示")
            .setPositiveStr("确定")
            .setOnConfirmClickLisener(new MsgDialog.OnConfirmClickLisener() {
                @Override
                public void onConfirmClick(Dialog dialog) {
                    dialog.dismiss();
                    // Finishes only when the context is an Activity, after the dialog is
                    // dismissed; for other contexts the dialog just closes.
                    if (pContext instanceof Activity) {
                        ((Activity)pContext).finish();
                    }
                }
            }).build(pContext).show();

}catch (Exception e){

}

    }

    /**
     * leftMsg labels the positive button, which calls onCallBack, and rightMsg labels the negative
     * one, which calls onCancelCallBack. Each click runs its callback before dismissing and
     * outside the try, so exceptions from a callback are not swallowed.
     */
    public static void showDialog(Context mContext, String title, String contentMsg, String rightMsg,String leftMsg, final OnCallBackListener onCallBackListener) {

      try {

          new MsgDialog.Builder()
                  .setMsg(contentMsg)
                  .setTitle("提示")
                  .setPositiveStr(leftMsg)
                  .setNegativeStr(rightMsg)
                  .setOnConfirmClickLisener(new MsgDialog.OnConfirmClickLisener() {
                      @Override
                      public void onConfirmClick(Dialog dialog) {
                          onCallBackListener.onCallBack();
                          dialog.dismiss();
                      }
                  }).setOnNegativeClickLisener(new MsgDialog.OnNegativeClickLisener() {
              @Override
              public void onNegativeClick(Dialog dialog) {
                  onCallBackListener.onCancelCallBack();
                  dialog.dismiss();
              }
          }).build(mContext).show();


      }catch (Exception e){

      }

    }

    public interface OnCallBackListener {
        void onCallBack();
        void onCancelCallBack();

    }

}
