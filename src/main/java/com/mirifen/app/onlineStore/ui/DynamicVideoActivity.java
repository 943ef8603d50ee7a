/*
 * Plays one short video from the url extra and shows its poster, like count, linked car and an
 * optional price-quote banner, with buttons to follow, like, share to WeChat, call and open the
 * shop page. initView runs initViews, initMediaPlayer and loadDtaas in that order. The details
 * arrive asynchronously, and showViewSuccess stores them in mBean, which the share and follow
 * handlers read. The like state lives in mIsLike, while the count lives only in tvLike's text,
 * which like() parses and rewrites after each successful request. Playback is resumed, paused and
 * stopped along with the activity lifecycle.
 */
package com.mirifen.app.onlineStore.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.DynamicVideo;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.onlineStore.bean.DynamicBeanResult;
import com.mirifen.app.utils.NetEventUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PhoneUtils;
import com.mirifen.app.view.AliVcMediaPlayerView;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/online/video")
public class DynamicVideoActivity extends BaseActivity implements View.OnClickListener {

    AliVcMediaPlayerView mediaPlayerView;
    private RelativeLayout bottomLayout;
    private ImageView mImageView;
    private TextView tv_name, tv_car_name, tv_car_price, tv_car_min_price;
    private ImageView close_iv;

    private ImageView ivUser;
    /** 用户名 */
    private TextView tvUserName;
    /** 关注 */
    private ImageView add_att_iv;
    /** 喜欢 */
    private TextView tvLike;
    /** 分享 */
    private TextView tv_share;
    /** 返回 */
    private TextView leftButton1;

    /**
     * The generated ARouter injector fills these from the intent extras of the same names. They
     * are not private, so that class, which is in the same package, can assign them directly.
     */
    String url;
    String id;
    String buid;
    DynamicBeanResult.ListBean.QuoteInfoBean quote;

    /** 是否点赞 */
    private boolean mIsLike;

    /**
     * Holds the last video-detail response and is set only in showViewSuccess. The share card and
     * the shop code in the follow request are read from it.
     */
    private DynamicVideo mBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same event name is also sent with buid and id through NetEventUtils in initViews.
        YiLuEvent.onEvent("YILU_APP_C_VIDIO_P");
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamicvideo;
    }

    @Override
    public void initView(View rootView) {
        StateAppBar.translucentStatusBar(this, true);
        mediaPlayerView = findViewById(R.id.sv_video);
        // Views must be bound first, because showViewSuccess, reached through loadDtaas, writes
        // into them. initViews also sends buid and id, so the injected extras should already be
        // set by this point.
        initViews();
        initMediaPlayer();
        loadDtaas();
    }

    public void initViews() {
        ivUser = findViewById(R.id.iv_user);
        add_att_iv = findViewById(R.id.add_att_iv);
        tvLike = findViewById(R.id.tv_like);
        tv_share = findViewById(R.id.tv_share);
        leftButton1 = findViewById(R.id.leftButton1);
        tvUserName = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        bottomLayout = findViewById(R.id.mBottomLayout2);
        mImageView = findViewById(R.id.mImageView);
        close_iv = findViewById(R.id.close_iv);
        tv_car_name = findViewById(R.id.tv_car_name);
        tv_car_price = findViewById(R.id.tv_car_price);
        tv_car_min_price = findViewById(R.id.tv_car_min_price);

        ivUser.setOnClickListener(this);
        add_att_iv.setOnClickListener(this);
        tvLike.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        leftButton1.setOnClickListener(this);
        findViewById(R.id.tv_phone).setOnClickListener(this);
        close_iv.setOnClickListener(this);
        tv_car_min_price.setOnClickListener(this);

        Map<String,String> map = new HashMap<>();
        map.put("buid",buid);
        map.put("class","VIDEO");
        // String concatenation turns a missing id into the text "null" here, while a missing buid
        // goes into the map as a real null.
        map.put("target_id",id + "");
        map.put("event","YILU_APP_C_VIDIO_P");
        NetEventUtils.getInstance().getEvent(map);
    }

    private void initMediaPlayer() {
        mediaPlayerView = findViewById(R.id.sv_video);
        mediaPlayerView.setCoverImageVisibility(View.VISIBLE);
        mediaPlayerView.setLoaddingViewVisibility(View.VISIBLE);
        mediaPlayerView.shieldPraise(true);
        mediaPlayerView.setVideoScalingMode(0);

        mediaPlayerView.setCoverScaleType(null, 0);

        mediaPlayerView.setVideoURL(url);
        mediaPlayerView.setKeepScreenOn(true);

        // Playback starts at once and does not wait for the detail request that initView makes
        // next.
        playVideo();
    }

    private void playVideo() {
        if (mediaPlayerView != null) {
            mediaPlayerView.play(true);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showViewSuccess(DynamicVideo bean) {
        // mBean stays null until this runs, so share taps made before the response would throw
        // on it, and follow taps are ignored.
        mBean = bean;
        // The follow button is hidden when isAttention() is true and shown otherwise.
        add_att_iv.setVisibility(bean.isAttention()?View.GONE:View.VISIBLE);

        Drawable drawable = GlideImageUtils.getPlaceholderAuthorImage();
        // Avatar and name are skipped when the response has no user info. An empty name leaves
        // tvUserName with whatever text it already had; otherwise the name gets an "@" prefix.
        if (bean.getUserInfo() != null) {
            GlideImageUtils.loadImageRound(this, bean.getUserInfo().getAvatar(), ivUser, drawable, drawable, false);
            if (!TextUtils.isEmpty(bean.getUserInfo().getName())) {
                tvUserName.setText("@" + bean.getUserInfo().getName());
            }
        }
        // getVideo() must be non-null here. A count of 0 shows the word 赞 instead of a number,
        // e.g. 0 -> 赞 and 12 -> "12". like() later parses this text to get the count.
        tvLike.setText(bean.getVideo().getGoodNum() == 0 ? "赞" : bean.getVideo().getGoodNum() + "");
        // Seeds the local like flag from the server and draws the matching icon; after this only
        // like() changes the flag.
        mIsLike = bean.isLiked();
        attentionLikeVideoSuccessfully();
        if (bean.getCar() != null) {
            tv_name.setText(bean.getCar().getModel_name());
            GlideImageUtils.loadImageCorner(this, bean.getCar().getCover(), mImageView);
        }
        // The quote banner appears only for a quote with a non-empty id, which also keeps quote
        // non-null for getPrice here.
        if (quote != null && !TextUtils.isEmpty(quote.getId())){
            tv_car_name.setText(quote.getModel_name());
            tv_car_price.setText(getPrice());
            startAnimation();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton1:
                finish();
                break;
            case R.id.add_att_iv:
                goNetAttention();
                break;
            case R.id.tv_like:
                like();
                break;
            case R.id.tv_share://分享
                try {
                    // Builds a WeChat mini-program card from mBean's share data. Any exception
                    // while building or sending it is caught and printed, so the tap simply has no
                    // effect.
                    UMMin umMin = new UMMin(mBean.getShare().getWebpageUrl() );
                    umMin.setThumb(new UMImage(this, mBean.getShare().getThumbImage()));// 小程序消息封面图片
                    umMin.setTitle(AppUtils.getString(mBean.getShare().getTitle()));// 小程序消息title
                    umMin.setPath(mBean.getShare().getPath());// 小程序页面路径
                    umMin.setUserName(AppUtils.getString(mBean.getShare().getUserName()));// 小程序原始id,在微信平台查询

                    // No result callback is registered, so success or cancellation of the share is
                    // not seen by this activity.
                    new ShareAction(this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(null).share();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_user:
                // Opens the shop home page for buid, sliding in from the bottom.
                ARouter.getInstance().build("/online/store/home")
                        .withString("uid", buid)
                        .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                        .navigation();
                break;
            case R.id.tv_phone:
                Map<String,String> map = new HashMap<>();
                map.put("buid",buid);
                map.put("type","24");
                PhoneUtils.getPhoneYinsi(this,map);
                break;
            case R.id.close_iv:
                // Hides only the quote banner. It becomes visible again only through
                // startAnimation, which is called only from showViewSuccess.
                bottomLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_car_min_price:
                // Opens the quote dialog with the quote's id and psid, the fixed fromType "1" and
                // this video's id.
                ARouter.getInstance().build("/dialog/short_video_bao_jia_mesift")
                        .withSerializable("quoteId", quote.getId())
                        .withSerializable("psid", quote.getPsid())
                        .withSerializable("fromType", "1")
                        .withSerializable("id", id)
                        .withString("refer", "yilu_broker_vip_video_quote")
                        .navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the banner's price label. Quote type "1" shows the discount from reduce_price in
     * yuan, and any other type shows price in 万. A value of "0" gives 暂无报价. Type "1" means an
     * exact figure, and any other type adds 起. Example: quote_type "2", price "12.5" and type "3"
     * give "12.5万起". quote, its quote_type and its type must be non-null, because equals is called
     * on them.
     */
    public String getPrice(){
        if (quote.getQuote_type().equals("1")) {
            if ("0".equals(quote.getReduce_price())) {
                return "暂无报价";
            } else {
                if (quote.getType().equals("1")) {
                    return "优惠" + quote.getReduce_price() + "元";
                } else {
                    return "优惠" + quote.getReduce_price() + "元起";
                }
            }
        } else {
            if ("0".equals(quote.getPrice())) {
                return "暂无报价";
            } else {
                if (quote.getType().equals("1")) {
                    return quote.getPrice() + "万";
                } else {
                    return quote.getPrice() + "万起";
                }
            }
        }
    }

    /**
     * Requests the video details with vid = id on the IO scheduler and hands the payload to
     * showViewSuccess on the main thread.
     */
    public void loadDtaas(){
        Map<String, String> map = new HashMap<>();
        map.put("vid",id);

        NetWorkUtils.getInstance()
                .requestApi().getDynmicVideo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<DynamicVideo>>(this) {
                    @Override
                    protected void onSuccess(BaseResponse<DynamicVideo> data) {
                        showViewSuccess(data.getData());
                    }

                    @Override
                    protected void dismissLoading() {

                    }
                });
    }

    /**
     * Sends a follow request for the video's shop; the like state is left untouched.
     */
    public void goNetAttention() {
        Map<String, String> map = new HashMap<>();
        if (mBean == null) {
            return;
        }
        // The shop code comes from the loaded details, not the intent; type "2" is sent unchanged.
        map.put("uid", mBean.getShopCode());
        map.put("buid", buid);
        map.put("type", "2");

        NetWorkUtils.getInstance()
                .requestApi().getDynmicAttention(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        // On success the follow button animates away, and an EventMessage with
                        // code 60 and flag mes_success is posted on the event bus.
                        addAtt();
                        EventBusUtils.post(new EventMessage.Builder()
                                .setCode(60)
                                .setFlag("mes_success")
                                .create());
                    }

                    @Override
                    protected void dismissLoading() {

                    }
                });
    }

    /**
     * Flips mIsLike before sending, so the request carries the new state as "true" or "false". The
     * count and icon change only in onSuccess, which reads the flag again.
     */
    public void like(){
        mIsLike = !mIsLike;
        Map<String, String> map = new HashMap<>();
        map.put("vid", id);
        map.put("like", mIsLike + "");

        NetWorkUtils.getInstance()
                .requestApi().getDynmicVideoLike(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void onSuccess(BaseResponse data) {
                        if (mIsLike){
                            int i = 0;
                            try {
                                // Parsing 赞 fails and leaves i at 0, so liking a video that showed
                                // 赞 displays 1.
                                i = Integer.parseInt(tvLike.getText().toString());
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            tvLike.setText(++i + "");
                        }else {
                            int i = 0;
                            try {
                                i = Integer.parseInt(tvLike.getText().toString());
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            // Unliking lowers the count and falls back to 赞 at zero or below, e.g.
                            // "5" -> "4" and "1" -> 赞.
                            tvLike.setText(--i > 0 ? i + "" : "赞");

                        }

                        attentionLikeVideoSuccessfully();
                    }

                    @Override
                    protected void dismissLoading() {

                    }
                });
    }

    public void attentionLikeVideoSuccessfully(){
        if(!mIsLike) {
            // Bounds are set to the drawable's own minimum size, because setCompoundDrawables
            // draws with whatever bounds the drawable already has. The icon sits above the text.
            Drawable dr = getResources().getDrawable(R.drawable.shart_video_right_unstart_iv);
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            tvLike.setCompoundDrawables(null, dr, null, null);
        }else if(mIsLike){
            Drawable dr = getResources().getDrawable(R.drawable.shart_video_right_start_iv);
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            tvLike.setCompoundDrawables(null, dr, null, null);
        }
    }

    private void addAtt() {
        // Plays the follow-success animation on add_att_iv. When it ends, the icon is swapped to
        // the success image, and a runnable passed to firstNetRequestDelay with 500 hides the
        // button.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.property_animator_add_att_suc);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                add_att_iv.setImageDrawable(getResources().getDrawable(R.drawable.att_suc_icon));
                firstNetRequestDelay(500, new Runnable() {
                    @Override
                    public void run() {
                        if (add_att_iv != null)
                            add_att_iv.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        add_att_iv.startAnimation(animation);
    }

    private void startAnimation() {
        // Called only from showViewSuccess, after the banner's car name and price are set.
        bottomLayout.setVisibility(View.VISIBLE);
        Animation moveAnim = AnimationUtils.loadAnimation(this, R.anim.anim_marquee_left);
        bottomLayout.setAnimation(moveAnim);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The player follows the activity lifecycle: it is resumed here, paused in onPause and
        // stopped in onDestroy, each time behind a null check.
        if (mediaPlayerView != null) {
            mediaPlayerView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayerView != null) {
            mediaPlayerView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayerView != null) {
            mediaPlayerView.stopPlayback();
        }
    }
}
