/*
 * Read-only counterpart of the editor: one vertical column of TextViews and HyperImageViews filled
 * by index, usually appended at getLastIndex. Unlike the editor, it has no title or divider,
 * images are direct children rather than framed blocks, and buildEditData reads every block back
 * by its view class.
 */
package com.mirifen.app.view.hyper.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mirifen.app.view.hyper.inter.ImageLoader;
import com.mirifen.app.view.hyper.inter.OnHyperTextListener;
import com.mirifen.app.view.hyper.manager.HyperManager;
import com.mirifen.app.view.hyper.model.HyperEditData;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only view of rich-text content: a column of text blocks and images, as produced by
 * HyperTextEditor. Tapping an image reports it with its path.
 */
public class HyperTextView extends ScrollView {

    /**
     * Holds only content blocks, so index 0 is the first block.
     */
    private final LinearLayout mAllLayout;
    private OnHyperTextListener mOnHyperTextListener;

    public HyperTextView(Context context) {
        this(context, null);
    }

    public HyperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        mAllLayout = new LinearLayout(context);
        mAllLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mAllLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnHyperTextListener(OnHyperTextListener listener) {
        this.mOnHyperTextListener = listener;
    }

    /**
     * Removes all blocks.
     */
    public void clearAllLayout() {
        // Use before refilling; the listener stays set.
        mAllLayout.removeAllViews();
    }

    /**
     * The index to pass to addTextViewAtIndex / addImageViewAtIndex to append a block.
     */
    public int getLastIndex() {
        return mAllLayout.getChildCount();
    }

    /**
     * Builds a block styled like the editor's text blocks; an index past the end is clamped to the
     * end.
     */
    public void addTextViewAtIndex(int index, CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setLineSpacing(dp(4), 1f);
        textView.setPadding(0, dp(4), 0, dp(4));
        mAllLayout.addView(textView, Math.min(index, mAllLayout.getChildCount()),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addImageViewAtIndex(int index, final String imagePath) {
        // An empty or null path adds no block.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // Added directly to the column, so buildEditData can find it by class.
        final HyperImageView imageView = new HyperImageView(getContext());
        imageView.setAbsolutePath(imagePath);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A fixed 200dp height, stretched to fit by FIT_XY, as in the editor.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200));
        params.topMargin = dp(8);
        params.bottomMargin = dp(8);
        mAllLayout.addView(imageView, Math.min(index, mAllLayout.getChildCount()), params);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHyperTextListener != null) {
                    // Reports the path exactly as given; no uploaded URL is tracked here.
                    mOnHyperTextListener.onImageClick(imageView, imagePath);
                }
            }
        });
        final ImageLoader loader = HyperManager.getInstance().getImageLoader();
        if (loader != null) {
            // Posted rather than run now, so the width is read later than at creation. A loader
            // set after this call never loads this image.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    loader.loadImage(imagePath, imageView, imageView.getWidth());
                }
            });
        }
    }

    /**
     * The shown blocks in order: text (type 1) and images (type 2).
     */
    public List<HyperEditData> buildEditData() {
        List<HyperEditData> dataList = new ArrayList<>();
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            HyperEditData data = new HyperEditData();
            // HyperImageView is checked first and is not a TextView, so each child matches one
            // branch.
            if (child instanceof HyperImageView) {
                data.setType(2);
                data.setPath(((HyperImageView) child).getAbsolutePath());
            } else if (child instanceof TextView) {
                data.setType(1);
                // Text blocks are kept even when empty, unlike in the editor's buildEditData.
                data.setContent(((TextView) child).getText().toString());
            } else {
                // Any other view is skipped and takes no order number.
                continue;
            }
            // Orders run 0, 1, 2 over the kept blocks only.
            data.setOrder(dataList.size());
            dataList.add(data);
        }
        return dataList;
    }

    private int dp(float value) {
        // Truncates: 4dp at density 2.625 is 10.5px, giving 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
