package com.mirifen.app.view;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that can draw itself and everything in it in black and white (for days of
 * mourning) and back in colour.
 */
public class MGLinearLayout extends LinearLayout {

    public MGLinearLayout(Context context) {
        super(context);
    }

    public MGLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlackAndWhite() {
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every colour to grey.
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // The filter sits on the layer paint, so it greys this layout and all its children
        // together.
        setLayerType(LAYER_TYPE_HARDWARE, paint);
    }

    public void setReset() {
        // Dropping the layer drops its paint and filter, which brings the colour back.
        setLayerType(LAYER_TYPE_NONE, null);
    }
}
