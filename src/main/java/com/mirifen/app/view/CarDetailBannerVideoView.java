/*
 * Shows a video in a car-detail banner: a cover image with play and pause icons over a
 * SurfaceView, driven by an Aliyun VOD player built from the item's VideoObj. The three-argument
 * constructor stores obj and the callback. initView then inflates the layout, loads the cover,
 * creates and prepares the player, and hooks up the surface. Play and pause taps control the
 * player and report to OnPlayClick. The player is stopped and released on detach or on a matching
 * login event, and a later attach re-creates it only if the detach found the view still registered
 * with EventBus.
 */
package com.mirifen.app.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.blankj.utilcode.util.ToastUtils;
import com.mirifen.app.R;
import com.mirifen.app.bean.CarDetailBannerBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.melrevel.mediaplaylib.utils.NetWatchdog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarDetailBannerVideoView extends LinearLayout {

    /**
     * Possible values of obj.getPlayType() after integer parsing; each one selects which source
     * object initVodPlayer builds and prepares.
     */
    public static final int TYPE_STS = 1;
    public static final int TYPE_LOCAL = 2;
    public static final int TYPE_AUTH = 3;
    private Context context;
    private View viewRoot, mProgressBar;
    private ImageView ivPhoto, play, puse;

    private CarDetailBannerBean.VideoObj obj;
    private SurfaceView mSurfaceView;
    private AliyunVodPlayer mAliyunVodPlayer;

    private OnPlayClick listener;
    private AliyunVidSts mAliyunVidSts;
    private AliyunLocalSource mAliyunLocalSource;
    private String mVideoPath;

    /**
     * Stays 0 until initVodPlayer parses it; any value other than 1 to 3 leaves the player with no
     * source prepared.
     */
    private int mPlayType = 0;

    private AliyunPlayAuth mPlayAuth;

    /**
     * Set by onDetachedFromWindow when it unregisters from EventBus; onAttachedToWindow reads it
     * to know the player was released on detach and must be rebuilt, then clears it.
     */
    private boolean mDetachReleased;

    public CarDetailBannerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CarDetailBannerVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The only constructor that assigns obj, which setData reads right away for the cover and the
     * play source.
     */
    public CarDetailBannerVideoView(Context context, CarDetailBannerBean.VideoObj obj, OnPlayClick listener) {
        super(context);
        this.obj = obj;
        this.listener = listener;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates without a parent, then adds the root as this layout's only child.
        viewRoot = inflate(context, R.layout.common_item_cardetail_banner_video, null);
        mProgressBar = viewRoot.findViewById(R.id.progressbar);
        ivPhoto = viewRoot.findViewById(R.id.iv);
        mSurfaceView = viewRoot.findViewById(R.id.video);
        play = viewRoot.findViewById(R.id.iv_play);
        puse = viewRoot.findViewById(R.id.iv_puse);
        addView(viewRoot);
        setData();
        // Registration lasts until the matching login event below or until detach; the subscriber
        // method must stay public for EventBus to find it.
        EventBus.getDefault().register(this);
    }

    /**
     * As a sticky subscriber it also receives the last posted sticky EventMessage at register
     * time, so a matching earlier post releases the player as soon as the view registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage message) {
        // Only this flag with code 20 tears the player down; after release the player field is
        // cleared, so later clicks do nothing.
        if (TextUtils.equals(message.getFlag(), "mes_success") && message.getCode() == 20) {
            if (mAliyunVodPlayer != null) {
                mAliyunVodPlayer.stop();
                mAliyunVodPlayer.release();
                mAliyunVodPlayer = null;
            }
            // Because the view is no longer registered, a later detach leaves mDetachReleased
            // false, and the player is not rebuilt on reattach.
            EventBus.getDefault().unregister(this);
        }
    }

    private void setData() {
        // The cover stays visible until the first play tap hides it.
        GlideImageUtils.loadImageNet(context, obj.getCover(), ivPhoto);
        initVodPlayer();
        initView();
    }

    /**
     * Pause entry point for the owner: it notifies the callback first, pauses only if a player
     * exists, and swaps the icons even when the player is already released.
     */
    public void setPuse() {
        if (listener != null) {
            listener.setPuse();
        }
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.pause();
        }
        puse.setVisibility(GONE);
        play.setVisibility(VISIBLE);
    }

    private void initVodPlayer() {
        mAliyunVodPlayer = new AliyunVodPlayer(context);
        // Turns on looping in the SDK, so the banner video repeats.
        mAliyunVodPlayer.setCirclePlay(true);
        // Integer.parseInt throws NumberFormatException if the play type is not an integer string;
        // for example "2" selects the local-URL branch.
        mPlayType = Integer.parseInt(obj.getPlayType());
        if (mPlayType == TYPE_STS) {
            mAliyunVidSts = new AliyunVidSts();
            mAliyunVidSts.setAcId(obj.getAccessKeyId());
            mAliyunVidSts.setAkSceret(obj.getAccessKeySecret());
            mAliyunVidSts.setSecurityToken(obj.getSecurityToken());
            mAliyunVidSts.setVid(obj.getVideoId());
        } else if (mPlayType == TYPE_LOCAL) {
            mVideoPath = obj.getUrl();
            AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
            alsb.setSource(mVideoPath);
            mAliyunLocalSource = alsb.build();
        } else if (mPlayType == TYPE_AUTH) {
            String vid = obj.getVideoId();
            String playAuth = obj.getPlayAuth();
            AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
            builder.setVid(vid);
            builder.setPlayAuth(playAuth);
            // Requests the low-definition stream for the play-auth source.
            builder.setQuality("LD");
            mPlayAuth = builder.build();
        }
        // Preparation is asynchronous; the prepared callback registered below is what enables the
        // play and pause buttons.
        if (mPlayType == TYPE_STS) {
            mAliyunVodPlayer.prepareAsync(mAliyunVidSts);
        } else if (mPlayType == TYPE_LOCAL) {
            mAliyunVodPlayer.prepareAsync(mAliyunLocalSource);
        } else if (mPlayType == TYPE_AUTH) {
            mAliyunVodPlayer.prepareAsync(mPlayAuth);
        }
        mAliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {
                // Shows the SDK's message, then at most one extra hint: a missing storage
                // permission is reported ahead of a missing network.
                ToastUtils.showShort(s);
                if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort("无本地存储访问权限");
                    return;
                }
                // 判断播放错误时，是否有网。
                if (!NetWatchdog.hasNet(context)) {
                    ToastUtils.showShort("当前网络不可用");
                    return;
                }
            }
        });
        mAliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        mAliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The player may already have been released by detach or by the login event before
                // preparation finished.
                if (mAliyunVodPlayer == null) {
                    return;
                }
                // Click handlers are attached only after preparation completes, so taps on the
                // play icon before that do nothing.
                play.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the field again because a release can happen between preparation
                        // and a tap.
                        if (mAliyunVodPlayer == null) {
                            return;
                        }
                        mAliyunVodPlayer.start();
                        ivPhoto.setVisibility(View.GONE);
                        puse.setVisibility(VISIBLE);
                        play.setVisibility(GONE);
                        if (listener != null) {
                            listener.setPaly();
                        }
                    }
                });
                puse.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mAliyunVodPlayer == null) {
                            return;
                        }
                        mAliyunVodPlayer.pause();
                        puse.setVisibility(GONE);
                        play.setVisibility(View.VISIBLE);
                        if (listener != null) {
                            listener.setPuse();
                        }
                    }
                });

            }
        });
        // Shows the progress bar while the player buffers and hides it when loading ends;
        // intermediate progress values are ignored.
        mAliyunVodPlayer.setOnLoadingListener(new IAliyunVodPlayer.OnLoadingListener() {
            @Override
            public void onLoadStart() {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadProgress(int running) {

            }

            @Override
            public void onLoadEnd() {
                mProgressBar.setVisibility(View.GONE);
            }


        });

    }

    private void initView() {
        // The callbacks read the field when they run, so after a rebuild in onAttachedToWindow the
        // new player gets this surface on the next surfaceCreated without another callback being
        // added.
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (mAliyunVodPlayer != null) {
                    mAliyunVodPlayer.setDisplay(mSurfaceView.getHolder());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                if (mAliyunVodPlayer != null) {
                    mAliyunVodPlayer.surfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

            }
        });
        mSurfaceView.setKeepScreenOn(true);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Becoming visible only notifies the owner through setPuse and does not resume playback;
        // becoming hidden pauses and resets the icons to the play state.
        if (visibility == View.VISIBLE) {
            if (listener != null) {
                listener.setPuse();
            }
        } else {
            if (mAliyunVodPlayer != null) {
                mAliyunVodPlayer.pause();
            }
            puse.setVisibility(GONE);
            play.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the player and re-registers only when the previous detach released it; the
        // surface callback added in initView is reused.
        if (mDetachReleased && mAliyunVodPlayer == null) {
            mDetachReleased = false;
            initVodPlayer();
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Registration doubles as the marker for a release on detach: if the login event already
        // unregistered the view, mDetachReleased stays false.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
            mDetachReleased = true;
        }
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.stop();
            mAliyunVodPlayer.release();
            // Clearing the field makes every null check in this class treat the player as gone.
            mAliyunVodPlayer = null;
        }
    }

    /**
     * Owner callback: setPuse is called after a pause and when the window becomes visible, and
     * setPaly is called after a tap starts playback.
     */
    public interface OnPlayClick {
        void setPuse();

        void setPaly();
    }


}
