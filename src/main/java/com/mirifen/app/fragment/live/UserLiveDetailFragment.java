/*
 * Shows one live broadcast's detail page to a viewer, for the live id passed in the fragment
 * arguments. onLazyInitView asks the presenter for the detail. The result arrives in getDetailSuc,
 * or a null bean turns into an empty page. getDetailSuc fills every section and attaches all the
 * click handlers, because they all need the loaded bean. Follow and reminder taps go back through
 * the presenter and return through attentionLiveAuthorSuc and addReservationSuc, which restyle the
 * buttons and post bus events. The countdown's finish and EventBus messages call requestApi again,
 * so getDetailSuc must cope with running many times over the same views.
 */
package com.mirifen.app.fragment.live;

import android.app.Activity;
import android.app.Dialog;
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
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.adapter.live.LiveDetailPlatformsAdapter;
import com.mirifen.app.adapter.live.RelevantCarSeriesAdapter;
import com.mirifen.app.adapter.live.RelevantCarSeriesIndicatorAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.AttentionAttSellerBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.live.IndicatorSelectBean;
import com.mirifen.app.bean.live.LiveListBean;
import com.mirifen.app.bean.live.LiveTabBean;
import com.mirifen.app.bean.live.LiveTagListBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.UserLiveDetailContract;
import com.mirifen.app.interfaces.presenter.UserLiveDetailPresenterImpl;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.FileSaveUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.location.MsgDialog;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.ExpandableTextView;
import com.mirifen.app.view.dialog.BaseToast;
import com.coorchice.library.SuperTextView;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 用户侧-直播详情
 */
public class UserLiveDetailFragment extends BaseStateMVPFragment<UserLiveDetailContract.IUserLiveDetailView, UserLiveDetailPresenterImpl>
        implements UserLiveDetailContract.IUserLiveDetailView<LiveListBean> {

    /**
     * Builds the fragment with the live id stored under the "id" argument key. onCreate and
     * setArguments both read that key back into the id field, which requestApi then sends to the
     * presenter.
     */
    public static UserLiveDetailFragment getInstance(String id) {
        UserLiveDetailFragment fragment = new UserLiveDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 直播静态开始日期格式化
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);

    //直播配图
    private ImageView mLiveImgIv;
    //头像（没有配图时显示）
    private ImageView mAvatarsIv, mAvatarsCoverIv;
    //标题名,  开始日期
    private TextView mTitleNameTv, mTitleStartTimeTv;
    //选择tab布局
    private View mChooseTabLayout;
    /**
     * Horizontal row of platform icons inside mChooseTabLayout. Its adapter and layout manager are
     * replaced on every getDetailSuc call.
     */
    private RecyclerView mChooseTabiconRv;
    //剩余时间布局
    private View mResidueTimeLayout;
    //开始时间
    private TextView mStartTimeTv;
    //状态、时分秒、天数、天数单位
    private TextView mResidueTimeStatusTv, mResidueTime1Tv, mResidueTimeSep1Tv,
            mResidueTime2Tv, mResidueTimeSep2Tv, mResidueTime3Tv,
            mResidueDayTv, mTimeDayUnitTv;
    //关注人数
    private TextView mFollowerNumTv;
    //关注、提醒按钮
    private SuperTextView mFollowButton, mRemindButton;
    //直播标题、审核状态
    private TextView mLiveTitleAndAuditStatusTv;

    //作者头像：点击跳转主页
    private ImageView mAvatarsSmallIv;
    //作者名
    private TextView mAuthorNameTv;
    //简介
    private TextView mAuthorDescTv;
    //简介标题
    private TextView mLiveDescTitleTv;
    //简介 ExpandableTextView
    private ExpandableTextView mLiveDescTv;

    //标签Rv
    private RecyclerView mTagsRv;
    //多平台Rv
    private RecyclerView mPlatformsRv;

    //车系相关标题、相关车系Rv、相关车系指标Rv
    private TextView mRelevantCarSeriesTitle;
    /**
     * The car-series list shows one item at a time, through the PagerSnapHelper attached in
     * getDetailSuc. The indicator list below it holds one dot per series and is shown only when
     * there are at least two series.
     */
    private RecyclerView mRelevantCarSeriesRv, mRelevantCarSeriesIndicatorRv;
    //相关车系指标 - 适配器
    private RelevantCarSeriesIndicatorAdapter mRelevantCarSeriesIndicatorAdapter;
    //相关车系指标勾选集合
    private List<IndicatorSelectBean> mIndicatorSelectBeans;
    //相关车系LayoutManager
    private LinearLayoutManager mRelevantCarSeriesLayoutManager;

    //标题中的 作者ID
    private String mAuthor_id;
    //标题中的 是否关注
    private int mAuthor_attention;
    //未开始时的倒计时
    private CountDownTimer mCountDownTimer;

    /**
     * Live id from the arguments. It is used for detail requests and as the live id in reservation
     * requests, and stays null if no arguments were set.
     */
    private String id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument is read both here and in setArguments, so id is filled whichever of the two
        // runs with the bundle present.
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString("id");
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            id = args.getString("id");
        }
    }

    @Override
    protected UserLiveDetailPresenterImpl createPresenter() {
        // The presenter gets the view through a WeakReference, so the reference by itself does not
        // keep a destroyed fragment reachable.
        return new UserLiveDetailPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Single entry point for loading and reloading. It is called from onLazyInitView, from the
        // countdown's onFinish, and from bus events with code 1 or 22. Every successful call lands
        // in getDetailSuc, which rebuilds the whole page.
        mPresenter.getDetail(id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_live_detail_layout;
    }


    @Override
    public void initView(View rootView) {

        // Only looks views up. Nothing is filled until getDetailSuc, because every section depends
        // on the loaded bean.
        mLiveImgIv = rootView.findViewById(R.id.iv_live_img);

        mAvatarsIv = rootView.findViewById(R.id.iv_avatars);
        mAvatarsCoverIv = rootView.findViewById(R.id.iv_avatars_cover);
        mTitleNameTv = rootView.findViewById(R.id.tv_title_name);
        mTitleStartTimeTv = rootView.findViewById(R.id.tv_title_start_time);

        mChooseTabLayout = rootView.findViewById(R.id.ll_choose_tab);
        mChooseTabiconRv = rootView.findViewById(R.id.recyclerview_choose_tab);

        mResidueTimeLayout = rootView.findViewById(R.id.ll_time_residue);
        mStartTimeTv = rootView.findViewById(R.id.tv_time_time);
        mResidueTimeStatusTv = rootView.findViewById(R.id.tv_residue_status);
        mResidueTime1Tv = rootView.findViewById(R.id.tv_residue_time1);
        mResidueTimeSep1Tv = rootView.findViewById(R.id.tv_residue_sep1);
        mResidueTime2Tv = rootView.findViewById(R.id.tv_residue_time2);
        mResidueTimeSep2Tv = rootView.findViewById(R.id.tv_residue_sep2);
        mResidueTime3Tv = rootView.findViewById(R.id.tv_residue_time3);
        mResidueDayTv = rootView.findViewById(R.id.tv_residue_day);
        mTimeDayUnitTv = rootView.findViewById(R.id.tv_time_day_unit);

        mFollowerNumTv = rootView.findViewById(R.id.tv_follower_num);
        mLiveTitleAndAuditStatusTv = rootView.findViewById(R.id.tv_live_title_and_audit_status);

        mAvatarsSmallIv = rootView.findViewById(R.id.iv_avatars_small);
        mAuthorNameTv = rootView.findViewById(R.id.tv_author_name);
        mAuthorDescTv = rootView.findViewById(R.id.tv_author_desc);
        mLiveDescTitleTv = rootView.findViewById(R.id.tv_live_desc_title);
        mLiveDescTv = rootView.findViewById(R.id.tv_live_desc);

        mTagsRv = rootView.findViewById(R.id.recycler_view_tags);

        mPlatformsRv = rootView.findViewById(R.id.recycler_view_platforms);

        mRelevantCarSeriesTitle = rootView.findViewById(R.id.tv_relevant_car_series_title);
        mRelevantCarSeriesRv = rootView.findViewById(R.id.recycler_view_relevant_car_series);
        mRelevantCarSeriesIndicatorRv = rootView.findViewById(R.id.recycler_view_relevant_car_series_indicator);

        mFollowButton = rootView.findViewById(R.id.tv_folLow);
        mRemindButton = rootView.findViewById(R.id.tv_remind);

        // Nested scrolling is turned off for these three lists, so scrolling them does not
        // dispatch nested scroll events to a parent. Fixed size tells RecyclerView that changes to
        // the adapter's contents do not change the list's own size.
        mPlatformsRv.setHasFixedSize(true);
        mPlatformsRv.setNestedScrollingEnabled(false);
        mRelevantCarSeriesRv.setHasFixedSize(true);
        mRelevantCarSeriesRv.setNestedScrollingEnabled(false);
        mRelevantCarSeriesIndicatorRv.setHasFixedSize(true);
        mRelevantCarSeriesIndicatorRv.setNestedScrollingEnabled(false);

    }

    /**
     * Left empty because every click listener needs the loaded LiveListBean and is attached in
     * getDetailSuc instead.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Loading starts on the base class's lazy-init callback rather than in initData, which
        // does nothing.
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    /**
     * 是否注册到BUS
     */
    @Override
    protected boolean isRegisteredEventBus() {
        // Registration is required for onMainThreadPsSuccess to receive the reload events.
        return true;
    }


    /**
     * Toggles following the author. When mAuthor_attention is 1 (followed), the user must accept a
     * confirm dialog before the presenter call; otherwise the call goes out directly. The same
     * attentionLiveAuthor call is used in both directions, and the new state comes back in
     * attentionLiveAuthorSuc. Before a detail has loaded, mAuthor_id is empty and taps do nothing.
     */
    private void doAttention() {
        if (!TextUtils.isEmpty(mAuthor_id)) {
            if (mAuthor_attention == 1) {
                //取消关注的二次确认框
                new MsgDialog.Builder().setMsg("确定不再关注?").setTitle("提示").setPositiveStr("确定").setNegativeStr("取消")
                        .setOnConfirmClickLisener(dialog -> {
                            //取消关注之前 二次确认框
                            mPresenter.attentionLiveAuthor(mAuthor_id);
                            dialog.dismiss();
                        })
                        .setOnNegativeClickLisener(dialog -> {
                            // Cancel only closes the dialog and leaves the follow state unchanged.
                            dialog.dismiss();
                        }).build(activity).show();
            } else {
                mPresenter.attentionLiveAuthor(mAuthor_id);
            }
        }
    }

    @Override
    public void getDetailSuc(LiveListBean pBean) {

        // A reload from the timer's finish or a bus event re-enters this method, so the old timer
        // is cancelled first. Otherwise two timers would write the same clock views, and both
        // would call requestApi when they finish.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // statusLayoutManager comes from the base class and may be null. Every switch between the
        // content, empty and error states checks it first.
        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }

        // Every section below is filled only for a non-null bean. A null body leads to the empty
        // state in the else branch at the end.
        if (pBean != null) {
            // ---------------------------------标题部分----------------------------------------

            //作者ID 关注操作用
            mAuthor_id = String.valueOf(pBean.getAuthor_id());
            //是否关注
            mAuthor_attention = pBean.getAuthor_attention();
            //关注按钮
            mFollowButton.setSolid(mAuthor_attention == 1 ?
                    ContextCompat.getColor(activity, R.color.base_line_c)
                    : ContextCompat.getColor(activity, R.color.base_tab_indicator));
            // A value of 1 is styled as followed, with grey fill and hint-coloured text. Any other
            // value gets the accent fill and white text. attentionLiveAuthorSuc repeats these same
            // three calls, so the two places must change together.
            mFollowButton.setTextColor(mAuthor_attention == 1 ?
                    ContextCompat.getColor(activity, R.color.base_text_hint)
                    : ContextCompat.getColor(activity, R.color.white));
            mFollowButton.setText(mAuthor_attention == 1 ? "已关注" : "关注");
            // doAttention reads mAuthor_attention at click time, so this listener stays correct
            // after attentionLiveAuthorSuc updates the field without rebinding it.
            mFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAttention();
                }
            });

            //直播状态
            String php_status = pBean.getPhp_status();
            //是否本场预约
            int is_reservation = pBean.getIs_reservation();
            //是否下场预约
            int is_reservation_next = pBean.getIs_reservation_next();
            //php_status 3：未开始  4：直播中  5：已结束
            if ("3".equals(php_status) && is_reservation == 0) {
                // Remind button states are checked in this order. Not started (php_status "3")
                // with no reservation offers a reservation for this live, type 0. Live or ended
                // ("4"/"5") with no next-live reservation offers the next one, type 1. Everything
                // else, including an unknown status, shows the reserved style. Example: status "4"
                // with is_reservation_next 1 shows "已预约".
                mRemindButton.setText("提醒我");
                mRemindButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                mRemindButton.setSolid(ContextCompat.getColor(activity, R.color.base_tab_indicator));
                mRemindButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isLoginedIn opens the login page when no token is stored, so the
                        // reservation is only sent for a logged-in user. The tap itself is not
                        // retried after login.
                        if (isLoginedIn()) {
                            //type 0本场预约 1下场预约
                            mPresenter.addReservation(id, mAuthor_id, 0, pBean.getLive_start_time());
                        }
                    }
                });
            } else if (("4".equals(php_status) || "5".equals(php_status)) && is_reservation_next == 0) {
                mRemindButton.setText("预约下一场");
                mRemindButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
                mRemindButton.setSolid(ContextCompat.getColor(activity, R.color.base_tab_indicator));
                mRemindButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isLoginedIn()) {
                            //type 0本场预约 1下场预约
                            mPresenter.addReservation(id, mAuthor_id, 1, pBean.getLive_start_time());
                        }
                    }
                });
            } else {
                // On this page the reserved state is final: tapping only shows a toast.
                // addReservationSuc applies this same style after a successful booking.
                mRemindButton.setText("已预约");
                mRemindButton.setTextColor(Color.parseColor("#80FF434F"));
                mRemindButton.setSolid(Color.parseColor("#1AFF434F"));
                mRemindButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseToast.showRoundRectToast("当前已预约");
                    }
                });
            }

            //直播配图
            if (TextUtils.isEmpty(pBean.getLive_img_url())) {

                // Without a live image, roundGSMH loads the author avatar into the large image
                // view. The overlay of avatar, title and start time is then shown on top of it.
                GlideImageUtils.roundGSMH(activity, pBean.getAvatar(), mLiveImgIv);

                //头像
                mAvatarsIv.setVisibility(View.VISIBLE);
                mAvatarsCoverIv.setVisibility(View.VISIBLE);
                mTitleNameTv.setVisibility(View.VISIBLE);
                mTitleStartTimeTv.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImageRound(activity, pBean.getAvatar(), mAvatarsIv);
                //直播标题
                mTitleNameTv.setText(pBean.getLive_title());
                //直播开始时间
                try {
                    // The start time is treated as Unix seconds and multiplied by 1000 for Date. A
                    // missing or non-numeric value throws, and the overlay's time line is hidden
                    // instead of showing a wrong date. Formatting uses the fixed China-locale
                    // month/day hour:minute pattern.
                    Date date = new Date(Long.parseLong(pBean.getLive_start_time()) * 1000);
                    mTitleStartTimeTv.setText(mSimpleDateFormat.format(date));
                } catch (Exception e) {
                    mTitleStartTimeTv.setVisibility(View.GONE);
                }

            } else {
                // With a live image, the overlay views are hidden so they never cover the picture.
                GlideImageUtils.loadImageNet(activity, pBean.getLive_img_url(), mLiveImgIv);

                mAvatarsIv.setVisibility(View.GONE);
                mAvatarsCoverIv.setVisibility(View.GONE);
                mTitleNameTv.setVisibility(View.GONE);
                mTitleStartTimeTv.setVisibility(View.GONE);
            }

            //直播平台
            if (pBean.getLive_platforms() != null && pBean.getLive_platforms().size() > 0) {
                // The top icon row and the multi-platform list further down both use
                // pBean.getLive_platforms(). A null or empty list hides both.
                mChooseTabLayout.setVisibility(View.VISIBLE);

                // Each item shows only its icon. An item whose icon string is empty gets no load
                // call.
                BaseQuickAdapter<LiveTabBean.LiveTabDetailBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<LiveTabBean.LiveTabDetailBean, BaseViewHolder>(R.layout.item_choose_tab_img_layout, pBean.getLive_platforms()) {
                    @Override
                    protected void convert(BaseViewHolder helper, LiveTabBean.LiveTabDetailBean item) {
                        ImageView imageView = helper.getView(R.id.image);
                        if (!TextUtils.isEmpty(item.getIcon())) {
                            GlideImageUtils.loadImageRound(activity, item.getIcon(), imageView);
                        }
                    }
                };
                mChooseTabiconRv.setAdapter(mAdapter);
                mChooseTabiconRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            } else {
                mChooseTabLayout.setVisibility(View.GONE);
            }

            //剩余时间start
            StringBuilder startTimeSb = new StringBuilder();
            // Start-time text for the time strip. A parse failure leaves the text empty rather
            // than hiding the view.
            try {
                Date date = new Date(Long.parseLong(pBean.getLive_start_time()) * 1000);
                startTimeSb.append(mSimpleDateFormat.format(date));
            } catch (Exception e) {
            }
            mStartTimeTv.setText(startTimeSb);

            //未开始时 显示的是倒计时
            long startTime = 0;
            try {
                // startTime stays 0 if the start time cannot be parsed. enterval is then negative
                // for any real clock, which hides the strip in the not-started case.
                startTime = Long.parseLong(pBean.getLive_start_time()) * 1000;
            } catch (Exception e) {
            }
            // The reference time is the bean's time field in seconds when it is non-zero,
            // otherwise the device clock. Example: start 1,000,090,061 s and time 1,000,000,000 s
            // give enterval 90,061,000 ms.
            long endTime = pBean.getTime() * 1000L;
            long enterval = startTime - (endTime == 0 ? System.currentTimeMillis() : endTime);

            // The ended and live states show only the status label. All clock and day views are
            // hidden, so leftovers from an earlier countdown never show.
            if ("5".equals(php_status)) {
                mResidueTimeLayout.setVisibility(View.VISIBLE);
                mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                mResidueTime1Tv.setVisibility(View.GONE);
                mResidueTime2Tv.setVisibility(View.GONE);
                mResidueTime3Tv.setVisibility(View.GONE);
                mResidueTimeSep1Tv.setVisibility(View.GONE);
                mResidueTimeSep2Tv.setVisibility(View.GONE);
                mResidueDayTv.setVisibility(View.GONE);
                mTimeDayUnitTv.setVisibility(View.GONE);

                mResidueTimeStatusTv.setText("已结束");
                mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.base_line_c));
                mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.base_text_body0));
            } else if ("4".equals(php_status)) {
                mResidueTimeLayout.setVisibility(View.VISIBLE);
                mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                mResidueTime1Tv.setVisibility(View.GONE);
                mResidueTime2Tv.setVisibility(View.GONE);
                mResidueTime3Tv.setVisibility(View.GONE);
                mResidueTimeSep1Tv.setVisibility(View.GONE);
                mResidueTimeSep2Tv.setVisibility(View.GONE);
                mResidueDayTv.setVisibility(View.GONE);
                mTimeDayUnitTv.setVisibility(View.GONE);

                mResidueTimeStatusTv.setText("直播中");
                mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark1));
                mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.white));
            } else if ("3".equals(php_status)) {

                // The not-started branch depends on enterval in ms. Below 1000 the strip is
                // hidden, because the start has been reached or is unknown. Above 86,400,000 (one
                // day) only a whole-day count is shown. From 1000 up to exactly one day, a ticking
                // hh:mm:ss countdown runs.
                if (enterval < 1000) {
                    mResidueTimeLayout.setVisibility(View.GONE);
                } else {
                    //如果时间差大于1个自然天 则只显示倒计时xxx天
                    if (enterval > 1000 * 60 * 60 * 24) {
                        mResidueTimeLayout.setVisibility(View.VISIBLE);
                        mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                        mResidueTime1Tv.setVisibility(View.GONE);
                        mResidueTime2Tv.setVisibility(View.GONE);
                        mResidueTime3Tv.setVisibility(View.GONE);
                        mResidueTimeSep1Tv.setVisibility(View.GONE);
                        mResidueTimeSep2Tv.setVisibility(View.GONE);
                        mResidueDayTv.setVisibility(View.VISIBLE);
                        mTimeDayUnitTv.setVisibility(View.VISIBLE);

                        mResidueTimeStatusTv.setText("倒计时");
                        mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark1));
                        mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.white));

                        // Whole days, rounded down. Example: 90,061,000 ms is 90,061 s, which
                        // gives 1 day of 86,400 s, so "1" is shown even though more than an hour
                        // remains beyond it. The count is not updated until the next fetch.
                        long day = (enterval / 1000) / 24 / 60 / 60;
                        mResidueDayTv.setText(String.valueOf(day));
                    } else {
                        mResidueTimeLayout.setVisibility(View.VISIBLE);
                        mResidueTimeStatusTv.setVisibility(View.VISIBLE);
                        mResidueTime1Tv.setVisibility(View.VISIBLE);
                        mResidueTime2Tv.setVisibility(View.VISIBLE);
                        mResidueTime3Tv.setVisibility(View.VISIBLE);
                        mResidueTimeSep1Tv.setVisibility(View.VISIBLE);
                        mResidueTimeSep2Tv.setVisibility(View.VISIBLE);
                        mResidueDayTv.setVisibility(View.GONE);
                        mTimeDayUnitTv.setVisibility(View.GONE);

                        mResidueTimeStatusTv.setText("倒计时");
                        mResidueTimeLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark1));
                        mResidueTimeStatusTv.setTextColor(ContextCompat.getColor(activity, R.color.white));

                        //使用CountDownTimer做倒计时动画
                        mCountDownTimer = new CountDownTimer(enterval, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Example: 3,725,000 ms left is 3725 s, giving hour 1, minute
                                // (3725−3600)/60 = 2 and second 3725−3600−120 = 5, shown as 01,
                                // 02, 05.
                                long seconds = (millisUntilFinished / 1000);
                                long hour = seconds / 60 / 60;
                                long minute = (seconds - hour * 60 * 60) / 60;
                                long second = seconds - hour * 60 * 60 - minute * 60;
                                mResidueTime1Tv.setText(String.format(Locale.getDefault(), "%02d", hour));
                                mResidueTime2Tv.setText(String.format(Locale.getDefault(), "%02d", minute));
                                mResidueTime3Tv.setText(String.format(Locale.getDefault(), "%02d", second));
                            }

                            @Override
                            public void onFinish() {
                                // When the countdown reaches zero, the detail is fetched again so
                                // the page moves to the server's new status. getDetailSuc then
                                // cancels and clears this finished timer.
                                requestApi();
                            }
                        };
                        mCountDownTimer.start();
                    }

                }
            } else {
                //剩余时间end
                mResidueTimeLayout.setVisibility(View.GONE);
            }

            //---------------------------------文字部分----------------------------------------

            if (pBean.getHits() <= 0) {
                // A hit count of 0 or less clears the text instead of showing zero.
                mFollowerNumTv.setText("");
            } else {
                SpannableStringBuilder spanText = new SpannableStringBuilder();
                spanText.append("已有").append(String.valueOf(pBean.getHits())).append("人关注");
                // Only the number is coloured. "已有" is 2 characters and "人关注" is 3, so the span
                // runs from 2 to length−3. Example: hits 128 gives "已有128人关注", length 8, and the
                // span 2..5 covers "128".
                spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.base_primary))
                        , 2
                        , spanText.length() - 3
                        , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mFollowerNumTv.setText(spanText);
            }

            String live_title = pBean.getLive_title();
            SpannableStringBuilder spanText = new SpannableStringBuilder();
            spanText.append(live_title);
            // Plain title text; this builder carries no spans.
            mLiveTitleAndAuditStatusTv.setText(spanText);

            //作者封面
            GlideImageUtils.loadImageRound(activity, pBean.getAvatar(), mAvatarsSmallIv);
            //点击头像进用户主页
            mAvatarsSmallIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the small avatar routes to "/my/mainpage" with the author id as a
                    // string under "authorId".
                    Bundle bundle = new Bundle();
                    bundle.putString("authorId", String.valueOf(pBean.getAuthor_id()));
                    ARouterUtils.navigation("/my/mainpage", bundle);
                }
            });
            //作者名
            mAuthorNameTv.setText(pBean.getAuthor_name());
            //作者简介
            mAuthorDescTv.setText(pBean.getDescription());
            //直播简介标题
            if (TextUtils.isEmpty(pBean.getLive_description())) {
                // The description title and body follow the same emptiness test, so they are
                // hidden and shown together.
                mLiveDescTitleTv.setVisibility(View.GONE);
            } else {
                mLiveDescTitleTv.setVisibility(View.VISIBLE);
            }
            //直播简介内容
            if (TextUtils.isEmpty(pBean.getLive_description())) {
                mLiveDescTv.setVisibility(View.GONE);
            } else {
                mLiveDescTv.setVisibility(View.VISIBLE);
                // The expandable view receives the whole bean before its text. Both calls are made
                // again on every fetch.
                mLiveDescTv.bind(pBean);
                mLiveDescTv.setContent(pBean.getLive_description());
            }

            //标签
            if (pBean.getTags() != null && pBean.getTags().size() > 0) {
                // Tag items show only the tag name. The adapter is replaced on every fetch.
                mTagsRv.setVisibility(View.VISIBLE);
                BaseQuickAdapter<LiveTagListBean.ListBean.TagsBean, BaseViewHolder> mTagsAdapter = new BaseQuickAdapter<LiveTagListBean.ListBean.TagsBean, BaseViewHolder>(R.layout.live_detail_tags_item_layout, pBean.getTags()) {
                    @Override
                    protected void convert(BaseViewHolder helper, LiveTagListBean.ListBean.TagsBean item) {
                        helper.setText(R.id.text, item.getTagName());
                    }
                };
                mTagsRv.setAdapter(mTagsAdapter);

            } else {
                mTagsRv.setVisibility(View.GONE);
            }

            //多平台
            if (pBean.getLive_platforms() != null && pBean.getLive_platforms().size() > 0) {
                mPlatformsRv.setVisibility(View.VISIBLE);
                // Handles two child buttons on each platform item. position indexes
                // pBean.getLive_platforms(), the same list the adapter was built from.
                LiveDetailPlatformsAdapter mPlatformsAdapter = new LiveDetailPlatformsAdapter(pBean.getLive_platforms(), 1);
                mPlatformsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        //复制链接
                        if (view.getId() == R.id.tv_save_text) {

                            // Copies the platform's live_text to the clipboard as plain text. Any
                            // exception is swallowed without a toast.
                            try {
                                LiveTabBean.LiveTabDetailBean bean = pBean.getLive_platforms().get(position);
                                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setPrimaryClip(ClipData.newPlainText("Label", bean.getLive_text()));
                                BaseToast.showRoundRectToast("已复制");
                            } catch (Exception e) {

                            }

                        }
                        //保存图片
                        else if (view.getId() == R.id.tv_save_image) {
                            try {
                                LiveTabBean.LiveTabDetailBean liveTabDetailBean = pBean.getLive_platforms().get(position);
                                // Saving the QR code needs write permission first; when it is
                                // denied, nothing is shown. Once permission is granted, Glide
                                // loads the QR url as a Bitmap and FileSaveUtils stores it. A
                                // non-empty returned path counts as success.
                                PermissionUtils.checkWritePermissionsRequest(getActivity(), new PermissionCallBack() {
                                    @Override
                                    public void onPermissionGranted(Context context) {
                                        Glide.with(UserLiveDetailFragment.this.activity).asBitmap().load(liveTabDetailBean.getLive_qrcode_url()).into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                                String bitmapPathName = FileSaveUtils.saveBitmap(UserLiveDetailFragment.this.activity, bitmap, true);
                                                if (bitmapPathName != null && bitmapPathName.length() > 0) {
                                                    BaseToast.showRoundRectToast("已经保存至相册");
                                                } else {
                                                    BaseToast.showRoundRectToast("稍后再试");
                                                }
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                super.onLoadFailed(errorDrawable);
                                                // A failed image download tells the user and logs
                                                // under the "live_detail" tag.
                                                BaseToast.showRoundRectToast("保存失败");
                                                Log.i("live_detail", "图片加载失败");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onPermissionDenied(Context context, int flag) {

                                    }
                                });
                            } catch (Exception e) {

                                // An exception while setting up the save, such as an out-of-range
                                // position, shows the same failure toast.
                                BaseToast.showRoundRectToast("保存失败");
                            }

                        }
                    }
                });
                mPlatformsRv.setAdapter(mPlatformsAdapter);

            } else {
                mPlatformsRv.setVisibility(View.GONE);
            }

            //相关车系
            if (pBean.getRelevantPs() != null && pBean.getRelevantPs().size() > 0) {

                mRelevantCarSeriesTitle.setVisibility(View.VISIBLE);
                mRelevantCarSeriesRv.setVisibility(View.VISIBLE);

                // The indicator row appears only when there is more than one series.
                if (pBean.getRelevantPs().size() > 1) {
                    mRelevantCarSeriesIndicatorRv.setVisibility(View.VISIBLE);
                } else {
                    mRelevantCarSeriesIndicatorRv.setVisibility(View.GONE);
                }

                // Kept in a field because the scroll listener queries it for visible positions.
                mRelevantCarSeriesLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
                mRelevantCarSeriesRv.setLayoutManager(mRelevantCarSeriesLayoutManager);

                //RecyclerView滑动停留机制
                PagerSnapHelper snapHelper = new PagerSnapHelper();
                // Snapping stops the list on a single item, so the visible position maps to one
                // indicator.
                snapHelper.attachToRecyclerView(mRelevantCarSeriesRv);

                //车系
                RelevantCarSeriesAdapter mRelevantCarSeriesAdapter = new RelevantCarSeriesAdapter(pBean.getRelevantPs());

                mRelevantCarSeriesRv.setAdapter(mRelevantCarSeriesAdapter);

                //指标
                mRelevantCarSeriesIndicatorRv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                // One indicator entry per series, with the first selected to match the initial
                // scroll position. The list is non-empty in this branch, so get(0) always has an
                // element.
                mIndicatorSelectBeans = new ArrayList<>();
                for (int i = 0; i < pBean.getRelevantPs().size(); i++) {
                    mIndicatorSelectBeans.add(new IndicatorSelectBean());
                }
                mIndicatorSelectBeans.get(0).setSelect(true);
                mRelevantCarSeriesIndicatorAdapter = new RelevantCarSeriesIndicatorAdapter(mIndicatorSelectBeans);
                mRelevantCarSeriesIndicatorRv.setAdapter(mRelevantCarSeriesIndicatorAdapter);

                mRelevantCarSeriesRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        // When the scroll state changes, the last fully visible item decides the
                        // selected dot; if none is fully visible, the last partly visible item is
                        // used. Example: three series snapped to the second gives position 1 and
                        // selections false, true, false. If both lookups return NO_POSITION (−1),
                        // no index matches and every dot is cleared.
                        int findLastCompletelyVisibleItemPosition
                                = mRelevantCarSeriesLayoutManager.findLastCompletelyVisibleItemPosition();
                        if (findLastCompletelyVisibleItemPosition == RecyclerView.NO_POSITION) {
                            findLastCompletelyVisibleItemPosition = mRelevantCarSeriesLayoutManager
                                    .findLastVisibleItemPosition();
                        }

                        for (int i = 0; i < mIndicatorSelectBeans.size(); i++) {
                            mIndicatorSelectBeans.get(i).setSelect(i == findLastCompletelyVisibleItemPosition);
                        }
                        mRelevantCarSeriesIndicatorAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });

                //车系点击事件
                mRelevantCarSeriesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes getRelevantPs(), the list given to
                        // RelevantCarSeriesAdapter. tv_ask opens a price inquiry for this series
                        // and cl_car_0 opens the series itself. ll_car_1 to ll_car_3 open
                        // comment_pseries entries 0 to 2.
                        LiveListBean.RelevantPsBean bean = pBean.getRelevantPs().get(position);
                        //去询价
                        if (view.getId() == R.id.tv_ask) {
                            AskPriceActivityActionStartUtils.fromLivePage(bean.getPsid());
                        }
                        //车系
                        else if (view.getId() == R.id.cl_car_0) {
                            //去车系页面
                            SkipToActivityUitls.skipToChoose(bean.getPsid() + "", bean.getPseries_type() + "");

                        }
                        //第1个车
                        else if (view.getId() == R.id.ll_car_1) {
                            // The size check comes before get(n), so a tap on a slot beyond the
                            // available comment series does nothing.
                            if (bean.getComment_pseries() != null && bean.getComment_pseries().size() > 0) {
                                LiveListBean.RelevantPsBean.CommentPseriesBean commentPseriesBean = bean.getComment_pseries().get(0);
                                //去车系页面
                                SkipToActivityUitls.skipToChoose(commentPseriesBean.getPsid() + "", commentPseriesBean.getPseries_type() + "");
                            }

                        }
                        //第2个车
                        else if (view.getId() == R.id.ll_car_2) {
                            if (bean.getComment_pseries() != null && bean.getComment_pseries().size() > 1) {
                                LiveListBean.RelevantPsBean.CommentPseriesBean commentPseriesBean = bean.getComment_pseries().get(1);
                                //去车系页面
                                SkipToActivityUitls.skipToChoose(commentPseriesBean.getPsid() + "", commentPseriesBean.getPseries_type() + "");

                            }
                        }
                        //第3个车
                        else if (view.getId() == R.id.ll_car_3) {
                            if (bean.getComment_pseries() != null && bean.getComment_pseries().size() > 2) {
                                LiveListBean.RelevantPsBean.CommentPseriesBean commentPseriesBean = bean.getComment_pseries().get(2);
                                //去车系页面
                                SkipToActivityUitls.skipToChoose(commentPseriesBean.getPsid() + "", commentPseriesBean.getPseries_type() + "");
                            }
                        }
                    }
                });

            } else {
                mRelevantCarSeriesTitle.setVisibility(View.GONE);
                mRelevantCarSeriesRv.setVisibility(View.GONE);
                mRelevantCarSeriesIndicatorRv.setVisibility(View.GONE);
            }

        } else {
            //返回body为null时
            if (statusLayoutManager != null) {
                // A null body is shown as an empty state saying the live no longer exists. No
                // section views are touched.
                statusLayoutManager.showEmptyData(R.mipmap.icon_live_no, "该直播已不存在", "去看看其他的直播预告吧");
            }
        }
    }

    /**
     * 网络异常时显示错误页
     */
    @Override
    public void showNetWorkFailedStatus(String errMsg) {
        if (statusLayoutManager != null) {
            // The error view replaces the page, and errMsg is not displayed.
            statusLayoutManager.showError();
        }
    }

    /**
     * The parameter shadows the field, so the assignment needs "this."; the styling below reads
     * the parameter, which holds the same value.
     */
    @Override
    public void attentionLiveAuthorSuc(int mAuthor_attention) {

        //更新是否关注属性
        this.mAuthor_attention = mAuthor_attention;

        mFollowButton.setSolid(mAuthor_attention == 1 ?
                ContextCompat.getColor(activity, R.color.base_line_c)
                : ContextCompat.getColor(activity, R.color.base_tab_indicator));
        mFollowButton.setTextColor(mAuthor_attention == 1 ?
                ContextCompat.getColor(activity, R.color.base_text_hint)
                : ContextCompat.getColor(activity, R.color.white));
        mFollowButton.setText(mAuthor_attention == 1 ? "已关注" : "关注");

        //发送关注状态变化事件
        AttentionAttSellerBean attentionAttSellerBean = new AttentionAttSellerBean();
        // Broadcasts the new state through sendEvent, carrying the author id and is_att. This
        // class's own onMainThreadPsSuccess also reacts to code 22 by reloading.
        attentionAttSellerBean.setAuthor_id(mAuthor_id);
        attentionAttSellerBean.setIs_att(mAuthor_attention);
        sendEvent(attentionAttSellerBean);

    }

    private void sendEvent(AttentionAttSellerBean bean) {
        // Subscribers filter on the code and flag, for example the "mes_success" check in
        // onMainThreadPsSuccess, so both must match what receivers expect.
        EventMessage event = new EventMessage.Builder()
                .setCode(22)
                .setFlag("mes_success")
                .setEvent(bean)
                .create();
        EventBusUtils.post(event);
    }

    /**
     * type mirrors the value passed to addReservation: 0 for this live, 1 for the next one.
     */
    @Override
    public void addReservationSuc(int type) {

        //埋点
        YiLuEvent.onEvent("YILU_APP_SY_QWZB_ZBXQ_SZTX");

        //本场预约，才刷新列表
        if (type == 0) {
            // Only a reservation for this live posts code 45; a next-live reservation does not.
            EventMessage event = new EventMessage.Builder()
                    .setCode(45)
                    .setFlag("mes_success")
                    .create();
            EventBusUtils.post(event);
        }

        BaseToast.showRoundRectToast(type == 1 ? "预约下一场成功" : "预约成功");

        // Applies the same reserved style as getDetailSuc locally, without fetching again.
        mRemindButton.setText("已预约");
        mRemindButton.setTextColor(Color.parseColor("#80FF434F"));
        mRemindButton.setSolid(Color.parseColor("#1AFF434F"));
        mRemindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseToast.showRoundRectToast("当前已预约");
            }
        });

    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view goes away, so onTick stops writing to detached
        // views and onFinish does not start a fetch.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * 结束加载
     */
    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            // Only hides the loading indicator. Which view shows afterwards is decided by
            // getDetailSuc or showNetWorkFailedStatus.
            statusLayoutManager.goneLoading();
        }
    }


    /**
     * 是否已经登录，未登录时跳转登录页
     */
    private boolean isLoginedIn() {
        // An empty token under "USER_TOKEN" in the "USER" store counts as logged out. The login
        // route then opens with isToAuthen "1" and a slide-in-from-bottom animation, and false is
        // returned so the caller skips its action.
        String userToken = SPEncryptUtils.getInstance("USER").getString("USER_TOKEN");
        if (TextUtils.isEmpty(userToken)) {
            Bundle bundle = new Bundle();
            bundle.putString("isToAuthen", "1");
            ARouterUtils.navigation("/my/login", bundle, activity, R.anim.slide_in_bottom, R.anim.hold);
            return false;
        } else {
            return true;
        }
    }


    /**
     * 接受EventBus参数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage eventMessage) {
        // Only events flagged "mes_success" are handled. Codes 1 and 22 both reload the detail,
        // and other codes are ignored. The subscription runs on the main thread, so requestApi is
        // called from there.
        if (null != eventMessage && TextUtils.equals("mes_success", eventMessage.getFlag())) {
            switch (eventMessage.getCode()) {
                case 1:
                    requestApi();
                    break;
                //关注
                case 22:
                    requestApi();
                    break;
            }
        }
    }

}
