package com.mirifen.photo;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.mirifen.photo.listener.OnCheckedListener;
import com.mirifen.photo.listener.OnSelectedListener;

import java.util.Set;

/**
 * The options of one pick, set in a chain and started with forResult. The picking itself is done
 * by the system's document picker (through MatisseActivity), which draws its own grid and has no
 * camera, theme or "original image" settings; those options are accepted and have no effect.
 */
public final class SelectionCreator {

    /**
     * This is static because MatisseActivity reads it when the pick returns. Only one listener
     * exists at a time.
     */
    static OnSelectedListener onSelectedListener;

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    /**
     * By default a pick keeps one item.
     */
    private int maxSelectable = 1;
    /**
     * -1 means unset. forResult replaces any value of 0 or below with maxSelectable.
     */
    private int maxImageSelectable = -1;
    private int maxVideoSelectable = -1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
        // This clears a listener left over from an earlier creator, so that listener cannot fire
        // for this pick.
        onSelectedListener = null;
    }

    /** Whether only one media kind is listed; the chosen MIME types already decide this. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    /** At most this many items in all. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** At most this many images, or this many videos (a pick is either images or one kind). */
    public SelectionCreator maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable) {
        this.maxImageSelectable = maxImageSelectable;
        this.maxVideoSelectable = maxVideoSelectable;
        return this;
    }

    /** Taking a photo from the grid; no effect. */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    /** The grid's theme; no effect. */
    public SelectionCreator theme(int themeId) {
        return this;
    }

    /** Numbered check marks; no effect. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** The grid's cell size; no effect. */
    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    /** The grid's screen orientation; no effect. */
    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /** Told the picked Uris and paths when the pick is done. */
    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        onSelectedListener = listener;
        return this;
    }

    /** Told the "original image" option's changes; the system picker has none. */
    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        return this;
    }

    /** The thumbnails' scale; no effect. */
    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    /** Largest "original image" in MB; no effect. */
    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    /** Offering the "original image" option; no effect. */
    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    /** The thumbnail loader; the system picker draws its own thumbnails. */
    public SelectionCreator imageEngine(MyGlideEngine engine) {
        return this;
    }

    /**
     * Opens the picker; the result arrives in onActivityResult with this request code.
     */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        // Without an activity nothing starts and no result ever arrives.
        if (activity == null) {
            return;
        }
        boolean images = false;
        boolean videos = false;
        // An empty set enables neither kind, so both limits are sent as 0.
        for (MimeType type : mimeTypes) {
            if (type.isImage()) {
                images = true;
            } else {
                videos = true;
            }
        }
        // A positive per-type limit wins. For example, maxSelectable(9) with per-type limits (0,
        // 1) gives 9 images and 1 video.
        int maxImages = maxImageSelectable > 0 ? maxImageSelectable : maxSelectable;
        int maxVideos = maxVideoSelectable > 0 ? maxVideoSelectable : maxSelectable;
        Intent intent = new Intent(activity, MatisseActivity.class);
        intent.putExtra(MatisseActivity.EXTRA_MAX_IMAGES, images ? maxImages : 0);
        intent.putExtra(MatisseActivity.EXTRA_MAX_VIDEOS, videos ? maxVideos : 0);
        Fragment fragment = matisse.getFragment();
        // Starting through the fragment delivers the result to the fragment's onActivityResult
        // rather than to the activity's.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
