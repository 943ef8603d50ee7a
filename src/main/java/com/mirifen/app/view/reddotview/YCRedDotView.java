package com.mirifen.app.view.reddotview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A red count badge over a corner of another view. setTargetView puts the target in a FrameLayout
 * (in its place in the parent) and lays the badge over it.
 */
public class YCRedDotView extends AppCompatTextView {

    private View mTarget;

    public YCRedDotView(Context context) {
        this(context, null);
    }

    public YCRedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setPadding(dp(4), 0, dp(4), 0);
        setMinWidth(dp(15));
        setMinHeight(dp(15));
        GradientDrawable background = new GradientDrawable();
        // A radius of about half the 15 dp minimum height makes one digit a circle and longer
        // text, such as "99+", a pill.
        background.setCornerRadius(dp(8));
        background.setColor(Color.parseColor("#FF434F"));
        setBackground(background);
        // setRedHotViewGravity and setBadgeMargin cast these params to FrameLayout ones. The
        // default is the top end corner.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.TOP));
    }

    /**
     * Shows the count (above 99 as "99+"); 0 or less hides the badge.
     */
    public void setBadgeCount(int count) {
        // For example, 150 shows "99+". For 0 or a negative count the text is still set but the
        // badge is hidden.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /**
     * Where over the target the badge sits, as Gravity flags (Gravity.END = top end corner).
     */
    public void setRedHotViewGravity(int gravity) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        // Without a vertical flag, TOP is added, so Gravity.END alone puts the badge in the top
        // end corner.
        params.gravity = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0 ? gravity | Gravity.TOP : gravity;
        setLayoutParams(params);
    }

    /**
     * Margins of the badge inside the target's frame, in dp.
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.setMargins(dp(left), dp(top), dp(right), dp(bottom));
        setLayoutParams(params);
    }

    /**
     * Places the badge over the given view.
     */
    public void setTargetView(View target) {
        if (target == null || target == mTarget) {
            return;
        }
        // A view can have only one parent, so the badge leaves its old frame before it is added
        // anywhere else.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mTarget = target;
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target with no parent leaves the badge detached. mTarget is already set, so calling
        // again with this target returns at the first check.
        if (parent == null) {
            return;
        }
        // The tag marks frames made here. A target already wrapped is reused rather than wrapped
        // again.
        if (parent instanceof FrameLayout && parent.getTag() == YCRedDotView.class) {
            parent.addView(this);
            return;
        }
        // The index and params are read before removal, so the frame takes the target's exact slot
        // and size.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.setTag(YCRedDotView.class);
        // Lets negative margins push the badge past the frame's edges.
        container.setClipChildren(false);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        container.addView(this);
        parent.addView(container, index, targetParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
