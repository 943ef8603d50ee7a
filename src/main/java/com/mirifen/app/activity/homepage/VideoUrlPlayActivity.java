/*
 * Plays one video from a URL with the Aliyun VOD player on a SurfaceView, scaled to fit. A cover
 * image shows until the first frame, and a stretching loading bar runs while the player loads. A
 * background scheduler refreshes the seek bar once a second. initView builds the screen in a set
 * order: title styling, seek bar timer, cover, loading animation, player preparation, and then the
 * surface callback that attaches the player's display. Player callbacks drive the rest: prepared
 * starts playback, loading start and end toggle the loading view, and the first frame hides the
 * play button, the loading view and, 200 ms later, the cover. onDestroy stops and releases the
 * player, shuts the scheduler down and cancels the animation.
 */
package com.mirifen.app.activity.homepage;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.blankj.utilcode.util.ToastUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.utils.MyStatusBarUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.melrevel.mediaplaylib.utils.NetWatchdog;
import com.melrevel.mediaplaylib.view.seekbar.ScrollableSeekBar;
import com.tencent.mm.opensdk.utils.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@Route(path = "/baojia/videourlplay")
public class VideoUrlPlayActivity extends BaseActivity {

    private RelativeLayout mTitleWarp;
    private ImageView leftButton;
    private SurfaceView mSurfaceView;
    private Button playBtn;
    private ScrollableSeekBar mSeekBar;
    private ImageView mCoverImage;
    private View mLoadingView;
    private ScheduledExecutorService mScheduledExecutorService;
    private ObjectAnimator mLoadingAnim;

    /**
     * Public so the ARouter injector can fill both fields from the intent extras of the same
     * names. initVodPlayer and initCoverImage read them, so they must be set before initView runs.
     */
    public String url;
    public String coverImagePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs mTitleWarp already assigned by initView, or this throws NullPointerException. It
        // copies the title bar's current params and pushes the bar down by the status bar height,
        // so the title sits below the transparent status bar.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mTitleWarp.getLayoutParams());
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        mTitleWarp.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {

    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initView(View view) {
        mTitleWarp = findViewById(R.id.rl);
        leftButton = findViewById(R.id.iv_leftButton);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSurfaceView = findViewById(R.id.video);
        playBtn = findViewById(R.id.play_btn);
        mSeekBar = findViewById(R.id.scrollable_seek_bar);
        mCoverImage = findViewById(R.id.cover_iv);
        mLoadingView = findViewById(R.id.loading_progress);
        setTitleTrans();
        initSeekBar();
        initCoverImage();
        initLoadingView();
        initVodPlayer();
        initVideoView();
    }

    @Override
    public void initListener() {

    }

    /**
     * Null until initVodPlayer runs. The seek bar timer thread checks it for null before reading
     * positions.
     */
    private AliyunVodPlayer mAliyunVodPlayer;

    /**
     * 初始化播放控制进度条
     */
    private void initSeekBar() {
        mSeekBar.setTouchingProgressBar(false);
        // A max of 100 matches the percentage computed in the timer below.
        mSeekBar.setMax(100);
        mSeekBar.setProgress(0);
        mSeekBar.setVisibility(View.VISIBLE);

        // A single worker thread, so progress updates never overlap. It is shut down in onDestroy.
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

        // 间隔1s更新播放进度
        mScheduledExecutorService.scheduleAtFixedRate(new Runnable(){
            @Override
            public void run() {
                Log.i("线程===", "线程还在运行" + Thread.currentThread().getName());
                if (mAliyunVodPlayer != null && mSeekBar != null) {
                    // Turns position over duration into a percentage. For example, 30000 ms of
                    // 120000 ms gives 0.25 * 100 = 25. A duration of 0 makes the double division
                    // NaN or Infinity, which the int cast turns into 0 or Integer.MAX_VALUE.
                    int progress = (int)(mAliyunVodPlayer.getCurrentPosition() * 1.0 / mAliyunVodPlayer.getDuration() * 100);
                    mSeekBar.setProgress(progress);
                }
            }
        }, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 初始化封面图片
     */
    private void initCoverImage() {
        // TextUtils.isEmpty covers both null and "", so a missing extra hides the cover.
        if (TextUtils.isEmpty(coverImagePath)) {
            mCoverImage.setVisibility(View.GONE);
        } else {
            mCoverImage.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageNet(this, coverImagePath, getResources().getDrawable(R.color.base_font_black_01), mCoverImage,false);
        }
    }

    /**
     * 初始化loading动画
     */
    private void initLoadingView() {
        // Stretches the loading view horizontally from its normal width to the ratio of screen
        // width to 50 dp in pixels. For example, a 1080 px screen at density 3 gives 1080 / 150 =
        // 7.2. The animation repeats every 500 ms without end.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mLoadingView, "scaleX", 1.0F, (float) SysUtils.getScreenWidth(this) / SysUtils.Dp2Px(this, 50.0F));
        anim.setDuration(500);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.start();
        // Kept so onDestroy can cancel the infinite animation.
        mLoadingAnim = anim;
    }

    private void initVodPlayer() {
        mAliyunVodPlayer = new AliyunVodPlayer(this);
        AliyunLocalSource.AliyunLocalSourceBuilder asb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        asb.setSource(url);
        AliyunLocalSource source = asb.build();
        // Preparation is asynchronous. Playback starts only in onPrepared, which calls start.
        mAliyunVodPlayer.prepareAsync(source);
        mAliyunVodPlayer.setCirclePlay(true);
        mAliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        mAliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                mAliyunVodPlayer.start();
            }
        });
        mAliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int code, int extra, String msg) {

                // Always shows the player's own message. It then adds at most one hint: a missing
                // storage permission is reported first, and a missing network is reported only
                // when the permission is granted.
                BaseToast.showToast(msg);
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort("无本地存储访问权限");
                } else if(!NetWatchdog.hasNet(VideoUrlPlayActivity.this)){
                    ToastUtils.showShort("当前网络不可用");
                }
            }
        });
        mAliyunVodPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                mLoadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadProgress(int i) {

            }

            @Override
            public void onLoadEnd() {
                mLoadingView.setVisibility(View.GONE);
            }
        });
        mAliyunVodPlayer.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                if (playBtn != null) {
                    playBtn.setVisibility(View.GONE);
                }
                if (mCoverImage != null) {
                    // Hiding the cover is delayed by 200 ms after the first frame and posted to
                    // the view's UI thread.
                    mCoverImage.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCoverImage.setVisibility(View.GONE);
                        }
                    }, 200);
                }
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initVideoView() {
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The display is attached only once the surface exists, since the player needs a
                // live holder to draw into.
                mAliyunVodPlayer.setDisplay(mSurfaceView.getHolder());
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                mAliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });
        // Keeps the screen awake while this surface view is shown.
        mSurfaceView.setKeepScreenOn(true);
    }

    /**
     * 修改标题背景色为透明
     */
    private void setTitleTrans() {

        // Runs only on API 19 and up. The click listener here replaces the one set in initView
        // with the same finish behaviour.
        if (Build.VERSION.SDK_INT >= 19) {
            mTitleWarp.setBackgroundColor(Color.TRANSPARENT);
            leftButton.setBackgroundResource(R.drawable.icon_car_detail_back_white);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            MyStatusBarUtils.with(this).init();
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the system dimen is not found, so the method then returns 0
        // px and adds no margin.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player before the scheduler is shut down. The timer's null check
        // does not catch a released but non-null player.
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.stop();
            mAliyunVodPlayer.release();
        }
        if (mScheduledExecutorService != null && !mScheduledExecutorService.isShutdown()) {
            mScheduledExecutorService.shutdownNow();
        }
        if (mLoadingAnim != null) {
            mLoadingAnim.cancel();
        }
    }
}
