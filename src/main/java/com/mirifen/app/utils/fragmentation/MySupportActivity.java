/*
 * Base activity on the fragmentation library's SupportActivity that can pick a fragment transition
 * animator. During onCreate it asks the overridable isSetAnimator hook, which returns false here,
 * and only when a subclass returns true does it install the horizontal animator. setAnimator turns
 * one of three int codes into an animator object.
 */
package com.mirifen.app.utils.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.DefaultNoAnimator;
import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;

public class MySupportActivity extends SupportActivity {


    /**
     * Codes accepted by setAnimator; each maps to one animator class.
     */
    public static final int DEFAULT_VERTICAL = 1;
    public static final int DEFAULT_HORIZONTAL = 2;
    public static final int NO = 3;

    public @interface AnimatorType {

    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Override
    public void setDefaultFragmentBackground(int backgroundRes) {
        super.setDefaultFragmentBackground(backgroundRes);
    }

    // 是否设置默认动画
    public boolean isSetAnimator(){
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; an opting-in subclass gets horizontal, not vertical.
        if (isSetAnimator()) {
            setAnimator(DEFAULT_HORIZONTAL);
        }
    }

    public void setAnimator(int anim) {
        switch (anim) {
            case DEFAULT_HORIZONTAL:
                setFragmentAnimator(new DefaultHorizontalAnimator());
                break;
            case DEFAULT_VERTICAL:
                setFragmentAnimator(new DefaultVerticalAnimator());
                break;
            case NO:
                setFragmentAnimator(new DefaultNoAnimator());
                break;
            // Any other code, such as 0, leaves the current animator unchanged.
            default:
        }
    }

}
