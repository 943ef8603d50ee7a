/*
 * Slides a view in from, or out to, its right over 500 ms by translating it by its own width. Both
 * animation methods are static and each call builds a new TranslateAnimation in a static field, so
 * the singleton from init carries no state they use.
 */
package com.mirifen.app.utils.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 区域line的移动动画
 */

public class TransLateAnimationUtils {
    /**
     * volatile lets double-checked locking publish the instance without another thread seeing a
     * half-built object.
     */
    private static volatile TransLateAnimationUtils mInstance;
    private static TranslateAnimation showAnim, hideAnim;

    private TransLateAnimationUtils() {
    }

    public static TransLateAnimationUtils init() {
        if (mInstance == null) {
            synchronized (TransLateAnimationUtils.class) {
                if (mInstance == null) {
                    mInstance = new TransLateAnimationUtils();
                }
            }
        }
        return mInstance;
    }

    public static void setAreaStartAnim(final View view) {
        // X moves from 1.0 to 0.0 of the view's own width, so the view enters from the right.
        showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        showAnim.setDuration(500);
        view.startAnimation(showAnim);
        // Visibility changes as soon as the animation starts, not when it finishes.
        view.setVisibility(View.VISIBLE);
    }

    public static void setAreaHideAnim(final View view) {
        // X goes from 0 to 1.0 of its own width, the reverse of the show animation.
        hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        hideAnim.setDuration(500);
        view.startAnimation(hideAnim);
        // GONE is set straight after startAnimation, not in an end callback.
        view.setVisibility(View.GONE);
    }
}
