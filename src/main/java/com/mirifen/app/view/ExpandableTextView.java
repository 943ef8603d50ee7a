/*
 * Measures the text with a StaticLayout at the current content width. Text within the line limit
 * is shown plain. Longer text gets a span-built version: either the whole text followed by "收起",
 * or the lines before the last allowed one, a shortened last line, "..." and "展开". The action is a
 * ClickableSpan that flips mExpanded, stores it in the bound model and renders again. Rendering
 * needs a width, so setContent and onSizeChanged post render until layout has happened.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.mirifen.app.R;
import com.mirifen.app.common.interfaces.ExpandableStatusFix;
import com.mirifen.app.common.interfaces.enums.StatusType;

/**
 * A text that shows at most a few lines (layout attribute etvMaxCollapsedLines, 3 by default)
 * ending in "...展开"; tapping it shows the whole text followed by "收起". The expanded state is
 * kept in the bound model so recycled rows show it again.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String EXPAND = "展开";
    private static final String CONTRACT = "收起";

    private final int mMaxCollapsedLines;
    private final int mActionColor = Color.parseColor("#FF434F");
    /**
     * May be null; the state then lives only in mExpanded.
     */
    private ExpandableStatusFix mModel;
    private String mContent = "";
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // At least one line, so lastLine in render is never negative.
        mMaxCollapsedLines = Math.max(1, a.getInt(R.styleable.ExpandableTextView_etvMaxCollapsedLines, 3));
        a.recycle();
        // Clickable spans receive taps only through LinkMovementMethod, and the transparent
        // highlight keeps a tapped span without a coloured background.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Binds the model that keeps the expanded state of this text; call before setContent.
     */
    public void bind(ExpandableStatusFix model) {
        this.mModel = model;
        // Every bind resets the state from the model, so a recycled row does not keep the previous
        // item's state.
        mExpanded = model != null && model.getStatus() == StatusType.STATUS_EXPAND;
    }

    public void setContent(String content) {
        mContent = content == null ? "" : content;
        // Before the first layout the width is 0, so the plain text is shown for now and render is
        // posted to run after layout.
        if (getWidth() > 0) {
            render();
        } else {
            setText(mContent);
            post(this::render);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Line breaks depend only on the width, so a change in height alone does not re-render.
        if (w != oldw && w > 0) {
            post(this::render);
        }
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(mContent);
            return;
        }
        TextPaint paint = getPaint();
        Layout layout = newLayout(mContent, paint, width);
        // Text that fits gets no action at all.
        if (layout.getLineCount() <= mMaxCollapsedLines) {
            setText(mContent);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (mExpanded) {
            builder.append(mContent).append(' ');
            appendAction(builder, CONTRACT);
        } else {
            int lastLine = mMaxCollapsedLines - 1;
            // With 3 lines, lastLine is 2, and start and end bound the third laid-out line in
            // mContent.
            int end = layout.getLineEnd(lastLine);
            int start = layout.getLineStart(lastLine);
            String tail = ELLIPSIS + EXPAND;
            // If the tail is wider than the whole line, room is negative and the loop empties
            // lastText, leaving just the tail.
            float room = width - paint.measureText(tail);
            // Shorten the last shown line until "...展开" fits after it.
            String lastText = mContent.substring(start, end).replace("\n", "");
            while (lastText.length() > 0 && paint.measureText(lastText) > room) {
                lastText = lastText.substring(0, lastText.length() - 1);
            }
            // The text before start is kept exactly as laid out, so the first lines do not move.
            builder.append(mContent.substring(0, start)).append(lastText).append(ELLIPSIS);
            appendAction(builder, EXPAND);
        }
        setText(builder);
    }

    private void appendAction(SpannableStringBuilder builder, String action) {
        int start = builder.length();
        builder.append(action);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mExpanded = !mExpanded;
                if (mModel != null) {
                    mModel.setStatus(mExpanded ? StatusType.STATUS_EXPAND : StatusType.STATUS_CONTRACT);
                }
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(mActionColor);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Uses the view's own line spacing and font padding, so the line count matches what the
     * TextView shows.
     */
    private Layout newLayout(CharSequence text, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }
}
