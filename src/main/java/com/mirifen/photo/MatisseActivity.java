/*
 * Reads the image and video limits that SelectionCreator.forResult puts in the launching intent,
 * and starts the system picker once in onCreate. In onActivityResult it filters the picks, gives
 * them to SelectionCreator's static listener and returns them under Matisse's extra keys, then
 * finishes. A limit of 0 means that kind is not offered.
 */
package com.mirifen.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.mirifen.photo.internal.utils.PathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The invisible step between the caller and the system's document picker: opens the picker for
 * images and/or videos, then keeps either the picked images (up to the image limit, type 1) or,
 * when the first pick is a video, the videos (up to the video limit, type 2), and returns their
 * Uris, file paths and type to the caller.
 */
public class MatisseActivity extends Activity {

    static final String EXTRA_MAX_IMAGES = "extra_max_images";
    static final String EXTRA_MAX_VIDEOS = "extra_max_videos";

    private static final int REQUEST_PICK = 1;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;

    private int maxImages;
    private int maxVideos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxImages = getIntent().getIntExtra(EXTRA_MAX_IMAGES, 0);
        maxVideos = getIntent().getIntExtra(EXTRA_MAX_VIDEOS, 0);
        // After a recreation the picker has already been started, so it is not launched again; its
        // answer still comes to onActivityResult.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // When both kinds are offered, a wildcard type is narrowed by EXTRA_MIME_TYPES, since
        // setType takes only one type.
        if (maxImages > 0 && maxVideos > 0) {
            pick.setType("*/*");
            pick.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            pick.setType(maxVideos > 0 ? "video/*" : "image/*");
        }
        // Multiple picking is allowed only when the larger limit is above 1; limits of 1 and 1
        // allow one item.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, Math.max(maxImages, maxVideos) > 1);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        List<Uri> picked = resultCode == RESULT_OK ? pickedUris(data) : new ArrayList<Uri>();
        // The first pick decides the kind, but only when videos are offered. With limits of 9
        // images and 1 video, picks [video, image, video] give type 2 and keep the first video;
        // picks [image, video, image] give type 1 and keep both images.
        int type = !picked.isEmpty() && maxVideos > 0 && isVideo(picked.get(0)) ? TYPE_VIDEO : TYPE_IMAGE;
        int max = type == TYPE_VIDEO ? maxVideos : maxImages;
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : picked) {
            if (uris.size() >= max) {
                break;
            }
            // Items of the other kind are skipped and do not count against the limit.
            if (isVideo(uri) == (type == TYPE_VIDEO)) {
                uris.add(uri);
                paths.add(PathUtils.getPath(this, uri));
            }
        }
        // When nothing is kept, as with a cancelled or empty pick, the caller gets RESULT_CANCELED
        // and the listener is not called.
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            if (SelectionCreator.onSelectedListener != null) {
                SelectionCreator.onSelectedListener.onSelected(uris, paths);
            }
            Intent result = new Intent();
            result.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, uris);
            result.putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
            result.putExtra(Matisse.EXTRA_RESULT_TYPE, type);
            setResult(RESULT_OK, result);
        }
        // The listener lives in a static field, so it is cleared at the end of each pick.
        SelectionCreator.onSelectedListener = null;
        finish();
    }

    private static List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // Multiple picks arrive as ClipData; a single pick may arrive only through getData.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private boolean isVideo(Uri uri) {
        // When the provider reports no type, the type is guessed from the Uri's extension; a Uri
        // with no type at all counts as not a video.
        String mime = getContentResolver().getType(uri);
        if (TextUtils.isEmpty(mime)) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mime != null && mime.startsWith("video/");
    }
}
