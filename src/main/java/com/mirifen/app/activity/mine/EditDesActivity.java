/*
 * Edits the profile description in the shared edit layout, with a 100-character cap and a live
 * counter. save trims the text and rejects it if empty. In callback mode it returns the text to
 * the caller as an activity result. Otherwise it sends the text to the server, and on success it
 * shows a toast, posts the update event, sets RESULT_OK and finishes.
 */
package com.mirifen.app.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.dialog.BaseToast;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改简介 (extras "mDes", "isCallBack"). From the profile it saves through updateDescription and
 * posts event code 55 / "desc"; with isCallBack it only hands the text back as "content".
 */
@Route(path = "/mybase/editndes")
public class EditDesActivity extends BaseActivity {

    /**
     * Used by the input filter, the hint text and the counter's denominator, so changing it
     * updates all three.
     */
    private static final int MAX_LENGTH = 100;

    private EditText contentEdit;
    private boolean isCallBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initData() {
        isCallBack = getIntent().getBooleanExtra("isCallBack", false);
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("修改简介");
        ((TextView) findViewById(R.id.edit_info_hint)).setText("简介最多" + MAX_LENGTH + "个字");
        contentEdit = findViewById(R.id.edit_info_content);
        // The LengthFilter stops typing or pasting beyond 100 characters, so the counter never
        // goes past "100/100".
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        contentEdit.setMinLines(4);
        TextView countText = findViewById(R.id.edit_info_count);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the Editable's character count over the cap; for example, 37 characters
                // shows "37/100".
                countText.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        String text = getIntent().getStringExtra("mDes");
        // The watcher is attached before this setText, so the counter starts at the existing text
        // length, or "0/100" when the extra is missing.
        contentEdit.setText(text == null ? "" : text);
        // Places the cursor after the prefilled text.
        contentEdit.setSelection(contentEdit.getText().length());

        Button submit = findViewById(R.id.edit_info_submit);
        submit.setText("保存");
        submit.setOnClickListener(v -> save());
    }

    @Override
    public void initListener() {
    }

    private void save() {
        // Trimming first means text made only of whitespace counts as empty and is rejected.
        String text = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            BaseToast.showRoundRectToast("请输入简介");
            return;
        }
        // In callback mode nothing is sent to the server; the caller receives the trimmed text
        // under "content".
        if (isCallBack) {
            Intent intent = new Intent();
            intent.putExtra("content", text);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("description", text);
        NetWorkUtils.getInstance().requestApi()
                .updateDescription(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        BaseToast.showRoundRectToast("修改成功~");
                        // The event carries the same trimmed text that was sent to the server.
                        EventBusUtils.post(new EventMessage.Builder().setCode(55).setFlag("desc").setEvent(text).create());
                        // In this mode RESULT_OK is set without a data intent, unlike callback
                        // mode.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
