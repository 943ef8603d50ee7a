/*
 * Builds a small fixed-size message dialog with a title, a message and confirm/cancel buttons.
 * Instances come only from the nested Builder. Its build() creates the dialog, which inflates the
 * layout and wires both buttons in its constructor, then copies the stored title, message, labels
 * and listeners onto it. Each button click dismisses the dialog first and only then calls its
 * listener, passing the dialog itself. showConfirmOnly hides the cancel side and then shows the
 * dialog; otherwise callers call show() themselves.
 */
package com.mirifen.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

public class MsgDialog2 extends Dialog {

    /**
     * Looked up once in initDialog from the inflated layout; every private setter below writes
     * straight into these views.
     */
    private TextView tv_dialog_title,tv_dialog_cancle,tv_dialog_confirm;

    private TextView et_dialog_input;

    private View line_middle;

    /**
     * Optional callbacks read at click time, so setting them after build() or after show() still
     * takes effect; while null, a click only dismisses.
     */
    private OnConfirmClickLisener onConfirmClickLisener;
    private OnNegativeClickLisener onNegativeClickLisener;

    /**
     * Returns this so calls can be chained; Builder.build uses it to hand over the Builder's
     * listener.
     */
    public MsgDialog2  setOnConfirmClickLisener(OnConfirmClickLisener onConfirmClickLisener) {
        this.onConfirmClickLisener = onConfirmClickLisener;
        return this;
    }

    public MsgDialog2  setOnNegativeClickLisener(OnNegativeClickLisener onNegativeClickLisener) {
        this.onNegativeClickLisener = onNegativeClickLisener;
        return this;
    }

    /**
     * Private so instances come only from Builder.build, which fills in text and listeners right
     * after this returns.
     */
    private MsgDialog2 (Context context) {
        super(context, R.style.hd_dialog_anim);
        initDialog(context);
    }

    private void initDialog(Context context) {
        // The back key may cancel the dialog; that path calls neither listener.
        setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.common_dialog_msg2, null);

        tv_dialog_title = view.findViewById(R.id.tv_dialog_title);
        et_dialog_input = view.findViewById(R.id.et_dialog_input);
        tv_dialog_cancle = view.findViewById(R.id.tv_dialog_cancle);
        tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
        line_middle = view.findViewById(R.id.line_middle);
        tv_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the listener receives an already dismissed
                // dialog.
                dismiss();
                if(onNegativeClickLisener != null) {
                    onNegativeClickLisener.onNegativeClick(MsgDialog2.this);
                }
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(onConfirmClickLisener != null) {
                    onConfirmClickLisener.onConfirmClick(MsgDialog2.this);
                }
            }
        });
        // The window attributes are set after the content view. Width and height are 270 and 145
        // dp, passed through SysUtils.Dp2Px and cast to int, so the dialog keeps that size
        // whatever the text length.
        setContentView(view);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) SysUtils.Dp2Px(context,270);
        layoutParams.height = (int) SysUtils.Dp2Px(context, 145);
        getWindow().setAttributes(layoutParams);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void setTitle(String title) {
        tv_dialog_title.setText(title);
    }

    private void setMsg(String msg) {
        et_dialog_input.setText(msg);
    }

    private void setPositiveStr(String positiveStr) {
        // A null or empty label falls back to the default confirm text; the cancel label below
        // follows the same rule.
        tv_dialog_confirm.setText(TextUtils.isEmpty(positiveStr) ? "确定":positiveStr);
    }

    private void setNegativeStr(String negativeStr) {
        tv_dialog_cancle.setText(TextUtils.isEmpty(negativeStr) ? "取消":negativeStr);
    }

    //只显示确定按钮,隐藏取消按钮
    public void showConfirmOnly() {
        // The middle line is hidden together with the cancel button, then the dialog is shown; no
        // method here makes the cancel button visible again.
        tv_dialog_cancle.setVisibility(View.GONE);
        line_middle.setVisibility(View.GONE);
        show();
    }


    /**
     * 确定按钮点击监听
     */
    public interface OnConfirmClickLisener {
        void onConfirmClick(Dialog dialog);
    }

    /**
     * 取消按钮点击监听
     */
    public interface OnNegativeClickLisener {
        void onNegativeClick(Dialog dialog);
    }

    /**
     * Collects settings in plain fields and touches no views until build(Context), so setters may
     * be called in any order. Unset strings stay null and are passed on as null; the button labels
     * then use their defaults.
     */
    public static class Builder {

        private OnConfirmClickLisener onConfirmClickLisener;
        private OnNegativeClickLisener onNegativeClickLisener;

        private String message;
        private String title;
        private String positiveStr;
        private String negativeStr;
        private boolean rightTopCloseVisible;

        public Builder setOnConfirmClickLisener(OnConfirmClickLisener onConfirmClickLisener) {
            this.onConfirmClickLisener = onConfirmClickLisener;
            return this;
        }

        public Builder setOnNegativeClickLisener(OnNegativeClickLisener onNegativeClickLisener) {
            this.onNegativeClickLisener = onNegativeClickLisener;
            return this;
        }


        public Builder setTitle(String title){
            this.title = title;
            return this;
        }
        public Builder setMsg(String message){
            this.message = message;
            return this;
        }

        public Builder setPositiveStr(String positiveStr) {
            this.positiveStr = positiveStr;
            return this;
        }

        public Builder setNegativeStr(String negativeStr) {
            this.negativeStr = negativeStr;
            return this;
        }
        // 设置右上角关闭按钮显示
        public Builder setRightTopCloseVisible(boolean visible){
            this.rightTopCloseVisible = visible;
            return this;
        }

        /**
         * Each call creates a new dialog from the current field values, so one Builder can produce
         * several dialogs; the caller still has to show the result.
         */
        public MsgDialog2 build(Context context){
            final MsgDialog2 hdDialog2 = new MsgDialog2(context);
            hdDialog2.setTitle(title);
            hdDialog2.setMsg(message);
            hdDialog2.setPositiveStr(positiveStr);
            hdDialog2.setNegativeStr(negativeStr);
            hdDialog2.setOnConfirmClickLisener(onConfirmClickLisener);
            hdDialog2.setOnNegativeClickLisener(onNegativeClickLisener);
            return hdDialog2;
        }

    }
}
