// Stand-in for the Aliyun VOD player's AliyunVodPlayer (com.aliyun.vodplayer.media), written
// from the app's callers only. It plays nothing: there is no decoder here.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plain stand-in of the player: it keeps the state machine and callbacks the screens rely on
 * without decoding video. prepareAsync reports onPrepared on the main thread (so listeners set
 * right after it still hear it); the first start after that reports onFirstFrameStart. Position
 * and duration stay 0 (there is no media length). Every source asked for is recorded in
 * {@link #getPreparedSources()}.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {
    private static final List<Object> PREPARED = Collections.synchronizedList(new ArrayList<Object>());

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnLoadingListener onLoadingListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private VideoScalingMode videoScalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private SurfaceHolder display;
    private boolean circlePlay;
    private boolean prepared;
    private boolean playing;
    private boolean firstFrameShown;
    private boolean released;

    public AliyunVodPlayer(Context context) {
    }

    /** The sources (AliyunLocalSource, AliyunVidSts, AliyunPlayAuth) players were asked to prepare. */
    public static List<Object> getPreparedSources() {
        return PREPARED;
    }

    public void prepareAsync(AliyunLocalSource source) {
        prepare(source);
    }

    public void prepareAsync(AliyunVidSts source) {
        prepare(source);
    }

    public void prepareAsync(AliyunPlayAuth source) {
        prepare(source);
    }

    private void prepare(Object source) {
        PREPARED.add(source);
        prepared = false;
        playing = false;
        firstFrameShown = false;
        main.post(() -> {
            if (released) {
                return;
            }
            prepared = true;
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared();
            }
        });
    }

    /** Starts (or resumes) playback of a prepared source. */
    public void start() {
        if (released || !prepared) {
            return;
        }
        playing = true;
        if (!firstFrameShown) {
            firstFrameShown = true;
            main.post(() -> {
                if (!released && onFirstFrameStartListener != null) {
                    onFirstFrameStartListener.onFirstFrameStart();
                }
            });
        }
    }

    public void pause() {
        playing = false;
    }

    /** Stops playback; the source must be prepared again to play. */
    public void stop() {
        playing = false;
        prepared = false;
    }

    public void release() {
        released = true;
        playing = false;
        prepared = false;
        display = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Always 0 in this stub, unlike the real player, which reports the playback position.
     */
    public long getCurrentPosition() {
        return 0;
    }

    /**
     * Always 0 here; the real player reports the media length.
     */
    public long getDuration() {
        return 0;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setVideoScalingMode(VideoScalingMode videoScalingMode) {
        this.videoScalingMode = videoScalingMode;
    }

    public void setDisplay(SurfaceHolder holder) {
        this.display = holder;
    }

    public void surfaceChanged() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    /**
     * Stored but never called in this stub; the real player reports playback errors to it.
     */
    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        this.onLoadingListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        this.onFirstFrameStartListener = listener;
    }
}
