package com.mirifen.app.view.tedbottompicker;

import androidx.fragment.app.FragmentActivity;

/**
 * Entry point of the bottom media picker: TedBottomPicker.with(activity) gives a Builder whose
 * show(...) opens a TedBottomSheetDialogFragment over the activity.
 */
public class TedBottomPicker {

    /**
     * Not instantiable: the only entry point is with(activity).
     */
    private TedBottomPicker() {
    }

    public static Builder with(FragmentActivity activity) {
        return new Builder(activity);
    }

    /**
     * Options of the picker. By default it shows a "选择图片" title, a camera and a gallery tile
     * and the 25 latest images in 3 columns.
     */
    public static class Builder {
        private final FragmentActivity mActivity;
        /**
         * -1 leaves the sheet's own height. The fragment applies peek and layout heights only when
         * they are greater than 0.
         */
        private int mPeekHeight = -1;
        private int mLayoutHeight = -1;
        private boolean mShowTitle = true;
        private boolean mShowCustomizeTitle;
        private boolean mShowCamera = true;
        private boolean mShowGallery = true;
        private String mTitle = "选择图片";
        private int mSelectMaxCount = 1;
        /**
         * The fragment raises values below 1 to 1.
         */
        private int mSpanCount = 3;
        /**
         * With 0 or a negative count the grid shows only the camera and gallery tiles.
         */
        private int mPreviewMaxCount = 25;
        private boolean mVideoMedia;

        Builder(FragmentActivity activity) {
            this.mActivity = activity;
        }

        /**
         * Height of the sheet when it first opens, in pixels.
         */
        public Builder setPeekHeight(int peekHeight) {
            this.mPeekHeight = peekHeight;
            return this;
        }

        /**
         * Full height of the sheet, in pixels.
         */
        public Builder setLayoutHeight(int layoutHeight) {
            this.mLayoutHeight = layoutHeight;
            return this;
        }

        /**
         * Shows the plain title row.
         */
        public Builder showTitle(boolean showTitle) {
            this.mShowTitle = showTitle;
            return this;
        }

        /**
         * Shows the title bar with a "取消" button instead of the plain title row.
         */
        public Builder showCustomizeTitle(boolean showCustomizeTitle) {
            this.mShowCustomizeTitle = showCustomizeTitle;
            return this;
        }

        public Builder showCameraTile(boolean showCamera) {
            this.mShowCamera = showCamera;
            return this;
        }

        public Builder showGalleryTile(boolean showGallery) {
            this.mShowGallery = showGallery;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        /**
         * How many items may be picked; a tap picks an item and closes the sheet.
         */
        public Builder setSelectMaxCount(int selectMaxCount) {
            this.mSelectMaxCount = selectMaxCount;
            return this;
        }

        public Builder setSpanCount(int spanCount) {
            this.mSpanCount = spanCount;
            return this;
        }

        /**
         * How many of the latest media items are listed.
         */
        public Builder setPreviewMaxCount(int previewMaxCount) {
            this.mPreviewMaxCount = previewMaxCount;
            return this;
        }

        /**
         * Lists videos instead of images.
         */
        public Builder showVideoMedia() {
            this.mVideoMedia = true;
            return this;
        }

        /**
         * Each show overload registers one listener. The fragment calls every listener that is
         * non-null, then closes.
         */
        public void show(TedBottomSheetDialogFragment.OnImageSelectedListener listener) {
            TedBottomSheetDialogFragment fragment = create();
            fragment.setOnImageSelectedListener(listener);
            fragment.show(mActivity.getSupportFragmentManager(), TedBottomSheetDialogFragment.class.getSimpleName());
        }

        public void show(TedBottomSheetDialogFragment.OnImageSelectedHasDurationListener listener) {
            TedBottomSheetDialogFragment fragment = create();
            fragment.setOnImageSelectedHasDurationListener(listener);
            fragment.show(mActivity.getSupportFragmentManager(), TedBottomSheetDialogFragment.class.getSimpleName());
        }

        /**
         * Every option travels in the fragment's arguments Bundle. Listeners are not part of it
         * and are set on the instance.
         */
        private TedBottomSheetDialogFragment create() {
            return TedBottomSheetDialogFragment.newInstance(mPeekHeight, mLayoutHeight, mShowTitle,
                    mShowCustomizeTitle, mShowCamera, mShowGallery, mTitle, mSelectMaxCount, mSpanCount,
                    mPreviewMaxCount, mVideoMedia);
        }
    }
}
