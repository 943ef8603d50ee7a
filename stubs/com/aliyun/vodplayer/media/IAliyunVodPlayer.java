// Stand-in for the Aliyun VOD player's IAliyunVodPlayer (com.aliyun.vodplayer.media), written
// from the app's callers only.
package com.aliyun.vodplayer.media;

/** The player's listener types and scaling modes; {@link AliyunVodPlayer} is the player. */
public interface IAliyunVodPlayer {

    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT,
        VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnErrorListener {
        void onError(int code, int extra, String msg);
    }

    interface OnLoadingListener {
        void onLoadStart();

        void onLoadProgress(int percent);

        void onLoadEnd();
    }

    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }
}
