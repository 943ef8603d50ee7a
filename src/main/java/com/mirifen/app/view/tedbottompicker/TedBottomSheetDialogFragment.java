/*
 * Builds the whole picker sheet in code. newInstance packs every option into the arguments Bundle,
 * and each later step reads them back through args(), so the options outlive a recreation while
 * the two listener fields do not. onCreateView stacks a title bar over a grid fed by loadItems,
 * and onStart resizes the dialog's sheet and sets its peek height once that sheet exists. The
 * camera and gallery tiles start activities for a result. onActivityResult, like a tap on a media
 * cell, ends in deliver, which calls each listener that is set and closes the sheet.
 */
package com.mirifen.app.view.tedbottompicker;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The bottom sheet of the media picker: a grid with optional camera and gallery tiles followed by
 * the latest images (or videos) of the device. Tapping an item hands its Uri (and, for videos,
 * its duration in ms) to the listener and closes the sheet.
 */
public class TedBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Keys of the arguments Bundle. newInstance writes them, and the rest of the class reads them
     * back with a default for each.
     */
    private static final String ARG_PEEK_HEIGHT = "peekHeight";
    private static final String ARG_LAYOUT_HEIGHT = "layoutHeight";
    private static final String ARG_SHOW_TITLE = "showTitle";
    private static final String ARG_SHOW_CUSTOMIZE_TITLE = "showCustomizeTitle";
    private static final String ARG_SHOW_CAMERA = "showCamera";
    private static final String ARG_SHOW_GALLERY = "showGallery";
    private static final String ARG_TITLE = "title";
    private static final String ARG_SELECT_MAX_COUNT = "selectMaxCount";
    private static final String ARG_SPAN_COUNT = "spanCount";
    private static final String ARG_PREVIEW_MAX_COUNT = "previewMaxCount";
    private static final String ARG_VIDEO = "video";

    /**
     * Request codes that tell onActivityResult whether a result comes from the camera or the
     * gallery.
     */
    private static final int REQUEST_CAMERA = 2001;
    private static final int REQUEST_GALLERY = 2002;
    /** Authority of the app's FileProvider, as used elsewhere in the app. */
    private static final String FILE_PROVIDER_AUTHORITY = "com.mirifen.app";

    private OnImageSelectedListener mOnImageSelectedListener;
    private OnImageSelectedHasDurationListener mOnImageSelectedHasDurationListener;
    /**
     * Set by openCamera just before the camera starts and read when its result comes back. As a
     * plain field it is null after a recreation, and a camera result is then ignored.
     */
    private File mCameraFile;

    /**
     * Package-private, so the sheet is created from this package only. Values go into the Bundle,
     * not fields, so the system restores them with the fragment.
     */
    static TedBottomSheetDialogFragment newInstance(int peekHeight, int layoutHeight, boolean showTitle,
                                                    boolean showCustomizeTitle, boolean showCamera,
                                                    boolean showGallery, String title, int selectMaxCount,
                                                    int spanCount, int previewMaxCount, boolean video) {
        Bundle args = new Bundle();
        args.putInt(ARG_PEEK_HEIGHT, peekHeight);
        args.putInt(ARG_LAYOUT_HEIGHT, layoutHeight);
        args.putBoolean(ARG_SHOW_TITLE, showTitle);
        args.putBoolean(ARG_SHOW_CUSTOMIZE_TITLE, showCustomizeTitle);
        args.putBoolean(ARG_SHOW_CAMERA, showCamera);
        args.putBoolean(ARG_SHOW_GALLERY, showGallery);
        args.putString(ARG_TITLE, title);
        args.putInt(ARG_SELECT_MAX_COUNT, selectMaxCount);
        args.putInt(ARG_SPAN_COUNT, spanCount);
        args.putInt(ARG_PREVIEW_MAX_COUNT, previewMaxCount);
        args.putBoolean(ARG_VIDEO, video);
        TedBottomSheetDialogFragment fragment = new TedBottomSheetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    void setOnImageSelectedListener(OnImageSelectedListener listener) {
        this.mOnImageSelectedListener = listener;
    }

    void setOnImageSelectedHasDurationListener(OnImageSelectedHasDurationListener listener) {
        this.mOnImageSelectedHasDurationListener = listener;
    }

    /**
     * getArguments() is null for a fragment made without newInstance. An empty Bundle then makes
     * every read return its default, e.g. three columns, 25 previews and both tiles shown.
     */
    private Bundle args() {
        return getArguments() == null ? new Bundle() : getArguments();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored by the system after its host was recreated, the sheet has lost the caller's
        // listeners, so a pick could reach no one: it closes and is opened again from the screen.
        if (savedInstanceState != null && mOnImageSelectedListener == null && mOnImageSelectedHasDurationListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        Bundle args = args();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A layoutHeight of 0 or below (the default is -1) means no fixed height: the root and the
        // grid then wrap their content.
        int layoutHeight = args.getInt(ARG_LAYOUT_HEIGHT, -1);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                layoutHeight > 0 ? layoutHeight : ViewGroup.LayoutParams.WRAP_CONTENT));

        String title = args.getString(ARG_TITLE, "");
        // The custom bar wins when both title flags are set. Otherwise the plain title is shown
        // unless showTitle is false.
        if (args.getBoolean(ARG_SHOW_CUSTOMIZE_TITLE, false)) {
            root.addView(createCustomizeTitle(context, title));
        } else if (args.getBoolean(ARG_SHOW_TITLE, true)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setTextColor(Color.parseColor("#131212"));
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }

        // Clamped to at least 1, since GridLayoutManager rejects a span count below 1; e.g. 0
        // becomes a single column.
        int spanCount = Math.max(1, args.getInt(ARG_SPAN_COUNT, 3));
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, dp(2), false));
        recyclerView.setAdapter(new MediaAdapter(loadItems(context, args)));
        // With a fixed height the grid gets height 0 and weight 1, so it takes whatever the title
        // leaves: with layoutHeight 1200 px and a 144 px title, the grid gets 1056 px.
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                layoutHeight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeight > 0 ? 1f : 0f));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        // The Material sheet container only exists once the dialog is built, which is why sizing
        // happens here and not in onCreateView. Without a dialog or a container nothing is
        // changed.
        View sheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        Bundle args = args();
        int layoutHeight = args.getInt(ARG_LAYOUT_HEIGHT, -1);
        if (layoutHeight > 0) {
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            // Setting the container's height, not only the root's, keeps the whole sheet at
            // layoutHeight.
            params.height = layoutHeight;
            sheet.setLayoutParams(params);
        }
        int peekHeight = args.getInt(ARG_PEEK_HEIGHT, -1);
        if (peekHeight > 0) {
            // Only a positive value replaces the behavior's own peek height.
            BottomSheetBehavior.from(sheet).setPeekHeight(peekHeight);
        }
    }

    private View createCustomizeTitle(Context context, String title) {
        FrameLayout bar = new FrameLayout(context);
        bar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        cancel.setTextColor(Color.parseColor("#666666"));
        cancel.setGravity(Gravity.CENTER_VERTICAL);
        cancel.setPadding(dp(15), 0, dp(15), 0);
        // Closes the sheet without delivering anything.
        cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        FrameLayout.LayoutParams cancelParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.gravity = Gravity.START;
        bar.addView(cancel, cancelParams);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#131212"));
        titleView.setGravity(Gravity.CENTER);
        // The title fills the whole bar, so its text is centred on the full width whatever the
        // cancel label's width. As a TextView without a click listener, it lets taps through to
        // the cancel label under it.
        bar.addView(titleView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return bar;
    }

    /**
     * The tiles and the latest media of the device, newest first.
     */
    private List<MediaItem> loadItems(Context context, Bundle args) {
        // Tiles go first, camera then gallery, so the media start at index 0, 1 or 2 depending on
        // the flags.
        List<MediaItem> items = new ArrayList<>();
        if (args.getBoolean(ARG_SHOW_CAMERA, true)) {
            items.add(MediaItem.tile(MediaItem.KIND_CAMERA));
        }
        if (args.getBoolean(ARG_SHOW_GALLERY, true)) {
            items.add(MediaItem.tile(MediaItem.KIND_GALLERY));
        }
        boolean video = args.getBoolean(ARG_VIDEO, false);
        int max = args.getInt(ARG_PREVIEW_MAX_COUNT, 25);
        // Video mode queries the video collection and also reads its duration column, which sits
        // at index 1 of the projection. Images have no duration and get 0.
        Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID};
        // Reading the media store needs the storage permission; without it the grid only shows
        // the tiles.
        try (Cursor cursor = context.getContentResolver().query(collection, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                int count = 0;
                // At most max rows are taken from the newest-first cursor. With max 25 and 100
                // images, 25 media follow the tiles, making 27 cells when both tiles are shown. A
                // max of 0 or below yields the tiles only.
                while (cursor.moveToNext() && count < max) {
                    long id = cursor.getLong(0);
                    long duration = video ? cursor.getLong(1) : 0;
                    // Each item's Uri is the collection Uri with the row id appended, e.g. id 42
                    // gives that Uri plus "/42".
                    items.add(MediaItem.media(ContentUris.withAppendedId(collection, id), duration));
                    count++;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return items;
    }

    private void openCamera() {
        Context context = requireContext();
        // The external cache is preferred; the internal cache is used when the external one is
        // unavailable.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The millisecond timestamp in the name gives each shot its own file.
        mCameraFile = new File(dir, "ted_camera_" + System.currentTimeMillis() + ".jpg");
        // The camera app gets a content Uri instead of the file path. getUriForFile throws
        // IllegalArgumentException when the directory is not among the provider's configured
        // paths, so both cache locations must be covered there.
        Uri output = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The grant flags let the camera app write the photo through that Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Limits the picker to the same media type that the grid shows.
        intent.setType(args().getBoolean(ARG_VIDEO, false) ? "video/*" : "image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here and leaves the sheet open for another choice.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && mCameraFile != null) {
            // The camera result is handed on as a file Uri of mCameraFile, with duration 0, not as
            // the content Uri given to the camera.
            deliver(Uri.fromFile(mCameraFile), 0);
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The duration is read from the picked file only in video mode; gallery images get 0.
            deliver(uri, args().getBoolean(ARG_VIDEO, false) ? readDuration(uri) : 0);
        }
    }

    private long readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(requireContext(), uri);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration key holds milliseconds as text; a missing value gives 0.
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                // release() declares IOException on newer platform levels, so the broad catch
                // keeps a failing release from replacing the result already returned.
                retriever.release();
            } catch (Exception ignored) {
                // nothing to release
            }
        }
    }

    private void deliver(Uri uri, long duration) {
        // Both listeners may be set. Each one that is set gets the same Uri, and the plain
        // listener gets it without the duration.
        if (mOnImageSelectedListener != null) {
            mOnImageSelectedListener.onImageSelected(uri);
        }
        if (mOnImageSelectedHasDurationListener != null) {
            mOnImageSelectedHasDurationListener.onImageSelected(uri, duration);
        }
        // The state-loss variant closes the sheet even when a result arrives after the host has
        // saved its state, where dismiss() would throw.
        dismissAllowingStateLoss();
    }

    private int dp(float value) {
        // Truncates to whole pixels: 48 dp at density 3.0 gives 144 px, and 2 dp at 1.5 gives 3
        // px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static String formatDuration(long durationMs) {
        // Sub-second parts are dropped and minutes do not wrap into hours: 75500 ms gives "01:15",
        // and 3725000 ms gives "62:05".
        long seconds = durationMs / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * One cell of the grid: the camera tile, the gallery tile or a media item.
     */
    private static class MediaItem {
        static final int KIND_CAMERA = 0;
        static final int KIND_GALLERY = 1;
        static final int KIND_MEDIA = 2;

        /**
         * Only KIND_MEDIA items carry a uri and a duration; tiles keep null and 0.
         */
        int kind;
        Uri uri;
        long duration;

        static MediaItem tile(int kind) {
            MediaItem item = new MediaItem();
            item.kind = kind;
            return item;
        }

        static MediaItem media(Uri uri, long duration) {
            MediaItem item = new MediaItem();
            item.kind = KIND_MEDIA;
            item.uri = uri;
            item.duration = duration;
            return item;
        }
    }

    private class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {

        private final List<MediaItem> mItems;

        MediaAdapter(List<MediaItem> items) {
            this.mItems = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            int spanCount = Math.max(1, args().getInt(ARG_SPAN_COUNT, 3));
            // Each cell is as tall as one column's share of the width, e.g. 1080 px over 3 columns
            // gives 360 px. Before the grid is measured its width reads 0, so the screen width is
            // used instead.
            int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / spanCount
                    : getResources().getDisplayMetrics().widthPixels / spanCount;
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setPadding(dp(4), dp(2), dp(4), dp(2));
            FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            labelParams.gravity = Gravity.BOTTOM | Gravity.END;
            cell.addView(label, labelParams);
            // The views are built in code without ids, so the holder keeps them for binding.
            return new Holder(cell, image, label);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final MediaItem item = mItems.get(position);
            // Holders are recycled between tiles and media, so each bind resets the label, scale
            // type, background and click listener. Otherwise a tile could keep an earlier video's
            // duration label.
            holder.label.setVisibility(View.GONE);
            switch (item.kind) {
                case MediaItem.KIND_CAMERA:
                    holder.image.setScaleType(ImageView.ScaleType.CENTER);
                    holder.image.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    holder.image.setImageResource(android.R.drawable.ic_menu_camera);
                    holder.itemView.setOnClickListener(v -> openCamera());
                    break;
                case MediaItem.KIND_GALLERY:
                    holder.image.setScaleType(ImageView.ScaleType.CENTER);
                    holder.image.setBackgroundColor(Color.parseColor("#F2F2F2"));
                    holder.image.setImageResource(android.R.drawable.ic_menu_gallery);
                    holder.itemView.setOnClickListener(v -> openGallery());
                    break;
                // Covers KIND_MEDIA. Glide loads the content Uri tied to this fragment, so loads
                // stop when the fragment is destroyed.
                default:
                    holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.image.setBackgroundColor(Color.TRANSPARENT);
                    Glide.with(TedBottomSheetDialogFragment.this).load(item.uri).centerCrop().into(holder.image);
                    // Images carry duration 0 and show no label.
                    if (item.duration > 0) {
                        holder.label.setVisibility(View.VISIBLE);
                        holder.label.setText(formatDuration(item.duration));
                    }
                    // A tap delivers the item directly, without starting another activity.
                    holder.itemView.setOnClickListener(v -> deliver(item.uri, item.duration));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView label;

            Holder(View itemView, ImageView image, TextView label) {
                super(itemView);
                this.image = image;
                this.label = label;
            }
        }
    }

    /**
     * Receives the picked image.
     */
    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    /**
     * Receives the picked item with its duration in milliseconds (0 for images).
     */
    public interface OnImageSelectedHasDurationListener {
        void onImageSelected(Uri uri, long duration);
    }
}
