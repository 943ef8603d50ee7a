/*
 * Full-screen, screen-on input page that returns the typed, trimmed text to its caller as the
 * "comment" extra with RESULT_OK. The hint comes from the "tips" extra, the keyboard is shown
 * after a 200 ms delay, and a tap on the background finishes without a result. The send button
 * changes background as text appears and rejects an empty trimmed comment with a toast.
 */
package com.mirifen.app.activity.webview;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

public class WebCommonInputActivity extends BaseActivity {

    private TextView mSendText;
    private String comment;
    private EditText mCommentEditText;
    private String tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysUtils.fullScreenAndTransparentStatusBar(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_comment;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    /**
     * tips stays null when there is no intent or no "tips" extra, and then the layout's default
     * hint is kept.
     */
    @Override
    public void initData() {
        if (getIntent() != null)
            tips = getIntent().getStringExtra("tips");
    }

    @Override
    public void initView(View root) {
        findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCommentEditText = (EditText) findViewById(R.id.mCommentEditText);

        if (!TextUtils.isEmpty(tips)) {
            mCommentEditText.setHint(tips);
        }

        // showSoftInputFromWindow runs once, after the 200 ms delay passed to
        // firstNetRequestDelay.
        firstNetRequestDelay(200, new Runnable() {
            @Override
            public void run() {
                showSoftInputFromWindow();
            }
        });
        mCommentEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The background checks the untrimmed text while comment is trimmed, so "  " shows
            // send_on yet leaves comment as "", and sending is then refused.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                comment = s.toString().trim();
                if (TextUtils.isEmpty(s.toString())) {
                    mSendText.setBackgroundResource(R.drawable.send);
                    return;
                }
                mSendText.setBackgroundResource(R.drawable.send_on);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mSendText = (TextView) findViewById(R.id.mSendText);
        // Only a non-empty trimmed comment is returned; otherwise the toast appears and the page
        // stays open.
        mSendText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                if (!TextUtils.isEmpty(comment)) {
                    Intent intent = new Intent();
                    intent.putExtra("comment", comment);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    BaseToast.showRoundRectToast("输入内容不能为空");
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The field is made focusable and focused before the input method is asked to show, with flags
     * 0.
     */
    private void showSoftInputFromWindow() {
        mCommentEditText.setFocusable(true);
        mCommentEditText.setFocusableInTouchMode(true);
        mCommentEditText.requestFocus();
        ((InputMethodManager) super.getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(mCommentEditText, 0);
    }
}
