package com.mirifen.app.view.PagerTitleView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title of the series and homepage tabs: the selected title is bold in the selected colour
 * and shown at the text size given to the constructor; the others are regular in the normal
 * colour at their own text size.
 */
public class ChooseTabPagerTitleView extends SimplePagerTitleView {

    private final float mSelectedTextSize;
    private float mNormalTextSize;

    /**
     * @param selectedTextSize text size of the selected title, sp
     */
    public ChooseTabPagerTitleView(Context context, float selectedTextSize) {
        super(context);
        this.mSelectedTextSize = selectedTextSize;
        // Until setTextSize is called, deselected titles use the selected size too.
        this.mNormalTextSize = selectedTextSize;
    }

    @Override
    public void setTextSize(float size) {
        // The one-argument setTextSize records the normal size. Selection changes go through the
        // two-argument form, which skips this override and so leaves mNormalTextSize intact.
        mNormalTextSize = size;
        super.setTextSize(size);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
        // Two-argument form so the selected size is not stored as the normal size.
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedTextSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
    }
}
