/*
 * Builds each Glide request through one private load method: the public overloads only choose the
 * model, the placeholder and error drawables, whether to cross-fade, and a bitmap transformation
 * (circle, center crop with all or some corners rounded, or center crop plus blur). load first
 * drops the call when the context or view is null or the activity is destroyed, then applies only
 * the options that are non-null. The placeholder getters read drawable resources through the
 * application context, and several getters share the same picture.
 */
package com.mirifen.app.utils.glide.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.mirifen.app.Global;
import com.mirifen.app.R;
import com.mirifen.app.utils.glide.transformations.RoundedCornersTransformation;
import com.mirifen.app.view.BlurTransformation;

/**
 * Image loading over Glide: network and local images, plain, round (avatars), with rounded corners
 * or blurred, with the app's placeholders. Plain loads are fitted by the ImageView's scale type.
 * Radii given as "dp" are converted here; those given as "px" come already converted by the
 * caller. A boolean "fade" makes the image fade in. Loads for a destroyed activity are skipped.
 */
public class GlideImageUtils {

    /**
     * Corner radius in dp for the overloads without a radius; through dp2px it becomes 12 px at
     * density 3 and 8 px at density 2.
     */
    private static final int DEFAULT_CORNER_DP = 4;

    // ---------------------------------------------------------------- placeholders

    /** Author avatars (same as the seller's). */
    public static Drawable getPlaceholderAuthorImage() {
        // Same resource as getPlaceholderSaleImage, so author and seller avatars look alike.
        return drawable(R.drawable.icon_place_sale);
    }

    public static Drawable getPlaceholderBannerImage() {
        return drawable(R.drawable.icon_place_banner);
    }

    /** Car pictures in the model lists. */
    public static Drawable getPlaceholderCarListImage() {
        // Same resource as getPlaceholderChooseImage.
        return drawable(R.drawable.icon_place_choose);
    }

    public static Drawable getPlaceholderChooseImage() {
        return drawable(R.drawable.icon_place_choose);
    }

    /** Any other picture (articles, covers). */
    public static Drawable getPlaceholderImage() {
        return drawable(R.drawable.icon_place_picture);
    }

    /** Any other picture, from the given context's resources. */
    public static Drawable getPlaceholderImage(Context context) {
        // Unlike the other getters, this resolves the drawable from the caller's context instead
        // of the application context held by Global.
        return ContextCompat.getDrawable(context, R.drawable.icon_place_picture);
    }

    /** Seller and dealer avatars. */
    public static Drawable getPlaceholderSaleImage() {
        return drawable(R.drawable.icon_place_sale);
    }

    public static Drawable getPlaceholderUserImage() {
        return drawable(R.drawable.icon_place_user);
    }

    /** Upright covers of short videos. */
    public static Drawable getPlaceholderVerticalImage() {
        // Same resource as the generic getPlaceholderImage.
        return drawable(R.drawable.icon_place_picture);
    }

    /** Wide covers of videos and ads. */
    public static Drawable getPlaceholderVideoImage() {
        // Same resource as getPlaceholderBannerImage.
        return drawable(R.drawable.icon_place_banner);
    }

    // ---------------------------------------------------------------- plain

    public static void loadImageNet(Context context, String url, ImageView imageView) {
        load(context, url, imageView, null, null, false, null);
    }

    public static void loadImageNet(Context context, String url, ImageView imageView, boolean fade) {
        load(context, url, imageView, null, null, fade, null);
    }

    public static void loadImageNet(Context context, String url, ImageView imageView, Drawable placeholder, Drawable error) {
        load(context, url, imageView, placeholder, error, false, null);
    }

    public static void loadImageNet(Context context, String url, Drawable placeholder, ImageView imageView, boolean fade) {
        // The one placeholder also serves as the error drawable, so a failed load keeps showing
        // it.
        load(context, url, imageView, placeholder, placeholder, fade, null);
    }

    public static void loadImageNet(Context context, String url, Drawable placeholder, Drawable error, ImageView imageView, boolean fade) {
        load(context, url, imageView, placeholder, error, fade, null);
    }

    /**
     * A drawable resource id or a local file path.
     */
    public static void loadImageLocal(Context context, Object model, ImageView imageView) {
        // The model goes to Glide as it is, so any model Glide has a loader for is accepted, not
        // only ids and paths.
        load(context, model, imageView, null, null, false, null);
    }

    /**
     * A local file path (or url); the listener learns whether it could be shown.
     */
    public static void loadImageLocal(Context context, String path, ImageView imageView, RequestListener<Drawable> listener) {
        // The same destroyed-activity guard as load, but no placeholder, error drawable,
        // transformation or cross-fade is applied; the listener receives Glide's success and
        // failure callbacks.
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(path).listener(listener).into(imageView);
    }

    // ---------------------------------------------------------------- round

    /**
     * A url or a drawable resource id, cut to a circle.
     */
    public static void loadImageRound(Context context, Object model, ImageView imageView) {
        // CircleCrop crops around the center and masks to a circle, so the view's scale type does
        // not decide the crop.
        load(context, model, imageView, null, null, false, new CircleCrop());
    }

    public static void loadImageRound(Context context, String url, ImageView imageView, boolean fade) {
        load(context, url, imageView, null, null, fade, new CircleCrop());
    }

    public static void loadImageRound(Context context, String url, ImageView imageView, Drawable placeholder, Drawable error) {
        load(context, url, imageView, placeholder, error, false, new CircleCrop());
    }

    public static void loadImageRound(Context context, String url, ImageView imageView, Drawable placeholder, Drawable error, boolean fade) {
        load(context, url, imageView, placeholder, error, fade, new CircleCrop());
    }

    // ---------------------------------------------------------------- rounded corners

    public static void loadImageCorner(Context context, String url, ImageView imageView) {
        loadImageCorner(context, url, imageView, DEFAULT_CORNER_DP);
    }

    public static void loadImageCorner(Context context, String url, ImageView imageView, int radiusDp) {
        // corners converts dp to px here, unlike the Left, Right and Top variants below, which
        // take pixels.
        load(context, url, imageView, null, null, false, corners(context, radiusDp));
    }

    public static void loadImageCorner(Context context, String url, ImageView imageView, Drawable placeholder, Drawable error) {
        loadImageCorner(context, url, imageView, placeholder, error, DEFAULT_CORNER_DP);
    }

    public static void loadImageCorner(Context context, String url, ImageView imageView, Drawable placeholder, Drawable error, int radiusDp) {
        load(context, url, imageView, placeholder, error, false, corners(context, radiusDp));
    }

    /** Left corners only, radius in px. */
    public static void loadImageCornerLeft(Context context, String url, ImageView imageView, Drawable placeholder, Drawable error, int radiusPx) {
        // The radius goes straight into RoundedCornersTransformation, so callers convert dp
        // themselves.
        load(context, url, imageView, placeholder, error, false, cornerType(radiusPx, RoundedCornersTransformation.CornerType.LEFT));
    }

    /** Right corners only, radius in px. */
    public static void loadImageCornerRight(Context context, String url, ImageView imageView, Drawable placeholder, Drawable error, int radiusPx) {
        load(context, url, imageView, placeholder, error, false, cornerType(radiusPx, RoundedCornersTransformation.CornerType.RIGHT));
    }

    /** Top corners only, radius in px. */
    public static void loadImageCornerTop(Context context, String url, ImageView imageView, int radiusPx) {
        // Uses the generic picture placeholder for both loading and failure.
        load(context, url, imageView, getPlaceholderImage(), getPlaceholderImage(), false,
                cornerType(radiusPx, RoundedCornersTransformation.CornerType.TOP));
    }

    public static void loadImageCornerWithCornerType(Context context, String url, ImageView imageView, int radiusDp,
                                                     RoundedCornersTransformation.CornerType cornerType) {
        loadImageCornerWithCornerType(context, url, imageView, false, radiusDp, cornerType);
    }

    public static void loadImageCornerWithCornerType(Context context, String url, ImageView imageView, boolean fade, int radiusDp,
                                                     RoundedCornersTransformation.CornerType cornerType) {
        // Converts radiusDp to px first, making this the dp counterpart of the Left, Right and Top
        // variants; at density 2, 5dp becomes 10 px.
        load(context, url, imageView, getPlaceholderImage(), getPlaceholderImage(), fade,
                cornerType(dp2px(context, radiusDp), cornerType));
    }

    // ---------------------------------------------------------------- blurred

    /**
     * The image cropped to the view and Gaussian-blurred (a background behind a live's cover).
     */
    public static void roundGSMH(Context context, String url, ImageView imageView) {
        // CenterCrop runs before the blur so the blur works on the bitmap already cut to the
        // view's shape.
        load(context, url, imageView, null, null, false, new MultiTransformation<>(new CenterCrop(), new BlurTransformation(22, 3)));
    }

    // ---------------------------------------------------------------- internals

    private static Drawable drawable(int resId) {
        // Resolved through the application context from Global, so the placeholder getters need no
        // context argument but do not use an activity's theme.
        return ContextCompat.getDrawable(Global.getInstance(), resId);
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // Glide rejects loads started with a destroyed activity, so those are skipped; a finishing
        // but not yet destroyed activity still loads, and a non-activity context such as the
        // application passes whenever it is non-null.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    private static void load(Context context, Object model, ImageView imageView, Drawable placeholder, Drawable error,
                             boolean fade, com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // Each setter's return value is kept, and null arguments are not applied, so only the
        // options a caller gave end up on the request.
        RequestOptions options = new RequestOptions();
        if (placeholder != null) {
            options = options.placeholder(placeholder);
        }
        if (error != null) {
            options = options.error(error);
        }
        if (transformation != null) {
            // A set transformation replaces the fitting Glide would otherwise derive from the
            // ImageView's scale type.
            options = options.transform(transformation);
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(model).apply(options);
        if (fade) {
            // Cross-fade is a transition on the request builder, not a RequestOptions entry, so it
            // is added after apply.
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        request.into(imageView);
    }

    private static MultiTransformation<Bitmap> corners(Context context, int radiusDp) {
        // Example: radiusDp 4 at density 2.75 gives 4 × 2.75 + 0.5 = 11.5, truncated to 11 px.
        int px = dp2px(context, radiusDp);
        // Glide's RoundedCorners requires a radius above zero, so radius 0, or a negative one such
        // as -1dp at density 2 (-1.5 truncated to -1), falls back to plain center crop.
        if (px <= 0) {
            return new MultiTransformation<>(new CenterCrop());
        }
        return new MultiTransformation<>(new CenterCrop(), new RoundedCorners(px));
    }

    private static MultiTransformation<Bitmap> cornerType(int radiusPx, RoundedCornersTransformation.CornerType cornerType) {
        // CenterCrop comes first so the chosen corners are rounded on the bitmap as it fills the
        // view.
        return new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radiusPx, 0, cornerType));
    }

    private static int dp2px(Context context, int dp) {
        // Adds 0.5 before the int cast to round positive values to the nearest pixel: 3dp at
        // density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
