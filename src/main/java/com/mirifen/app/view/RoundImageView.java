/*
 * Clips the drawn image to a rounded rectangle rebuilt from the view's current size on every draw.
 * The radius is read once, in the constructor. cornerRadii supplies the eight radius values, so a
 * subclass can round only some corners by overriding it.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.mirifen.app.R;

/**
 * An ImageView with rounded corners (layout attribute rivCornerRadius, 4dp by default).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();
    private final RectF mArea = new RectF();
    protected float mRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in px, used when the layout sets no rivCornerRadius.
        float defaultRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        mRadius = a.getDimension(R.styleable.RoundImageView_rivCornerRadius, defaultRadius);
        a.recycle();
    }

    /**
     * Corner radii as Path.addRoundRect takes them: x/y pairs from top-left clockwise.
     */
    protected float[] cornerRadii() {
        return new float[]{mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius, mRadius};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mArea.set(0, 0, getWidth(), getHeight());
        // Reset first; otherwise each draw would add another rectangle to the same path.
        mClipPath.reset();
        mClipPath.addRoundRect(mArea, cornerRadii(), Path.Direction.CW);
        int save = canvas.save();
        // Only super.onDraw is clipped. The background is drawn before onDraw and keeps square
        // corners.
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        // Restoring to the saved count keeps the clip from affecting anything drawn after this
        // view's content.
        canvas.restoreToCount(save);
    }
}
