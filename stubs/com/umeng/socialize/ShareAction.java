// Stand-in for Umeng share's ShareAction (com.umeng.socialize), written from the app's callers
// only. There is no share client here: nothing leaves the device.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One share: media, platform and callback, sent by {@link #share()}. This stand-in has no
 * platform client to hand the media to, so a share is recorded in {@link #getShares()} and its
 * listener (when set) gets onStart and then onError saying the platform is not available.
 */
public class ShareAction {
    private static final List<ShareAction> SHARES = Collections.synchronizedList(new ArrayList<ShareAction>());

    private final Activity activity;
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** Every share asked for, oldest first. */
    public static List<ShareAction> getShares() {
        return SHARES;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        this.media = min;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        SHARES.add(this);
        final UMShareListener listener = callback;
        if (listener != null) {
            final SHARE_MEDIA target = platform;
            Handler main = new Handler(Looper.getMainLooper());
            main.post(() -> listener.onStart(target));
            main.post(() -> listener.onError(target,
                    new IllegalStateException("no share client for " + target + " on this device")));
        }
    }

    public Activity getActivity() {
        return activity;
    }

    /** The UMImage, UMWeb or UMMin given to withMedia. */
    public Object getMedia() {
        return media;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }
}
