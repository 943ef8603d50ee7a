// Stand-in for SuperTextView (com.coorchice.library), written from the app's callers.
package com.coorchice.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with a solid background colour (setSolid) and another colour while pressed
 * (setPressBgColor). A shape background from the layout keeps its shape; only its fill changes.
 */
public class SuperTextView extends AppCompatTextView {

    private ColorStateList solid;
    private int pressBgColor;
    private boolean hasPressBgColor;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This stub paints the fill into a GradientDrawable background and replaces any other kind of
     * background with a new one, whereas the library's SuperTextView draws its solid colour itself
     * in onDraw.
     */
    private GradientDrawable shape() {
        Drawable background = getBackground();
        GradientDrawable shape;
        if (background instanceof GradientDrawable) {
            shape = (GradientDrawable) background.mutate();
        } else {
            shape = new GradientDrawable();
            setBackground(shape);
        }
        if (solid == null) {
            solid = shape.getColor();
        }
        return shape;
    }

    public SuperTextView setSolid(int solid) {
        this.solid = ColorStateList.valueOf(solid);
        GradientDrawable shape = shape();
        shape.setColor(isPressed() && hasPressBgColor ? pressBgColor : solid);
        return this;
    }

    public SuperTextView setPressBgColor(int pressBgColor) {
        this.pressBgColor = pressBgColor;
        this.hasPressBgColor = true;
        return this;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (!hasPressBgColor) {
            return;
        }
        GradientDrawable shape = shape();
        if (isPressed()) {
            shape.setColor(pressBgColor);
        } else {
            shape.setColor(solid);
        }
    }
}
