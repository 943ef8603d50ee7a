package com.mirifen.app.view.hyper.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a rich-text image block. It remembers the image's local path, its uploaded URL and
 * the size it was loaded at.
 */
public class HyperImageView extends AppCompatImageView {

    private String mAbsolutePath;
    private String mUrl;
    private int mImageWidth;
    private int mImageHeight;

    public HyperImageView(Context context) {
        super(context);
    }

    public HyperImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageWidth(int imageWidth) {
        this.mImageWidth = imageWidth;
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public void setImageHeight(int imageHeight) {
        this.mImageHeight = imageHeight;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    /**
     * Package-private: only the editor sets the local path and the URL.
     */
    void setAbsolutePath(String absolutePath) {
        this.mAbsolutePath = absolutePath;
    }

    String getAbsolutePath() {
        return mAbsolutePath;
    }

    void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * The path the content refers to: the uploaded URL once known, else the local path.
     */
    String getContentPath() {
        // An empty URL counts as not uploaded. For example, a URL of "" still gives the local
        // path.
        return mUrl != null && mUrl.length() > 0 ? mUrl : mAbsolutePath;
    }
}
