/*
 * Bottom input dialog for typing a comment and passing it to onInputCompleteListener. onCreate
 * inflates the layout, and a text watcher enables the send icon only while the field has text.
 * show() asks for focus and the soft keyboard 100 ms after the window is shown. Sending passes the
 * text to inputComplete without dismissing or clearing, and every dismissal is reported through
 * onDismiss.
 */
package com.mirifen.app.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.mirifen.app.R;

public class ShortVideoInputDialog extends DialogFromBottom {
    //-------------------------------------------------------------变量--------------------------------------------------------------
    private Context mContext;
    private EditText inputEt;
    private ImageView sendIv;
    //----------------------------------------------------------- 构造方法 ----------------------------------------------------------
    public ShortVideoInputDialog(Context context) {
        super(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_shortvideo_notice_input, null);
        setContentView(view);

        inputEt = (EditText) view.findViewById(R.id.input_et);
        // sendIv is assigned just below; the watcher reads it only on text changes, and none
        // happen before onCreate finishes.
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text attaches the send handler and the active icon; empty text
                // detaches the handler, so taps on the icon do nothing.
                if (!TextUtils.isEmpty(inputEt.getText().toString())) {
                    sendIv.setOnClickListener(onClickListener);
                    sendIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.send_on));
                } else {
                    sendIv.setOnClickListener(null);
                    sendIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.send));
                }
            }
        });
        sendIv = (ImageView) view.findViewById(R.id.send_iv);
        // Reports every dismissal, whatever triggered it, to the listener if one is set.
        setOnDismissListener(dialog -> {
            if (onInputCompleteListener != null)
                onInputCompleteListener.onDismiss();
        });
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first display, so inputEt exists before the delayed task
        // runs 100 ms later.
        super.show();
        inputEt.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 100);
    }

    /**
     * 输入框获得焦点 且弹出键盘
     */
    private void showKeyboard() {
        // The null check covers calls before onCreate. Focus is taken first because showSoftInput
        // acts on the view that has focus.
        if (inputEt != null) {
            //设置可获得焦点
            inputEt.setFocusable(true);
            inputEt.setFocusableInTouchMode(true);
            //请求获得焦点
            inputEt.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager)
                    inputEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(inputEt, 0);
        }
    }


    public void setOnInputCompleteListener(onInputCompleteListener onInputCompleteListener) {
        this.onInputCompleteListener = onInputCompleteListener;
    }

    public interface onInputCompleteListener {
        void inputComplete(String content);

        void onDismiss();
    }

    /**
     * Read only at send and dismiss time, so it may be set before or after show().
     */
    private onInputCompleteListener onInputCompleteListener;


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Sends the current text as it stands, since isEmpty does not trim; the dialog stays
            // open and the text stays in the field.
            if (TextUtils.isEmpty(inputEt.getText().toString())) {
                BaseToast.showToast("还没有输入评论内容");
            } else {
                if (onInputCompleteListener != null) {
                    onInputCompleteListener.inputComplete(inputEt.getText().toString());
                }
            }
        }
    };


}
