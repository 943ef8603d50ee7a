package com.mirifen.app.view.dialog;

import android.content.Context;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

/**
 * Entry point of the app's own image viewer, in XPopup's builder style:
 * {@code new XPopupA.Builder(context).asImageViewer(...).show()}.
 */
public class XPopupA {

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A viewer of urls starting at position; srcView is the thumbnail that was tapped.
         */
        public ImageViewerPopupViewA asImageViewer(ImageView srcView, int position, List<Object> urls,
                                                   OnSrcViewUpdateListenerA srcViewUpdateListener, XPopupImageLoader imageLoader) {
            // The viewer copies urls and clamps position into range; it appears only once show()
            // is called on the result.
            return new ImageViewerPopupViewA(context, position, urls, srcViewUpdateListener, imageLoader);
        }
    }
}
