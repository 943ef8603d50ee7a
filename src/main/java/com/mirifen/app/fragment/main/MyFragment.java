/*
 * Shows the personal tab, which has a logged-in or logged-out header, a promo banner, coupon
 * entries, and either a user panel or an author panel. It also routes taps on its entries to other
 * pages. onLazyInitView, pull-to-refresh, setShowModeSuc and most EventBus codes all call
 * requestApi, which asks the presenter to fetch the profile. The presenter answers through the
 * view callbacks: myIndexSuc, showNetWorkFailedStatus and dismissLoading. myIndexSuc stores the
 * result in mineBean and sets isLogin, isAuthorInfo, author_id and mLastTicketId, and onClick and
 * changeUserInfo later read those fields. Switching between user and author mode sends a request;
 * on success the profile is fetched again, so the panels are always redrawn from server data.
 */
package com.mirifen.app.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.MainActivity;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.CouponCheckBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.live.SetShowModeBean;
import com.mirifen.app.bean.my.MineBean;
import com.mirifen.app.bean.ticket.TicketListBean;
import com.mirifen.app.databinding.TicketListItemContentLayoutBinding;
import com.mirifen.app.interfaces.contract.MyFragmentContainer;
import com.mirifen.app.interfaces.presenter.MyFragmentPresenterImpl;
import com.mirifen.app.utils.MessageHintHelper;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.BaseListItem;
import com.mirifen.app.view.bocairecyclerview.BocaiSmartRefreshLayout;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.MsgDialog2;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.popup.comment.CreateNewPublishDialog;
import com.mirifen.app.view.popup.web.WithdrawUnablePopup;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.mirifen.commonlibs.appupdate.utils.YiLuStatusBarHelper;
import com.mirifen.photo.Matisse;
import com.mirifen.photo.MimeType;
import com.mirifen.photo.MyGlideEngine;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
@Deprecated
public class MyFragment extends BaseStateMVPFragment<MyFragmentContainer.IMyFragmentView,
        MyFragmentPresenterImpl> implements MyFragmentContainer.IMyFragmentView, View.OnClickListener {

    /**
     * Becomes true only in the logged-in branch of myIndexSuc and false in unLogin. onClick reads
     * it to send guests to the login page instead of pages that need an account.
     */
    private boolean isLogin = false;
    private RelativeLayout loginLayout;
    private ImageView mHeaderImage, mNoLoginHeaderImage;
    private TextView mNameTextView, mLoginTextView;
    private RelativeLayout noLoginLayout;
    /**
     * Row views bound by id in initView and given this fragment as their click listener in
     * initListener. The switch comments in onClick give their meaning.
     */
    private BaseListItem mItems0, mItems1, mItems2, mItems3, mItems4, mItems8, mItems5, mItems6, mItems7, mItems9, mItems10;
    /**
     * Coupon entry rows, one in the user panel and one in the author panel. Both are shown only
     * when logged in, and both open the same coupon list.
     */
    private BaseListItem mItemUserTicket, mItemAuthorTicket;
    private BocaiSmartRefreshLayout swipeRefreshLayout;
    private LinearLayout llMylive, llOpenLive;
    private RelativeLayout rlCloseLive;
    private ImageView mIvBanner;
    private LinearLayout llAuthorInfo, llUserInfo;
    private TextView tvChangeUserInfo;
    private TextView tvHasPublishNum, tvWillPublishNum, tvLivePeople, tvCreateLive;
    private LinearLayout llHasPublishLive, llWillBeginLive, llCreateCenter;
    /**
     * Copied from the profile only while the author panel is shown, and cleared in user mode and
     * on logout. The create-center "all" link does nothing while it is null.
     */
    private MineBean.AuthorInvite authorInvite;
    /**
     * True while the author panel is displayed. It is derived from show_mode ("1" means user mode)
     * and only for accounts whose author id is positive. changeModel reads it to decide which mode
     * to request next.
     */
    private boolean isAuthorInfo = false;
    /**
     * The latest profile, assigned before the null check in myIndexSuc. changeUserInfo reads it
     * without a null check, so it must only run after a non-null result.
     */
    private MineBean mineBean;
    private TextView mTvTextNum, mTvVideoNum, mTvSmailVideoNum, mTvVideoDes;
    /**
     * Request codes passed with navigation to the settings page and the profile-details page.
     */
    private static int TO_SETTING = 222;
    private static int TO_MYBASE = 555;
    /**
     * Host activity, cast in onAttach. Used as the Context for dialogs, image loading, colours and
     * navigation.
     */
    private MainActivity activity;
    private TextView mTvCreateCenterAll;
    private TextView mCreateZ;
    private RelativeLayout mRlMessage;
    private ImageView mIvMessagePoint;
    private CreateNewPublishDialog createNewDialog;
    /**
     * Holds "1" for a creator. It is updated only when the account has an author id, and is then
     * used to gate the create-center "all" link.
     */
    private String is_writer = "0";//是否是创作者 0 不是 1是
    /**
     * Author id as text, taken from the profile on login and passed as "authorId" to the
     * content-management page.
     */
    private String author_id = "";
    private View mViewUserTicketLine, mViewAuthTicketLine;

    /**
     * 横线
     */
    private View glLine;
    /**
     * View binding over the included latest-coupon layout. It is created in initView and set to
     * null in onDestroyView, so it is only valid between those two callbacks.
     */
    private TicketListItemContentLayoutBinding mTicketItemBinding;
    /**
     * 最近一张 用户的优惠券
     */
    private View mUserLeastTicketLayout;

    /**
     * Id of the coupon currently shown in the latest-coupon card. EventBus code 51 reloads the
     * profile only when its payload matches this id.
     */
    private String mLastTicketId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) context;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on each hide-to-show change so the translucent, dark-text status bar style is
        // applied again whenever this tab comes back.
        if (!hidden) {
            if (activity != null) {
                YiLuStatusBarHelper.translucent(activity, 0);
                YiLuStatusBarHelper.setStatusBarDarkMode(activity);
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The same status bar style is applied when the fragment becomes visible through
        // user-visible hints, covering hosts that switch fragments that way instead of hide/show.
        if (isVisibleToUser) {
            Log.e("StatusBarFragment2", "setUserVisibleHint1");

            if (activity != null) {
                YiLuStatusBarHelper.translucent(activity, 0);
                YiLuStatusBarHelper.setStatusBarDarkMode(activity);
            }

        }


    }

    private void callGallery(int type) {
        //检查写文件权限
        PermissionUtils.checkWritePermissionsRequest(getActivity(), new PermissionCallBack() {
            @Override
            public void onPermissionGranted(Context context) {
                int screenWidth = ScreenUtils.getScreenWidth();
                Matisse.from(getActivity())
                        .choose(MimeType.ofAll())//设置文件类型，picture，video，audio
                        .maxSelectablePerMediaType(9, 1)//图片最多9张，视频最多1个
                        .capture(false)//是否开启拍照
                        .theme(R.style.common)//图片预览以及文件夹选择样式
                        .countable(true)//true:选中后显示数字;false:选中后显示对号
                        .gridExpectedSize(screenWidth / 4)//文件的边长
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//横竖屏幕模式：跟随系统
                        .setOnSelectedListener((uriList, pathList) -> {
                            LogUtils.e("onSelected", "onSelected: pathList=" + pathList);
                        })
                        .setOnCheckedListener(isChecked -> {
                            LogUtils.e("isChecked", "onCheck: isChecked=" + isChecked);
                        })
                        .thumbnailScale(0.85f)
                        .maxOriginalSize(1)
                        .originalEnable(false)
                        .theme(R.style.Matisse_Zhihu)//不同得主题样式
                        .imageEngine(new MyGlideEngine())//选择图片工具
                        .forResult(type);//请求码
            }

            @Override
            public void onPermissionDenied(Context context, int errorCode) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("DaLong","哈哈哈哈哈哈哈");
    }

    /**
     * Handles the picker result. The intent's "type" extra chooses the flow: 2 means publishing a
     * short video and 1 means a picture post. Any other value does nothing.
     */
    public void onSelectImage(Intent data) {

        List<Uri> uris = Matisse.obtainResult(data);
        List<String> strings = Matisse.obtainPathResult(data);
        // Missing "type" defaults to 0, which matches neither branch.
        int type = data.getIntExtra("type", 0);
        if (type == 2) {//发布视频
            // Only the first selected path is checked. With no paths the method returns without
            // showing anything.
            if (strings != null && strings.size() >= 1) {
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(strings.get(0));
                    // prepare() runs synchronously, so getDuration returns the length in
                    // milliseconds, and the call can throw IOException for an unreadable file.
                    mediaPlayer.prepare();// 缓冲
                    long duration = mediaPlayer.getDuration();

                    // A video is accepted only if it is longer than 10000 ms and no longer than
                    // 120000 ms. For example, exactly 10000 ms is rejected, 10001 ms passes,
                    // 120000 ms passes and 120001 ms is rejected.
                    if (duration > 1000 * 120 || duration <= 1000 * 10) {//小视频时长为10-120秒之间，请选择合理时长视频
                        // The dialog's confirm handler is empty, so the user just dismisses it and
                        // can pick again.
                        DialogUtils.showChooseVideoDialog(activity, "小视频时长为10-120秒之间，请选择合理时长视频", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        }, false);
                    } else {
                        // The upload page receives the content Uri string of the first item, not
                        // the file path that was used for the duration check.
                        String s = uris.get(0).toString();
                        ARouter.getInstance().build("/upload/short_video").withString("videoUri", s).navigation(activity);

                    }

                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            } else {
                return;
            }

        } else if (type == 1) {
            com.wellevio.networklib.network.LogUtils.v("DaLong","图片");

            Bundle bundle = new Bundle();
            // The cast requires the List returned by Matisse.obtainResult to actually be an
            // ArrayList; otherwise it throws ClassCastException.
            bundle.putParcelableArrayList("imgUriList", (ArrayList<? extends Parcelable>) uris);
            ARouterUtils.navigation("/create/post", bundle, activity, R.anim.slide_in_bottom, R.anim.hold);
        }
    }


    @Override
    protected MyFragmentPresenterImpl createPresenter() {
        // The presenter holds the view through a WeakReference, so a pending request does not keep
        // a destroyed fragment alive.
        return new MyFragmentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void myIndexSuc(MineBean data) {
        // Stored before the null check, so a null result also clears the previous profile.
        this.mineBean = data;

        // A null profile switches the status layout to its empty state and leaves every other view
        // as it was.
        if (data == null) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showEmptyData();
            }
            return;
        }

        if (statusLayoutManager != null) {
            statusLayoutManager.showContent();
        }


        MineBean.BannerImage banner_img = data.getBanner_img();
        // With no banner object the banner keeps whatever visibility it had before; it is hidden
        // only when the banner exists but lacks a cover or id.
        if( banner_img != null ){

            String cover = banner_img.getCover();
            String s = banner_img.getId();
            if (TextUtils.isEmpty(cover) || TextUtils.isEmpty(s)) {
                mIvBanner.setVisibility(View.GONE);
            } else {
                mIvBanner.setVisibility(View.VISIBLE);
                // The banner spans the screen minus 16dp on each side, and its height follows a
                // 60:343 ratio with integer division. For example, on a 1080px screen where 16dp
                // is 48px the width is 984 and the height is 984*60/343 = 172.
                int screenWidth1 = ScreenUtils.getScreenWidth() - 2 * SysUtils.Dp2Px(activity, 16);
                int newHeight = screenWidth1 * 60 / 343;//高宽比为60/343
                mIvBanner.getLayoutParams().height = newHeight;
                GlideImageUtils.loadImageCorner(activity, cover, mIvBanner, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 8);

                mIvBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click handler captures this banner object, so a later refresh with a
                        // different banner replaces the listener along with the image.
                        bannerToDo(banner_img);
                    }
                });
            }
        }
        // 设置用户优惠券Item相关
        if (data.getIsLogin() == 1) {
            mItemUserTicket.setVisibility(View.VISIBLE);
            mItemAuthorTicket.setVisibility(View.VISIBLE);
            mViewAuthTicketLine.setVisibility(View.VISIBLE);

            int ticketCount = data.getTicketCount();
            // A count of zero or less clears the right-hand text rather than showing "0张".
            if (ticketCount > 0) {
                mItemUserTicket.setRightTextView(ticketCount + "张", 16, ContextCompat.getColor(activity, R.color.base_text_caption));
                mItemAuthorTicket.setRightTextView(ticketCount + "张", 16, ContextCompat.getColor(activity, R.color.base_text_caption));
            } else {
                mItemUserTicket.setRightTextView("", 16, ContextCompat.getColor(activity, R.color.base_text_caption));
                mItemAuthorTicket.setRightTextView("", 16, ContextCompat.getColor(activity, R.color.base_text_caption));
            }
            // 设置最新的优惠卷
            TicketListBean.ListBean lastTicket = data.getLastTicket();
            // The latest-coupon card replaces the divider under the user coupon row. When there is
            // no coupon, or it has no id, the divider shows and the card hides.
            if (lastTicket != null && !TextUtils.isEmpty(lastTicket.getId())) {
                mLastTicketId = lastTicket.getId();
                mViewUserTicketLine.setVisibility(View.GONE);
                mUserLeastTicketLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(lastTicket.getPcLogo())) {
                    mTicketItemBinding.logoIv.setVisibility(View.VISIBLE);
                    GlideImageUtils.loadImageNet(activity, lastTicket.getPcLogo(), mTicketItemBinding.logoIv);
                } else {
                    mTicketItemBinding.logoIv.setVisibility(View.GONE);
                }

                mTicketItemBinding.ticketTitle.setText(lastTicket.getTitle());
                mTicketItemBinding.ticketInstruction.setText(lastTicket.getInstruction());
                mTicketItemBinding.ticketExpiredDate.setText("有效期至" + lastTicket.getValid());
                // 设置 首位¥ 样式
                String face = lastTicket.getFace();
                SpannableStringBuilder spannable = new SpannableStringBuilder();
                // For example, face "20" builds "¥20". The span covers only index 0..1, so only
                // the "¥" is set to 16dp and the digits keep the TextView's own size.
                spannable.append("¥").append(face);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
                spannable.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTicketItemBinding.ticketAmount.setText(spannable);
                // 是否显示 已膨胀金额
                String helpAmt = lastTicket.getHelpAmt();
                // The "expanded amount" line hides when the value is empty or exactly "0".
                if (TextUtils.isEmpty(helpAmt) || "0".equals(helpAmt)) {
                    mTicketItemBinding.ticketHelpAmount.setVisibility(View.GONE);
                } else {
                    mTicketItemBinding.ticketHelpAmount.setVisibility(View.VISIBLE);
                    mTicketItemBinding.ticketHelpAmount.setText("已膨胀" + lastTicket.getHelpAmt() + "元");
                }
                // 设置 状态描述 颜色
                if (lastTicket.getType() == 9) {//易路卡券 使用单独的状态描述
                    mTicketItemBinding.ticketStatusDesc.setText(lastTicket.getYlticket_status_desc());
                } else mTicketItemBinding.ticketStatusDesc.setText(lastTicket.getStatus_desc());
                mTicketItemBinding.ticketStatusDesc.setTextColor(lastTicket.isFailed() ? ContextCompat.getColor(activity, R.color.base_primary) :
                        ContextCompat.getColor(activity, R.color.base_text_caption));
                // 设置itemView 跳转
                mUserLeastTicketLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ticket_id", lastTicket.getId());
                        // Type 9 opens the detail page directly. Other types go through
                        // checkCoupon first, and the reply arrives in checkCouponResult.
                        if (lastTicket.getType() == 9) {
                            ARouterUtils.navigation("/ticket/detail", bundle);
                        } else {
                            mPresenter.checkCoupon(lastTicket.getId());
                        }
                    }
                });
            } else {
                mViewUserTicketLine.setVisibility(View.VISIBLE);
                mUserLeastTicketLayout.setVisibility(View.GONE);
            }

            // Concatenating with "" turns the numeric ids into text. The user id is saved to
            // encrypted preferences alongside the phone number.
            author_id = mineBean.getAuthor_id() + "";
            String user_id = mineBean.getId() + "";
            if (!TextUtils.isEmpty(user_id)) {
                SPEncryptUtils.getInstance("USER").put("USER_USER_ID", user_id);
            }

            GlideImageUtils.loadImageRound(activity, data.getAvatar(), mHeaderImage, GlideImageUtils.getPlaceholderUserImage(), GlideImageUtils.getPlaceholderUserImage());
            SPEncryptUtils.getInstance("USER").put("USER_PHONE", data.getPhone());
            mNameTextView.setText(data.getNickname());

            loginLayout.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);

            isLogin = true;
            // Only accounts with a positive author id get the mode toggle. Everyone else is forced
            // into the user panel through isAuthorInfo = false before changeUserInfo runs.
            if (mineBean.getAuthor_id() > 0) {//是作者 显示切换为作者或者用户
                this.is_writer = data.getIs_writer();
                tvChangeUserInfo.setVisibility(View.VISIBLE);
                tvChangeUserInfo.setOnClickListener(this);
                //根据返回情况显示当前是作者模式还是个人模式
                if ("1".equals(data.getShow_mode())) {
                    isAuthorInfo = false;
                } else {
                    isAuthorInfo = true;
                }

                MineBean.MyPublishData publishData = data.getPublish_data();
                if (publishData != null) {
                    // Publication counts are filled only when publish_data is present; otherwise
                    // the previous numbers stay on screen.
                    mTvTextNum.setText(StringNullUtils.getNum(publishData.getCnt_news()));
                    mTvVideoNum.setText(StringNullUtils.getNum(publishData.getCnt_long_video()));
                    mTvSmailVideoNum.setText(StringNullUtils.getNum(publishData.getCnt_video()));
                    mTvVideoDes.setText(StringNullUtils.getString(publishData.getDesc()));
                }

            } else {
                //非作者 隐藏切换用户信息
                tvChangeUserInfo.setVisibility(View.GONE);
                tvChangeUserInfo.setOnClickListener(null);
                isAuthorInfo = false;
            }

            // Redraws the user or author panel from isAuthorInfo and mineBean, which are both set
            // above.
            changeUserInfo();
        } else {
            // 隐藏用户优惠券Item
            mItemUserTicket.setVisibility(View.GONE);
            mViewUserTicketLine.setVisibility(View.GONE);
            mUserLeastTicketLayout.setVisibility(View.GONE);
            mItemAuthorTicket.setVisibility(View.GONE);
            mViewAuthTicketLine.setVisibility(View.GONE);


            loginLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.VISIBLE);
            // Clearing authorInvite on logout keeps the create-center "all" link inert until an
            // author profile is loaded again.
            authorInvite = null;

            tvChangeUserInfo.setVisibility(View.GONE);
            tvChangeUserInfo.setOnClickListener(null);
            isAuthorInfo = false;

            // Logged-out users always see the user panel, whatever panel was shown before.
            llUserInfo.setVisibility(View.VISIBLE);
            llAuthorInfo.setVisibility(View.GONE);
            unLogin();
        }
    }

    /**
     * 优惠券核销信息
     */
    @Override
    public void checkCouponResult(CouponCheckBean couponBean) {
        // 核销返回信息
        if (couponBean == null || couponBean.getInfo() == null) return;
        int type = couponBean.getType();
        CouponCheckBean.InfoBean info = couponBean.getInfo();
        // Type 1 coupons open the withdrawal page with the coupon id. Every other type shows the
        // coupon code in a popup instead.
        if (type == 1) {// 提现类型
            Bundle bundle = new Bundle();
            bundle.putString("ticket_id", info.getId());
            ARouterUtils.navigation("/ticket/withdrawal", bundle);
        } else {
            // Without the picture coupon number the popup cannot be built, so a toast is shown and
            // nothing opens.
            if (TextUtils.isEmpty(info.getPic_coupon_no())) {
                // 二维码空
                BaseToast.showRoundRectToast("券码错误！！！");
                return;
            }
            // The popup shows the picture code, logo, phone, coupon number and title, taken from
            // info in that order.
            WithdrawUnablePopup.ShareDataBean shareBean = new WithdrawUnablePopup.ShareDataBean(
                    info.getPic_coupon_no(),
                    info.getPcLogo(),
                    info.getUser_phone(),
                    info.getCoupon_no(),
                    info.getTitle()
            );
            new XPopup.Builder(activity).asCustom(new WithdrawUnablePopup(activity, shareBean)).show();
        }
    }

    /**
     * Called after a mode-switch request succeeds. It closes the switching spinner and fetches the
     * profile again so myIndexSuc picks up the new show_mode.
     */
    @Override
    public void setShowModeSuc(SetShowModeBean data) {

        ViewLoading.dismiss(activity);
        requestApi();

    }


    @Override
    public void showNetWorkFailedStatus(String msg) {

        // Network failure shows the error state only when a status layout manager exists; the
        // content views are left as they were.
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }

    }


    /**
     * On a failed mode switch the message is toasted and the spinner closed. isAuthorInfo is
     * unchanged, so the current panel stays.
     */
    @Override
    public void setShowModeFiale(String msg) {
        ToastUtils.showShort(msg);
        ViewLoading.dismiss(activity);
    }


    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }

        swipeRefreshLayout.finishRefresh();
    }

    @Override
    protected void requestApi() {
        mPresenter.handleMyIndex();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Returning true opts this fragment into EventBus, which onMainThreadLoginSuccess depends
        // on.
        return true;
    }

    public void rStart() {
        mPresenter.handleMyIndex();
    }

    @Override
    public void initView(View view) {

        // Pads the title bar by the status bar height, because the status bar is made translucent
        // and would otherwise overlap the title.
        view.findViewById(R.id.ll_title_layout).setPadding(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnableLoadMore(false);
        // Refresh reloads only when a network is connected. Offline, the spinner is stopped after
        // a 500 ms delay without a request.
        swipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                rStart();
            } else {
                swipeRefreshLayout.finishRefresh(500);
            }
        });


        loginLayout = view.findViewById(R.id.loginLayout);
        mHeaderImage = view.findViewById(R.id.mHeaderImage);
        mNameTextView = view.findViewById(R.id.mNameTextView);
        noLoginLayout = view.findViewById(R.id.noLoginLayout);
        mNoLoginHeaderImage = view.findViewById(R.id.mNoLoginHeaderImage);
        mLoginTextView = view.findViewById(R.id.mLoginTextView);

        tvChangeUserInfo = view.findViewById(R.id.tv_change_user_info);

        tvHasPublishNum = view.findViewById(R.id.tv_haspublish_num);
        tvWillPublishNum = view.findViewById(R.id.tv_will_begin_num);
        tvLivePeople = view.findViewById(R.id.tv_live_peoples);
        tvCreateLive = view.findViewById(R.id.tv_create_live);

        llAuthorInfo = view.findViewById(R.id.ll_author_info);
        llUserInfo = view.findViewById(R.id.ll_user_info);

        llHasPublishLive = view.findViewById(R.id.ll_haspublish);
        llWillBeginLive = view.findViewById(R.id.ll_will_begin);
        llMylive = view.findViewById(R.id.ll_mylive);
        llCreateCenter = view.findViewById(R.id.ll_create_center);

        llOpenLive = view.findViewById(R.id.ll_open_live);
        rlCloseLive = view.findViewById(R.id.rl_close_openlive);


        mIvBanner = view.findViewById(R.id.iv_banner);
        mTvTextNum = view.findViewById(R.id.tv_reate_text_num);
        mTvVideoNum = view.findViewById(R.id.tv_reate_video_num);
        mTvSmailVideoNum = view.findViewById(R.id.tv_create_smail_video_num);
        mTvVideoDes = view.findViewById(R.id.tv_video_t);


        mItems0 = view.findViewById(R.id.mItems0);
        mItems1 = view.findViewById(R.id.mItems1);
        mItems2 = view.findViewById(R.id.mItems2);
        mItems3 = view.findViewById(R.id.mItems3);
        mItems4 = view.findViewById(R.id.mItems4);
        mItems5 = view.findViewById(R.id.mItems5);
        mItems6 = view.findViewById(R.id.mItems6);
        mItems7 = view.findViewById(R.id.mItems7);
        mItems8 = view.findViewById(R.id.mItems8);
        mItems9 = view.findViewById(R.id.mItems9);
        mItems10 = view.findViewById(R.id.mItems10);

        mItemUserTicket = view.findViewById(R.id.item_user_ticket);
        mViewUserTicketLine = view.findViewById(R.id.view_user_ticket_line);
        mViewAuthTicketLine = view.findViewById(R.id.view_author_ticket_line);
        mItemAuthorTicket = view.findViewById(R.id.item_author_ticket);

        mUserLeastTicketLayout = view.findViewById(R.id.least_ticket_layout);
        // The gray rounded background is set in code, and the coupon content binding is attached
        // to this same included layout.
        mUserLeastTicketLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.shape_bg_label_gray_8));
        mTicketItemBinding = TicketListItemContentLayoutBinding.bind(mUserLeastTicketLayout);

        mTvCreateCenterAll = view.findViewById(R.id.tv_create_center_all);
        mCreateZ = view.findViewById(R.id.tv_create_z);
        glLine = view.findViewById(R.id.view_gltab_line);
        mRlMessage = view.findViewById(R.id.rl_message);
        mIvMessagePoint = view.findViewById(R.id.iv_message_point);


    }

    @Override
    public void onClick(View v) {

        // Most entries that need an account first check isLogin and open the login page with a
        // bottom slide-in if it is false. Settings, history, star map, live and banner entries
        // skip that check.
        switch (v.getId()) {

            case R.id.mItems1://我的公告
                if (!isLogin) {
                    ARouterUtils.navigation("/my/login", null, activity, R.anim.slide_in_bottom, R.anim.hold);
                    return;
                }

                ARouterUtils.navigation("/my/message");
                break;
            case R.id.mItems2://我的关注
                if (!isLogin) {
                    ARouterUtils.navigation("/my/login", null, activity, R.anim.slide_in_bottom, R.anim.hold);
                    return;
                }

                ARouterUtils.navigation("/my/follow");
                break;
            case R.id.mItems3://我的收藏

                if (!isLogin) {
                    ARouterUtils.navigation("/my/login", null, activity, R.anim.slide_in_bottom, R.anim.hold);
                    return;
                }

                ARouterUtils.navigation("/my/favorite");
                break;
            case R.id.mItems4://设置

                Bundle bundle = new Bundle();
                bundle.putBoolean("isLogin", isLogin);
                // Settings and account-and-security both open the same settings page with the
                // current login flag, using request code TO_SETTING.
                ARouterUtils.navigation("/my/setting", bundle, activity, TO_SETTING);
                break;
            case R.id.mItems8://自动发布的预告
                Log.i("TAG", "自动发布的预告->下版再做");
                break;
            case R.id.mItems9:  //账号与安全

                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isLogin", isLogin);
                ARouterUtils.navigation("/my/setting", bundle2, activity, TO_SETTING);
                break;
            case R.id.mItems5://我的星图
                ARouterUtils.navigation("/my/star");

                break;
            case R.id.mLoginTextView:

                //跳转登录注册
                ARouterUtils.navigation("/my/login", null, activity, R.anim.slide_in_bottom, R.anim.hold);

                break;
            case R.id.mItems10://内容管理
                Bundle bundle3 = new Bundle();
                // Passes the author id last captured on login; before any login it is the empty
                // string.
                bundle3.putString("authorId", author_id);
                ARouterUtils.navigation("/my/mainpage", bundle3);
                break;
            case R.id.mItems6://我的活动
                if (!isLogin) {
                    ARouterUtils.navigation("/my/login", null, activity, R.anim.slide_in_bottom, R.anim.hold);
                    return;
                }

                ARouterUtils.navigation("/index/my/join/activity");

                break;
            case R.id.loginLayout:
                ARouterUtils.navigation("/my/base", null, activity, TO_MYBASE);

                break;
            case R.id.mItems0://观看历史
                ARouterUtils.navigation("/index/history");
                break;
            case R.id.tv_change_user_info://切换用户信息

                // Only reachable for authors, because the toggle's listener is attached only when
                // the author id is positive.
                changeModel();
                break;
            case R.id.ll_haspublish: //已发布的直播
                ARouterUtils.navigation("/all/live", new Bundle());
                break;
            case R.id.ll_will_begin://预告
                ARouterUtils.navigation("/manage/live");
                break;
            case R.id.tv_create_live:
                Bundle addLiveBundle = new Bundle();
                addLiveBundle.putString("id", "");
                ARouterUtils.navigation("/create/live", addLiveBundle);
                break;

            case R.id.tv_create_center_all:
                // The create-center "all" link works only for creators ("1") while the author
                // panel is shown, since authorInvite is non-null only then.
                if (!"1".equals(is_writer) || authorInvite == null) {
                    return;
                }
                ARouterUtils.navigation("/my/creavicecenter");
                break;
            case R.id.mItems7:
                ARouterUtils.navigation("/my/livetab");
                break;
            case R.id.ll_open_live://发布直播
                ARouterUtils.navigation("/my/openlive", null, activity, R.anim.slide_in_bottom, R.anim.hold);
                break;

            case R.id.rl_close_openlive:
                new MsgDialog2.Builder()
                        .setMsg("发布直播预告权限?")
                        .setTitle("关闭后可以去设置中心开启")
                        .setPositiveStr("我知道了")
                        .setOnConfirmClickLisener(msgDialog -> {
                            // Saving "1" under USER_OPEN_LIVE_FLAG makes changeUserInfo keep the
                            // open-live entry hidden on later refreshes, because it shows that
                            // entry only while the stored flag is "0".
                            SPUtils.getInstance("LIVE_FLAG").put("USER_OPEN_LIVE_FLAG", "1");
                            llOpenLive.setVisibility(View.GONE);
                            msgDialog.dismiss();
                        })
                        .build(activity)
                        .showConfirmOnly();
                break;

            case R.id.rl_message:
                if (!isLogin) {
                    ARouterUtils.navigation("/my/login", null, activity, R.anim.slide_in_bottom, R.anim.hold);
                    return;
                }

                ARouterUtils.navigation("/my/pushmessage");
                break;
            // Both coupon rows lead to the same coupon list page.
            case R.id.item_user_ticket:
            case R.id.item_author_ticket:
                ARouterUtils.navigation("/ticket/list");
                break;
            default:
                break;
        }
    }

    /**
     * A banner with no live id, or a live id of "0", opens its URL in the web view with its title.
     * Otherwise it opens the live detail page for that id with pageType 1 and no prepared bean.
     */
    private void bannerToDo(MineBean.BannerImage banner_img) {

        String live_id = banner_img.getLive_id();
        String title = banner_img.getTitle();
        String url = banner_img.getUrl();

        if (TextUtils.isEmpty(live_id) || "0".equals(live_id)) {
            ARouter.getInstance().build("/base/webview").withString("url", url)
                    .withString("title", title).navigation();
        } else {
            //打开直播详情
            Bundle bundle = new Bundle();
            bundle.putInt("pageType", 1);
            bundle.putString("detailId", live_id);
            bundle.putSerializable("bean", null);
            ARouterUtils.navigation("/live/detail", bundle);
        }


    }

    /**
     * Requests the opposite of the current panel: mode "1" (user) while the author panel shows,
     * "2" (author) otherwise. The spinner is closed in setShowModeSuc or setShowModeFiale.
     */
    private void changeModel() {
        ViewLoading.show(activity, "正在切换...");

        String mode;
        if (isAuthorInfo) {
            mode = "1";
        } else {
            mode = "2";
        }

        mPresenter.setShowMode(mode);

    }

    /**
     * Toggles between the two panels using isAuthorInfo. The button text names the mode a tap will
     * switch to, so the author panel shows "switch to user mode".
     */
    private void changeUserInfo() {
        if (isAuthorInfo) {//点击后切换为用户
            tvChangeUserInfo.setText("切换为用户模式");
            llAuthorInfo.setVisibility(View.VISIBLE);
            llUserInfo.setVisibility(View.GONE);

            // authorInvite is copied here on every refresh. The author's avatar and nickname are
            // saved only when an invite exists.
            authorInvite = mineBean.getAuthor_invite();

            if (mineBean.getAuthor_invite() != null) {
                SPEncryptUtils.getInstance("USER").put("USER_AUTHOR_AVATAR", mineBean.getAvatar());
                SPEncryptUtils.getInstance("USER").put("USER_AUTHOR_NICK_NAME", mineBean.getNickname());
            }
            // is_live "1" shows the live-settings row and its divider. If live_data is missing,
            // the counts and the "未设置" marker keep their earlier values.
            if ("1".equals(mineBean.getIs_live())) {
                //创作者 直播开关块
                mItems7.setVisibility(View.VISIBLE);
                glLine.setVisibility(View.VISIBLE);
                if (mineBean.getLive_data() != null) {
                    tvHasPublishNum.setText(StringNullUtils.getNum(mineBean.getLive_data().getCountAllAnc()));
                    tvWillPublishNum.setText(StringNullUtils.getNum(mineBean.getLive_data().getCountToBeginAnc()));
                    String s = StringNullUtils.getString(mineBean.getLive_data().getLiveDesc());
                    tvLivePeople.setText(s);


                    // The red "未设置" (not set) hint appears unless getMyPlatIsSet returns exactly
                    // "1".
                    if ("1".equals(mineBean.getLive_data().getMyPlatIsSet())) {//已设置
                        mItems7.setRightTextView("", 16, Color.parseColor("#FF434F"));
                    } else {
                        mItems7.setRightTextView("未设置", 16, Color.parseColor("#FF434F"));
                    }

                }
            } else {
                mItems7.setVisibility(View.GONE);
                glLine.setVisibility(View.GONE);
            }

            // The create-article block needs both the creator flag and the writer open flag to be
            // "1".
            if ("1".equals(mineBean.getIs_writer()) && "1".equals(mineBean.getWriter_open_flag())) {
                //创作文章
                llCreateCenter.setVisibility(View.VISIBLE);
            } else {
                llCreateCenter.setVisibility(View.GONE);
            }
            // The creator live block likewise needs both is_live and live_open_flag to be "1".
            if ("1".equals(mineBean.getIs_live()) && "1".equals(mineBean.getLive_open_flag())) {
                //创作直播
                llMylive.setVisibility(View.VISIBLE);

            } else {
                llMylive.setVisibility(View.GONE);
            }
            // The open-live prompt shows only for non-live authors (is_live "0") who have not
            // dismissed it. The stored flag defaults to "0" until the close dialog writes "1".
            String isOpenLive = SPUtils.getInstance("LIVE_FLAG").getString("USER_OPEN_LIVE_FLAG", "0");
            if ("0".equals(mineBean.getIs_live()) && "0".equals(isOpenLive)) {
                llOpenLive.setVisibility(View.VISIBLE);

            } else {
                llOpenLive.setVisibility(View.GONE);
            }
        } else {//当前是用户--》切换为作者
            tvChangeUserInfo.setText("切换为作者模式");
            llUserInfo.setVisibility(View.VISIBLE);
            llAuthorInfo.setVisibility(View.GONE);

            // User mode clears authorInvite, which disables the create-center "all" link.
            authorInvite = null;
        }


    }


    @Override
    public void initListener() {
        // Starts a message-count lookup when listeners are attached. The red dot itself is updated
        // later by EventBus code 37.
        MessageHintHelper.getInstance().getMessageCount(activity);

        loginLayout.setOnClickListener(this);
        mLoginTextView.setOnClickListener(this);
        mItems6.setOnClickListener(this);


        mItems0.setOnClickListener(this);
        mItems1.setOnClickListener(this);
        mItems2.setOnClickListener(this);
        mItems3.setOnClickListener(this);
        mItems4.setOnClickListener(this);
        mItems9.setOnClickListener(this);
        mItems5.setOnClickListener(this);

        mTvCreateCenterAll.setOnClickListener(this);
        mCreateZ.setOnClickListener(this);

        mItems7.setOnClickListener(this);

        mItems8.setOnClickListener(this);

        llHasPublishLive.setOnClickListener(this);
        llWillBeginLive.setOnClickListener(this);
        tvCreateLive.setOnClickListener(this);

        llOpenLive.setOnClickListener(this);
        rlCloseLive.setOnClickListener(this);

        //内容管理
        mItems10.setOnClickListener(this);
        mItemUserTicket.setOnClickListener(this);
        mItemAuthorTicket.setOnClickListener(this);
        mRlMessage.setOnClickListener(this);

    }

    private void unLogin() {

        // Shows the placeholder avatar in the logged-out header and clears the login flag used by
        // onClick.
        GlideImageUtils.loadImageRound(activity, R.drawable.icon_place_user, mNoLoginHeaderImage);

        isLogin = false;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        com.wellevio.networklib.network.LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // The first profile load happens here rather than in initData, so the request waits for
        // the lazy first display.
        requestApi();
    }


    /**
     * Sticky delivery means an event posted before this fragment registered is still delivered
     * once it registers, on the main thread. Every branch acts only when the flag is
     * "mes_success".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage message) {

        // Login, logout and codes 39, 42, 43, 44, 47 and 48 all just reload the profile.
        if (message.getCode() == 1) {//登录
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                requestApi();
            }
        } else if (message.getCode() == 36) {//登出
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                requestApi();
            }

        } else if (message.getCode() == 37) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {

                // Code 37 shows the message dot when the stored notice and reaction counts
                // together are positive. For example, 0 and 2 give 2, so the dot is visible; 0 and
                // 0 hide it.
                int notice_count = SPEncryptUtils.getInstance("USER").getInt("NOTICE_COUNT", 0);
                int react_count = SPEncryptUtils.getInstance("USER").getInt("REACT_COUNT", 0);
                int allCount = notice_count + react_count;

                if (allCount > 0) {
                    mIvMessagePoint.setVisibility(View.VISIBLE);
                } else {
                    mIvMessagePoint.setVisibility(View.GONE);
                }
            }
        } else if (message.getCode() == 39) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {

                requestApi();

            }
        } else if (message.getCode() == 42) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {

                requestApi();

            }

        } else if (message.getCode() == 43) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {

                requestApi();

            }
        } else if (message.getCode() == 44) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {

                requestApi();

            }
        } else if (message.getCode() == 34) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                // Code 34 requests author mode ("2") directly without showing the switching
                // spinner; the success path then reloads the profile.
                mPresenter.setShowMode("2");
            }
        } else if (message.getCode() == 47) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                requestApi();
            }

        } else if (message.getCode() == 48) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                requestApi();
            }

        } else if (message.getCode() == 51) {
            if (TextUtils.equals(message.getFlag(), "mes_success")) {
                // Code 51 carries a coupon id as a String payload. A reload happens only if it
                // matches the coupon shown in the latest-coupon card, and other payload types are
                // ignored.
                if (message.getEvent() instanceof String) {
                    String id = (String) message.getEvent();
                    if (id != null && id.equals(mLastTicketId))
                        requestApi();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the destroyed view hierarchy is not kept alive; initView binds it
        // again when the view is recreated.
        mTicketItemBinding = null;
    }

    @Override
    public int getLayoutId() {
        // The layout that initView searches for every view id used here.
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {

    }

}
