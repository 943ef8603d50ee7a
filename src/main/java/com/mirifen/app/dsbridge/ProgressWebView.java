/*
 * Adds a progress bar to a DWebView and updates it from the load progress the X5 engine reports.
 * Both constructors build the bar after DWebView's own setup, pin it hidden to the top edge and
 * install an internal chrome client, which the setWebChromeClient override lets a screen replace.
 */
package com.mirifen.app.dsbridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * A DWebView with a thin progress line along its top edge while a page loads. The line is driven
 * by the view's own WebChromeClient; a screen that sets its own chrome client shows progress
 * itself.
 */
public class ProgressWebView extends DWebView {

    private ProgressBar mProgressBar;

    public ProgressWebView(Context context) {
        super(context);
        initProgress(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgress(context);
    }

    private void initProgress(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        // The fill is clipped from the start edge by the bar's level, so progress 40 of max 100
        // paints the first 40% of the width.
        ClipDrawable progress = new ClipDrawable(new ColorDrawable(Color.parseColor("#FF434F")), Gravity.START, ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new android.graphics.drawable.Drawable[]{new ColorDrawable(Color.TRANSPARENT), progress});
        // ProgressBar applies its level to the layer with android.R.id.progress; the background
        // layer is transparent, so only the filled part shows.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        mProgressBar.setProgressDrawable(layers);
        // 2 dp in pixels for this screen, e.g. 6 px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        addView(mProgressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
        mProgressBar.setVisibility(View.GONE);
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // Hidden at 100 and shown below it, so the next load, starting low again, brings
                // the bar back.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // The owner's client takes over, and with it showing the progress.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        // From here nothing updates the bar, since only the replaced client called setProgress.
        super.setWebChromeClient(client);
    }
}
