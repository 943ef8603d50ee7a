/*
 * Builds the load-more footer row of a RecyclerView adapter entirely in code, with no layout
 * resource. createView stacks three full-size children in one 44dp-tall frame: a loading row with
 * a spinner and text, a failure text and an end text. Each child is tagged with an id generated
 * for this instance. The three id getters hand those ids to the LoadMoreView base class so it can
 * tell the three states apart.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The load-more row of the feed lists, built in code: a small spinner with "加载中...", a retry
 * text after a failure and an end-of-list line.
 */
public class MyLoadMoreView extends LoadMoreView {

    /**
     * View.generateViewId gives ids that cannot clash with ids from layout resources. They are
     * fixed when the instance is built and shared by every row createView makes.
     */
    private final int mLoadingId = View.generateViewId();
    private final int mFailId = View.generateViewId();
    private final int mEndId = View.generateViewId();

    @Override
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int height = dp(context, 44);
        FrameLayout root = new FrameLayout(context);
        // RecyclerView.LayoutParams, because the root is added to the list directly as an item
        // view.
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(mLoadingId);
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        int size = dp(context, 18);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(size, size);
        // This margin is the gap between the spinner and its text.
        progressParams.rightMargin = dp(context, 6);
        loading.addView(progressBar, progressParams);
        loading.addView(label(context, "加载中..."));
        // All three state views fill the frame and overlap, so which one shows depends only on
        // their visibility, reached through the ids returned below.
        root.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView fail = label(context, "加载失败，点击重试");
        fail.setId(mFailId);
        root.addView(fail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView end = label(context, "— 没有更多内容了 —");
        end.setId(mEndId);
        root.addView(end, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    private static TextView label(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private static int dp(Context context, float value) {
        // The cast truncates toward zero: 18dp at density 2.75 is 49.5px and gives 49.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because this row has no layout resource; its views come from createView.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return mLoadingId;
    }

    @Override
    protected int getLoadFailViewId() {
        return mFailId;
    }

    @Override
    protected int getLoadEndViewId() {
        return mEndId;
    }
}
