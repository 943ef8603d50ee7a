package com.mirifen.app.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * A clickable piece of text in the given colour and without underline; callers override onClick.
 */
public class MyClickableSpan extends ClickableSpan {

    private final int color;

    public MyClickableSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
    }
}
