/*
 * Adds a clear button in the end compound-drawable slot of an AppCompatEditText. The button's
 * drawable is taken once in the constructor, and updateClearIcon shows it only while the field has
 * focus and text. It runs at construction, on every text change and on every focus change. Whether
 * the button is showing is read back from the drawable slot itself, and a touch released over it
 * empties the field.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An EditText with a clear button at its end, shown while it has focus and text; tapping the
 * button empties the field.
 */
public class ClearableEditText extends AppCompatEditText {

    /**
     * Kept while hidden so updateClearIcon can put it back.
     */
    private Drawable mClearDrawable;
    /**
     * False until the first focus change, so the button stays hidden on a prefilled field that has
     * no focus.
     */
    private boolean mHasFocus;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An end drawable given in the layout serves as the clear button.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            // The drawable needs bounds, because setCompoundDrawablesRelative uses its existing
            // bounds; a 40px text size gives a 48px square.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        mHasFocus = focused;
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && isClearIconShown()) {
            // The hit area is the icon's width left of the right padding, across the full height:
            // width 600, padding 20 and icon 48 accept x ≥ 532.
            int iconStart = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= iconStart) {
                // Clearing fires the watcher, which hides the button, and returning true consumes
                // the release so the caret does not move.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private boolean isClearIconShown() {
        return getCompoundDrawablesRelative()[2] != null;
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        boolean show = mHasFocus && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Only the end slot changes; the other three drawables are passed back unchanged.
        setCompoundDrawablesRelative(drawables[0], drawables[1], show ? mClearDrawable : null, drawables[3]);
    }
}
