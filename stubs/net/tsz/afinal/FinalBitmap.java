// Stand-in for afinal's FinalBitmap (net.tsz.afinal), written from the app's callers only:
// loads an image address into an ImageView through Glide.
package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loader of the older screens: {@link #display} loads a URL (or file path) into an
 * ImageView with Glide, which caches and cancels a view's earlier load.
 */
public class FinalBitmap {
    private final Context context;

    private FinalBitmap(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Builds a new loader on each call; afinal's create returns one shared instance.
     */
    public static FinalBitmap create(Context context) {
        return new FinalBitmap(context);
    }

    /** Loads {@code uri} into the view; a null or empty address clears it. */
    public void display(ImageView imageView, String uri) {
        if (uri == null || uri.length() == 0) {
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(uri).into(imageView);
    }
}
