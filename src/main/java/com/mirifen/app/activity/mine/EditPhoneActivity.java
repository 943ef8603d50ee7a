/*
 * Collects a new phone number, checks that it is 11 characters long, and opens the verification
 * screen for a result with verifyType 3. When that screen returns its phone-changed code, this
 * screen passes RESULT_OK to its own caller and closes. The shared edit layout is reused with the
 * counter hidden.
 */
package com.mirifen.app.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.view.dialog.BaseToast;

/**
 * 修改手机号 — takes the new number and sends it to the code screen (/my/inputverify, verifyType
 * 3), which changes the phone; its success result closes this screen with RESULT_OK.
 */
@Route(path = "/mybase/editphone")
public class EditPhoneActivity extends BaseActivity {

    /**
     * Request code that onActivityResult uses to recognize the verification screen's result.
     */
    private static final int TO_VERIFY_CODE = 0x70;

    private EditText phoneEdit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("修改手机号");
        ((TextView) findViewById(R.id.edit_info_hint)).setText("请输入新的手机号，我们将向该号码发送验证码");
        // The counter view from the shared layout is hidden, because this screen shows no count.
        findViewById(R.id.edit_info_count).setVisibility(View.GONE);
        phoneEdit = findViewById(R.id.edit_info_content);
        phoneEdit.setSingleLine(true);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // The cap of 11 matches the exact length that the button requires below.
        phoneEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        Button next = findViewById(R.id.edit_info_submit);
        next.setText("获取验证码");
        next.setOnClickListener(v -> {
            String phone = phoneEdit.getText().toString().trim();
            // Only the trimmed length is checked; for example, a 10-character entry shows a toast
            // and goes no further.
            if (phone.length() != 11) {
                BaseToast.showRoundRectToast("请输入正确的手机号");
                return;
            }
            // Calling navigation with a request code starts the verification screen for a result.
            ARouter.getInstance().build("/my/inputverify")
                    .withInt("verifyType", 3)
                    .withString("phone", phone)
                    .navigation(this, TO_VERIFY_CODE);
        });
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches only when the result code equals InputVerifyActivity.TO_EDIT_PHONE_CODE, not
        // RESULT_OK; any other result, such as backing out, leaves this screen open.
        if (requestCode == TO_VERIFY_CODE && resultCode == InputVerifyActivity.TO_EDIT_PHONE_CODE) {
            // Passes success on to this screen's caller as RESULT_OK before closing.
            setResult(RESULT_OK);
            finish();
        }
    }
}
