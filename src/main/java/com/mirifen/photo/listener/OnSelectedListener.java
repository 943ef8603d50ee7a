package com.mirifen.photo.listener;

import android.net.Uri;

import java.util.List;

/**
 * Told the picked items (their Uris and file paths) when the user has picked.
 */
public interface OnSelectedListener {
    /**
     * The two lists are index-aligned. From MatisseActivity an entry in pathList may be null.
     */
    void onSelected(List<Uri> uriList, List<String> pathList);
}
