/*
 * Shows a vertically paged feed of short videos and full-image ads, plays the item on screen, and
 * asks the presenter for more pages as the user nears the end. setArguments filters the passed-in
 * list into dataList. initView wires dataList to the adapter and a one-page-per-screen layout
 * manager, whose callbacks call playVideo. playVideo copies the current item's ids into fields
 * (vId, smid, smType, video_type1, infoid) that the presenter reads back through the view getters,
 * then binds that page's buttons. Results return through the view callbacks. Follow-state changes
 * travel as EventBus code 22, so every item by the same author updates.
 */
package com.mirifen.app.fragment.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.video.ShortVideoDetailActivity;
import com.mirifen.app.activity.webview.WebCommonInputActivity;
import com.mirifen.app.adapter.video.ShortVideoDetailAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.AttentionAttSellerBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.Marquee;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.author.AuthorInfoBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.ShortVideoDetailFragmentContainer;
import com.mirifen.app.interfaces.presenter.ShortVideoDetailFragmentPresenterImpl;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.ModelStorage;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.activity.ReportStartActionUtils;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.AliVcMediaPlayerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ShortVideoShareDialog;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.popup.comment.CommentListDialog;
import com.mirifen.app.view.popup.comment.CommentManagerUtils;
import com.mirifen.app.view.recyclerview.video.ShortVideoRefreshRecyclerView;
import com.mirifen.app.view.share.ShareCallBack;
import com.mirifen.app.view.share.ShareHelper;
import com.mirifen.app.view.viewpager.OnViewPagerListener;
import com.mirifen.app.view.viewpager.ViewPagerLayoutManager;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.melrevel.mediaplaylib.view.seekbar.NoScrollViewPager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.umeng.socialize.media.UMImage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频详情
 */
public class ShortVideoDetailFragment extends BaseStateMVPFragment<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView
        , ShortVideoDetailFragmentPresenterImpl> implements ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView<ShortVideoDetailBean> {
    private static final String TAG = "ShortVideoDetailFragmen";
    private ShortVideoRefreshRecyclerView mRecyclerView;
    /**
     * Holds the items in display order and is the same list instance the adapter draws. Only two
     * kinds of item get in: non-ads (isAd 0, tagged itemType 1000) and ads with adType 1 (tagged
     * 1001). Every addition or removal must be matched by an adapter notification.
     */
    private List<ShortVideoDetailBean.ListBean> dataList = new ArrayList<>();
    private ViewPagerLayoutManager mLayoutManager;
    /**
     * Chooses the list source. getVideoGetPLayList uses it to pick the extra query key, and
     * requestApi uses it to pick the presenter call.
     */
    private String content_card = "";
    private String category_id = "";
    private String psid = "";
    private String author_id = "";
    private String psids = "";
    private String uid = "";
    private String video_type = "";
    public static final int PAGE_SIZE = 10;
    /**
     * Page number to request next. It starts from the "currentPage" argument and is then replaced
     * by the server's nextPage. A value of 0 means no further pages.
     */
    private int page = 1;
    private String comment_id = "";

    /**
     * The fields from here down to infoid are overwritten by playVideo for the item being played,
     * and the presenter reads them through getVid, getSmid, getSmType and getVideo_type.
     */
    private String vId = "";//视频id
    private String smid = "";//卖家id
    private int smType = 0;//卖家类型
    private int video_type1;//视频类型
    private String infoid = "";
    private String path;
    private int fromType;
    /**
     * Set true whenever page is non-zero. loadNextPage does nothing while this is false.
     */
    private boolean canPushNexPage = false;//是否可以上拉加载
    /**
     * 评论弹层
     */
    private CommentListDialog mCommentListDialog = null;

    private Marquee.ListBean currentCommentBean = null;
    /**
     * 评论分页
     */
    private int commentPage = 1;

    /**
     * 当前正在播放的项
     */
    private int currentPosition;

    /**
     * Set to 1 by requestApi while a page request is outstanding, and back to 0 by dismissLoading.
     * This keeps bottom-reached callbacks that arrive during a request from starting a second one.
     */
    private int refreshStatues = 0;
    private ShortVideoDetailAdapter mAdapter;

    /**
     * Set true right before a bitmap is generated for sharing. The bitmap callback acts only while
     * it is true and then clears it, so each generated bitmap is used at most once.
     */
    private Boolean isFirst = false;

    /**
     * Comment text returned by the input screen for request code 101; getAddCommentParams sends
     * it.
     */
    private String comentContent;
    /**
     * The item most recently passed to playVideo. Click handlers read this field when the click
     * happens, so they always act on the page now showing rather than on the page they were bound
     * for.
     */
    private ShortVideoDetailBean.ListBean currentShortVideoBean;


    /**
     * Same as the full factory but with fromType 0.
     */
    public static ShortVideoDetailFragment getInstance(String content_card
                                                        , String category_id
                                                        , String psid
                                                        , String author_id
                                                        , String  psids
                                                        , String uid
                                                        , String type
                                                        , ArrayList<ShortVideoDetailBean.ListBean> dataList
                                                        , int currentIndex
                                                        , int page
                                                        ,String path) {
        return getInstance(content_card,category_id, psid, author_id, psids, uid, type, dataList, currentIndex, page, path, 0);
    }

    public static ShortVideoDetailFragment getInstance(String content_card
                                                        , String category_id
                                                        , String psid
                                                        , String author_id
                                                        , String psids
                                                        , String uid, String type
                                                        , ArrayList<ShortVideoDetailBean.ListBean> dataList
                                                        , int currentIndex
                                                        , int page
                                                        , String path
                                                        ,int fromType) {
        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        // Every key written here must match the key setArguments reads back; the list travels as a
        // Serializable ArrayList.
        Bundle args = new Bundle();
        args.putString("category_id", category_id);
        args.putString("content_card", content_card);
        args.putString("psid", psid);
        args.putString("author_id", author_id);
        args.putString("psids", psids);
        args.putString("uid", uid);
        args.putString("video_type", type);
        args.putSerializable("list", dataList);
        args.putInt("currentIndex", currentIndex);
        args.putInt("currentPage", page);
        args.putString("path", path);
        args.putInt("fromType", fromType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video_detail;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            content_card = args.getString("content_card");
            category_id = args.getString("category_id");
            psid = args.getString("psid");
            author_id = args.getString("author_id");
            psids = args.getString("psids");
            uid = args.getString("uid");
            video_type = args.getString("video_type");
            currentPosition = args.getInt("currentIndex", 0);
            // Without a "currentPage" key this reads 0, which onInitComplete turns into "no more
            // pages".
            page = args.getInt("currentPage");
            path = args.getString("path");
            fromType = args.getInt("fromType", 0);

            // Unchecked cast. The Bundle was filled by getInstance with an ArrayList of ListBean.
            List<ShortVideoDetailBean.ListBean> list = (List<ShortVideoDetailBean.ListBean>) args.getSerializable("list");
            if (list != null && !list.isEmpty()) {
                for (ShortVideoDetailBean.ListBean bean : list) {
                    if (bean.getIsAd() == 0) {
                        bean.setItemType(1000);
                        this.dataList.add(bean);
                    } else if (bean.getIsAd() == 1) {
                        if (bean.getAdDic() != null && bean.getAdDic().getAdType() == 1) {//大图显示
                            bean.setItemType(1001);
                            this.dataList.add(bean);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected boolean isShowBackButton() {
        return true;
    }

    @Override
    protected ShortVideoDetailFragmentPresenterImpl createPresenter() {
        return new ShortVideoDetailFragmentPresenterImpl(
                new WeakReference<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView>(ShortVideoDetailFragment.this)
        );
    }

    @Override
    public String getVid() {
        return vId;
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getVideo_type() {
        return video_type1;
    }

    @Override
    public Map<String, String> getVideoGetPLayList(int which) {
        Map<String, String> map = new HashMap<>();

        if (which == 0) {
            map.put("vid", getVid());
        }

        map.put("page", getPage() + "");
        map.put("path", path);
        map.put("fromType", String.valueOf(fromType));
        if (TextUtils.equals(getContentCard(), "index")) {//首页视频
        } else if (TextUtils.equals(getContentCard(), "index_video")) {//视频频道
            map.put("category_id", getCategory_id());
        } else if (TextUtils.equals(getContentCard(), "pseries")) {//系列
            map.put("psid", !TextUtils.isEmpty(psid) ? psid : "");
        } else if (TextUtils.equals(getContentCard(), "search_page")) {//搜索
            map.put("keyword", !TextUtils.isEmpty(psids) ? psids : "");
        } else if (TextUtils.equals(getContentCard(), "yilu_author")) {//逸路号
            map.put("id", !TextUtils.isEmpty(author_id) ? author_id : "");
        } else if (TextUtils.equals(getContentCard(), "seller_author")) {//一手车商
            map.put("smid", !TextUtils.isEmpty(author_id) ? author_id : "");
        } else if (TextUtils.equals(getContentCard(), "shop_index")) {//店铺首页
            map.put("uid", !TextUtils.isEmpty(uid) ? uid : "");
        } else if (TextUtils.equals(getContentCard(), "my_favors")) {//我的收藏
            map.put("type", !TextUtils.isEmpty(video_type) ? video_type : "");
        } else if (TextUtils.equals(getContentCard(), "my_likes")) {//我的点赞
            map.put("type", !TextUtils.isEmpty(video_type) ? video_type : "");
        }
        return map;
    }

    @Override
    public String getCategory_id() {
        return category_id;
    }

    @Override
    public String getContentCard() {
        return content_card;
    }

    @Override
    public void initView(View rootView) {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }

        YiLuEvent.onEvent(
                "YILU_APP_XSPXQ_P"
        );

        // The title bar is pushed down 10dp and made taller by the status-bar height, so its
        // transparent background and white back icon sit over the video below the status bar.
        int padingToTop = SysUtils.Dp2Px(activity, 10);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                rootView.findViewById(R.id.titleLayout).getLayoutParams();
        params.setMargins(0, padingToTop, 0, 0);

        View titleView = rootView.findViewById(R.id.titleLayout);
        titleView.getLayoutParams().height += SysUtils.getStateBarHeight(activity);

        titleView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        View leftButton = rootView.findViewById(R.id.leftButton);
        leftButton.setBackground(activity.getResources().getDrawable(R.drawable.icon_car_detail_back_white));

        // Pull-to-refresh and push-to-load are both disabled, and the listener's callbacks are
        // empty. Loading more is driven by the pager callbacks in initListener instead.
        // Orientation 1 gives vertical, one-item-per-screen paging.
        mRecyclerView = rootView.findViewById(R.id.mBocaiRecyclerView);
        mRecyclerView.setPullRefreshEnable(false);
        mLayoutManager = new ViewPagerLayoutManager(activity, 1);// 竖直方向
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setPushRefreshEnable(false);
        mRecyclerView.setOnPullLoadMoreListener(new ShortVideoRefreshRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
            }
        });
        // The adapter shares dataList, which is why the fragment itself calls
        // notifyItemRangeInserted after appending.
        mAdapter = new ShortVideoDetailAdapter(activity, dataList);
        mRecyclerView.setAdapter(mAdapter);
        initListener();
        scrollToPosition();
    }

    @Override
    public void initListener() {
        // onInitComplete runs for the first layout and onPageSelected for each later page change.
        // Both push the page's author data to the host activity when it is a
        // ShortVideoDetailActivity, and both end in playVideo. Passing the shop code as well
        // depends on shop_data being present.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                if (dataList.size() > currentPosition) {
                    ShortVideoDetailBean.ListBean bean = dataList.get(currentPosition);
                    if (activity instanceof ShortVideoDetailActivity) {
                        AuthorInfoBean.AuthorDataBean authorDataBean = new AuthorInfoBean.AuthorDataBean();
                        authorDataBean.setId(bean.getAuthor_id());
                        authorDataBean.setAttention(bean.getIs_attention());
                        authorDataBean.setAvatar(bean.getAvatar());
                        authorDataBean.setName(bean.getAuthor());
                        // Lists from the server carry author_page_type; the home feed sets authorPageType.
                        int pageType = bean.getAuthor_page_type() == 0 ? bean.getAuthorPageType() : bean.getAuthor_page_type();
                        if (bean.getShop_data() != null) {
                            ((ShortVideoDetailActivity) activity).setItem(pageType, authorDataBean, bean.getShop_data().getShopCode());
                        } else {
                            ((ShortVideoDetailActivity) activity).setItem(pageType, authorDataBean);
                        }

                    }
                }
                // page comes from the arguments here. A value of 0 disables any later loading.
                if (page == 0) {
                    canPushNexPage = false;
                } else {
                    canPushNexPage = true;
                }
                // If the starting item is already the last one, the next page is requested at
                // once. Example: 3 items with currentPosition 2 triggers loadNextPage.
                if (currentPosition == dataList.size() - 1) {
                    loadNextPage();
                }
                playVideo(currentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // releaseVideo takes an index among the RecyclerView's attached child views, not
                // an adapter position: 0 when paging forward, 1 when paging back.
                releaseVideo(isNext ? 0 : 1);
            }

            @Override
            public void onPageSelected(int position, boolean bottom) {
                // bottom marks the last page. More items are requested before the guard below, and
                // loadNextPage itself returns early when no further page exists.
                if (bottom) {
                    loadNextPage();
                }

                // currentPosition and the host activity's author info change only for positions
                // inside dataList. playVideo rechecks the bounds on its own.
                if (position < dataList.size()) {
                    currentPosition = position;
                    ShortVideoDetailBean.ListBean bean = dataList.get(position);
                    if (bean != null && activity instanceof ShortVideoDetailActivity) {
                        AuthorInfoBean.AuthorDataBean authorDataBean = new AuthorInfoBean.AuthorDataBean();
                        authorDataBean.setId(bean.getAuthor_id());
                        authorDataBean.setAttention(bean.getIs_attention());
                        authorDataBean.setAvatar(bean.getAvatar());
                        authorDataBean.setName(bean.getAuthor());
                        int pageType = bean.getAuthor_page_type() == 0 ? bean.getAuthorPageType() : bean.getAuthor_page_type();
                        if (bean.getShop_data() != null) {
                            ((ShortVideoDetailActivity) activity).setItem(pageType, authorDataBean, bean.getShop_data().getShopCode());
                        } else {
                            ((ShortVideoDetailActivity) activity).setItem(pageType, authorDataBean);
                        }
                    }
                }
                playVideo(position);
            }
        });
    }

    // 滚动到指定位置
    private void scrollToPosition() {
        // Both the inner RecyclerView and the layout manager are moved to the start item with a
        // zero offset, and both refresh modes are turned off again afterwards.
        mRecyclerView.getRecyclerView().scrollToPosition(currentPosition);
        mLayoutManager.scrollToPositionWithOffset(currentPosition, 0);
        mRecyclerView.setPullRefreshEnable(false);
        mRecyclerView.setPushRefreshEnable(false);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        AliVcMediaPlayerView videoView = getCurrentAliVcMediaPlayerView();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        AliVcMediaPlayerView videoView = getCurrentAliVcMediaPlayerView();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void videoGetPlayList1Successfully(ShortVideoDetailBean bean) {
        if (bean != null) {
            if (bean.getList() != null) {
                if (page == 1) {
                    if (bean.getList().size() > 0) {
                        if (TextUtils.equals(getContentCard(), "my_favors") || TextUtils.equals(getContentCard(), "my_likes")) {
                            // 删除第一个
                            bean.getList().remove(0);
                        }
                    }
                }
                int oItemCount = dataList.size();
                if (bean.getList() != null) {
                    for (ShortVideoDetailBean.ListBean lBean : bean.getList()) {
                        if (lBean.getIsAd() == 0) {
                            lBean.setItemType(1000);
                            this.dataList.add(lBean);
                        } else if (lBean.getIsAd() == 1) {
                            if (lBean.getAdDic() != null && lBean.getAdDic().getAdType() == 1) {//大图显示
                                lBean.setItemType(1001);
                                this.dataList.add(lBean);
                            }
                        }
                    }
                }

                int newItemCount = dataList.size();
                mAdapter.notifyItemRangeInserted(oItemCount, newItemCount - oItemCount);
            }

            // The server's nextPage becomes the page to request next. 0 stops further loading.
            if (bean.getPage() != null) {
                page = bean.getPage().getNextPage();
                if (page == 0) {
                    canPushNexPage = false;
                } else {
                    canPushNexPage = true;
                }
            }
        }
    }

    private void playVideo(int position) {
        // Positions past the end do nothing, so callers may pass any page index.
        if (position >= dataList.size()) {
            return;
        }
        currentShortVideoBean = dataList.get(position);
        // The enclosing NoScrollViewPager is locked while an ad is showing and unlocked for normal
        // videos.
        if (activity != null) {
            NoScrollViewPager viewPager = activity.findViewById(R.id.viewpage);
            if (currentShortVideoBean.getIsAd() == 1) {
                viewPager.setNoScroll(true);
            } else {
                viewPager.setNoScroll(false);
            }
        }

        // Decides which seller the presenter should address. A real cuid (non-empty and not "0")
        // wins and gives type 3. Otherwise the author id is used with author_page_type, falling
        // back to authorPageType when that is 0. Example: cuid "0", author_page_type 0,
        // authorPageType 2 gives smid = author_id and smType 2.
        if (!TextUtils.isEmpty(currentShortVideoBean.getCuid())
                && !TextUtils.equals(currentShortVideoBean.getCuid(), "0")) {
            smid = currentShortVideoBean.getCuid();
            smType = 3;
        } else {
            smid = currentShortVideoBean.getAuthor_id();
            smType = currentShortVideoBean.getAuthor_page_type() == 0
                    ? currentShortVideoBean.getAuthorPageType() : currentShortVideoBean.getAuthor_page_type();
        }
        vId = currentShortVideoBean.getId();
        LogUtils.i("TTTTT1", "vId = " + vId);
        video_type1 = currentShortVideoBean.getVideo_type();

        // infoid changes only when the item has a non-empty b2c infoid; otherwise the value from
        // an earlier item stays in place.
        if (currentShortVideoBean.getB2cinfo() != null
                && !TextUtils.isEmpty(currentShortVideoBean.getB2cinfo().getInfoid())) {
            infoid = currentShortVideoBean.getB2cinfo().getInfoid();
        }

        // Page views are looked up in the first attached child. Without one, nothing is played or
        // bound.
        ViewGroup itemView = getAdapterConvertView();
        if (itemView == null) {
            return;
        }

        TextView shareButton = itemView.findViewById(R.id.tv_share);
        AliVcMediaPlayerView videoView = itemView.findViewById(R.id.sv_video);
        videoView.play(true);
        View mBottomLayout2 = itemView.findViewById(R.id.mBottomLayout2);

        ImageView mImageView = itemView.findViewById(R.id.mImageView);

        // Kept in fields so attentionLikeVideoSuccessfully and the comment dialog's dismiss
        // callback update the page that was bound most recently.
        tvLike = itemView.findViewById(R.id.tv_like);
        tvComment = itemView.findViewById(R.id.tv_comment);

        LinearLayout bottomLinearLayout = itemView.findViewById(R.id.bottom_tv);
        TextView askPriceTextView = itemView.findViewById(R.id.ask_price_tv);
        TextView minPriceTextView = itemView.findViewById(R.id.tv_car_min_price);

        TextView askPriceTextViewAd = itemView.findViewById(R.id.ask_price_tv_ad);//广告底部布局


        // Playback callbacks. Once a frame is shown, work is delayed 200ms. The bottom layout is
        // then scheduled to appear 5 seconds later for items with a b2c infoid, or hidden
        // otherwise. The view is scheduled to be reported 3 seconds later. surfaceDestroyed
        // cancels both pending runnables, so leaving the page early stops them.
        videoView.setOnListener(new AliVcMediaPlayerView.OnListener() {
            @Override
            public void frameInfo() {
                firstNetRequestDelay(200, new Runnable() {
                    @Override
                    public void run() {
                        if (currentShortVideoBean.getB2cinfo() != null && !TextUtils.isEmpty(currentShortVideoBean.getB2cinfo().getInfoid())) {
                            mRecyclerView.postDelayed(showBottomRunnable, 5000);
                        } else {
                            if (mBottomLayout2 != null) {
                                mBottomLayout2.setVisibility(View.GONE);
                            }
                        }
                        mRecyclerView.postDelayed(setViewedRunnable, 3000);
                    }
                });
            }

            @Override
            public void surfaceDestroyed() {
                mRecyclerView.removeCallbacks(showBottomRunnable);
                mRecyclerView.removeCallbacks(setViewedRunnable);
            }

            // Posted 3 seconds after the first frame and cancelled with the surface. setViewed
            // skips the report for the "myMainPage" card.
            Runnable setViewedRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isDetached() || isHidden()) {
                        mRecyclerView.removeCallbacks(this);
                    }
                    setViewed();
                }
            };

            // Shows the bottom layout and loads the current item's b2c cover into mImageView
            // through Glide. With no cover it sets a black drawable.
            private Runnable showBottomRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isDetached() || isHidden()) {
                        mRecyclerView.removeCallbacks(this);
                    }
                    if (mBottomLayout2 != null) {
                        mBottomLayout2.setVisibility(View.VISIBLE);
                    }
                    if (mImageView != null) {
                        if (currentShortVideoBean != null && currentShortVideoBean.getB2cinfo() != null && !TextUtils.isEmpty(currentShortVideoBean.getB2cinfo().getCover())) {
                            if (activity != null) {
                                GlideImageUtils.loadImageNet(activity, currentShortVideoBean.getB2cinfo().getCover(), mImageView);
                            }
                        } else {
                            mImageView.setImageDrawable(activity.getResources().getDrawable(android.R.color.black));
                        }
                    }
                }
            };

            // A double tap only ever likes: it acts on normal video items (type 1000) that are not
            // yet liked and never removes a like.
            @Override
            public void onDoubleTap() {
                if (currentShortVideoBean.getItemType() == 1000) {
                    if (currentShortVideoBean != null && currentShortVideoBean.getIs_liked() == 0) {
                        doPraise();
                    }
                }
            }
        });

        // The like button goes to the presenter in both directions; the icon and count change only
        // in attentionLikeVideoSuccessfully.
        tvLike.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                YiLuEvent.onEvent(
                        "YILU_APP_XQ_DZ_C"
                );
                doPraise();
            }
        });

        // Author avatar. Page type 1 in either field opens "/my/mainpage" with authorId and cuid.
        // Page type 2 opens "/baojia/sale" with the shop code and seller id, but only when
        // shop_data exists. Any other type does nothing. The title click below follows the same
        // rules.
        itemView.findViewById(R.id.tv_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                YiLuEvent.onEvent(
                        "YILU_APP_shortvideo_details_authoravatar_click"
                );

                YiLuEvent.onEvent(
                        "YILU_APP_XQ_TX_GRZY_C"
                );
                if (currentShortVideoBean != null) {
                    if (currentShortVideoBean.getAuthor_page_type() == 1 || currentShortVideoBean.getAuthorPageType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("authorId", currentShortVideoBean.getAuthor_id());
                        bundle.putString("uid", currentShortVideoBean.getCuid());
                        ARouterUtils.navigation("/my/mainpage", bundle);
                    } else if ((currentShortVideoBean.getAuthor_page_type() == 2 || currentShortVideoBean.getAuthorPageType() == 2) && currentShortVideoBean.getShop_data() != null) {
                        ARouter.getInstance().build("/baojia/sale")
                                .withString("uid", currentShortVideoBean.getShop_data().getShopCode())
                                .withString("sellerId", currentShortVideoBean.getAuthor_id())
                                .navigation(activity);
                    }

                }
            }
        });

        itemView.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentShortVideoBean != null) {
                    if (currentShortVideoBean.getAuthor_page_type() == 1 || currentShortVideoBean.getAuthorPageType() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("authorId", currentShortVideoBean.getAuthor_id());
                        bundle.putString("uid", currentShortVideoBean.getCuid());
                        ARouterUtils.navigation("/my/mainpage", bundle);
                    } else if ((currentShortVideoBean.getAuthor_page_type() == 2 || currentShortVideoBean.getAuthorPageType() == 2) && currentShortVideoBean.getShop_data() != null) {
                        ARouter.getInstance().build("/baojia/sale")
                                .withString("uid", currentShortVideoBean.getShop_data().getShopCode())
                                .withString("sellerId", currentShortVideoBean.getAuthor_id())
                                .navigation(activity);
                    }
                }
            }
        });


        // video_type 1 maps to TYPE_SAMRT_VIDEO and 2 to TYPE_VIDEO; anything else leaves the type
        // empty. The lambda captures playVideo's position argument, which showShareDialog uses to
        // index dataList.
        shareButton.setOnClickListener(v -> {
            if (currentShortVideoBean != null) {
                String currentUId = currentShortVideoBean.getId();

                String currType = "";
                if (currentShortVideoBean.getVideo_type() == 1) {
                    currType = ShareHelper.TYPE_SAMRT_VIDEO;
                } else if (currentShortVideoBean.getVideo_type() == 2) {
                    currType = ShareHelper.TYPE_VIDEO;
                }

                YiLuEvent.onEvent(
                        "YILU_APP_XQ_FX_C"
                );
                showShareDialog(currentShortVideoBean.getIs_favored(), currType, currentUId, position);
            }
        });

        tvComment.setOnClickListener(v -> {

            YiLuEvent.onEvent(
                    "YILU_APP_shortvideo_details_comment_click"
            );
            // Each time the comment list is opened it starts again from the first comment page.
            commentPage = 1;
            requestCommentList();
        });

        // Without a stored user token this opens login and stops. Otherwise it opens the input
        // screen with request code 101, a top-level comment.
        bottomLinearLayout.setOnClickListener(v -> {

            YiLuEvent.onEvent(
                    "YILU_APP_XQ_PL_C"
            );

            if (TextUtils.isEmpty(SPEncryptUtils.getInstance("USER").getString("USER_TOKEN"))) {
                ARouterUtils.navigation("/my/login", null, getActivity(), R.anim.slide_in_bottom, R.anim.hold);
                return;
            }
            showInputNoticeDialog(0, null);
        });

        askPriceTextView.setOnClickListener(v -> {
            showBaoJiaDialog();
        });

        // Ad button. out_type 1 opens the URL in the in-app webview route. out_type 2 hands it to
        // any app through ACTION_VIEW, and a failure to start is only logged. An empty URL or any
        // other out_type does nothing.
        askPriceTextViewAd.setOnClickListener(v -> {
            String url = currentShortVideoBean.getAdDic().getUrl();
            int out_type = currentShortVideoBean.getAdDic().getOut_type();
            String title = currentShortVideoBean.getAdDic().getTitle();
            if (!TextUtils.isEmpty(url)) {
                if (out_type == 1) {
                    ARouter.getInstance().build("/base/webview")
                            .withString("url", url)
                            .withString("title", title)
                            .navigation(activity);
                } else if (out_type == 2) {
                    try {
                        Intent it = new Intent();
                        it.setAction("android.intent.action.VIEW");
                        it.setData(Uri.parse(url));
                        startActivity(it);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        minPriceTextView.setOnClickListener((View view) -> {
            YiLuEvent.onEvent(
                    "YILU_APP_XQ_XDJ_C"
            );
            showBaoJiaDialog();
        });

        // The empty listener makes the bottom layout clickable, so taps on it are consumed there.
        mBottomLayout2.setOnClickListener(v -> {
        });

        // Shows or hides the follow button from the current item's state before its click handler
        // is attached.
        refreshAtt(currentShortVideoBean.getIs_attention());
        // Follow button. Without a token this goes to login. Otherwise the success animation, icon
        // swap and hiding 200ms later happen right away, before the server answers. The presenter
        // call then follows, and its result comes back through attentionAttSellerSuc.
        itemView.findViewById(R.id.add_att_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                YiLuEvent.onEvent(
                        "YILU_APP_XQ_GZ_C"
                );
                if (TextUtils.isEmpty(SPEncryptUtils.getInstance("USER").getString("USER_TOKEN"))) {
                    ARouterUtils.navigation("/my/login", null, activity, R.anim.slide_in_bottom, R.anim.hold);
                    return;
                }
                ImageView addAttIV = itemView.findViewById(R.id.add_att_iv);
                if (addAttIV != null) {
                    final Animation cAnimAtt = AnimationUtils.loadAnimation(activity, R.anim.property_animator_add_att_suc);
                    cAnimAtt.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            addAttIV.setImageDrawable(activity.getResources().getDrawable(R.drawable.att_suc_icon));
                            firstNetRequestDelay(200, new Runnable() {
                                @Override
                                public void run() {
                                    if (addAttIV != null) {
                                        addAttIV.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    addAttIV.startAnimation(cAnimAtt);
                }
                if (currentShortVideoBean != null) {
                    mPresenter.handleAttentionAttSeller(currentShortVideoBean.getAuthor_id());
                }
            }
        });
    }

    private TextView tvLike = null;
    private TextView tvComment = null;

    @Override
    public void showNetWorkFailedStatus(String msg) {
        if (statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    private void releaseVideo(int direction) {
        // direction is a child index among attached views; a missing child is ignored.
        View itemView = mRecyclerView.getChildAt(direction);
        if (itemView != null) {
            final AliVcMediaPlayerView videoView = itemView.findViewById(R.id.sv_video);
            videoView.stopPlayback();
        }
    }

    private ViewGroup getAdapterConvertView() {
        // With one page per screen, child 0 of the inner RecyclerView is the page being shown.
        // This returns null before layout or when that child is not a ViewGroup.
        if (mRecyclerView != null && mRecyclerView.getRecyclerView() != null
                && mRecyclerView.getRecyclerView().getChildCount() > 0) {
            View root = mRecyclerView.getRecyclerView().getChildAt(0);
            if (root instanceof ViewGroup) {
                return (ViewGroup) root;
            }
        }
        return null;
    }

    private AliVcMediaPlayerView getCurrentAliVcMediaPlayerView() {
        ViewGroup itemView = getAdapterConvertView();
        if (itemView != null) {
            return (AliVcMediaPlayerView) itemView.findViewById(R.id.sv_video);
        }
        return null;
    }

    private void setViewed() {
        // Views are not reported for the "myMainPage" card.
        if (TextUtils.equals(content_card, "myMainPage")) {
            return;
        }
        mPresenter.handleVideoSetViewed();
    }


    private void loadNextPage() {
        // Only requests when the last known page number was non-zero.
        if (canPushNexPage) {
            requestApi();
        }
    }

    @Override
    public void requestApi() {
        if (refreshStatues == 1) {
            return;
        }
        refreshStatues = 1;

        if (TextUtils.equals(content_card, "yilu_author")) {
            mPresenter.handleAuthorPageList();
        } else if(TextUtils.equals(content_card, "my_main_page")){
            mPresenter.homepageShortVideoShowList(dataList.get(dataList.size() - 1).getId(), uid, author_id);
        } else if(TextUtils.equals(content_card, "index_video")){
            mPresenter.shortVideoShowList(dataList.get(dataList.size() - 1).getId(), getCategory_id());
        }else if(TextUtils.equals(content_card, "one_topic")){
            mPresenter.topicShortVideoList(dataList.get(dataList.size() - 1).getId(), getCategory_id());
        } else {
            mPresenter.handleVideoGetPlayList1();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        mRecyclerView.setPullLoadMoreCompleted();
        refreshStatues = 0;
    }


    @Override
    public void attentionLikeVideoSuccessfully(int isLiked) {
        if (isLiked == 0) {
            //取消点赞
            Drawable drawableTop = activity.getResources().getDrawable(R.drawable.shart_video_right_unstart_iv);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            tvLike.setCompoundDrawables(null, drawableTop, null, null);
            int cCounts = 0;
            try {
                cCounts = Integer.parseInt(tvLike.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (ShortVideoDetailBean.ListBean bean : dataList) {
                if (TextUtils.equals(vId, bean.getId())) {
                    bean.setIs_liked(isLiked);
                    break;
                }
            }
            tvLike.setText((cCounts - 1) + "");
        } else if (isLiked == 1) {
            //点赞成功
            Drawable drawableTop = activity.getResources().getDrawable(R.drawable.shart_video_right_start_iv);
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            tvLike.setCompoundDrawables(null, drawableTop, null, null);
            int cCounts = 0;
            try {
                cCounts = Integer.parseInt(tvLike.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (ShortVideoDetailBean.ListBean bean : dataList) {
                if (TextUtils.equals(vId, bean.getId())) {
                    bean.setIs_liked(isLiked);
                    break;
                }
            }

            tvLike.setText((cCounts + 1) + "");
        }
    }

    private void doPraise() {
        mPresenter.handleAttentionLikeVideo();
    }


    @Override
    public void addCommentSuc() {
        Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
    }

    private void requestComment() {
        mPresenter.handleAddComment();
    }

    @Override
    public Map<String, String> getAddCommentParams() {
        Map<String, String> smap = new HashMap<>();
        smap.put("content_id", vId);
        smap.put("content_type", video_type1 == 1 ? "2" : "3");
        smap.put("content", comentContent);
        return smap;
    }


    /**
     * 评论列表
     */
    private void requestCommentList() {
        // The comment sheet is 75% of the screen height (2000px gives 1500). Its video type is 2
        // for video_type1 1 and 3 for video_type1 2, and defaults to 2 otherwise.
        int commentDetail_picSize = (int) (SysUtils.getScreenHeight(activity) * 0.75f);
        int video_type = 2;
        if (this.video_type1 == 1) {
            video_type = 2;
        } else if (this.video_type1 == 2) {
            video_type = 3;
        }
        //show comment
        mCommentListDialog = CommentManagerUtils.showCommentListDialog(activity, commentDetail_picSize, vId, video_type, new CommentListDialog.OnInputListener() {
            @Override
            public void input(int onInputClick, String commentCount) {
                if (TextUtils.isEmpty(SPEncryptUtils.getInstance("USER").getString("USER_TOKEN"))) {
                    ARouterUtils.navigation("/my/login", null, getActivity(), R.anim.slide_in_bottom, R.anim.hold);
                    return;
                }
                // Input mode 0 opens the input screen with request code 102 and mode 1 with 103.
                // Both results are routed back into this dialog by onActivityResult.
                if (onInputClick == 0) {
                    showInputNoticeDialog(1, commentCount);
                } else if (onInputClick == 1) {//回复
                    showInputNoticeDialog(2, commentCount);
                }
            }

            @Override
            public void dismiss(String commentCount) {
                currentShortVideoBean.setComments(commentCount);
                if (tvComment != null) {
                    if (!TextUtils.isEmpty(commentCount) && !TextUtils.equals("0", commentCount)) {
                        tvComment.setText(commentCount);
                    } else {
                        tvComment.setText("评论");
                    }
                }
                sendEvent(currentShortVideoBean);
            }
        });
    }

    /**
     * Broadcasts an item whose comment count changed as EventBus code 24.
     */
    private void sendEvent(ShortVideoDetailBean.ListBean bean) {
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(24)
                .setFlag("mes_success")
                .setEvent(bean)
                .create());
    }


    /**
     * @param onInputClick 0评论 1回复 2回复某人
     */
    private void showInputNoticeDialog(int onInputClick, String hint) {
        // Maps the mode to request code 101, 102 or 103; an unknown mode keeps 101. A non-empty
        // hint is passed as the "tips" extra.
        if (activity == null) return;
        int flag = 101;
        switch (onInputClick) {
            case 0:
                flag = 101;
                break;
            case 1://回复
                flag = 102;
                break;
            case 2://回复某人
                flag = 103;
                break;
        }

        Intent intent = new Intent(activity, WebCommonInputActivity.class);
        if (!TextUtils.isEmpty(hint)) {
            intent.putExtra("tips", hint);
        }
        startActivityForResult(intent, flag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            String inputContent = data.getStringExtra("comment");
            if (requestCode == 101) {//评论
                if (TextUtils.isEmpty(inputContent)) {
                    return;
                }
                comentContent = inputContent;
                requestComment();
            } else if (requestCode == 102) {//回复
                if (mCommentListDialog != null && mCommentListDialog.isShow()) {
                    mCommentListDialog.addComment(inputContent);
                }
            } else if (requestCode == 103) {//回复某人
                if (mCommentListDialog != null && mCommentListDialog.isShow()) {
                    mCommentListDialog.addCommentForDetail(inputContent);
                }
            }
        }
    }

    /**
     * 找人报价
     */
    private void showBaoJiaDialog() {
        // Uses infoid as last set by playVideo.
        AskPriceActivityActionStartUtils.fromSaasVideoPage(infoid);
    }

    /**
     * 初始化底部弹出dialog--分享
     */
    private void showShareDialog(int is_favored, String type, String id, int position) {
        // The dialog's third argument is true when the item's pub_source is 1. Before the switch
        // runs, each callback stores the dialog's favourite value in is_fav, which getIsAtt later
        // hands to the presenter.
        final ShortVideoShareDialog dialog = new ShortVideoShareDialog(activity, is_favored, dataList.get(position).getPub_source() == 1);
        dialog.setOnCallBackListener((which, is_fav1) -> {
            is_fav = is_fav1;
            switch (which) {
                case 0://微信
                    YiLuEvent.onEvent(
                            "YILU_APP_XQ_FX_C_WX"
                    );
                    ShareHelper.getInstance().shareWxApp(activity, type, id);
                    dialog.dismiss();
                    break;

                case 1://朋友圈
                    YiLuEvent.onEvent(
                            "YILU_APP_XQ_FX_C_PYQ"
                    );
                    ShareHelper.getInstance().shareWebPage(activity, type, id, 2);
                    dialog.dismiss();
                    break;

                case 2://微博
                    // Set before the bitmap is requested. The callback acts only while it is true
                    // and then clears it.
                    isFirst = true;

                    YiLuEvent.onEvent(
                            "YILU_APP_XQ_FX_C_WB"
                    );
                    ViewLoading.show(activity, "图片生成中....", true, true);
                    ShareHelper.getInstance().getBitmapFromView(activity, type, id, new ShareCallBack() {
                        @Override
                        public void getScoll(Bitmap bitmap) {
                            ViewLoading.dismiss(activity);
                            dialog.dismiss();

                            if (isFirst) {
                                if (bitmap != null) {
                                    UMImage umImage = new UMImage(activity, bitmap);
                                    if (activity instanceof Activity) {
                                        ShareHelper.getInstance().ShareActionSina(activity, umImage);
                                    }
                                }
                            }
                            isFirst = false;
                        }
                    });
                    dialog.dismiss();
                    break;

                case 3://收藏
                    YiLuEvent.onEvent(
                            "YILU_APP_XQ_SC_C"
                    );
                    attContent();
                    dialog.dismiss();
                    break;

                case 4:
                    YiLuEvent.onEvent(
                            "YILU_APP_XQ_JB_C"
                    );
                    // Reports use type 9 for author_page_type 2 and type 7 for any other type.
                    // This case leaves the dialog open.
                    if (currentShortVideoBean != null) {//举报
                        if (currentShortVideoBean.getAuthor_page_type() == 2) {
                            ReportStartActionUtils.actionStart(9, currentShortVideoBean.getId());
                        } else {
                            ReportStartActionUtils.actionStart(7, currentShortVideoBean.getId());
                        }
                    }
                    break;

                case 5://生成海报
                    try {
                        YiLuEvent.onEvent(
                                "YILU_APP_XQ_FX_C_HB"
                        );

                        // The generated poster bitmap is handed over through the ModelStorage
                        // singleton rather than the Bundle, and the poster route is opened only
                        // when a bitmap was produced.
                        isFirst = true;
                        ViewLoading.show(activity, "图片生成中....", true, true);
                        ShareHelper.getInstance().getBitmapFromView(activity, type, id, new ShareCallBack() {
                            @Override
                            public void getScoll(Bitmap bitmap) {
                                ViewLoading.dismiss(activity);
                                dialog.dismiss();
                                if (isFirst) {
                                    if (bitmap != null) {
                                        Bundle mBundle = new Bundle();
                                        ModelStorage.getInstance().setBitmap(bitmap);
                                        ARouterUtils.navigation("/share/activity_poster", mBundle);
                                    }
                                }
                                isFirst = false;
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;

                case 6:
                    // The share dialog is closed before the delete confirmation opens; the
                    // deletion itself happens only after confirmation.
                    dialog.dismiss();
                    showDelPopup(dataList.get(position).getId(), position);
                    break;
            }
        });
        dialog.show();
    }


    @Override
    public String getCid() {
        return vId;
    }

    private int is_fav;

    @Override
    public String getIsAtt() {
        return is_fav + "";
    }

    @Override
    public void attContentSuc() {
        if (dataList.size() > currentPosition) {
            int is_fav1 = 0;
            if (dataList.get(currentPosition).getIs_favored() == 0) {
                BaseToast.showRoundRectToast("收藏成功");
                is_fav1 = 1;
            } else {
                BaseToast.showRoundRectToast("取消收藏成功");
                is_fav1 = 0;
            }
            dataList.get(currentPosition).setIs_favored(is_fav1);

        }

    }

    private void attContent() {
        mPresenter.handleAttContent();
    }


    @Override
    public void onResume() {
        super.onResume();
        AliVcMediaPlayerView videoView = getCurrentAliVcMediaPlayerView();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AliVcMediaPlayerView videoView = getCurrentAliVcMediaPlayerView();
        if (videoView != null) {
            videoView.pause();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mAdapter != null) {
            mAdapter.stopAnimating();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroyAnimating();
        }
        AliVcMediaPlayerView videoView = getCurrentAliVcMediaPlayerView();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void showError(String msg) {
        BaseToast.showRoundRectToast(msg);
        if (dataList.isEmpty()) {
            super.showError(msg);
        }
    }

    @Override
    public String getSmid() {
        return smid;
    }

    @Override
    public int getSmType() {
        return smType;
    }

    @Override
    public void attentionAttSellerSuc(int is_att, String seller_id) {
        AttentionAttSellerBean bean = new AttentionAttSellerBean();
        bean.setAuthor_id(seller_id);
        bean.setIs_att(is_att);
        sendEvent(bean);
    }


    private void sendEvent(AttentionAttSellerBean bean) {
        // Broadcasts a follow-state change as EventBus code 22.
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(22)
                .setFlag("mes_success")
                .setEvent(bean)
                .create());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage msg) {
        if (msg != null) {
            if ("mes_success".equals(msg.getFlag())) {
                switch (msg.getCode()) {
                    case 22:
                        if (msg.getEvent() instanceof AttentionAttSellerBean) {
                            AttentionAttSellerBean bean = (AttentionAttSellerBean) msg.getEvent();
                            for (int i = 0; i < dataList.size(); i++) {
                                ShortVideoDetailBean.ListBean vBean = dataList.get(i);
                                if (TextUtils.equals(bean.getAuthor_id(), vBean.getAuthor_id())) {
                                    vBean.setIs_attention(bean.getIs_att());
                                    if (i == currentPosition) {
                                        refreshAtt(bean.getIs_att());
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        }
    }

    private void refreshAtt(int is_att) {
        // A followed author (1) hides the button; any other value shows the add icon.
        if (getAdapterConvertView() != null
                && getAdapterConvertView().findViewById(R.id.add_att_iv) != null) {
            ImageView addAttIV = getAdapterConvertView().findViewById(R.id.add_att_iv);
            if (is_att == 1) {
                addAttIV.setVisibility(View.GONE);
            } else {
                addAttIV.setVisibility(View.VISIBLE);
                addAttIV.setImageDrawable(activity.getResources().getDrawable(R.drawable.add_att_icon));

            }
        }
    }

    private void showDelPopup(String cid, int position) {
        // Only the confirm button deletes; it passes the item id and its index in dataList to the
        // presenter, which answers through delFinish.
        new XPopup.Builder(getActivity())
                .setPopupCallback(new SimpleCallback() {
                })
                .asConfirm("删除", "确定要删除作品吗?"
                        , "取消"
                        , "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.delOther(cid, position);
                            }
                        }, null, false)
                .bindLayout(R.layout.pop_article_del_image)
                .show();
    }

    @Override
    public void delFinish(int position) {
        releaseVideo(position);
        dataList.remove(position);

        EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());
        EventBusUtils.post(new EventMessage.Builder().setCode(47).setFlag("mes_success").create());

        getActivity().finish();
    }
}
