package com.mirifen.app.activity.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.AliVcMediaPlayerView;
import com.mirifen.app.view.dialog.BaseToast;

/**
 * Plays a long video (a local upload or one under review) in preview form with its cover, title,
 * date and the stored author; every action except back only shows a toast.
 */
@Route(path = "/preview/long_video")
public class LongVideoPreviewActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 1 selects the preview toast message (a local upload); any other value the under-review one.
     */
    @Autowired
    int type;
    @Autowired
    String cover;
    @Autowired
    String rel_video;
    @Autowired
    String title;
    @Autowired
    String create_time;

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

        mediaPlayerView = findViewById(R.id.sv_video);
        mediaPlayerView.setCoverImageVisibility(View.VISIBLE);
        mediaPlayerView.setLoaddingViewVisibility(View.VISIBLE);
        mediaPlayerView.shieldPraise(true);
        mediaPlayerView.setCoverScaleType(cover, 0);
        mediaPlayerView.setVideoURL(rel_video);
        mediaPlayerView.setKeepScreenOn(true);
        mediaPlayerView.play(true);

        ((TextView) findViewById(R.id.tv_name)).setText(title);
        // The date takes the line under the title; it is hidden when the caller passes none.
        TextView tvTime = findViewById(R.id.tv_area);
        tvTime.setText(create_time);
        tvTime.setVisibility(TextUtils.isEmpty(create_time) ? View.GONE : View.VISIBLE);

        String authorNickName = SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_NICK_NAME");
        if (!TextUtils.isEmpty(authorNickName)) {
            ((TextView) findViewById(R.id.tv_title)).setText("@" + authorNickName);
        }
        String avatar = SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_AVATAR");
        if (!TextUtils.isEmpty(avatar)) {
            GlideImageUtils.loadImageRound(this, avatar, (ImageView) findViewById(R.id.tv_user));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftButton1) {
            finish();
        } else {
            BaseToast.showRoundRectToast(type == 1 ? "视频处于预览状态" : "内容审核中，无法完成此操作");
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.bottom_tv).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_comment).setOnClickListener(this);
        findViewById(R.id.tv_like).setOnClickListener(this);
        findViewById(R.id.tv_user).setOnClickListener(this);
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
