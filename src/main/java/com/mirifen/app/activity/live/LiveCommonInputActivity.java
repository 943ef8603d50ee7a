/*
 * Shows a full-screen text input that hands a trimmed string back to the caller. Intent extras
 * supply a hint, initial text and an allowed length range, which the view pre-fills before opening
 * the soft keyboard through a delayed runnable. Confirming validates the trimmed length and
 * returns the text under "comment" with RESULT_OK. Tapping the background or cancel closes without
 * setting a result.
 */
package com.mirifen.app.activity.live;

import android.content.Context;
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

public class LiveCommonInputActivity extends BaseActivity {
    private EditText mCommentEditText;
    private String comment;
    private String hint;
    private String content;
    private int sizeMin;
    private int sizeMax;

    private TextView mCancle;
    private TextView mSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysUtils.fullScreenAndTransparentStatusBar(this);
        // Keeps the display awake for as long as this input screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Fills the fields that initView reads for the hint, prefill text and length limits.
        if(getIntent() != null){
            hint = getIntent().getStringExtra("hint");
            content = getIntent().getStringExtra("content");
            // Without these extras the accepted trimmed length is 1 to 100 characters.
            sizeMin = getIntent().getIntExtra("sizeMin",1);
            sizeMax = getIntent().getIntExtra("sizeMax",100);

        }
    }

    @Override
    public void initView(View rootView) {
        findViewById(R.id.bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCommentEditText = findViewById(R.id.mCommentEditText);
        if(!TextUtils.isEmpty(hint)){
            mCommentEditText.setHint(hint);
        }

        if(!TextUtils.isEmpty(content)){
            mCommentEditText.setText(content);
            // Puts the cursor after the prefilled text so typing continues at the end.
            mCommentEditText.setSelection(content.length());
        }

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

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps a trimmed running copy; confirm re-reads the field, so the returned text
                // does not depend on this.
                comment = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mSure = findViewById(R.id.tv_sure);
        mSure.setOnClickListener(new NoDoubleClickListener(){
            @Override
            protected void onNoDoubleClick(View v) {
                comment = mCommentEditText.getText().toString().trim();
                // Blank or whitespace-only input is caught first, so it gets the empty message
                // even when sizeMin is 0.
                if(TextUtils.isEmpty(comment)){
                    BaseToast.showRoundRectToast("输入内容不能为空");
                }else if(comment.length() > sizeMax  || comment.length() < sizeMin){
                    BaseToast.showRoundRectToast("输入内容字数在"+sizeMin+"-"+sizeMax+"字内");
                }else{
                    // The caller reads the text from the "comment" extra when the result is
                    // RESULT_OK.
                    Intent data = new Intent();
                    data.putExtra("comment",comment);
                    setResult(RESULT_OK,data);
                    finish();
                }
            }
        });

        mCancle = findViewById(R.id.tv_cancle);
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void showSoftInputFromWindow() {
        mCommentEditText.setFocusable(true);
        mCommentEditText.setFocusableInTouchMode(true);
        mCommentEditText.requestFocus();
        // Focus is requested first because the input method shows the keyboard for the focused
        // view.
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mCommentEditText, 0);
    }

    @Override
    public void finish() {
        // Background tap, cancel and confirm all end here, so each gets the hold and
        // push_bottom_out transition, applied after super.finish().
        super.finish();
        overridePendingTransition(com.mirifen.app.R.anim.hold,com.mirifen.app.R.anim.push_bottom_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_edt_comment;
    }
}
