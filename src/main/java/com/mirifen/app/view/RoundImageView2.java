package com.mirifen.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A cover image for cards: only its top corners are rounded, the bottom edge stays square to meet
 * the card's text below.
 */
public class RoundImageView2 extends RoundImageView {

    public RoundImageView2(Context context) {
        super(context);
    }

    public RoundImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float[] cornerRadii() {
        // Top-left and top-right get mRadius for x and y; bottom-right and bottom-left get 0.
        return new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0};
    }
}
