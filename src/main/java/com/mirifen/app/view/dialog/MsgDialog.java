/*
 * Builds and shows a message dialog with a title, a message, confirm and cancel buttons and an
 * optional close icon. The constructor is private, so instances come only from the nested Builder.
 * The Builder stores values, then build() creates the dialog, whose constructor inflates the
 * layout and wires the click handlers, and then copies those values into the views. The caller
 * then calls show() or showConfirmOnly().
 */
package com.mirifen.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirifen.app.R;

public class MsgDialog extends Dialog {

    private ImageView iv_dialog_close;
    private TextView tv_dialog_title;
    /**
     * Shows the message body set through setMsg.
     */
    private TextView et_dialog_input;
    private TextView tv_dialog_cancle;
    private TextView tv_dialog_confirm;
    /**
     * Divider between the two buttons, hidden along with the cancel button in showConfirmOnly.
     */
    private View line_middle;

    public interface OnConfirmClickLisener {
        void onConfirmClick(Dialog dialog);
    }

    public interface OnNegativeClickLisener {
        void onNegativeClick(Dialog dialog);
    }

    private OnConfirmClickLisener onConfirmClickLisener;
    private OnNegativeClickLisener onNegativeClickLisener;

    /**
     * Returns this so calls can be chained. The click handlers read the field when the click
     * happens, so a listener set after build still takes effect.
     */
    public MsgDialog setOnConfirmClickLisener(OnConfirmClickLisener onConfirmClickLisener) {
        this.onConfirmClickLisener = onConfirmClickLisener;
        return this;
    }

    public MsgDialog setOnNegativeClickLisener(OnNegativeClickLisener onNegativeClickLisener) {
        this.onNegativeClickLisener = onNegativeClickLisener;
        return this;
    }

    /**
     * Private, so a dialog always gets its texts and listeners from Builder.build.
     */
    private MsgDialog(Context context) {
        super(context, R.style.hd_dialog_anim);
        initDialog();//初始化自定义Dialog
    }

    private void initDialog() {
        // The back key dismisses the dialog without calling either listener, just like the close
        // icon.
        setCancelable(true);
        View view = getLayoutInflater().inflate(R.layout.common_dialog_msg, null);

        iv_dialog_close = (ImageView) view.findViewById(R.id.iv_dialog_close);
        tv_dialog_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        et_dialog_input = (TextView) view.findViewById(R.id.et_dialog_input);
        tv_dialog_cancle = (TextView) view.findViewById(R.id.tv_dialog_cancle);
        tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
        line_middle = view.findViewById(R.id.line_middle);

        iv_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon only dismisses and never reports to a listener.
                dismiss();
            }
        });

        tv_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog dismisses before the callback runs, so the listener gets an already
                // closed dialog and may call show() on it to reopen it.
                dismiss();
                if (onNegativeClickLisener != null) {
                    onNegativeClickLisener.onNegativeClick(MsgDialog.this);
                }
            }
        });

        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onConfirmClickLisener != null) {
                    onConfirmClickLisener.onConfirmClick(MsgDialog.this);
                }
            }
        });

        // Installed only after every view lookup and handler is in place.
        setContentView(view);
    }

    private void setTitle(String title) {
        tv_dialog_title.setText(title);
    }

    private void setMsg(String msg) {
        et_dialog_input.setText(msg);
    }

    private void setPositiveStr(String str) {
        // A null or empty label falls back to a fixed default. For example, if setPositiveStr is
        // never called on the Builder, positiveStr stays null and this default is shown.
        tv_dialog_confirm.setText(TextUtils.isEmpty(str) ? "确定" : str);
    }

    private void setNegativeStr(String str) {
        tv_dialog_cancle.setText(TextUtils.isEmpty(str) ? "取消" : str);
    }

    /**
     * GONE rather than INVISIBLE, so the icon takes up no layout space when hidden.
     */
    public void setRightTopCloseVisible(boolean isVisible) {
        iv_dialog_close.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Call this instead of show() for a single-button dialog. Nothing shown here makes the cancel
     * button visible again on the same instance.
     */
    public void showConfirmOnly() {
        tv_dialog_cancle.setVisibility(View.GONE);
        line_middle.setVisibility(View.GONE);
        show();
    }

    public static class Builder {

        private OnConfirmClickLisener onConfirmClickLisener;
        private OnNegativeClickLisener onNegativeClickLisener;
        private String title;
        private String message;
        private String positiveStr;
        private String negativeStr;
        /**
         * Defaults to false, so the close icon is hidden unless it is asked for.
         */
        private boolean rightTopCloseVisible;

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

        public Builder setMsg(String str) {
            this.message = str;
            return this;
        }

        public Builder setPositiveStr(String str) {
            this.positiveStr = str;
            return this;
        }

        public Builder setNegativeStr(String str) {
            this.negativeStr = str;
            return this;
        }

        public Builder setRightTopCloseVisible(boolean isVisible) {
            this.rightTopCloseVisible = isVisible;
            return this;
        }

        /**
         * Each call creates a new dialog, so one Builder can produce several. A null title or
         * message leaves that text empty.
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

}
