/*
 * A bottom popup with one text box that passes the trimmed comment, together with the content id
 * and type given at construction, to a caller-supplied listener and then closes. Each text change
 * caches the trimmed text in comment and swaps the send button between its idle and active
 * backgrounds. The listener must be set through setmOnItemistener before the user sends a
 * non-empty comment, because it is called without a null check.
 */
package com.mirifen.app.view.popup.web;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.view.dialog.BaseToast;
import com.lxj.xpopup.core.BottomPopupView;

public class CommentPopupView extends BottomPopupView {

    private String content_id;
    private String content_type;
    private TextView mSendText;
    private String comment;
    private OnItemistener mOnItemistener;

    /**
     * Returns this so the listener can be chained onto the constructor call.
     */
    public CommentPopupView setmOnItemistener(OnItemistener mOnItemistener) {
        this.mOnItemistener = mOnItemistener;
        return this;
    }

    public CommentPopupView(Context context, String content_id, String content_type) {
        super(context);
        this.content_id = content_id;
        this.content_type = content_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The watcher is registered before mSendText is looked up, which works because it only
        // reads mSendText when the text changes, after onCreate has finished.
        EditText mCommentEditText = findViewById(R.id.mCommentEditText);
        mCommentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The background is chosen from the untrimmed text, so typing only spaces lights
                // the button while comment stays empty and sending shows the empty-input toast.
                comment = s.toString().trim();
                if (TextUtils.isEmpty(s.toString())) {
                    mSendText.setBackgroundResource(R.drawable.send);
                } else {
                    mSendText.setBackgroundResource(R.drawable.send_on);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mSendText = findViewById(R.id.mSendText);
        mSendText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(comment)) {
                    // The popup is dismissed only after the listener returns, and only when
                    // comment holds non-blank text.
                    mOnItemistener.onClick(content_id, content_type, comment);
                    dismiss();
                } else {
                    BaseToast.showRoundRectToast("输入内容不能为空");
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_comment;
    }

    public interface OnItemistener {
        void onClick(String content_id, String content_type, String comment);
    }
}
