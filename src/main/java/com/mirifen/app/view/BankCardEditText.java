/*
 * An edit text that regroups its characters into blocks of four separated by single spaces and
 * keeps the cursor beside the character just typed or deleted. Each constructor reaches init,
 * which formats any existing text once and then attaches the watcher; each later edit flows
 * through afterTextChanged into format. Because format's own setText fires the watcher again,
 * shouldStopChange lets that nested pass return at once.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 银行卡编辑框 带有格式化的
 */
public class BankCardEditText extends AppCompatEditText {
    public BankCardEditText(Context context) {
        this(context, (AttributeSet) null);
    }

    public BankCardEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public BankCardEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 记录处理状态
     */
    private boolean shouldStopChange = false;

    /**
     * 空格格式
     */
    private final String WHITE_SPACE = " ";

    /**
     * 初始化
     */
    private void init() {

        // No watcher is attached yet, so the flag this call sets stays true and must be cleared
        // before the watcher goes on.
        format(getText(), false, getText() == null ? 0 : getText().toString().length());
        //初始化格式需要在监听器前执行
        shouldStopChange = false;

        this.setFocusable(true);
        this.setEnabled(true);
        this.setFocusableInTouchMode(true);

        this.addTextChangedListener(new CardTextWatcher());
    }

    /**
     * 处理添加与删除不同状态 时光标位置
     */
    private void format(Editable s, boolean growing, int start) {
        // The nested call caused by setText below lands here, clears the flag and returns, so each
        // edit is formatted once.
        if (shouldStopChange) {
            shouldStopChange = false;
            return;
        }
        shouldStopChange = true;

        String cur = s.toString().replaceAll(WHITE_SPACE, "");//替换掉原来的空格

        int index = 0;
        int length = cur.length();
        StringBuilder sb = new StringBuilder();
        while (index < length) {
            sb.append(cur.charAt(index));
            index++;
            // For "12345678" this gives "1234 5678"; a length that is a multiple of four gets no
            // trailing space.
            if (index % 4 == 0 && index != length) {
                sb.append(WHITE_SPACE);
            }
        }
        this.setText(sb.toString());

        //无论是添加还是删除 在分割字符串的点再继续往后操作
        try {
            // Typing a fifth digit into "1234" leaves the cursor at 5; the text becomes "1234 5"
            // and the cursor goes to 6, after the new digit. Deleting it leaves "1234 " with the
            // cursor at 5, which moves back to 4.
            if (growing) {
                if (start % 5 == 0) {
                    this.setSelection(start + 1);
                } else {
                    this.setSelection(start);
                }
            } else {
                if (start % 5 == 0) {
                    this.setSelection(start - 1);
                } else {
                    this.setSelection(start);
                }
            }
        } catch (Exception e) {
            //光标位置越界时移到末尾
            this.setSelection(sb.toString().length());
        }

    }

    /**
     * 获取去掉空格后的文字
     */
    public String getBankCardText() {
        Editable e = this.getText();
        return e != null ? e.toString().trim().replaceAll(WHITE_SPACE, "") : "";
    }


    class CardTextWatcher implements TextWatcher {

        int selectionEnd = 0;
        int beforelength = 0;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            beforelength = charSequence.length();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            selectionEnd = getSelectionEnd();
            // Only total length is compared, so a same-length replacement counts as not growing.
            boolean growing = editable.toString().length() > beforelength;
            format(editable, growing, selectionEnd);

        }
    }
}
