/*
 * Shows a modal message dialog with a title, a message, confirm and cancel buttons and an optional
 * top-right close icon. The constructor is private, so instances come only from the nested
 * Builder. Builder collects texts, listeners and close-icon visibility, and build(context) creates
 * the dialog, which inflates its layout and wires its clicks, then applies each value. Confirm and
 * cancel dismiss the dialog first and then notify their listener with it, while the close icon
 * only dismisses. Callers then call show(), or showConfirmOnly() to hide the cancel side before
 * showing.
 */
package com.mirifen.app.utils.location;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mirifen.app.R;

public class MsgDialog extends Dialog {
    private TextView tv_dialog_title;
    private TextView et_dialog_input;
    private TextView tv_dialog_cancle;
    private TextView tv_dialog_confirm;
    private ImageView iv_dialog_close;
    private View line_middle;

    /**
     * The listener fields are read when a click happens, not when the click handlers are wired, so
     * listeners set after construction still take effect; a null listener means the click only
     * dismisses.
     */
    private OnConfirmClickLisener onConfirmClickLisener;
    private OnNegativeClickLisener onNegativeClickLisener;

    public MsgDialog setOnConfirmClickLisener(OnConfirmClickLisener onConfirmClickLisener) {
        this.onConfirmClickLisener = onConfirmClickLisener;
        return this;
    }

    public MsgDialog setOnNegativeClickLisener(OnNegativeClickLisener onNegativeClickLisener) {
        this.onNegativeClickLisener = onNegativeClickLisener;
        return this;
    }

    /**
     * The view fields must be bound here by initDialog before any setter runs, because every
     * setter dereferences them.
     */
    private MsgDialog(@NonNull Context context) {
        super(context, R.style.hd_dialog_anim);
        initDialog();
    }

    private void initDialog() {
        // Being cancelable lets the Back key close the dialog without calling either listener.
        setCancelable(true);
        // The layout is inflated without a parent and attached only by setContentView at the end
        // of this method.
        View dialog_view = getLayoutInflater().inflate(R.layout.common_dialog_msg, null);
        iv_dialog_close = dialog_view.findViewById(R.id.iv_dialog_close);
        tv_dialog_title = dialog_view.findViewById(R.id.tv_dialog_title);
        et_dialog_input = dialog_view.findViewById(R.id.et_dialog_input);
        tv_dialog_cancle = dialog_view.findViewById(R.id.tv_dialog_cancle);
        tv_dialog_confirm = dialog_view.findViewById(R.id.tv_dialog_confirm);
        line_middle = dialog_view.findViewById(R.id.line_middle);
        // The close icon only dismisses and never notifies a listener, so callers cannot tell it
        // apart from a Back-key cancel.
        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and the listener gets this
                // dialog so it can still refer to it.
                dismiss();
                if (onNegativeClickLisener != null) {
                    onNegativeClickLisener.onNegativeClick(MsgDialog.this);
                }
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onConfirmClickLisener != null) {
                    onConfirmClickLisener.onConfirmClick(MsgDialog.this);
                }
            }
        });
        setContentView(dialog_view);
    }
    private void setTitle(String title) {
        tv_dialog_title.setText(title);
    }

    private void setMsg(String msg) {
        et_dialog_input.setText(msg);
    }

    private void setPositiveStr(String que) {
        // A null or empty label falls back to the default confirm text "确定", so the button never
        // shows blank.
        tv_dialog_confirm.setText(TextUtils.isEmpty(que) ? "确定" : que);
    }
    private void setNegativeStr(String cancel) {
        // A null or empty label falls back to the default cancel text "取消".
        tv_dialog_cancle.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
    }
    /**
     * This is public so the close icon can still be toggled after build; GONE also removes it from
     * the layout.
     */
    public void setRightTopCloseVisible(boolean visible) {
        iv_dialog_close.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The cancel button and the middle divider are hidden before show() and are never restored, so
     * later show() calls on the same dialog stay confirm-only.
     */
    public void showConfirmOnly() {
        tv_dialog_cancle.setVisibility(View.GONE);
        line_middle.setVisibility(View.GONE);
        show();
    }


    /**
     * Builder holds plain values and no Context, so it can be filled before a context exists, and
     * each build call makes a new dialog; rightTopCloseVisible defaults to false, which hides the
     * close icon unless it is requested.
     */
    public static class Builder {
        private String title;
        private String message;
        private String positiveStr;
        private String negativeStr;
        private boolean rightTopCloseVisible;
        private OnConfirmClickLisener onConfirmClickLisener;
        private OnNegativeClickLisener onNegativeClickLisener;

        public Builder() {
        }

        public Builder setOnConfirmClickLisener(OnConfirmClickLisener onConfirmClickLisener) {
            this.onConfirmClickLisener = onConfirmClickLisener;
            return this;
        }

        public Builder setOnNegativeClickLisener(OnNegativeClickLisener onNegativeClickLisener) {
            this.onNegativeClickLisener = onNegativeClickLisener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(String msg) {
            this.message = msg;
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

        public Builder setRightTopCloseVisible(boolean rightTopCloseVisible) {
            this.rightTopCloseVisible = rightTopCloseVisible;
            return this;
        }

        /**
         * The dialog constructor has already inflated the views when the private setters run. A
         * title or message that was never set stays null, and a missing button label gets its
         * default text.
         */
        public MsgDialog build(Context context) {
            MsgDialog dialog = new MsgDialog(context);
            dialog.setTitle(title);
            dialog.setMsg(message);
            dialog.setPositiveStr(positiveStr);
            dialog.setNegativeStr(negativeStr);
            dialog.setOnConfirmClickLisener(onConfirmClickLisener);
            dialog.setOnNegativeClickLisener(onNegativeClickLisener);
            dialog.setRightTopCloseVisible(rightTopCloseVisible);
            return dialog;
        }
    }

    /**
     * Both listener types receive the dialog after it has already been dismissed.
     */
    public interface OnConfirmClickLisener {
        void onConfirmClick(Dialog dialog);
    }

    public interface OnNegativeClickLisener {
        void onNegativeClick(Dialog dialog);
    }
}
