/*
 * Feedback form with one text field and a submit button. The button looks active while the field
 * has text and inactive while it is empty. Submitting trims the text and posts it as "content"
 * with addFeedBack. The request runs on the IO scheduler and its result is handled on the main
 * thread. On success the screen shows a toast and closes. dispatchTouchEvent hides the soft
 * keyboard when a touch starts outside the focused EditText.
 */
package com.mirifen.app.activity.mine;

import android.graphics.Color;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellevio.networklib.common.ResponseJson;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.view.dialog.BaseToast;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/my/feedback")
public class FeedbackActivity extends BaseActivity {

    private EditText mEditText;
    private TextView submitButton;
    
    @Override
    public void initView(View mRootView) {

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("投诉建议");

        mEditText = (EditText) findViewById(R.id.mEditText);
        // The watcher uses submitButton, which is assigned below. No text change happens in
        // between in this method.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String feedBack = s.toString();
                // The style checks the untrimmed text, while the click handler trims it. So text
                // made only of spaces shows the active style, but tapping submit shows the
                // empty-input toast.
                if (!TextUtils.isEmpty(feedBack)) {
                    submitButton.setBackgroundResource(R.drawable.shape_btn_orange_round);
                    submitButton.setTextColor(getResources().getColor(R.color.base_font_white));
                } else {
                    submitButton.setBackgroundResource(R.drawable.shape_bg_label_round);
                    submitButton.setTextColor(getResources().getColor(R.color.base_tab_indicator1));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitButton = (TextView) findViewById(R.id.submitButton);
        submitButton.setOnClickListener(v -> {
            String feedBack = mEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(feedBack)) {
                postFeedBack(feedBack);
            } else {
                BaseToast.showRoundRectToast("请输入反馈意见~");
            }
        });

        // Sets the starting style to match the current text, because the watcher reacts only to
        // later changes.
        if (!TextUtils.isEmpty(mEditText.getText().toString())) {
            submitButton.setBackgroundResource(R.drawable.shape_btn_orange_round);
            submitButton.setTextColor(getResources().getColor(R.color.base_font_white));
        } else {
            submitButton.setBackgroundResource(R.drawable.shape_bg_label_round);
            submitButton.setTextColor(getResources().getColor(R.color.base_tab_indicator1));
        }

    }

    /**
     * Sends the text as the single "content" field. Only success is handled here: super.onSuccess
     * runs first, then the toast, then finish closes the screen.
     */
    private void postFeedBack(String feedBack) {

        Map<String, String> map = new HashMap<>();
        map.put("content", feedBack);
        NetWorkUtils.getInstance()
                .requestApi()
                .addFeedBack(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber(FeedbackActivity.this) {
                    @Override
                    protected void onSuccess(ResponseJson entry) {
                        super.onSuccess(entry);

                        BaseToast.showRoundRectToast("提交成功~");
                        finish();
                    }
                });


    }


    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. Every event still goes to super, so the touched view
        // receives it whether or not the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Judging whether to hide or display
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch is outside its
        // bounds. The bounds come from its window location plus its size, with strict comparisons,
        // so a point on the edge counts as outside. For example, an EditText at (32, 200) sized
        // 300×120 gives false for a touch at (100, 250) and true for (100, 400).
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Hide keyboard
     *
     * @param token
     */
    private void hideKeyboard(IBinder token) {
        // A null token skips the call. HIDE_NOT_ALWAYS is the flag passed to
        // hideSoftInputFromWindow.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
