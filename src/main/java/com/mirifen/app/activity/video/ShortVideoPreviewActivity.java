/*
 * Shows a read-only preview of a single short video. The video, its title and its address come
 * from the injected bean, while the nickname and avatar come from the stored USER preferences.
 * initView sets up the player and starts playback, then fills the text views. Every tappable
 * control except the back button only shows a toast, and activity lifecycle calls resume, pause
 * and stop the player.
 */
package com.mirifen.app.activity.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.AliVcMediaPlayerView;
import com.mirifen.app.view.dialog.BaseToast;

@Route(path = "/preview/short_video")
public class ShortVideoPreviewActivity extends BaseActivity implements View.OnClickListener {


    ShortVideoDetailBean.ListBean bean;
    /**
     * Picks the toast message: 1 gives the preview message, and any other value gives the second
     * message.
     */
    int type = 0;

    private ImageView tv_user;
    private TextView tv_title, tv_name, tv_area;
    private AliVcMediaPlayerView mediaPlayerView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video_preview_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View inflate) {
        StateAppBar.translucentStatusBar(this, true);

        // Playback starts here, before the text views are looked up.
        initMediaPlayer();

        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        tv_area = findViewById(R.id.tv_area);
        tv_user = findViewById(R.id.tv_user);

        if (null != bean) {
            // Each series with a non-empty name is appended as " # name". For example, title "A"
            // with series names "x" and "" gives "A # x".
            StringBuilder titleBuilder = new StringBuilder(bean.getTitle());
            if (bean.getPseries() != null) {
                for (ShortVideoDetailBean.ListBean.PseriesBean pseriesBean : bean.getPseries()) {
                    if (!TextUtils.isEmpty(pseriesBean.getPsname())) {
                        titleBuilder.append(" # ").append(pseriesBean.getPsname());
                    }
                }
            }
            tv_name.setText(titleBuilder.toString());
            if (!TextUtils.isEmpty(bean.getAddress())) {
                tv_area.setVisibility(View.VISIBLE);
                tv_area.setText(bean.getAddress());
            } else {
                tv_area.setVisibility(View.GONE);
            }
        }

        // The @ nickname and the avatar come from the USER preferences store, not from the bean,
        // and are left unset when empty.
        String authorNickName = SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_NICK_NAME");
        if (!TextUtils.isEmpty(authorNickName)) {
            tv_title.setText("@" + authorNickName);
        }

        String avatar = SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_AVATAR");
        if (!TextUtils.isEmpty(avatar)) {
            GlideImageUtils.loadImageRound(this, avatar, tv_user);
        }
    }

    private void initMediaPlayer() {
        mediaPlayerView = findViewById(R.id.sv_video);
        mediaPlayerView.setCoverImageVisibility(View.VISIBLE);
        mediaPlayerView.setLoaddingViewVisibility(View.VISIBLE);
        mediaPlayerView.shieldPraise(true);
        // Without a bean, the player gets no URL, but play is still called.
        if (null != bean) {
            mediaPlayerView.setVideoScalingMode(bean.getIs_full_screen());
            mediaPlayerView.setCoverScaleType(bean.getDetail_cover(), bean.getIs_full_screen());
            mediaPlayerView.setVideoURL(bean.getVideo_src());
        }
        mediaPlayerView.setKeepScreenOn(true);
        playVideo();
    }

    private void playVideo() {
        if (null != mediaPlayerView) {
            mediaPlayerView.play(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton1:
                finish();
                break;
            default:
                BaseToast.showRoundRectToast(type == 1 ? "小视频处于预览状态" : "内容审核中，无法完成此操作");
                break;
        }
    }

    @Override
    public void initListener() {
        // All of these views share this activity as their listener, so onClick is the only place
        // that decides what a tap does.
        findViewById(R.id.bottom_tv).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_comment).setOnClickListener(this);
        findViewById(R.id.tv_like).setOnClickListener(this);
        findViewById(R.id.tv_user).setOnClickListener(this);
        findViewById(R.id.tv_area).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
        findViewById(R.id.leftButton1).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mediaPlayerView) {
            mediaPlayerView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mediaPlayerView) {
            mediaPlayerView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mediaPlayerView) {
            mediaPlayerView.stopPlayback();
        }
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }
}
