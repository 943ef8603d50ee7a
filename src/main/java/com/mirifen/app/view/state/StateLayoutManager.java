/*
 * Keeps one FrameLayout that holds an optional content view plus four state views (loading, empty
 * data, error, no network) that are inflated only when first shown, and switches which of them is
 * visible. The Builder gathers layout ids, ids of views inside those layouts and two listeners.
 * build() runs the constructor, which creates the root and inflates and attaches the content at
 * once. Each show method first gets its state view through inflate(), which adds it hidden to the
 * root, then calls show(), which walks every child of the root and leaves only the target visible.
 * The error and no-network views get their click listeners once, when they are inflated.
 */
package com.mirifen.app.view.state;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Switches a screen's content between the content itself and the loading, empty-data, error and
 * no-network views. All views sit in one FrameLayout (getRootLayout); the state views are
 * inflated on first use and exactly one view is visible at a time, the content by default.
 * Tapping the error view calls the retry listener, tapping the no-network view the network
 * listener.
 */
public class StateLayoutManager {

    /**
     * Kept so that state views inflated long after build() use the same Context as the root.
     */
    private final Context mContext;
    private final FrameLayout mRootLayout;
    private final View mContentLayout;
    /**
     * Layout resource ids; 0 means that state has no view, and its show method then does nothing
     * because inflate() returns null and show() ignores null.
     */
    private final int mEmptyDataLayoutId;
    private final int mErrorLayoutId;
    private final int mLoadingLayoutId;
    private final int mNetWorkErrorLayoutId;
    /**
     * Ids of views inside the empty-data and error layouts, looked up each time the matching show
     * method is given content; 0 skips that view.
     */
    private final int mEmptyDataIconImageId;
    private final int mEmptyDataTextTipId;
    private final int mEmptyDataMsgId;
    private final int mErrorIconImageId;
    private final int mErrorTextTipId;
    private final OnRetryListener mOnRetryListener;
    private final OnNetworkListener mOnNetworkListener;

    /**
     * Null until their state is first shown; once inflated they stay children of mRootLayout and
     * are reused, so changes made to them last.
     */
    private View mEmptyDataView;
    private View mErrorView;
    private View mLoadingView;
    private View mNetWorkErrorView;

    private StateLayoutManager(Builder builder) {
        mContext = builder.context;
        mEmptyDataLayoutId = builder.emptyDataLayoutId;
        mErrorLayoutId = builder.errorLayoutId;
        mLoadingLayoutId = builder.loadingLayoutId;
        mNetWorkErrorLayoutId = builder.netWorkErrorLayoutId;
        mEmptyDataIconImageId = builder.emptyDataIconImageId;
        mEmptyDataTextTipId = builder.emptyDataTextTipId;
        mEmptyDataMsgId = builder.emptyDataMsgId;
        mErrorIconImageId = builder.errorIconImageId;
        mErrorTextTipId = builder.errorTextTipId;
        mOnRetryListener = builder.onRetryListener;
        mOnNetworkListener = builder.onNetworkListener;

        // MATCH_PARENT lets the root fill whatever container it is added to.
        mRootLayout = new FrameLayout(mContext);
        mRootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflating with mRootLayout as parent but attachToRoot false turns the XML layout_
        // attributes into FrameLayout params, and addView then makes the content the first child.
        // A contentLayoutId of 0 leaves mContentLayout null, so showContent and goneLoading then
        // change nothing.
        mContentLayout = builder.contentLayoutId == 0 ? null
                : LayoutInflater.from(mContext).inflate(builder.contentLayoutId, mRootLayout, false);
        if (mContentLayout != null) {
            mRootLayout.addView(mContentLayout);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * The FrameLayout holding the content and the state views; add it to the screen.
     */
    public View getRootLayout() {
        return mRootLayout;
    }

    /**
     * The inflated content layout.
     */
    public View getContentLayout() {
        // Null when the Builder's contentView was never set or was set to 0.
        return mContentLayout;
    }

    public void showContent() {
        show(mContentLayout);
    }

    public void showLoading() {
        // Inflated on the first call only; later calls show the same view.
        if (mLoadingView == null) {
            mLoadingView = inflate(mLoadingLayoutId);
        }
        show(mLoadingView);
    }

    /**
     * Ends the loading state: if the loading view is showing, the content comes back.
     */
    public void goneLoading() {
        // The visibility check keeps goneLoading from replacing an empty, error or no-network view
        // shown after loading; the content only comes back while loading is still the visible
        // state.
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            show(mContentLayout);
        }
    }

    public void showEmptyData() {
        // Shows the layout with whatever icon and text an earlier showEmptyData call left, since
        // the view is reused and not reset.
        show(emptyDataView());
    }

    /**
     * Shows the empty view with the given icon (0 hides it) and tip.
     */
    public void showEmptyData(int iconImage, String textTip) {
        showEmptyData(iconImage, textTip, null);
    }

    /**
     * Shows the empty view with the given icon (0 hides it), tip and message (an empty message is
     * hidden).
     */
    public void showEmptyData(int iconImage, String textTip, String msg) {
        View view = emptyDataView();
        // Example: showEmptyData(0, "x", null) hides the icon view, sets and shows the tip, and
        // clears and hides the message view.
        setIcon(view, mEmptyDataIconImageId, iconImage);
        setText(view, mEmptyDataTextTipId, textTip);
        setText(view, mEmptyDataMsgId, msg);
        show(view);
    }

    public void showError() {
        show(errorView());
    }

    /**
     * Shows the error view with the given icon (0 keeps the layout's own) and tip.
     */
    public void showError(int iconImage, String textTip) {
        View view = errorView();
        // Skipping setIcon for 0 keeps the icon the layout or an earlier call left, whereas in
        // showEmptyData 0 hides the icon.
        if (iconImage != 0) {
            setIcon(view, mErrorIconImageId, iconImage);
        }
        setText(view, mErrorTextTipId, textTip);
        show(view);
    }

    public void showNetWorkError() {
        if (mNetWorkErrorView == null) {
            mNetWorkErrorView = inflate(mNetWorkErrorLayoutId);
            if (mNetWorkErrorView != null) {
                // Set once at inflation; the listener field is read on each tap, so when
                // mOnNetworkListener is null a tap does nothing.
                mNetWorkErrorView.setOnClickListener(v -> {
                    if (mOnNetworkListener != null) {
                        mOnNetworkListener.onNetwork();
                    }
                });
            }
        }
        show(mNetWorkErrorView);
    }

    private View emptyDataView() {
        if (mEmptyDataView == null) {
            mEmptyDataView = inflate(mEmptyDataLayoutId);
        }
        return mEmptyDataView;
    }

    private View errorView() {
        if (mErrorView == null) {
            mErrorView = inflate(mErrorLayoutId);
            if (mErrorView != null) {
                // Tapping anywhere on the error view calls onRetry, only if a retry listener was
                // given.
                mErrorView.setOnClickListener(v -> {
                    if (mOnRetryListener != null) {
                        mOnRetryListener.onRetry();
                    }
                });
            }
        }
        return mErrorView;
    }

    /**
     * Returns null for id 0 without touching the root; otherwise the new view is added GONE so it
     * stays hidden until show() picks it. State views pile up in the root after the content, in
     * the order their states are first used.
     */
    private View inflate(int layoutId) {
        if (layoutId == 0) {
            return null;
        }
        View view = LayoutInflater.from(mContext).inflate(layoutId, mRootLayout, false);
        view.setVisibility(View.GONE);
        mRootLayout.addView(view);
        return view;
    }

    /**
     * A null target returns before the loop, so the view already visible stays. Otherwise every
     * child, the content included, is set GONE except the target.
     */
    private void show(View target) {
        if (target == null) {
            return;
        }
        for (int i = 0; i < mRootLayout.getChildCount(); i++) {
            View child = mRootLayout.getChildAt(i);
            child.setVisibility(child == target ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Acts only when the found view is an ImageView; a missing view or a view of another type
     * leaves the layout unchanged. iconImage 0 hides it, any other value shows it with that
     * drawable resource.
     */
    private static void setIcon(View parent, int viewId, int iconImage) {
        if (parent == null || viewId == 0) {
            return;
        }
        View view = parent.findViewById(viewId);
        if (view instanceof ImageView) {
            if (iconImage == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                ((ImageView) view).setImageResource(iconImage);
            }
        }
    }

    /**
     * Null or "" text is set and the view hidden, so an absent message leaves no blank line; any
     * other text shows the view.
     */
    private static void setText(View parent, int viewId, String text) {
        if (parent == null || viewId == 0) {
            return;
        }
        View view = parent.findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Tap on the error view.
     */
    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Tap on the no-network view.
     */
    public interface OnNetworkListener {
        void onNetwork();
    }

    /**
     * Collects the layouts and the ids inside them; build() creates the manager and inflates the
     * content.
     */
    public static final class Builder {
        /**
         * Every id field defaults to 0, which StateLayoutManager reads as no such layout or view.
         */
        private final Context context;
        private int contentLayoutId;
        private int emptyDataLayoutId;
        private int errorLayoutId;
        private int loadingLayoutId;
        private int netWorkErrorLayoutId;
        private int emptyDataIconImageId;
        private int emptyDataTextTipId;
        private int emptyDataMsgId;
        private int errorIconImageId;
        private int errorTextTipId;
        private OnRetryListener onRetryListener;
        private OnNetworkListener onNetworkListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder contentView(int layoutId) {
            this.contentLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataView(int layoutId) {
            this.emptyDataLayoutId = layoutId;
            return this;
        }

        public Builder errorView(int layoutId) {
            this.errorLayoutId = layoutId;
            return this;
        }

        public Builder loadingView(int layoutId) {
            this.loadingLayoutId = layoutId;
            return this;
        }

        public Builder netWorkErrorView(int layoutId) {
            this.netWorkErrorLayoutId = layoutId;
            return this;
        }

        public Builder emptyDataIconImageId(int viewId) {
            this.emptyDataIconImageId = viewId;
            return this;
        }

        public Builder emptyDataTextTipId(int viewId) {
            this.emptyDataTextTipId = viewId;
            return this;
        }

        public Builder emptyDataMsgId(int viewId) {
            this.emptyDataMsgId = viewId;
            return this;
        }

        public Builder errorIconImageId(int viewId) {
            this.errorIconImageId = viewId;
            return this;
        }

        public Builder errorTextTipId(int viewId) {
            this.errorTextTipId = viewId;
            return this;
        }

        public Builder onRetryListener(OnRetryListener listener) {
            this.onRetryListener = listener;
            return this;
        }

        public Builder onNetworkListener(OnNetworkListener listener) {
            this.onNetworkListener = listener;
            return this;
        }

        public StateLayoutManager build() {
            // Each call builds a separate manager with its own root, content and state views.
            return new StateLayoutManager(this);
        }
    }
}
