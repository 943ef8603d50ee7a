package com.mirifen.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry point of the photo and video picker:
 * {@code Matisse.from(activity).choose(MimeType.ofImage()).maxSelectable(9).forResult(code)}, then in
 * onActivityResult {@code Matisse.obtainResult(data)} / {@code obtainPathResult(data)}. The result
 * also carries "type": 1 when images were picked, 2 for a video.
 */
public final class Matisse {

    /**
     * Keys of the result Intent, read by obtainResult and obtainPathResult.
     */
    static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    static final String EXTRA_RESULT_TYPE = "type";

    /**
     * Weak references, so a pending picker setup doesn't keep a finished Activity or Fragment
     * alive. getActivity() and getFragment() may then return null.
     */
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    /**
     * The result goes to the activity's onActivityResult.
     */
    public static Matisse from(Activity activity) {
        // With no fragment set, the activity receives the result.
        return new Matisse(activity, null);
    }

    /**
     * The result goes to the fragment's onActivityResult.
     */
    public static Matisse from(Fragment fragment) {
        // A fragment that is not attached gives a null activity here.
        return new Matisse(fragment.getActivity(), fragment);
    }

    /**
     * The media types that can be picked.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * The picked items' Uris from the result Intent.
     */
    public static List<Uri> obtainResult(Intent data) {
        // data must not be null. A missing extra gives an empty list, so callers can loop over the
        // result without a check.
        ArrayList<Uri> uris = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        return uris == null ? new ArrayList<Uri>() : uris;
    }

    /**
     * The picked items' file paths from the result Intent.
     */
    public static List<String> obtainPathResult(Intent data) {
        // A missing extra gives an empty list.
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<String>() : paths;
    }

    Activity getActivity() {
        return activity.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }
}
