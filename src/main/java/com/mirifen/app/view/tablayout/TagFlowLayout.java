package com.mirifen.app.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags made by a TagAdapter. Tapping a tag tells the tag-click listener; unless
 * the listener consumes the tap (returns true), the tag's selected state toggles and the select
 * listener gets the positions of all selected tags.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * Holds positions, not views. It is cleared whenever the adapter or its data changes, because
     * positions no longer match the same items.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter must not be null.
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.mOnTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    /**
     * Positions of the selected tags.
     */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // All tag views are rebuilt on every change; selected states are not restored.
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // A view reused by the adapter may still sit in a parent, and addView throws for a
            // child that already has one.
            if (tagView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            // Params are turned into MarginLayoutParams because FlowLayout's measure and layout
            // cast to them.
            if (params == null) {
                params = generateDefaultLayoutParams();
            } else if (!checkLayoutParams(params)) {
                params = generateLayoutParams(params);
            }
            addView(tagView, params);
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClicked(v, position);
                }
            });
        }
    }

    private void onTagClicked(View view, int position) {
        // Returning true consumes the tap, and the selection and select listener are left
        // untouched.
        if (mOnTagClickListener != null && mOnTagClickListener.onTagClick(view, position, this)) {
            return;
        }
        if (mSelectedView.contains(position)) {
            mSelectedView.remove(position);
            view.setSelected(false);
        } else {
            mSelectedView.add(position);
            view.setSelected(true);
        }
        if (mOnSelectListener != null) {
            // The listener gets a copy, so changing it does not change the selection.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    /**
     * Tap on a tag; return true to stop the tag from toggling its selection.
     */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /**
     * The positions of the selected tags after a change.
     */
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
