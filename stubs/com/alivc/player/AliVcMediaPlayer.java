// Stand-in for the Aliyun (alivc) player's AliVcMediaPlayer (com.alivc.player), written from the
// app's callers only. It plays nothing: there is no decoder here.
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plain stand-in of the player: it keeps the state machine and callbacks the video view relies on
 * without decoding video. prepare reports onPrepared on the main thread; the first play after that
 * shows the "first frame", and since there is no media length the video then ends at once:
 * onCompleted without circle play, while with circle play it keeps looping (still playing). stop
 * reports onStopped, seekTo onSeekCompleted. Position and duration stay 0. Every URL asked for is
 * recorded in {@link #getPreparedUrls()}.
 */
public class AliVcMediaPlayer implements MediaPlayer {
    private static final List<String> PREPARED = Collections.synchronizedList(new ArrayList<String>());

    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayerPreparedListener preparedListener;
    private MediaPlayerCompletedListener completedListener;
    private MediaPlayerFrameInfoListener frameInfoListener;
    private MediaPlayerErrorListener errorListener;
    private MediaPlayerInfoListener infoListener;
    private MediaPlayerStoppedListener stoppedListener;
    private MediaPlayerCircleStartListener circleStartListener;
    private MediaPlayerSeekCompleteListener seekCompleteListener;
    private VideoScalingMode videoScalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private Surface surface;
    private boolean circlePlay;
    private boolean prepared;
    private boolean playing;
    private boolean firstFrameShown;
    private boolean destroyed;

    public AliVcMediaPlayer(Context context) {
    }

    /** The video URLs players were asked to prepare, oldest first. */
    public static List<String> getPreparedUrls() {
        return PREPARED;
    }

    public void prepare(String url, int startPosition, int decoderType, String videoKey, int circleCount, String extra) {
        PREPARED.add(url);
        prepared = false;
        playing = false;
        firstFrameShown = false;
        main.post(() -> {
            if (destroyed) {
                return;
            }
            prepared = true;
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        });
    }

    /** Prepares the URL and plays it once prepared. */
    public void prepareAndPlay(String url) {
        prepare(url, 0, 0, null, 0, null);
        main.post(this::play);
    }

    /**
     * Plays a prepared video: the first play after prepare shows the first frame; without circle
     * play the (zero-length) video then completes.
     */
    public void play() {
        if (destroyed || !prepared || playing) {
            return;
        }
        playing = true;
        final boolean firstFrame = !firstFrameShown;
        firstFrameShown = true;
        main.post(() -> {
            if (destroyed || !playing) {
                return;
            }
            if (firstFrame && frameInfoListener != null) {
                frameInfoListener.onFrameInfoListener();
            }
            if (!circlePlay) {
                playing = false;
                if (completedListener != null) {
                    completedListener.onCompleted();
                }
            }
        });
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (prepared && !destroyed) {
            playing = true;
        }
    }

    public void stop() {
        boolean wasPrepared = prepared;
        playing = false;
        prepared = false;
        if (wasPrepared && !destroyed) {
            main.post(() -> {
                if (stoppedListener != null) {
                    stoppedListener.onStopped();
                }
            });
        }
    }

    /** Back to the idle state: the next video needs prepare. */
    public void reset() {
        playing = false;
        prepared = false;
        firstFrameShown = false;
    }

    public void destroy() {
        destroyed = true;
        playing = false;
        prepared = false;
    }

    /** Moves to the position (clamped to the zero-length media) and reports the seek done. */
    public void seekTo(int position) {
        if (destroyed || !prepared) {
            return;
        }
        main.post(() -> {
            if (!destroyed && seekCompleteListener != null) {
                seekCompleteListener.onSeekCompleted();
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        // Always 0 in this stub, unlike the Aliyun player, which reports the playing position and
        // the video's length.
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setVideoScalingMode(VideoScalingMode videoScalingMode) {
        // Kept but never applied, since nothing is drawn here. The Aliyun player scales the
        // rendered video by it.
        this.videoScalingMode = videoScalingMode;
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
    }

    public void setSurfaceChanged() {
    }

    public void setPreparedListener(MediaPlayerPreparedListener listener) {
        this.preparedListener = listener;
    }

    public void setCompletedListener(MediaPlayerCompletedListener listener) {
        this.completedListener = listener;
    }

    public void setFrameInfoListener(MediaPlayerFrameInfoListener listener) {
        this.frameInfoListener = listener;
    }

    /**
     * Stored but never called in this stub. The Aliyun player reports playback errors through it.
     */
    public void setErrorListener(MediaPlayerErrorListener listener) {
        this.errorListener = listener;
    }

    public void setInfoListener(MediaPlayerInfoListener listener) {
        this.infoListener = listener;
    }

    public void setStoppedListener(MediaPlayerStoppedListener listener) {
        this.stoppedListener = listener;
    }

    public void setCircleStartListener(MediaPlayerCircleStartListener listener) {
        this.circleStartListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayerSeekCompleteListener listener) {
        this.seekCompleteListener = listener;
    }
}
