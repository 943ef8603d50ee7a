/*
 * Wraps an AliVcMediaPlayer in a frame with a video surface, cover image, play button, seek bar,
 * loading bar and gesture layer, and keeps these views in step with the player's callbacks. The
 * surface callbacks drive the player's life: creation builds the player through openVideo, a size
 * change attaches the surface and prepares the stored URL, and destruction releases it. openVideo
 * installs every player listener. Those listeners toggle the cover, button, loading bar and seek
 * bar, and start or stop a one-second Handler loop that copies the playback position into the seek
 * bar. Dragging the seek bar suspends that loop through the inSeek flag until the player reports
 * that the seek finished.
 */
package com.mirifen.app.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.gesture.GestureControl;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.melrevel.mediaplaylib.view.seekbar.NoScrollViewPager;
import com.melrevel.mediaplaylib.view.seekbar.ScrollableSeekBar;

import java.lang.ref.WeakReference;

public class AliVcMediaPlayerView extends FrameLayout {
    private static final String TAG = "AliVcMediaPlayerView";

    private AliVcMediaPlayer mMediaPlayer = null;
    private SurfaceView mSurfaceView;
    private ScrollableSeekBar mSeekBar;
    private Button playBtn;
    private AnimatorLoveView animatorLoveView;

    private String videoURL = null;
    /**
     * A value of 1 selects cropped scaling in openVideo; any other value selects fit scaling. The
     * one- and two-argument constructors pass 2.
     */
    private int is_fullscreen;

    /**
     * Set while the user drags or a seek is pending, so that handleProgressUpdateMessage does not
     * overwrite the dragged progress with the player's position. Cleared by seek completion or by
     * playback completion.
     */
    private boolean inSeek = false;
    private GestureControl gestureControl;
    /**
     * One-shot request to start playback once prepared: set by play(boolean), consumed and cleared
     * by the prepared listener, and cleared when the surface is destroyed.
     */
    private boolean canOpen;

    private View mLoadingView;

    private OnListener onListener;
    private ErrorLinsteners errorCallBack;

    /**
     * 处理进度更新的Handler
     */
    private ProgressUpdateTimer mProgressUpdateTimer = new ProgressUpdateTimer(this);
    private Context context;

    public ErrorLinsteners getErrorCallBack() {
        return errorCallBack;
    }

    public void setErrorCallBack(ErrorLinsteners errorCallBack) {
        this.errorCallBack = errorCallBack;
    }

    public AliVcMediaPlayerView(Context context) {
        this(context, 2, null);
    }

    public AliVcMediaPlayerView(Context context, AttributeSet attrs) {
        this(context, 2, attrs, 0);
    }

    public AliVcMediaPlayerView(Context context, int _is_fullscreen, AttributeSet attrs) {
        this(context, _is_fullscreen, attrs, 0);
    }

    /**
     * Order matters here. initView must find the child views before the other init steps use them.
     * openVideo creates the player before any surface exists, so the later surfaceChanged callback
     * has a player to attach and prepare.
     */
    public AliVcMediaPlayerView(Context context, int _is_fullscreen, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.is_fullscreen = _is_fullscreen;
        View view = LayoutInflater.from(context).inflate(R.layout.aliyun_media_player_layout, this);
        initView(view);
        initSurfaceView();
        initSeekBar();
        initAnimatorLoveView();
        initLoadingView();
        openVideo();
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * 初始化视图
     */
    private void initView(View view) {
        mSurfaceView = (SurfaceView) view.findViewById(R.id.aliyun_surface_media);
        animatorLoveView = view.findViewById(R.id.animatorlove_surface_media);
        mSeekBar = (ScrollableSeekBar) view.findViewById(R.id.scrollable_seek_bar_media);
        playBtn = view.findViewById(R.id.play_btn_media);
        playBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // prepareToPlay creates the player on demand before calling play.
                prepareToPlay();
                playBtn.setVisibility(GONE);
            }
        });
        mCoverImage = view.findViewById(R.id.cover_iv_media);
        mLoadingView = view.findViewById(R.id.loading_progress_media);
    }

    private void initLoadingView() {
        // The end scale is the screen width divided by 50dp in pixels. For example, a 1080px
        // screen at density 3 gives 1080 / 150 = 7.2, so scaleX sweeps from 1.0 to 7.2 every 500
        // ms, repeating forever. The context must be an Activity for the width lookup.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLoadingView, "scaleX", 1.0f,
                (float) SysUtils.getScreenWidth((Activity) context) / SysUtils.Dp2Px(context,50));

        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void shieldPraise(boolean z) {
        if (gestureControl != null) {
            gestureControl.setShield(z);
        }
    }

    private void initAnimatorLoveView() {
        gestureControl = new GestureControl(context,animatorLoveView);

        // A single tap pauses a playing video and shows the play button, or resumes a paused one
        // and hides the button. A double tap is only forwarded to onListener.
        gestureControl.setOnGestureControlListener(new AnimatorLoveView.OnTouchDoubleListener() {
            @Override
            public void onSingleTapConfirmed() {
                if (mMediaPlayer != null) {
                    if (mMediaPlayer.isPlaying()) {
                        if (playBtn != null) {
                            playBtn.setVisibility(VISIBLE);
                        }
                        mMediaPlayer.pause();
                    } else {
                        if (playBtn != null) {
                            playBtn.setVisibility(GONE);
                        }
                        mMediaPlayer.resume();
                    }
                }
            }

            @Override
            public void onDoubleTap() {
                if (onListener != null) {
                    onListener.onDoubleTap();
                }
            }
        });
    }

    /**
     * 初始化进度条逻辑
     */
    private void initSeekBar() {
        mSeekBar.setOnCustomSeekBarChangeListener(new ScrollableSeekBar.OnCustomSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtils.i("TAG111", "onStartTrackingTouch");
                //滑动SeekBar的时候设置ViewPager的ScrollView禁用，防止用户上下滑动视频的时候发生跳动
                if(getNoScrollViewPager() != null){
                    getNoScrollViewPager().setNoScroll(true);
                }
                // Stopping the loop and setting inSeek keep the one-second updates from moving the
                // thumb while the user drags it.
                stopProgressUpdateTimer();
                inSeek = true; // 标记 手动滑动SeekBar，这时不需要通过mProgressUpdateTimer设置SeekBar的progress
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if(getNoScrollViewPager() != null){
                    getNoScrollViewPager().setNoScroll(false);
                }

                if (mMediaPlayer != null) {
                    // inSeek stays set until onSeekCompleted fires, so a tick arriving between
                    // seekTo and completion cannot snap the thumb back.
                    inSeek = true;
                    mMediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    public NoScrollViewPager getNoScrollViewPager() {
        if (context != null) {
            // Requires an Activity context; returns null when the activity has no view with the id
            // viewpage.
            return ((Activity) context).findViewById(R.id.viewpage);
        }
        return null;
    }

    /**
     * 设置进度条上的圆点是否显示
     */
    private void setSeekBarThumbVisibility(int visibility) {
        if (mSeekBar != null) {
            // Any visibility other than VISIBLE removes the thumb rather than hiding the bar.
            if (visibility == View.VISIBLE) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.progress_thumb_touch_button);
                mSeekBar.setThumb(drawable);
            } else {
                // 传递null，将不显示进度上的拖动点
                mSeekBar.setThumb(null);
            }
        }
    }

    /**
     * 设置seekBar隐藏或显示
     */
    private void setSeekBarVisible(int visibility) {
        if (mSeekBar != null) {
            mSeekBar.setVisibility(visibility);
        }
    }

    /**
     * 设置封面是否显示
     */
    public void setCoverImageVisibility(int visibility) {
        if (mCoverImage != null) {
            mCoverImage.setVisibility(visibility);
        }
    }

    public void setLoaddingViewVisibility(int visibility) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(visibility);
        }
    }

    /**
     * 初始化SurfaceView
     */
    private void initSurfaceView() {
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // After surfaceDestroyed the player is null, so openVideo builds a fresh one. If a
                // player still exists, it is told the surface changed, and openVideo only
                // reapplies scaling and listeners.
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurfaceChanged();
                }
                openVideo();

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // The cover is shown again so that the first-frame listener can hide it once the
                // re-prepared video renders. Every size change re-prepares the stored URL.
                if (mCoverImage != null) {
                    mCoverImage.setVisibility(View.VISIBLE);
                }
                if (mMediaPlayer != null) {
                    mMediaPlayer.setVideoSurface(holder.getSurface());
                    prepareMediaPlayer();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The player cannot render without a surface, so it is released and any pending
                // autoplay request is dropped. The next surfaceCreated builds a new player.
                canOpen = false;
                releaseMediaPlayer();

                if (onListener != null) {
                    onListener.surfaceDestroyed();
                }

            }
        });

    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
        // openVideo only makes sure a configured player exists; the new URL is prepared by
        // prepareMediaPlayer, which the surfaceChanged callback calls.
        openVideo();

        requestLayout();
        invalidate();
    }

    public void setVideoURL2(String videoURL) {
        // Switches the existing player to the new URL and starts it at once. With no player,
        // nothing happens and the URL is not stored.
        if (mMediaPlayer != null){
            mMediaPlayer.reset();
            this.videoURL = videoURL;
            mMediaPlayer.prepareAndPlay(videoURL);
        }
    }

    public void prepareMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.prepare(videoURL, 0, 1, null, 10, null);
        }
    }

    // 释放播放器资源
    public void releaseMediaPlayer() {
        // After this, every wrapper method such as pause or play does nothing until openVideo
        // creates a new player.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.destroy();
            mMediaPlayer.setVideoSurface(null);
            mMediaPlayer = null;
        }
    }

    public boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public void resume() {
        if (mMediaPlayer != null) {
            mMediaPlayer.resume();
        }
    }

    public void play() {
        if (mMediaPlayer != null) {
            mMediaPlayer.play();
        }
    }

    public void play(boolean isOpen) {

        // Only affects a later prepared callback; if the player is already prepared, play starts
        // it directly and canOpen stays set.
        this.canOpen = isOpen;
        if (mMediaPlayer != null) {
            mMediaPlayer.play();
        }
    }

    public void setVideoScalingMode(int _is_fullscreen) {
        // The mode is only stored here and takes effect the next time openVideo runs.
        this.is_fullscreen = _is_fullscreen;
    }

    ImageView mCoverImage;

    public void setCoverScaleType(String face_url, int is_fullscreen) {
        if (mCoverImage != null) {
            // Uses the is_fullscreen parameter, not the field, so the cover can be scaled
            // differently from the video.
            if (is_fullscreen == 1) {
                mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                mCoverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            GlideImageUtils.loadImageNet(context, face_url, getResources().getDrawable(R.color.base_font_black_01), mCoverImage, false);
        }
    }

    public void resetSeekBar() {
        if (mSeekBar != null) {
            mSeekBar.setProgress(0);
        }
    }


    private void openVideo() {
        try {
            // The player is created once and reused; later calls reapply the scaling mode and
            // replace its listeners.
            if (mMediaPlayer == null) {
                mMediaPlayer = new AliVcMediaPlayer(context);
                //是否循环播放
                mMediaPlayer.setCirclePlay(true);
            }
            if (is_fullscreen == 1) {
                mMediaPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            } else {
                mMediaPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            }
            // Autoplays only when a play(true) request is pending and the player is not already
            // playing. Setting the seek bar maximum to the duration puts its progress in the same
            // units as getCurrentPosition and seekTo.
            mMediaPlayer.setPreparedListener(() -> {
                LogUtils.i("ddddd", "isOpen = " + canOpen);
                if (mMediaPlayer != null && !mMediaPlayer.isPlaying() && canOpen) {
                    canOpen = false;
                    mMediaPlayer.play();
                }
                if (mSeekBar != null && mMediaPlayer != null) {
                    mSeekBar.setMax(mMediaPlayer.getDuration());
                }
            });
            // At completion the play button returns, the seek bar is hidden and the position loop
            // stops.
            mMediaPlayer.setCompletedListener(() -> {
                if (playBtn != null) {
                    playBtn.setVisibility(VISIBLE);
                }
                setSeekBarVisible(View.GONE);
                inSeek = false;
                stopProgressUpdateTimer();
            });

            // 首帧显示
            mMediaPlayer.setFrameInfoListener(() -> {

                // The cover is hidden 200 ms later than the other views so the first frame is
                // already on screen when the cover disappears.
                if (playBtn != null) {
                    playBtn.setVisibility(View.GONE);
                }
                if (mCoverImage != null) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCoverImage.setVisibility(View.GONE);
                        }
                    }, 200);
                }
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                // stopPlayback sets the timer to null, so it is recreated here; without this the
                // loop would not restart after a stop.
                initProgressUpdataTimer();
                startProgressUpdateTimer();
                if (onListener != null) {
                    onListener.frameInfo();
                }

            });
            mMediaPlayer.setStoppedListener(new MediaPlayer.MediaPlayerStoppedListener() {
                @Override
                public void onStopped() {
                    stopProgressUpdateTimer();
                }
            });

            // Errors stop the position loop and notify errorCallBack; the code and message are not
            // inspected.
            mMediaPlayer.setErrorListener((code, msg) -> {
                stopProgressUpdateTimer();
                if (errorCallBack != null) {
                    errorCallBack.errorCallBack();
                }
            });

            mMediaPlayer.setInfoListener((what, extra) -> {
                String msg = "";
                // Only 101 and 102 change the views. 101 shows the loading bar and hides the seek
                // bar, and 102 reverses this and restarts the loop. Every other code is only
                // logged.
                switch (what) {
                    case 101:
                        if (mLoadingView != null) {
                            mLoadingView.setVisibility(View.VISIBLE);
                        }
                        if (mSeekBar != null) {
                            mSeekBar.setVisibility(View.GONE);
                        }
                        msg = "视频缓冲中，请稍后";
                        break;

                    case 102:
                        if (mLoadingView != null) {
                            mLoadingView.setVisibility(View.GONE);
                        }
                        if (mSeekBar != null) {
                            mSeekBar.setVisibility(View.VISIBLE);
                        }
                        startProgressUpdateTimer();

                        msg = "缓冲结束时收到该信息";
                        break;

                    case 100:
                        msg = "未知信息";
                        break;

                    default:
                        break;
                }
                LogUtils.i("AliVcMediaPlayerView", msg);
            });

            // Each time the looped video starts over, the seek bar is hidden and the position loop
            // restarted.
            mMediaPlayer.setCircleStartListener(new MediaPlayer.MediaPlayerCircleStartListener() {
                @Override
                public void onCircleStart() {
                    setSeekBarVisible(View.GONE);
                    startProgressUpdateTimer();
                }
            });

            // On seek completion inSeek is cleared, the loop restarts and playback resumes, even
            // if the player was paused before the drag.
            mMediaPlayer.setSeekCompleteListener(new MediaPlayer.MediaPlayerSeekCompleteListener() {
                @Override
                public void onSeekCompleted() {
                    inSeek = false;
                    if (playBtn != null) {
                        playBtn.setVisibility(GONE);
                    }
                    startProgressUpdateTimer();
                    if (mMediaPlayer != null) {
                        mMediaPlayer.play();
                    }
                }
            });

        } catch (Exception e) {
            // A failure while creating or configuring the player is only printed; if the
            // constructor threw, mMediaPlayer stays null.
            e.printStackTrace();
        }
    }

    /**
     * Unlike releaseMediaPlayer, this also stops the loop, zeroes the seek bar and drops the
     * timer, which initProgressUpdataTimer later recreates.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.destroy();
            mMediaPlayer = null;
            stopProgressUpdateTimer();
            resetSeekBar();
            mProgressUpdateTimer = null;
        }
    }

    public void prepareToPlay() {
        if (mMediaPlayer == null) {
            openVideo();
        }
        mMediaPlayer.play();
    }

    public OnListener getOnListener() {
        return onListener;
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public interface OnListener {

        void onDoubleTap();

        void surfaceDestroyed();

        void frameInfo();
    }

    public interface ErrorLinsteners {

        void errorCallBack();
    }

    /**
     * 处理进度更新消息
     */
    private void handleProgressUpdateMessage(Message msg) {
        // The tick reschedules itself every time, so updates continue each second until
        // stopProgressUpdateTimer removes the pending message. With no player or during a seek,
        // the tick only reschedules.
        if (mMediaPlayer != null && !inSeek) {
            LogUtils.i("TAG111", "handleProgressUpdateMessage = " + mMediaPlayer.getCurrentPosition());
            mSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
        }
        startProgressUpdateTimer();
    }

    /**
     * 初始化进度更新Timer
     */
    private void initProgressUpdataTimer() {
        if (mProgressUpdateTimer == null) {
            mProgressUpdateTimer = new ProgressUpdateTimer(this);
        }
    }

    /**
     * 开始进度条更新
     */
    private void startProgressUpdateTimer() {
        if (mProgressUpdateTimer != null) {
            // Removing the pending message first keeps one chain of ticks, even when the first
            // frame, buffering end, loop start and seek completion each start the loop.
            mProgressUpdateTimer.removeMessages(0);
            mProgressUpdateTimer.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * 停止进度条更新
     */
    private void stopProgressUpdateTimer() {
        if (mProgressUpdateTimer != null) {
            mProgressUpdateTimer.removeMessages(0);
        }
    }

    /**
     * 处理进度更新
     */
    public static class ProgressUpdateTimer extends Handler {
        private WeakReference<AliVcMediaPlayerView> viewWeakReference;

        public ProgressUpdateTimer(AliVcMediaPlayerView view) {
            viewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message handleMsg) {
            AliVcMediaPlayerView aliyunVodPlayerView = viewWeakReference.get();
            if (aliyunVodPlayerView != null) {
                aliyunVodPlayerView.handleProgressUpdateMessage(handleMsg);
            }
            super.handleMessage(handleMsg);
        }
    }
}
