/*
 * Lays out four digit boxes in a row and puts a transparent numeric EditText of the same height on
 * top of them to take the keyboard input. The field's TextWatcher copies every change into the
 * boxes through showCode and reports the code once the length reaches four. A tap anywhere on the
 * view focuses the hidden field and asks for the soft keyboard. setCodeTest writes into the same
 * field, so a code taken from an SMS passes through the watcher as well.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input for a four-digit SMS verification code: one box per digit over an invisible field that
 * takes the keyboard input. When the last digit is entered the code is reported.
 */
public class AuthNumberView extends FrameLayout {

    /**
     * Sets the number of boxes, the field's length cap and the digit count in the SMS pattern, so
     * all three stay in step.
     */
    private static final int CODE_LENGTH = 4;

    private final EditText mEditText;
    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private CodeFinishListener mCodeFinishListener;

    public AuthNumberView(Context context) {
        this(context, null);
    }

    public AuthNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            box.setTextColor(Color.parseColor("#131212"));
            // A width of 0 with weight 1 splits the row evenly, and every box after the first gets
            // a 15dp gap on its left.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(50), 1f);
            params.leftMargin = i == 0 ? 0 : dp(15);
            boxes.addView(box, params);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length cap keeps showCode within the box array and makes the text reach exactly four
        // characters when it is complete.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.setBackground(null);
        // The text is invisible and the field has no background or cursor, so only the boxes
        // underneath show, while the field added last still lies on top and takes touches.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        // Turning off long-click means no selection or paste menu opens over the boxes.
        mEditText.setLongClickable(false);
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                // Fires each time the length becomes four. Deleting a digit and typing it again
                // therefore reports the code again, and a code filled in by setCodeTest is
                // reported too.
                if (s.length() == CODE_LENGTH && mCodeFinishListener != null) {
                    mCodeFinishListener.addCodeFinishListener(s.toString());
                }
            }
        });
        setOnClickListener(v -> {
            mEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // Draws the empty boxes once at the start, so the first box is highlighted before any
        // input.
        showCode("");
    }

    /**
     * The digits entered so far.
     */
    public String getCode() {
        return mEditText.getText().toString();
    }

    /**
     * Fills in the code found in an SMS text: its first run of four digits.
     */
    public void setCodeTest(String message) {
        if (message == null) {
            return;
        }
        // The lookarounds reject digits that belong to a longer number. In "order 123456, code
        // 7788" the run 123456 is skipped and 7788 is used.
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{" + CODE_LENGTH + "}(?!\\d)").matcher(message);
        if (matcher.find()) {
            // setText fires the watcher, which fills the boxes and notifies the listener. The
            // caret is then moved to the end so that backspace removes the last digit.
            mEditText.setText(matcher.group());
            mEditText.setSelection(mEditText.length());
        }
    }

    public void addCodeFinishListene(CodeFinishListener listener) {
        this.mCodeFinishListener = listener;
    }

    /**
     * Rebuilds every box's text and border on each call. The red box is the one at index
     * min(length, 3): an empty code highlights box 0, "12" highlights box 2, and a full "1234"
     * keeps box 3 highlighted.
     */
    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setCornerRadius(dp(4));
            boolean current = i == Math.min(code.length(), CODE_LENGTH - 1);
            border.setStroke(dp(1), Color.parseColor(current ? "#FF434F" : "#DDDDDD"));
            mBoxes[i].setBackground(border);
        }
    }

    /**
     * Converts dp to pixels with the screen density; the cast truncates any fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Told when all digits are entered.
     */
    public interface CodeFinishListener {
        void addCodeFinishListener(String text);
    }
}
