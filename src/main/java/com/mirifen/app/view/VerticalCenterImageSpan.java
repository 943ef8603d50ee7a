/*
 * Centres an image span on the middle of the text instead of on its baseline. getSize enlarges the
 * line metrics when the image is taller than the text, and draw offsets the image around the same
 * centre.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * An image span (for example an "ad" label) centred on the text line instead of sitting on the
 * baseline.
 */
public class VerticalCenterImageSpan extends ImageSpan {

    public VerticalCenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int fontHeight = fontFm.descent - fontFm.ascent;
            int drawableHeight = rect.height();
            int centerY = fontFm.ascent + fontHeight / 2;
            // Example: ascent -40 and descent 10 give a centre of -15. A 60px image needs -45 to
            // 15, so the line grows to ascent -45 and descent 15. An image shorter than the text
            // leaves the metrics unchanged.
            fm.ascent = Math.min(fontFm.ascent, centerY - drawableHeight / 2);
            fm.descent = Math.max(fontFm.descent, centerY + drawableHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width taken is the drawable's right bound, which equals its width when the bounds
        // start at 0.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline. With y = 100, ascent -40, descent 10 and a 60px image, the top is 100
        // - 15 - 30 = 55, so the image spans 55 to 115 around 85.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        // Restore undoes the translate for the text drawn after the span.
        canvas.restore();
    }
}
