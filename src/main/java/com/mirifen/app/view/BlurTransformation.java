/*
 * Shrinks the image into a pooled bitmap by drawing it through a canvas scaled by 1/sampling, then
 * blurs that bitmap's pixels in int arrays and writes them back. Each of the three passes runs a
 * horizontal box blur into a buffer and a vertical one back, so the result ends in the pixel
 * array. The returned bitmap is the source size divided by the sampling factor. equals, hashCode
 * and the disk cache key all depend on radius and sampling, so Glide keeps a separate cache entry
 * for each setting.
 */
package com.mirifen.app.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image: it is scaled down by the sampling factor and then
 * blurred with the given radius (three box-blur passes, close to a Gaussian blur).
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.mirifen.app.view.BlurTransformation";

    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(int radius, int sampling) {
        // Both values are clamped to at least 1, so the division by the sampling factor and the
        // per-pass radius never start from zero.
        this.mRadius = Math.max(1, radius);
        this.mSampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A 1080×720 source with sampling 4 becomes 270×180; the max keeps even a tiny image at
        // 1×1 or larger.
        int width = Math.max(1, toTransform.getWidth() / mSampling);
        int height = Math.max(1, toTransform.getHeight() / mSampling);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The scale lets the full-size source, drawn at 0,0, fill the small bitmap, and
        // FILTER_BITMAP_FLAG filters it while shrinking.
        canvas.scale(1f / mSampling, 1f / mSampling);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Three passes spread the blur, so each pass uses a third of the radius: 25 gives 8, a
        // window of 17 pixels. Radii below 3 round to 0 and are raised to 1.
        int radius = Math.max(1, mRadius / 3);
        for (int pass = 0; pass < 3; pass++) {
            // The horizontal blur writes into buffer and the vertical blur writes back into
            // pixels, which setPixels reads after the loop.
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * One running-sum box blur along rows (horizontal) or columns, from src into dst.
     */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int radius, boolean horizontal) {
        // Swaps roles by direction: for rows there are height lines of width pixels, and for
        // columns the reverse.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            // Sums the first window, centred on position 0; positions before the start are clamped
            // to the edge pixel.
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int c = src[index(line, clamp(i, length), width, horizontal)];
                // The unsigned shift keeps alpha from sign-extending into a negative number.
                a += c >>> 24;
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Each channel sum is at most 255 × window, so the truncated average still fits in
                // 8 bits. The window then slides by one: the pixel at i−radius leaves and the one
                // at i+radius+1 enters.
                dst[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                // Clamped indexes repeat the border pixel past either end, so the window always
                // holds window samples and edges don't fade.
                int out = src[index(line, clamp(i - radius, length), width, horizontal)];
                int in = src[index(line, clamp(i + radius + 1, length), width, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int width, boolean horizontal) {
        // Row-major index. In the vertical direction line is the column and i the row.
        return horizontal ? line * width + i : i * width + line;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius
                && ((BlurTransformation) o).mSampling == mSampling;
    }

    @Override
    public int hashCode() {
        // Objects that are equal have equal radius and sampling, so they also have equal hash
        // codes, as equals requires.
        return ID.hashCode() + mRadius * 1000 + mSampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mRadius + mSampling).getBytes(Charset.forName("UTF-8")));
    }
}
