/*
 * Shows one live-stream record in one of two modes chosen by pageType: detail (2) fetches the
 * record by id through the presenter, while preview (3) binds a LiveListBean passed in the
 * arguments. onCreate and setArguments read the arguments, initView finds the views and wires the
 * share button, and onLazyInitView calls requestApi; getDetailSuc then binds the record. It fills
 * every section: header image, platform icons, a time-and-status block, follower count, title with
 * status badge, author, description, tags, and a platform list with poster, copy and save actions.
 * pageType and mPhp_status (kept from the last bind) decide what is visible and which actions are
 * allowed. A single CountDownTimer counts down to a start less than a day away and reloads when it
 * ends; each non-null rebind and onDestroyView cancel it.
 */
package com.mirifen.app.fragment.live;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.adapter.live.LiveDetailPlatformsAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.live.LiveListBean;
import com.mirifen.app.bean.live.LiveTabBean;
import com.mirifen.app.bean.live.LiveTagListBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.AuthorLiveDetailContract;
import com.mirifen.app.interfaces.presenter.AuthorLiveDetailPresenterImpl;
import com.mirifen.app.utils.ModelStorage;
import com.mirifen.app.utils.glide.utils.FileSaveUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.ExpandableTextView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.share.ShareCallBack;
import com.mirifen.app.view.share.ShareHelper;
import com.coorchice.library.SuperTextView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The view contract is typed to LiveListBean, so the presenter hands the record straight to
 * getDetailSuc, and the base state fragment supplies statusLayoutManager, activity and mPresenter.
 */
public class AuthorLiveDetailFragment extends BaseStateMVPFragment<AuthorLiveDetailContract.IAuthorLiveDetailView, AuthorLiveDetailPresenterImpl>
        implements AuthorLiveDetailContract.IAuthorLiveDetailView<LiveListBean> {
    private RecyclerView mTagsRv;//标签数据
    private RecyclerView mPlatformsRv;//平台号数据
    private ImageView mLiveImgIv;//直播图片
    private ImageView mAvatarsIv;//正方形图片
    private ImageView mAvatarsCoverIv;//图层
    private TextView mTitleNameTv;//正方形名字
    private TextView mTitleStartTimeTv;//正方形开始时间
    private View mChooseTabLayout;//选择标签布局
    private RecyclerView mChooseTabiconRv;//选择标签布局icon
    private View mResidueTimeLayout;//剩余时间布局
    private TextView mStartTimeTv;//开始时间
    private TextView mResidueTimeStatusTv;//剩余时间状态
    private TextView mResidueTime1Tv;//小时数
    private TextView mResidueTimeSep1Tv;//：
    private TextView mResidueTime2Tv;//分钟
    private TextView mResidueTimeSep2Tv;//:
    private TextView mResidueTime3Tv;//秒
    private TextView mResidueDayTv;//天数-剩余时间
    private TextView mTimeDayUnitTv;//天数-单位
    private TextView mFollowerNumTv;//已有人关注
    private TextView mLiveTitleAndAuditStatusTv;//直播和审核状态
    private SuperTextView mStatusTv;//状态
    private ImageView mAvatarsSmallIv;//正方形小图片
    private TextView mAuthorNameTv;//作者姓名
    private TextView mAuthorDescTv;//作者描述
    private TextView mLiveDescTitleTv;//直播描述
    private ExpandableTextView mLiveDescTv;//直播描述内容
    private TextView mShareButton;//分享

    /**
     * Defaults to preview. Only the two getInstance factories set it; detail mode also writes it
     * into the arguments bundle, and onCreate reads it back from there.
     */
    private int pageType = 3;//当前页面类型:2详情，3预览
    /**
     * Record handed in for preview mode. The detail factory puts no bean in the arguments, so in
     * detail mode this stays null and the record arrives only as the getDetailSuc argument.
     */
    private LiveListBean mBean;//数据
    /**
     * Used for the detail request, the share link and the poster request. Only the detail factory
     * stores it, so in preview it is null.
     */
    private String id;//id
    /**
     * Formats epoch milliseconds as month-day and hour:minute in the device time zone. The
     * server's start time is in seconds, so the code multiplies it by 1000 before formatting.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);
    /**
     * Status code of the last bound record, kept so the share button can check it later. It starts
     * at "0", a code that refuses sharing, so sharing is refused until a record has been bound.
     */
    private String mPhp_status = "0";

    /**
     * Guards the poster callback. It is set true when a poster request starts and cleared after
     * the first callback, so a second callback for the same request does not open the poster page
     * again.
     */
    private boolean isFirst;

    private CountDownTimer mCountDownTimer;//倒计时

    /**
     * Detail-mode factory. pageType is set on the field and in the bundle. onCreate reads the
     * bundle copy, so a fragment the system recreates from its arguments still comes back in
     * detail mode.
     */
    public static AuthorLiveDetailFragment getInstance(String  id) {
        AuthorLiveDetailFragment fragment = new AuthorLiveDetailFragment();
        fragment.pageType = 2;
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("pageType", 2);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Preview-mode factory. The record travels in the arguments as a Serializable, with no id and
     * no pageType key, so onCreate falls back to 3 and id stays null.
     */
    public static AuthorLiveDetailFragment getInstance(LiveListBean bean) {
        AuthorLiveDetailFragment fragment = new AuthorLiveDetailFragment();
        fragment.pageType = 3;
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-reads all three keys so that a fragment rebuilt from its saved arguments regains id,
        // mode and bean. A missing key gives null for id and bean, and 3 for the mode.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getString("id");
            pageType = bundle.getInt("pageType", 3);
            mBean = (LiveListBean) bundle.getSerializable("bean");
        }
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        // Copies id and bean as soon as arguments are attached, which the factories do before
        // returning, so both fields are set even before onCreate. The mode is not read here; it
        // comes from the factory field and from onCreate.
        super.setArguments(args);
        if (args != null) {
            id = args.getString("id");
            mBean = (LiveListBean) args.getSerializable("bean");

        }
    }

    @Override
    protected AuthorLiveDetailPresenterImpl createPresenter() {
        // The presenter reaches the view only through a WeakReference, so by itself it does not
        // keep this fragment reachable.
        return new AuthorLiveDetailPresenterImpl(new WeakReference<AuthorLiveDetailContract.IAuthorLiveDetailView>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_author_live_detail_layout;
    }

    @Override
    protected void requestApi() {
        // Detail mode asks the presenter for the record by id. Preview has nothing to fetch, so it
        // clears the loading state and binds the bean from the arguments at once. A null bean only
        // shows content, then getDetailSuc returns.
        if (pageType == 2) {
            mPresenter.getDetail(id);
        } else {
            dismissLoading();
            getDetailSuc(mBean);
        }
    }

    public void resh() {
        // Reloads by id through the presenter whatever the mode, which is the same call requestApi
        // makes in detail mode.
        mPresenter.getDetail(id);
    }

    @Override
    public void initView(View view) {
        mLiveImgIv = view.findViewById(R.id.iv_live_img);
        mAvatarsIv = view.findViewById(R.id.iv_avatars);
        mAvatarsCoverIv = view.findViewById(R.id.iv_avatars_cover);
        mTitleNameTv = view.findViewById(R.id.tv_title_name);
        mTitleStartTimeTv = view.findViewById(R.id.tv_title_start_time);
        mChooseTabLayout = view.findViewById(R.id.ll_choose_tab);
        mChooseTabiconRv = view.findViewById(R.id.recyclerview_choose_tab);
        mResidueTimeLayout = view.findViewById(R.id.ll_time_residue);
        mStartTimeTv = view.findViewById(R.id.tv_time_time);
        mResidueTimeStatusTv = view.findViewById(R.id.tv_residue_status);
        mResidueTime1Tv = view.findViewById(R.id.tv_residue_time1);
        mResidueTimeSep1Tv = view.findViewById(R.id.tv_residue_sep1);
        mResidueTime2Tv = view.findViewById(R.id.tv_residue_time2);
        mResidueTimeSep2Tv = view.findViewById(R.id.tv_residue_sep2);
        mResidueTime3Tv = view.findViewById(R.id.tv_residue_time3);
        mResidueDayTv = view.findViewById(R.id.tv_residue_day);
        mTimeDayUnitTv = view.findViewById(R.id.tv_time_day_unit);
        mFollowerNumTv = view.findViewById(R.id.tv_follower_num);
        mLiveTitleAndAuditStatusTv = view.findViewById(R.id.tv_live_title_and_audit_status);
        mStatusTv = view.findViewById(R.id.tv_status);//状态
        mAvatarsSmallIv = view.findViewById(R.id.iv_avatars_small);
        mAuthorNameTv = view.findViewById(R.id.tv_author_name);
        mAuthorDescTv = view.findViewById(R.id.tv_author_desc);
        mLiveDescTitleTv = view.findViewById(R.id.tv_live_desc_title);
        mLiveDescTv = view.findViewById(R.id.tv_live_desc);
        mTagsRv = view.findViewById(R.id.recycler_view_tags);
        mPlatformsRv = view.findViewById(R.id.recycler_view_platforms);

        // Tells RecyclerView that changes to its items do not change the list's own size, and
        // turns off nested scrolling for this list.
        mPlatformsRv.setHasFixedSize(true);
        mPlatformsRv.setNestedScrollingEnabled(false);
        mShareButton = view.findViewById(R.id.tv_share);//分享
        //分享
        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes "0", "1" and "6" refuse sharing with a toast saying sharing opens once
                // review passes. Any other code logs the event and opens the share for this
                // record's id.
                if ("0".equals(mPhp_status) || "1".equals(mPhp_status) || "6".equals(mPhp_status)) {
                    BaseToast.showRoundRectToast("审核通过后可进行分享");
                    return;
                }
                YiLuEvent.onEvent("YILU_APP_YLYC_APP_WD_ZBLB_ZBXQ_FX");
                ShareHelper.getInstance().shareWxApp(activity, ShareHelper.TYPE_LIVE, id);
            }
        });

        // Preview hides the follower count and the share button. The share button acts on id,
        // which preview does not set.
        if (pageType == 3) {
            mFollowerNumTv.setVisibility(View.GONE);
            mShareButton.setVisibility(View.GONE);
        } else {
            mFollowerNumTv.setVisibility(View.VISIBLE);
            mShareButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The first request is made on lazy init, after initView has found every view that
        // getDetailSuc writes to.
        requestApi();
    }

    @Override
    public void getDetailSuc(LiveListBean pBean) {
        // Content is shown before the null check, so a null record still takes the page out of its
        // loading or error state; after that nothing is bound.
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }
        if (pBean == null) {
            return;
        }
        // Cancels the countdown from a previous bind, such as after resh or a timer-driven reload,
        // so the old timer stops writing to the time fields.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // With no poster URL, roundGSMH draws the author avatar into the header, and the square
        // avatar, overlay, title and start time are shown on top. With a poster, all four overlays
        // are hidden.
        if (TextUtils.isEmpty(pBean.getLive_img_url())) {//直播海报为空
            //直播头部图片
            GlideImageUtils.roundGSMH(activity, pBean.getAvatar(), mLiveImgIv);
            //正方形图片
            mAvatarsIv.setVisibility(View.VISIBLE);
            //图层
            mAvatarsCoverIv.setVisibility(View.VISIBLE);
            //正方形名字
            mTitleNameTv.setVisibility(View.VISIBLE);
            //正方形开始时间
            mTitleStartTimeTv.setVisibility(View.VISIBLE);
            GlideImageUtils.loadImageRound(activity, pBean.getAvatar(), mAvatarsIv);
            mTitleNameTv.setText(pBean.getLive_title());
            // A start time that is missing or not a number makes parseLong throw, and the overlay
            // start time is then hidden.
            try {
                mTitleStartTimeTv.setText(mSimpleDateFormat.format(new Date(Long.parseLong(pBean.getLive_start_time()) * 1000L)));
            } catch (Exception e) {
                mTitleStartTimeTv.setVisibility(View.GONE);
            }
        } else {
            GlideImageUtils.loadImageNet(activity, pBean.getLive_img_url(), mLiveImgIv);
            //正方形图片
            mAvatarsIv.setVisibility(View.GONE);
            //图层
            mAvatarsCoverIv.setVisibility(View.GONE);
            //正方形名字
            mTitleNameTv.setVisibility(View.GONE);
            //正方形开始时间
            mTitleStartTimeTv.setVisibility(View.GONE);
        }
        //选择标签-----------------------------------------
        if (pBean.getLive_platforms() != null && pBean.getLive_platforms().size() > 0) {
            // The icon strip appears only when the record has platforms. Each bind sets a fresh
            // adapter and a horizontal layout manager, and an item with an empty icon URL gets no
            // load call.
            mChooseTabLayout.setVisibility(View.VISIBLE);
            BaseQuickAdapter rv = new BaseQuickAdapter<LiveTabBean.LiveTabDetailBean, BaseViewHolder>(R.layout.item_choose_tab_img_layout, pBean.getLive_platforms()) {
                @Override
                protected void convert(BaseViewHolder helper, LiveTabBean.LiveTabDetailBean item) {
                    ImageView iv = (ImageView) helper.getView(R.id.image);
                    if (!TextUtils.isEmpty(item.getIcon())) {
                        GlideImageUtils.loadImageRound(activity, item.getIcon(), iv);
                    }
                }
            };
            mChooseTabiconRv.setAdapter(rv);
            mChooseTabiconRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        } else {
            mChooseTabLayout.setVisibility(View.GONE);
        }
        //剩余时间-----------------------------------------
        mPhp_status = pBean.getPhp_status();
        // The start-time text is built apart from the countdown. An unparsable start time leaves
        // mStartTimeTv empty but visible.
        StringBuilder sb = new StringBuilder();
        try {
            String tt = mSimpleDateFormat.format(new Date(Long.parseLong(pBean.getLive_start_time()) * 1000L));
            sb.append(tt);
        } catch (Exception e) {
        }
        mStartTimeTv.setText(sb);
        // Preview shows a grey "preview" label instead of any time or status, whatever the
        // record's status code.
        if (pageType == 3) {
            //预览
            //剩余时间布局
            mResidueTimeLayout.setVisibility(View.VISIBLE);
            //剩余时间状态
            mResidueTimeStatusTv.setVisibility(View.VISIBLE);
            //小时数
            mResidueTime1Tv.setVisibility(View.GONE);
            //分钟
            mResidueTime2Tv.setVisibility(View.GONE);
            //秒
            mResidueTime3Tv.setVisibility(View.GONE);
            //：
            mResidueTimeSep1Tv.setVisibility(View.GONE);
            //:
            mResidueTimeSep2Tv.setVisibility(View.GONE);
            //天数-剩余时间
            mResidueDayTv.setVisibility(View.GONE);
            mTimeDayUnitTv.setVisibility(View.GONE);
            mResidueTimeStatusTv.setText("预览状态");
            mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_line_c));
            mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.base_text_body0));
        } else {
            // In detail mode a start time that does not parse counts as 0. Both values are epoch
            // seconds; a server time of 0 falls back to the device clock. Example: st = 1 000 000
            // 000 ms and ct = 999 996 275 ms give time = 3 725 000 ms, about 1 h 2 min 5 s.
            long st;//开始时间
            try {
                st = Long.parseLong(pBean.getLive_start_time()) * 1000L;
            } catch (NumberFormatException e) {
                st = 0L;
            }
            long ct = pBean.getTime() * 1000L;//当前时间
            ct = ct == 0L ? System.currentTimeMillis() : ct;
            long time = st - ct;//剩余多少毫秒s
            // Status "5" shows a grey ended label and "4" a highlighted live label; neither uses
            // the computed time.
            if ("5".equals(mPhp_status)) {//已结束
                mResidueTimeLayout.setVisibility(View.VISIBLE);
                //剩余时间状态
                mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                //小时数
                mResidueTime1Tv.setVisibility(View.GONE);
                //分钟
                mResidueTime2Tv.setVisibility(View.GONE);
                //秒
                mResidueTime3Tv.setVisibility(View.GONE);
                //:
                mResidueTimeSep1Tv.setVisibility(View.GONE);
                //:
                mResidueTimeSep2Tv.setVisibility(View.GONE);
                //天数-剩余时间
                mResidueDayTv.setVisibility(View.GONE);
                mTimeDayUnitTv.setVisibility(View.GONE);
                mResidueTimeStatusTv.setText("已结束");
                //剩余时间布局
                mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_line_c));
                mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.base_text_body0));
            } else if ("4".equals(mPhp_status)) {//直播中
                mResidueTimeLayout.setVisibility(View.VISIBLE);
                //剩余时间状态
                mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                //小时数
                mResidueTime1Tv.setVisibility(View.GONE);
                //分钟
                mResidueTime2Tv.setVisibility(View.GONE);
                //秒
                mResidueTime3Tv.setVisibility(View.GONE);
                //:
                mResidueTimeSep1Tv.setVisibility(View.GONE);
                //:
                mResidueTimeSep2Tv.setVisibility(View.GONE);
                //天数-剩余时间
                mResidueDayTv.setVisibility(View.GONE);
                mTimeDayUnitTv.setVisibility(View.GONE);
                mResidueTimeStatusTv.setText("直播中");
                //剩余时间布局
                mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark1));
                mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.white));
            } else if ("3".equals(mPhp_status)) {//待开始
                // A start less than one second away, or already past, hides the block instead of
                // starting a timer. A start time that failed to parse counts as 0, so time is
                // negative and falls into this case.
                if (time < 1000L) {//已经开始
                    //剩余时间布局
                    mResidueTimeLayout.setVisibility(View.GONE);
                } else {//倒计时
                    // Only strictly more than 24 hours shows whole days. Exactly 86 400 000 ms
                    // goes to the hour countdown, whose hour field can then read 24.
                    if (time > 86400000L) {//大于1天
                        //剩余时间布局
                        mResidueTimeLayout.setVisibility(View.VISIBLE);
                        //剩余时间状态
                        mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                        //小时数
                        mResidueTime1Tv.setVisibility(View.GONE);
                        //分钟
                        mResidueTime2Tv.setVisibility(View.GONE);
                        //秒
                        mResidueTime3Tv.setVisibility(View.GONE);
                        //:
                        mResidueTimeSep1Tv.setVisibility(View.GONE);
                        //:
                        mResidueTimeSep2Tv.setVisibility(View.GONE);
                        //天数-剩余时间
                        mResidueDayTv.setVisibility(View.VISIBLE);
                        mTimeDayUnitTv.setVisibility(View.VISIBLE);
                        mResidueTimeStatusTv.setText("倒计时");
                        mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark1));
                        mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.white));

                        // Integer division floors the days. For 1.5 days, 129 600 000 ms / 1000 /
                        // 24 / 60 / 60 = 1, shown as 1. This figure is set once and does not tick;
                        // it changes only on the next bind.
                        long day = (time / 1000L / 24L / 60L / 60L);
                        mResidueDayTv.setText(String.valueOf(day));
                    } else {//小于1天
                        //剩余时间布局
                        mResidueTimeLayout.setVisibility(View.VISIBLE);
                        //剩余时间状态
                        mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                        //小时数
                        mResidueTime1Tv.setVisibility(View.VISIBLE);
                        //分钟
                        mResidueTime2Tv.setVisibility(View.VISIBLE);
                        //秒
                        mResidueTime3Tv.setVisibility(View.VISIBLE);
                        //:
                        mResidueTimeSep1Tv.setVisibility(View.VISIBLE);
                        //:
                        mResidueTimeSep2Tv.setVisibility(View.VISIBLE);
                        //天数-剩余时间
                        mResidueDayTv.setVisibility(View.GONE);
                        mTimeDayUnitTv.setVisibility(View.GONE);
                        mResidueTimeStatusTv.setText("倒计时");
                        mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark1));
                        mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.white));

                        // Ticks once a second from the remaining time. Each bind cancels the
                        // timer before it. When it runs out, it reloads the record so the status
                        // can move on.
                        mCountDownTimer = new CountDownTimer(time, 1000) {

                            @Override
                            public void onTick(long leftTimeInMilliseconds) {
                                // Splits the remaining time: hour is whole hours, minu is the
                                // seconds left after them, second is the whole minutes in minu,
                                // and the last field, minu - second * 60, is the leftover seconds.
                                // Example: 3 725 000 ms is 3725 s, giving hour 1, minu 125, second
                                // 2 and a last field of 5, shown as 01, 02, 05.
                                long seconds = leftTimeInMilliseconds / 1000;
                                //时
                                long hour = seconds / 60 / 60;
                                //去掉小时后剩余的秒数
                                long minu = seconds - hour * 60 * 60;
                                //分钟
                                long second = minu / 60;

                                mResidueTime1Tv.setText(String.format(Locale.getDefault(), "%02d",hour));
                                mResidueTime2Tv.setText(String.format(Locale.getDefault(), "%02d",second));
                                mResidueTime3Tv.setText(String.format(Locale.getDefault(), "%02d",minu - second * 60));
                            }

                            @Override
                            public void onFinish() {
                                requestApi();
                            }
                        }.start();
                    }
                }
            } else {
                //剩余时间布局
                mResidueTimeLayout.setVisibility(View.GONE);
            }
        }
        //----------------------------------------------------------------
        //已有多少人关注
        if (pBean.getHits() <= 0) {
            mFollowerNumTv.setText("");
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("已有").append(String.valueOf(pBean.getHits())).append("人关注");
            // The span covers only the number. "已有" is 2 characters and "人关注" is 3, so for 128 the
            // text has length 8 and the span runs from 2 to 5, exactly "128".
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.base_primary)), 2, builder.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mFollowerNumTv.setText(builder);
        }
        //直播和审核状态----------------------------------------------------------------
        String liveTitle = pBean.getLive_title();
        // The title may start with an invisible prefix built from the status name. It leaves blank
        // space before the title, and mStatusTv shows the status text itself.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String pin = "", pin2;
        if (!TextUtils.isEmpty(pBean.getStatus_name())) {
            pin = pBean.getStatus_name();
        }
        pin2 = pin;
        // The prefix is the name plus filler characters: a name under 3 characters gets 3 more,
        // and a longer one gets 2 more. A 2-character name gives 5 characters, a 4-character name
        // gives 6, and an empty name gives 3.
        if (pin2.length() < 3) {
            pin2 = pin2 + "空空空";
        } else {
            pin2 = pin2 + "空空";
        }
        // Only detail mode shows the badge, and only for codes 0, 3, 4, 5 and 6, each with its own
        // text and fill colours. Codes 5 and 6 share the grey style.
        if (pageType == 2) {
            if ("0".equals(mPhp_status)) {
                //状态
                mStatusTv.setVisibility(View.VISIBLE);//显示
                mStatusTv.setText(pin);
                mStatusTv.setTextColor(Color.parseColor("#FF434F"));
                mStatusTv.setSolid(Color.parseColor("#FFECED"));
                builder.append(pin2).append(liveTitle);
                // Both spans cover the prefix. At 12 sp its width follows that size, and the
                // transparent colour makes it take up space without showing; the title after it
                // keeps the view's own style.
                builder.setSpan(new AbsoluteSizeSpan(12, true), 0, pin2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, android.R.color.transparent)), 0, pin2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if ("3".equals(mPhp_status)) {
                //状态
                mStatusTv.setVisibility(View.VISIBLE);//显示
                mStatusTv.setText(pin);
                mStatusTv.setTextColor(Color.parseColor("#1B1C33"));
                mStatusTv.setSolid(Color.parseColor("#E3E3E6"));
                builder.append(pin2).append(liveTitle);
                builder.setSpan(new AbsoluteSizeSpan(12, true), 0, pin2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, android.R.color.transparent)), 0, pin2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if ("4".equals(mPhp_status)) {
                //状态
                mStatusTv.setVisibility(View.VISIBLE);//显示
                mStatusTv.setText(pin);
                mStatusTv.setTextColor(Color.parseColor("#634DFF"));
                mStatusTv.setSolid(Color.parseColor("#1A634DFF"));
                builder.append(pin2).append(liveTitle);
                builder.setSpan(new AbsoluteSizeSpan(12, true), 0, pin2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, android.R.color.transparent)), 0, pin2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if ("5".equals(mPhp_status) || "6".equals(mPhp_status)) {
                //状态
                mStatusTv.setVisibility(View.VISIBLE);//显示
                mStatusTv.setText(pin);
                mStatusTv.setTextColor(Color.parseColor("#B0B1B8"));
                mStatusTv.setSolid(Color.parseColor("#EDEDF0"));
                builder.append(pin2).append(liveTitle);
                builder.setSpan(new AbsoluteSizeSpan(12, true), 0, pin2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, android.R.color.transparent)), 0, pin2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                //状态
                mStatusTv.setVisibility(View.GONE);//隐藏
                // Any other code hides the badge and uses the bare title, so no blank space is
                // added.
                builder.append(liveTitle);
            }
        } else {
            // Preview adds no prefix and leaves the badge's visibility as it was.
            builder.append(liveTitle);
        }
        mLiveTitleAndAuditStatusTv.setText(builder);
        //作者小头像
        GlideImageUtils.loadImageRound(activity, pBean.getAvatar(), mAvatarsSmallIv);
        // Opening the author page works only in detail mode. The author id is passed as a string
        // under "authorId".
        mAvatarsSmallIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转到个人主页
                if (pageType == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("authorId", String.valueOf(pBean.getAuthor_id()));
                    ARouterUtils.navigation("/my/mainpage", bundle);
                }
            }
        });
        //作者姓名
        mAuthorNameTv.setText(pBean.getAuthor_name());
        //作者描述
        mAuthorDescTv.setText(pBean.getDescription());
        //直播描述标题
        if (TextUtils.isEmpty(pBean.getLive_description())) {
            mLiveDescTitleTv.setVisibility(View.GONE);
        } else {
            mLiveDescTitleTv.setVisibility(View.VISIBLE);
        }
        //直播描述内容
        if (TextUtils.isEmpty(pBean.getLive_description())) {
            mLiveDescTv.setVisibility(View.GONE);
        } else {
            mLiveDescTv.setVisibility(View.VISIBLE);
            mLiveDescTv.bind(pBean);
            mLiveDescTv.setContent(pBean.getLive_description());
        }
        //标签数据
        if (pBean.getTags() != null && pBean.getTags().size() > 0) {
            // Tags get a plain text adapter, rebuilt on each bind. Without tags the list is
            // hidden.
            mTagsRv.setVisibility(View.VISIBLE);
            BaseQuickAdapter rv = new BaseQuickAdapter<LiveTagListBean.ListBean.TagsBean, BaseViewHolder>(R.layout.live_detail_tags_item_layout, pBean.getTags()) {
                @Override
                protected void convert(BaseViewHolder helper, LiveTagListBean.ListBean.TagsBean item) {
                    helper.setText(R.id.text, item.getTagName());
                }
            };
            mTagsRv.setAdapter(rv);
        } else {
            mTagsRv.setVisibility(View.GONE);
        }
        //平台号数据
        if (pBean.getLive_platforms() != null && pBean.getLive_platforms().size() > 0) {
            // The platform list also gets the mode. Its child clicks share a poster, copy text or
            // save a QR image for the item at the clicked position, indexed into the same list the
            // adapter shows.
            mPlatformsRv.setVisibility(View.VISIBLE);
            LiveDetailPlatformsAdapter rv = new LiveDetailPlatformsAdapter(pBean.getLive_platforms(), pageType);
            rv.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The event is logged for every child click, including in preview, because the
                    // log call runs before the preview check returns.
                    YiLuEvent.onEvent("YILU_APP_YLYC_APP_WD_ZBLB_ZBXQ_FXHB");
                    if (pageType == 3) {
                        BaseToast.showRoundRectToast("预览中不可操作");
                        return;
                    }
                    try {
                        if (view.getId() == R.id.tv_share) {//分享

                            // Set before the request, so only the first callback of this request
                            // can open the poster page. ViewLoading is dismissed on every
                            // callback, even one with a null bitmap.
                            isFirst = true;
                            ViewLoading.show(activity, "图片生成中....", true, true);
                            ShareHelper.getInstance().getBitmapFromView(activity, ShareHelper.TYPE_LIVE, id,
                                    pBean.getLive_platforms().get(position).getPlatform_id(), new ShareCallBack() {
                                        @Override
                                        public void getScoll(Bitmap bitmap) {
                                            ViewLoading.dismiss(activity);
                                            if (isFirst) {
                                                if (bitmap != null) {
                                                    Bundle bundle = new Bundle();
                                                    // The bitmap reaches the poster page through the
                                                    // ModelStorage singleton, not through the bundle,
                                                    // which stays empty.
                                                    ModelStorage.getInstance().setBitmap(bitmap);
                                                    ARouterUtils.navigation("/share/activity_poster", bundle);
                                                }
                                            }
                                            isFirst = false;
                                        }
                                    });
                        } else if (view.getId() == R.id.tv_save_text) {//复制文案
                            // Copies the item's live_text as plain text under the label "Label"
                            // and confirms with a toast.
                            LiveTabBean.LiveTabDetailBean bean = pBean.getLive_platforms().get(position);
                            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", bean.getLive_text());
                            cm.setPrimaryClip(mClipData);
                            BaseToast.showRoundRectToast("已复制");
                        } else if (view.getId() == R.id.tv_save_image) {//保存图片
                            try {
                                LiveTabBean.LiveTabDetailBean bean = pBean.getLive_platforms().get(position);

                                // The QR image is fetched only after write permission is granted.
                                // A denial does nothing and shows no message.
                                PermissionUtils.checkWritePermissionsRequest(getActivity(), new PermissionCallBack() {
                                    @Override
                                    public void onPermissionGranted(Context myContext) {
                                        Glide.with(activity)
                                                .asBitmap()
                                                .load(bean.getLive_qrcode_url())
                                                .into(new SimpleTarget<Bitmap>() {
                                                          @Override
                                                          public void onResourceReady(@NonNull Bitmap resource,
                                                                                      @Nullable Transition<? super Bitmap> transition) {
                                                              // A non-empty path from saveBitmap counts as saved.
                                                              // A null or empty path shows a try-later toast.
                                                              String imagePath = FileSaveUtils.saveBitmap(activity, resource, true);
                                                              if (null != imagePath && imagePath.length() > 0) {
                                                                  BaseToast.showRoundRectToast("已经保存至相册");
                                                              } else {
                                                                  BaseToast.showRoundRectToast("稍后再试");
                                                              }
                                                          }

                                                          @Override
                                                          public void onLoadFailed(final Drawable errorDrawable) {
                                                              super.onLoadFailed(errorDrawable);
                                                              // A failed QR load shows a save-failed toast and
                                                              // logs under the poster tag.
                                                              BaseToast.showRoundRectToast("保存失败");
                                                              Log.i("poster", "图片加载失败");
                                                          }
                                                      }
                                                );
                                    }

                                    @Override
                                    public void onPermissionDenied(Context myContext, int code) {
                                    }
                                });
                            } catch (Exception e) {
                                // An exception while setting up the save, such as a bad position,
                                // shows the same failure toast. Exceptions in the other branches
                                // reach the outer catch, which shows nothing.
                                BaseToast.showRoundRectToast("保存失败");
                            }

                        }
                    } catch (Exception e) {
                    }
                }
            });
            mPlatformsRv.setAdapter(rv);
        } else {
            mPlatformsRv.setVisibility(View.GONE);
        }
    }



    @Override
    public void onDestroyView() {
        // Stops the countdown before the views are released, so onTick no longer writes to them
        // and onFinish cannot start a reload for a page that is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // 获取状态失败
        if (statusLayoutManager != null) {
            // A failed load switches to the error view if the base class has created a status
            // layout.
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        // Hides only the loading overlay. Preview calls this before binding because it has no
        // request to wait for.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
