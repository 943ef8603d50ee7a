/*
 * Shows a two-column staggered feed of IndexIndexNewBean.ListBean items and routes taps on them to
 * other screens. The type string picks which presenter call loads each page; results come back
 * through setSuccessDataView, which replaces listData on page 1 and appends on later pages.
 * Callers can also inject a finished list through setListBeans or setMy, which skips the network
 * once via the isNoRequestApi flag. Likes and deletions remember the tapped row, and the presenter
 * callbacks focusFinish and delFinish update that row. Scrolling reports back to the host through
 * SendListener and pauses or resumes Glide image loading.
 */
package com.mirifen.app.fragment.index;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.index.HomeLocationAdapter;
import com.mirifen.app.adapter.index.IndexFallAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.base.SendListener;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.IndexChildContract;
import com.mirifen.app.interfaces.presenter.IndexChildPresenterImpl;
import com.mirifen.app.utils.AskPriceActivityActionStartUtils;
import com.mirifen.app.utils.SkipToActivityUitls;
import com.mirifen.app.utils.activity.GoCreateUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.MyLoadMoreView;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.itemLine.SpaceViewItemLine;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe 首页 瀑布流 适配
 */
public class IndexFallChildFragment extends BaseStateMVPFragment<IndexChildContract.IIndexChildView, IndexChildPresenterImpl>
        implements IndexChildContract.IIndexChildView<IndexIndexNewBean> {

    public static final int PAGE_SIZE = 10;


    @Override
    public void setSuccessDataView(IndexBigVBean bean) {

    }

    /**
     * 我的草稿使用
     */
    private int mReleasedCount;
    private int mDraftCount;

    /**
     * Sets the paging flag. requestApiByLoadMore fetches another page only when it is 1, and
     * toSuccessDataView ends load-more when it is 0. setSuccessDataView overwrites it with the
     * server value.
     */
    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * cateCode does three jobs. It is the column code for "remen", the key into dianZanType and
     * shouCangType, and the marker "chexi_zongshu" that enables the "chexi" request. For short
     * videos, the value "xiaoshipin" makes a tap open the whole list.
     */
    public void setCateCode(String cateCode) {
        this.cateCode = cateCode;
    }

    /**
     * Changes which request requestApi makes. IndexFallAdapter got the value of getType() when
     * initAdapter ran, so setting a new type afterwards does not change what that constructor
     * argument was.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 设置 搜索 为背景
     */
    public void setSearchBackground() {
        // Does nothing before initView has bound the view, so call it only after the view exists.
        if (videos_recycler_view != null) {
            videos_recycler_view.getmBaseRefreshLayout().setBackground(getResources().getDrawable(R.drawable.shape_bg_gradient_white_to_gray2));
        }
    }

    public void setMyCount(int released, int draft) {
        mReleasedCount = released;
        mDraftCount = draft;
    }

    // caogao 我的草稿  shoucang 收藏  dianzan 点赞
    public String getType() {
        return type;
    }


    /**
     * psid is read only by the "chexi" + "chexi_zongshu" branch, where it is passed to
     * PserNewsList. It starts as null, unlike the other string fields.
     */
    public void setPsid(String psid) {
        this.psid = psid;
    }

    /**
     * uid is sent with getMainPageData for "minepage" and forwarded to the short video detail
     * screen, where null becomes "".
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * authorId travels the same way as uid: it goes to getMainPageData and to the short video
     * detail route, with null sent as "".
     */
    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    /**
     * Delegates with an empty type. requestApi skips every branch when type is empty, so a
     * fragment built this way loads nothing until setType or setListBeans supplies a type.
     */
    public static IndexFallChildFragment getInstance(String cateCode) {
        return getInstance("", cateCode);
    }


    /**
     * The overridden setArguments copies cateCode and type into fields at once, so they are set
     * before the view is created or any request runs.
     */
    public static IndexFallChildFragment getInstance(String type, String cateCode) {
        IndexFallChildFragment IndexFallChildFragment = new IndexFallChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateCode", cateCode);
        bundle.putString("type", type);
        IndexFallChildFragment.setArguments(bundle);
        return IndexFallChildFragment;
    }


    /**
     * Also stores searchStr, which becomes keyword. Only the "zixun" branch sends it, through
     * yiluNewsV5.
     */
    public static IndexFallChildFragment getSearshInstance(String type, String cateCode, String searchStr) {
        IndexFallChildFragment IndexFallChildFragment = new IndexFallChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cateCode", cateCode);
        bundle.putString("type", type);
        bundle.putString("searchStr", searchStr);
        IndexFallChildFragment.setArguments(bundle);
        return IndexFallChildFragment;
    }

    /**
     * Null until initView runs. Public setters check for null before using it, and
     * toSuccessDataView returns early while it is null.
     */
    private BoCaiRecyclerView videos_recycler_view;


    /**
     * Built in initAdapter on the listData list object itself. Changes made to listData followed
     * by a notify call are what the grid shows.
     */
    private IndexFallAdapter indexFallAdapter;

    /**
     * Replaced each time addLocationHeadAdapter builds a new shop header. Its click handler reads
     * the tapped shop from this adapter's data.
     */
    private HomeLocationAdapter mBenDiHeadAdapter;


    /**
     * Holds lists injected by setListBeans or setMy until toSuccessDataView copies them into
     * listData. Null or empty input leaves it unchanged, so an earlier injected list stays.
     */
    private ArrayList<IndexIndexNewBean.ListBean> listBeans = new ArrayList<>();
    /**
     * 1-based page number. requestApi resets it to 1 and load-more increments it before asking.
     * setSuccessDataView treats page 1 as a replacement and any other page as an append.
     */
    private int page = 1;
    /**
     * Server flag taken from bean.getHasNextPage(): 1 means more pages exist, 0 means the list is
     * complete.
     */
    private int hasNextPage = 0;
    //	xiaoshipin 小视频  shipin  视频  wenzhang 文章
    private String cateCode = "";
    private String type = "";
    private String uid = "";
    private String authorId = "";
    private String psid;

    // 是否支持 下拉刷新
    private boolean isSupportRefresh = false;

    // 是否需要走接口
    private boolean isNoRequestApi = false;
    // 是否展示我的草稿
    private boolean showMyCache;

    /**
     * Applies at once when the view exists; otherwise initView applies the stored flag. The
     * refresh layout's own load-more is switched off because paging runs through the adapter's
     * load-more listener.
     */
    public void setSupportRefresh(boolean supportRefresh) {
        isSupportRefresh = supportRefresh;
        if (videos_recycler_view != null) {
            videos_recycler_view.getmBaseRefreshLayout().setEnableRefresh(isSupportRefresh);
            videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
        }
    }

    /**
     * A non-empty list is copied in and type becomes "search2", which hides the end footer in
     * toSuccessDataView and picks the search tap event. isNoRequestApi makes the next requestApi
     * show this list instead of fetching, so data set before the view exists still appears after
     * onLazyInitView.
     */
    public void setListBeans(List<IndexIndexNewBean.ListBean> listBeans) {
        if (listBeans != null && listBeans.size() > 0) {
            this.isNoRequestApi = true;
            this.listBeans.clear();
            this.listBeans.addAll(listBeans);
            this.type = "search2";

        }
        toSuccessDataView();
    }

    /**
     * 直接 进行 赋值，而不进行接口请求
     *
     * @param listBeans
     */
    public void setMy(List<IndexIndexNewBean.ListBean> listBeans, String type) {
        // Works like setListBeans, but the caller supplies the type. The "my" check below reads
        // the parameter, not the field, so the background changes even when the list is null or
        // empty and the field keeps its old type.
        if (listBeans != null && listBeans.size() > 0) {
            this.isNoRequestApi = true;
            this.listBeans.clear();
            this.type = type;
            this.listBeans.addAll(listBeans);
        }
        toSuccessDataView();
        if (this.videos_recycler_view != null && "my".equals(type)) {
            videos_recycler_view.getmBaseRefreshLayout().setBackgroundColor(getResources().getColor(R.color.base_background_block));
        }
    }

    /**
     * Own profile pages (type "minepage" with isMy 1) get the alternative empty layout; every
     * other case uses the default one.
     */
    @Override
    protected int getEmptyDataView() {
        if (TextUtils.equals(type, "minepage") && isMy == 1) {
            return R.layout.view_custom_empty_data2;
        }
        return R.layout.view_custom_empty_data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_child_layout;
    }

    /**
     * Overridden so the values are read the moment arguments are attached. A missing key gives
     * null, and keyword is the only field that turns null into "". Both factory methods always put
     * cateCode and type.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (null != args) {
            cateCode = args.getString("cateCode");
            type = args.getString("type");

            keyword = args.getString("searchStr");
            if (keyword == null) {
                keyword = "";
            }
        }
    }

    /**
     * The first load happens here, when the base class first shows the view, not when the fragment
     * is constructed.
     */
    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        requestApi();
    }

    /**
     * Entry point for a first page and for refreshes. If a list was injected, the flag is used up
     * once and that list is shown with no request. Otherwise page goes back to 1 and the type
     * picks one presenter call. For example, type "dianzan" with cateCode "wenzhang" calls
     * getMyLikeList(1, "2").
     */
    @Override
    protected void requestApi() {
        if (isNoRequestApi) {
            isNoRequestApi = false;
            toSuccessDataView();
            return;
        }
        // 每次 都是先进行一次
        page = 1;
        // TextUtils.isEmpty also covers null, so an empty or missing type sends no request and
        // leaves the current screen state as it is.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("remen")) {
                mPresenter.getIndexChildHotColumnData(cateCode, page);
            } else if (type.equals("guanzhu")) {
                mPresenter.getIndexChildFollowData(page);
            } else if (type.equals("dav")) {
                mPresenter.getIndexChildBigVData(page);
            } else if (type.equals("bendi")) {
                mPresenter.getIndexChildSameCityData(page);
            } else if (type.equals("huati") && topicId != 0) {
                mPresenter.topicDetail(page, topicId);
            } else if (type.equals("huodong")) {
                mPresenter.activityArea(page);
            } else if (type.equals("caogao")) {
                mPresenter.myDraftList(page);
            } else if (type.equals("chexi") && "chexi_zongshu".equals(cateCode)) {
                //车系综述
                mPresenter.PserNewsList(psid, page);
            } else if (type.equals("minepage")) {
                //他人主页
                mPresenter.getMainPageData(uid, authorId, 1, page);
            } else if (type.equals("dianzan")) {

                // A cateCode missing from dianZanType makes get return null, and that null is
                // passed as the kind.
                mPresenter.getMyLikeList(page, dianZanType.get(cateCode));
            } else if (type.equals("shoucang")) {
                mPresenter.getMyCollectionList(page, shouCangType.get(cateCode));
            } else if (type.equals("zixun")) {
                mPresenter.yiluNewsV5(keyword, page);
            }
        }
    }

    /**
     * Maps the three content categories used as cateCode to the code strings "1", "2" and "3" that
     * the like-list request takes. It is filled by an instance initializer of an anonymous
     * ArrayMap subclass.
     */
    private final ArrayMap<String, String> dianZanType = new ArrayMap<String, String>() {
        {
            put("xiaoshipin", "1");
            put("wenzhang", "2");
            put("shipin", "3");
        }
    };

    /**
     * Same mapping as dianZanType, used for the collection-list request.
     */
    private final ArrayMap<String, String> shouCangType = new ArrayMap<String, String>() {
        {
            put("xiaoshipin", "1");
            put("wenzhang", "2");
            put("shipin", "3");
        }
    };


    /**
     * Needed before a "huati" load, because requestApi skips the topic request while the id is 0.
     * It is also sent as category_id when a short video in a topic is opened.
     */
    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    private int topicId = 0;

    private String keyword = "";

    /**
     * Stores the search word and reloads from page 1 straight away, unless an injected list is
     * pending, in which case that list is shown instead.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        requestApi();
    }

    /**
     * Called by the adapter's load-more listener. With hasNextPage 1 it increments page first, so
     * the request and the later setSuccessDataView both see the page being fetched, and the result
     * is appended. Otherwise it ends load-more without a request.
     */
    protected void requestApiByLoadMore() {

        if (hasNextPage == 1) {
            page++;
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("remen")) {
                    mPresenter.getIndexChildHotColumnData(cateCode, page);
                } else if (type.equals("guanzhu")) {
                    mPresenter.getIndexChildFollowData(page);
                } else if (type.equals("dav")) {
                    mPresenter.getIndexChildBigVData(page);
                } else if (type.equals("bendi")) {
                    mPresenter.getIndexChildSameCityData(page);
                } else if (type.equals("huati") && topicId != 0) {
                    mPresenter.topicDetail(page, topicId);
                } else if (type.equals("huodong")) {
                    mPresenter.activityArea(page);
                } else if (type.equals("caogao")) {
                    mPresenter.myDraftList(page);
                } else if (type.equals("chexi") && "chexi_zongshu".equals(cateCode)) {
                    mPresenter.PserNewsList(psid, page);
                } else if (type.equals("minepage")) {
                    mPresenter.getMainPageData(uid, authorId, 1, page);
                } else if (type.equals("dianzan")) {
                    mPresenter.getMyLikeList(page, dianZanType.get(cateCode));
                } else if (type.equals("shoucang")) {
                    mPresenter.getMyCollectionList(page, shouCangType.get(cateCode));
                } else if (type.equals("zixun")) {
                    mPresenter.yiluNewsV5(keyword, page);
                }
            }

        } else {
            // Marks the list complete so the adapter stops asking for more.
            indexFallAdapter.loadMoreEnd();
        }
    }

    /**
     * Spacing in pixels used by the item decoration below; initView replaces the starting value
     * with 8dp converted for the screen.
     */
    private int divider = 16;

    @Override
    public void initView(View view) {
        // Worked example: at density 2.0, 8dp is 16px. The left column gets left 16 and right 8,
        // the right column left 8 and right 16. That gives 16px outer margins and 8+8px between
        // the columns.
        divider = QMUIDisplayHelper.dp2px(getContext(), 8);
        videos_recycler_view = view.findViewById(R.id.videos_recycler_view);
        videos_recycler_view.getmBaseRefreshLayout().setEnableRefresh(isSupportRefresh);
        // The background depends on the type known at view creation; setMy and setSearchBackground
        // can change it later.
        if ("my".equals(type)) {
            videos_recycler_view.getmBaseRefreshLayout().setBackgroundColor(getResources().getColor(R.color.base_background_block));
        } else if ("bendi".equals(type)) {
            videos_recycler_view.getmBaseRefreshLayout().setBackground(getResources().getDrawable(R.drawable.shape_bg_gradient_white_to_gray));
        } else if ("search".equals(type)) {
            videos_recycler_view.getmBaseRefreshLayout().setBackground(getResources().getDrawable(R.drawable.shape_bg_gradient_white_to_gray2));
        } else {
            videos_recycler_view.getmBaseRefreshLayout().setBackground(getResources().getDrawable(R.drawable.shape_bg_gradient_white_to_gray));
        }
        videos_recycler_view.getmBaseRefreshLayout().setEnableRefresh(isSupportRefresh);
        videos_recycler_view.addItemDecoration(new SpaceViewItemLine(0, SysUtils.Dp2Px(activity, 0.5f), SysUtils.Dp2Px(activity, 1f), true));
        // Two vertical columns. The decoration and initScrollView both cast to
        // StaggeredGridLayoutManager, so they rely on this manager.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        videos_recycler_view.getRecyclerView().setLayoutManager(staggeredGridLayoutManager);
        videos_recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Views whose adapter item type is negative get no offsets at all.
                int itemViewType = indexFallAdapter.getItemViewType(parent.getChildAdapterPosition(view));
                if (itemViewType < 0) {
                    return;
                }

                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Span index 0 is the left column. The outer side gets the full divider and the
                // inner side half, so the gap between columns equals the outer margins.
                int spanIndex = layoutParams.getSpanIndex();
                outRect.top = divider;
                //第一列
                if (spanIndex == 0) {
                    outRect.left = divider;
                    outRect.right = divider / 2;
                } else {//第二列
                    outRect.left = divider / 2;
                    outRect.right = divider;
                }

            }
        });
        // The adapter must exist before the load-more listener is attached, and the decoration
        // above reads indexFallAdapter while laying out items.
        initAdapter();
        // Binds load-more to the inner RecyclerView, so reaching the end of the list calls
        // requestApiByLoadMore.
        indexFallAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestApiByLoadMore();
            }
        }, videos_recycler_view.getRecyclerView());
        // 绑定 页面
        indexFallAdapter.setLoadMoreView(new MyLoadMoreView());

        // 预留四个 位置
        indexFallAdapter.setPreLoadNumber(4);
        initScrollView();
        // For the follow feed a request is also made here, as soon as the view is created.
        if ("guanzhu".equals(type)) {
            requestApi();
        }
    }

    /**
     * 1 marks the user's own profile. It changes the empty layout, the empty-state icon, the
     * profile tap event and how short videos open. It defaults to 0 until setIsMy is called, and
     * it is read whenever those happen.
     */
    private int isMy;

    /**
     * Builds the grid adapter on listData and wires the two tap handlers. Whole-item taps branch
     * on getItemType(). Child views cover ask price, like, delete and avatar.
     */
    private void initAdapter() {
        indexFallAdapter = new IndexFallAdapter(listData, getType());
        indexFallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
                // The tapped row is taken from listData at the adapter position, so listData must
                // hold the list the adapter is showing.
                IndexIndexNewBean.ListBean item = listData.get(position);
                if ("bendi".equals(type)) {
                    YiLuEvent.onEvent("YILU_APP_SY_BDCX_C");
                } else if ("chexi".equals(type)) {
                    YiLuEvent.onEvent("YILU_APP_CXZS_RMNR_XQ_C");
                } else if ("search2".equals(type)) {
                    YiLuEvent.onEvent("YILU_APP_SS_NR_C");
                }
                // Type 9010 opens the talk list and returns, so none of the branches below run for
                // it.
                if (item.getItemType() == 9010) {
                    //帖子列表
                    if ("remen".equals(type)) {
                        YiLuEvent.onEvent("YILU_APP_SY_JXHT_C");
                    }
                    ARouter.getInstance().build("/index/talk_list").navigation();
                    return;
                }
                if (item.getItemType() == 1003) {
                    // 长视频
                    if (isMy == 1) {
                        YiLuEvent.onEvent("YILU_APP_GRZY_NR_C");
                    }
                    // The draft flag is true only on the "caogao" feed; isMy and the host activity
                    // are passed on to the edit screen.
                    GoCreateUtils.goEditActivity(item, GoCreateUtils.TYPE.LONGVIDEO, "caogao".equals(type), isMy, getActivity());
                } else if (item.getItemType() == 9000 || item.getItemType() == 1101 || item.getItemType() == 1102) {
                    // 1101 and 1102 take their address from getLinkUrl(); 9000 takes it from
                    // getOutUrl().
                    String url;
                    int outType = item.getOutType();
                    if (item.getItemType() == 1101 || item.getItemType() == 1102) {
                        url = item.getLinkUrl();
                    } else {
                        url = item.getOutUrl();
                    }
                    if (item.getItemType() == 9000) {
                        if ("remen".equals(type)) {
                            YiLuEvent.onEvent("YILU_APP_SY_GG_C");
                        }
                    } else {
                        if ("remen".equals(type)) {
                            YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
                        }
                    }
                    // Only a 9000 item whose outType is not 1 goes to an outside app through an
                    // ACTION_VIEW intent. Every other item in this group opens the in-app web view
                    // route, where a null title is sent as the text "null".
                    if (outType != 1 && item.getItemType() != 1101 && item.getItemType() != 1102) {
                        try {
                            //用Action和URI创建
                            Intent intent = new Intent();
                            //设置intent的动作
                            intent.setAction("android.intent.action.VIEW");
                            //通过URL链接地址设置intent的地址(URI)
                            Uri uri = Uri.parse(url);
                            //设置intent的地址
                            intent.setData(uri);
                            //启动一个能浏览网页的activity
                            startActivity(intent);
                        } catch (Exception e) {
                            // Any failure while parsing the URL or starting the activity is caught
                            // and printed, so the tap has no visible effect.
                            e.printStackTrace();
                        }
                    } else {
                        // 内部链接
                        ARouter.getInstance().build("/price/activity_webview_privilege_car").withString("url", url).withString("title", "" + item.getTitle()).navigation();
                    }
                } else if (item.getItemType() == 1200) {
                    // 行情
                    if ("remen".equals(type)) {
                        YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
                    }
                    YiLuEvent.onEvent("YILU_APP_QCGC_HQZX_C");
                    // The page URL is a bundled asset page, with aid and type added by HtmlUtils.
                    // The "type" value differs per item type: 0 here, 2 for 1202 and 3 for 1203.
                    Map<String, String> map = new HashMap<>();
                    map.put("aid", item.getId());
                    map.put("type", "0");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", map));
                    if ("remen".equals(type)) {
                        bundle.putString("from", "home");
                    }
                    bundle.putString("aid", item.getId());
                    // Needs getShopInfo() to be non-null for this item.
                    bundle.putString("buid", item.getShopInfo().getBuid());
                    ARouterUtils.navigation("/index/activity_hangqing", bundle);
                } else if (item.getItemType() == 1202) {
                    if ("remen".equals(type)) {
                        YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
                    }
                    YiLuEvent.onEvent("YILU_APP_QCGC_HQZX_C");
                    Map<String, String> map = new HashMap<>();
                    map.put("aid", item.getId());
                    map.put("type", "2");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", map));
                    bundle.putString("aid", item.getId());
                    bundle.putString("buid", item.getShopInfo().getBuid());
                    ARouterUtils.navigation("/index/activity_information", bundle);
                } else if (item.getItemType() == 1201) {
                    //活动
                    if ("remen".equals(type)) {
                        YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
                    }
                    String aid = item.getId();
                    // Type 1201 opens the activity screen with only the item id and type "1".
                    ARouter.getInstance().build("/index/activity_activity").withString("aid", aid).withString("type", "1").navigation();
                } else if (item.getItemType() == 1203) {
                    //讨价还价
                    if ("remen".equals(type)) {
                        YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("aid", item.getId());
                    map.put("type", "3");
                    Bundle bundle = new Bundle();
                    bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", map));
                    // Unlike 1200 and 1202, the haggle route gets only the url, with no aid or
                    // buid extras.
                    ARouterUtils.navigation("/index/activity_haggle", bundle);
                } else if (item.getItemType() == 1250) {
                    if ("remen".equals(type)) {
                        YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
                    }
                    YiLuEvent.onEvent("YILU_APP_QCGC_JCZP_C");
                    ARouter.getInstance().build("/online/carphototwo")
                            .withString("posterId", item.getId())
                            .navigation();
                } else if (item.getItemType() == 9001) {
                    //车系
                    YiLuEvent.onEvent("YILU_APP_QCGC_RMCX_C");
                    if ("remen".equals(type)) {
                        YiLuEvent.onEvent("YILU_APP_SY_CXXQ_C");
                    }
                    // Passes the item id and its import value to the series chooser.
                    SkipToActivityUitls.skipToChoose2(item.getId(), item.getImport());
                } else if (item.getItemType() == 2001) {
                    // 小视频
                    if (isMy == 1) {
                        YiLuEvent.onEvent("YILU_APP_GRZY_NR_C");
                    }
                    // Short video taps start with a one-item list holding the tapped row, page
                    // index from the current page, and the default path "video/index". The
                    // branches below widen the list or change the path before the beans are
                    // converted.
                    List<ShortVideoDetailBean.ListBean> beanList = new ArrayList<>();
                    List<IndexIndexNewBean.ListBean> listBeans = new ArrayList<>();
                    boolean video_type = false;
                    String path = "video/index";
                    int pageIndex = page;
                    String cardState = "";
                    String category_id = cateCode;
                    int currentIndex = 0;
                    listBeans.add(item);
                    // Drafts open the upload editor with the converted bean and isDraft set, and
                    // return before any status-based routing.
                    if ("caogao".equals(type)) {
                        currentShorVideoBeansToDetail(beanList, listBeans);
                        ARouter.getInstance().build("/upload/short_video")
                                .withSerializable("videoBean", beanList.get(0)).withBoolean("isDraft", true)
                                .navigation();
                        return;
                    }
                    int status = item.getStatus();
                    if ("minepage".equals(type)) {
                        cardState = "my_main_page";
                    } else if ("huati".equals(type)) {
                        cardState = "one_topic";
                        category_id = topicId + "";
                    } else {
                        cardState = "index_video";
                    }
                    // In the "xiaoshipin" category the whole loaded feed is sent and currentIndex
                    // points at the tap. For example, tapping row 5 sends every row with
                    // currentIndex 5. Favourites and likes also switch path and card state and set
                    // video_type to 1.
                    if ("xiaoshipin".equals(cateCode)) {
                        listBeans.clear();
                        listBeans.addAll(listData);
                        currentIndex = position;

                        if ("shoucang".equals(type)) {
                            video_type = true;
                            path = "attention/AttMyContentList";
                            cardState = "my_favors";
                        } else if ("dianzan".equals(type)) {
                            video_type = true;
                            path = "attention/AttMyLikeList";
                            cardState = "my_likes";
                        }
                    }

                    currentShorVideoBeansToDetail(beanList, listBeans);
                    // Example: with isMy 0 the detail screen opens for any status. With isMy 1 it
                    // opens only when status is 2, and statuses 1 and 3 lead to the preview or
                    // upload screen instead.
                    if (isMy == 0 || status == 2) {
                        ARouter.getInstance().build("/video/short_video_detail").
                                withString("id", item.getId())
                                .withString("author_id", (authorId == null ? "" : authorId))
                                .withString("uid", (uid == null ? "" : uid))
                                .withString("content_card", cardState)
                                .withString("category_id", category_id)
                                .withString("list", new Gson().toJson(beanList))
                                .withInt("currentIndex", currentIndex)
                                .withInt("currentPage", pageIndex)
                                .withString("video_type", "" + (video_type ? "1" : "0"))
                                .withInt("fromType", 0).withString("path", path)
                                .navigation();
                    }
                    if (status == 1) {
                        // 审核中
                        ARouter.getInstance().build("/preview/short_video")
                                .withSerializable("bean", beanList.get(0))
                                .navigation();
                    } else if (status == 3) {
                        // 审核失败
                        ARouter.getInstance().build("/upload/short_video")
                                .withSerializable("videoBean", beanList.get(0))
                                .navigation();
                    }
                } else if (item.getItemType() == 1001) {
                    //新闻编辑
                    if (isMy == 1) {
                        YiLuEvent.onEvent("YILU_APP_GRZY_NR_C");
                    }
                    // The draft flag and isMy are passed the same way as for long videos, with the
                    // article edit type.
                    GoCreateUtils.goEditActivity(item, GoCreateUtils.TYPE.ARTICLE, "caogao".equals(type), isMy, getActivity());
                } else if (item.getItemType() == 1002) {
                    //图集编辑
                    if (isMy == 1) {
                        YiLuEvent.onEvent("YILU_APP_GRZY_NR_C");
                    }
                    GoCreateUtils.goEditActivity(item, GoCreateUtils.TYPE.POST, "caogao".equals(type), isMy, getActivity());
                }
            }
        });
        // Handles taps on views inside a row. The ask-price check is a separate if, so that tap is
        // also tested against the chain below, which matches none of its ids.
        indexFallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.xdj) {// 询底价跳转到聊天
                    IndexIndexNewBean.ListBean item = listData.get(position);
                    AskPriceActivityActionStartUtils.fromPseriesPage(item.getId());
                }
                if (view.getId() == R.id.praise || view.getId() == R.id.num) {
                    IndexIndexNewBean.ListBean item = listData.get(position);
                    // The row index is kept so focusFinish can update this row once the presenter
                    // answers.
                    likePosition = position;
                    mPresenter.indexListLike(item.getId(), item.getItemType() + "");
                } else if (view.getId() == R.id.del) {
                    IndexIndexNewBean.ListBean item = listData.get(position);
                    // The row index is kept for delFinish. Short videos (2001) use their own
                    // delete request, and everything else uses delOther, both with draft flag "1".
                    delPosition = position;
                    if (item.getItemType() == 2001) {
                        showDelShortVideo(item.getId(), "1");
                    } else {
                        showDelPopup(item.getId(), "1");
                    }

                } else if (view.getId() == R.id.llavatar || view.getId() == R.id.avatar) {
                    IndexIndexNewBean.ListBean listBean = listData.get(position);
                    // Content from item types 1200–1203 and 1250 opens the shop. Type 1102 opens
                    // the store page for its author's buid, and all other types open the author's
                    // main page by authorId and cuid.
                    if (listBean.getItemType() == 1200
                            || listBean.getItemType() == 1201
                            || listBean.getItemType() == 1202
                            || listBean.getItemType() == 1203
                            || listBean.getItemType() == 1250) {
                        // 经销商发布的内容
                        if (listBean.getShopInfo().getIs_yilu_vip() == 1) {//是易路会员，跳店
                            ARouter.getInstance().build("/online/store/home")
                                    .withString("uid", listBean.getShopInfo().getBuid())
                                    .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                    .navigation(activity);
                        } else {//不是易路会员，跳经销商
                            ARouter.getInstance().build("/baojia/business").withString("uid", listBean.getShopInfo().getShopCode()).navigation(getActivity());
                        }

                    } else if (listBean.getItemType() == 1102) {

                        ARouter.getInstance().build("/online/store/home")
                                .withString("uid", listBean.getAuthor().getBuid())
                                .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                .navigation(activity);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("authorId", listBean.getAuthor().getAuthorId());
                        bundle.putString("uid", listBean.getAuthor().getCuid());
                        ARouterUtils.navigation("/my/mainpage", bundle);
                    }


                }


            }
        });
        videos_recycler_view.setAdapter(indexFallAdapter);
    }

    /**
     * The confirm dialog deletes only when the confirm button is pressed. The cancel button is
     * shown with no listener, so cancelling just closes the dialog.
     */
    private void showDelPopup(final String id, final String is_draft) {
        new XPopup.Builder(activity)
                .setPopupCallback(new SimpleCallback() {
                }
                )

                .asConfirm("删除", "确定要删除作品吗?",
                        "取消", "确定"
                        , new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.delOther(id, is_draft);
                            }
                        }, null, false)
                .bindLayout(R.layout.pop_article_del_image)
                .show();
    }

    /**
     * The confirm button here calls delShortVideo with draft flag "1". The row to remove still
     * comes from delPosition, which the tap handler set.
     */
    public void showDelShortVideo(final String id, final String is_draft) {
        new XPopup.Builder(activity)
                .setPopupCallback(new SimpleCallback() {
                }
                )

                .asConfirm("删除", "确定要删除作品吗?",
                        "取消", "确定"
                        , new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                mPresenter.delShortVideo(id, "1");
                            }
                        }, null, false)
                .bindLayout(R.layout.pop_article_del_image)
                .show();
    }

    /**
     * Converts each feed row into a detail bean and appends it to list in the same order, so
     * currentIndex still points at the tapped video. Null lists or an empty source add nothing. A
     * null series list turns into an empty list, and getAuthor() must be non-null for every row.
     */
    private void currentShorVideoBeansToDetail(List<ShortVideoDetailBean.ListBean> list, List<IndexIndexNewBean.ListBean> beanList) {
        if (list == null || beanList == null || beanList.size() <= 0) {
            return;
        }

        for (IndexIndexNewBean.ListBean bean : beanList) {
            ShortVideoDetailBean.ListBean detailBean = new ShortVideoDetailBean.ListBean();
            detailBean.setId(bean.getId());
            // The feed id fills both id and pid, and the int like count becomes a string.
            detailBean.setPid(bean.getId());
            detailBean.setSource_id(bean.getVideoId());
            detailBean.setTitle(bean.getTitle());
            detailBean.setCover(bean.getCover());
            detailBean.setCover_url(bean.getCoverUrl());
            detailBean.setVideo_src(bean.getVideoSrc());
            detailBean.setIs_liked(bean.getIsLike());
            detailBean.setPub_source(bean.getPub_source());
            detailBean.setLikes(bean.getLikes() + "");
            detailBean.setComments(bean.getComments());
            detailBean.setViews(bean.getViews());
            detailBean.setAuthorPageType(bean.getAuthorPageType());

            List<IndexIndexNewBean.ListBean.PseriesBean> tempData = bean.getPseries();
            List<ShortVideoDetailBean.ListBean.PseriesBean> plist = new ArrayList<>();
            if (tempData != null && tempData.size() > 0) {
                // Each series entry is copied field by field into the detail bean's own series
                // type.
                for (IndexIndexNewBean.ListBean.PseriesBean pseriesBean : tempData) {
                    ShortVideoDetailBean.ListBean.PseriesBean tempSeriesBean = new ShortVideoDetailBean.ListBean.PseriesBean();
                    tempSeriesBean.setPsid(pseriesBean.getPsid());
                    tempSeriesBean.setPseries_type(pseriesBean.getPseriesType());
                    tempSeriesBean.setPsname(pseriesBean.getName());
                    plist.add(tempSeriesBean);
                }
            }
            detailBean.setPseries(plist);

            detailBean.setIs_favored(bean.getIsFavored());
            detailBean.setIs_full_screen(bean.getIsFullScreen());
            detailBean.setVideo_type(bean.getSourceType());
            detailBean.setTopic_id(bean.getTopicId());
            detailBean.setTopic_name(bean.getTopicName());
            detailBean.setAddress(bean.getAddress());


            detailBean.setAuthor(bean.getAuthor().getAuthorName());
            detailBean.setAuthor_id(bean.getAuthor().getAuthorId());
            detailBean.setAvatar(bean.getAuthor().getAuthorAvatar());
            detailBean.setVideo_type(bean.getVideoType());
            detailBean.setIs_attention(bean.getIsAtt());

            detailBean.setSourceType(bean.getSourceType());
            detailBean.setCuid(bean.getAuthor().getCuid());
            list.add(detailBean);
        }
    }

    @Override
    public void initListener() {
        // Pulling to refresh clears the injected-data flag first, so requestApi always fetches
        // from the server instead of showing an injected list again.
        videos_recycler_view.getmBaseRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isNoRequestApi = false;
                requestApi();
            }
        });

        videos_recycler_view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Images load only while the list is idle: any other scroll state pauses the
                // fragment's Glide requests. These calls are skipped once the host activity is
                // finishing, and on API 17 and up also once the fragment is detached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!isDetached() && activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Glide.with(this fragment) ties the request manager to the fragment's
                            // lifecycle.
                            RequestManager requestManager = Glide.with(IndexFallChildFragment.this);
                            requestManager.resumeRequests();
                        } else {
                            RequestManager requestManager = Glide.with(IndexFallChildFragment.this);
                            requestManager.pauseRequests();
                        }
                    }
                } else {
                    if (activity != null && !activity.isFinishing()) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            RequestManager requestManager = Glide.with(IndexFallChildFragment.this);
                            requestManager.resumeRequests();
                        } else {
                            RequestManager requestManager = Glide.with(IndexFallChildFragment.this);
                            requestManager.pauseRequests();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void setEmptyView() {

    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Opts this fragment in to event bus registration, which the @Subscribe handler at the end
        // depends on.
        return true;
    }

    @Override
    protected IndexChildPresenterImpl createPresenter() {
        // The presenter gets this fragment as its view. Results return through setSuccessDataView,
        // focusFinish, delFinish, dismissLoading and showNetWorkFailedStatus.
        return new IndexChildPresenterImpl(this);
    }

    /**
     * 滑动通知Activity
     */
    SendListener listener;

    public void setListener(SendListener listener) {
        this.listener = listener;
    }

    /**
     * On every scroll, tells the host whether the first fully visible item of the left column is
     * position 0. Position 0 calls changeToIndex, and anything else calls changeToTop.
     */
    private void initScrollView() {
        videos_recycler_view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                int[] firstVisibleItems = null;

                // Passing null makes the manager allocate an array sized to the span count, 2
                // here. A column with no fully visible item reports RecyclerView.NO_POSITION, -1,
                // which counts as not at the top.
                firstVisibleItems = ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                int position = firstVisibleItems[0];

                if (position == 0) {
                    if (listener != null) {
                        listener.changeToIndex();
                    }
                } else {
                    if (listener != null) {
                        listener.changeToTop();
                    }
                }

            }
        });
    }


    /**
     * With data loaded, it jumps to the first row, stops any pending load-more and starts the
     * pull-to-refresh animation, whose listener reloads page 1. With an empty adapter it calls
     * requestApi directly.
     */
    public void scrollToTop() {
        LogUtils.d("回到顶部");
        if (indexFallAdapter != null && indexFallAdapter.getData().size() > 0) {
            RecyclerView.LayoutManager layoutManager = videos_recycler_view.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) videos_recycler_view.getLayoutManager()).scrollToPosition(0);
            }
            videos_recycler_view.getmBaseRefreshLayout().finishLoadMore();
            videos_recycler_view.getmBaseRefreshLayout().autoRefresh();
        } else {
            page = 1;
            requestApi();
        }
    }

    /**
     * Gets the child categories or follow list that come with the first page.
     */
    private UpdateTagListener updateTagListener;

    public void setUpdateTagListener(UpdateTagListener updateTagListener) {
        this.updateTagListener = updateTagListener;
    }

    public void setShowMyCache(boolean showMyCache) {
        this.showMyCache = showMyCache;
    }

    public void setIsMy(int isMy) {
        this.isMy = isMy;
    }

    /**
     * Ignores results while type is empty. Page 1 replaces the content, and other pages append
     * through addData, which adds to listData. The refresh layout's own load-more stays off in
     * both branches because the adapter runs paging.
     */
    @Override
    public void setSuccessDataView(IndexIndexNewBean bean) {
        if (!TextUtils.isEmpty(type)) {
            hasNextPage = bean.getHasNextPage();
            if (hasNextPage == 0) {
                videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
                indexFallAdapter.loadMoreEnd();
            } else {
                videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
                indexFallAdapter.loadMoreComplete();
            }

            // Child categories take priority over the follow list when both come with the first
            // page; only page 1 updates the tags.
            if (page == 1) {
                if (updateTagListener != null) {
                    if (bean.getChildCate() != null && bean.getChildCate().size() > 0) {
                        updateTagListener.updateTagList(bean.getChildCate());
                    } else if (bean.getFollowList() != null && bean.getFollowList().size() > 0) {
                        updateTagListener.updateTagList(bean.getFollowList());
                    }
                }

                if (bean.getList() != null && bean.getList().size() > 0) {

                    statusLayoutManager.showContent();
                    // Old headers and footers are removed before the shop header is added again,
                    // so repeated refreshes do not stack headers.
                    indexFallAdapter.removeAllFooterView();
                    indexFallAdapter.removeAllHeaderView();
                    if ("bendi".equals(type)) {
                        if (bean.getShopList() != null && bean.getShopList().size() > 0) {
                            addLocationHeadAdapter(bean.getShopList());
                        }
                    }
                    listData.clear();
                    listData.addAll(bean.getList());
                    indexFallAdapter.notifyDataSetChanged();
                } else {
                    if ("minepage".equals(type)) {
                        // On an own profile the empty state gets 0 instead of the no-data icon.
                        statusLayoutManager.showEmptyData(isMy == 1 ? 0 : R.drawable.icon_no_data, "暂无内容");
                    } else if ("bendi".equals(type)) {

                        statusLayoutManager.showContent();
                        listData.clear();
                        indexFallAdapter.removeAllHeaderView();
                        indexFallAdapter.removeAllFooterView();
                        if (bean.getShopList() != null && bean.getShopList().size() > 0) {
                            addLocationHeadAdapter(bean.getShopList());
                        }
                        // The "bendi" feed keeps the shop header even with no posts, and shows an
                        // inline empty footer instead of the full empty screen. Tapping the footer
                        // calls requestApi again.
                        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.view_custom_empty_data, null);
                        inflate.findViewById(R.id.rl_no_data).setOnClickListener(v -> requestApi());
                        ((TextView) inflate.findViewById(R.id.tv_content)).setText("暂无数据");
                        indexFallAdapter.addFooterView(inflate);
                        indexFallAdapter.notifyDataSetChanged();

                    } else {
                        statusLayoutManager.showContent();
                        indexFallAdapter.removeAllHeaderView();
                        indexFallAdapter.removeAllFooterView();
                        listData.clear();
                        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.view_custom_empty_data, null);
                        inflate.findViewById(R.id.rl_no_data).setOnClickListener(v -> requestApi());
                        ((TextView) inflate.findViewById(R.id.tv_content)).setText("暂无数据");
                        indexFallAdapter.addFooterView(inflate);
                        indexFallAdapter.notifyDataSetChanged();
                    }


                }


            } else {
                // Appends the new page to the rows already shown and leaves headers and footers in
                // place.
                indexFallAdapter.addData(bean.getList());
                LogUtils.v("DaLong", listData.size());
                statusLayoutManager.showContent();
            }
        }
    }

    /**
     * The one list the adapter shows; it is never reassigned. Click positions, likePosition and
     * delPosition all index into it.
     */
    private List<IndexIndexNewBean.ListBean> listData = new ArrayList<>();


    /**
     * 加载 同城 信息
     *
     * @param data
     */
    public void addLocationHeadAdapter(List<IndexIndexNewBean.ShopListBean> data) {
        // Builds the shop header for the "bendi" feed: a vertical list of shops plus a "more" row
        // that opens the nearby-distributor screen. Callers remove the old headers first, because
        // this method only adds.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_home_location, null);
        RecyclerView headRecycler = view.findViewById(R.id.headRecycler);
        LinearLayout hotShopMore =  view.findViewById(R.id.hotShopMore);
        hotShopMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_SY_JXCS_C");
                ARouterUtils.navigation("/nearby/distributor");
            }
        });
        mBenDiHeadAdapter = new HomeLocationAdapter(data);
        mBenDiHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                YiLuEvent.onEvent("YILU_APP_FX_JXCS_C");

                IndexIndexNewBean.ShopListBean item = mBenDiHeadAdapter.getData().get(position);

                // getIs_yilu_vip() equal to 1 opens the store home by buid; otherwise the business
                // page opens by uid. Both use the slide-in transition.
                if (item.getIs_yilu_vip() == 1) {
                    ARouter.getInstance().build("/online/store/home")
                            .withString("uid", item.getBuid())
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                            .navigation(activity);
                } else {
                    ARouter.getInstance().build("/baojia/business").
                            withString("uid", item.getUid())
                            .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                            .navigation();
                }
            }
        });
        headRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        headRecycler.setAdapter(mBenDiHeadAdapter);
        indexFallAdapter.addHeaderView(view);
    }


    /**
     * Implemented by the host to show the category or follow tags that come with the first page.
     */
    public interface UpdateTagListener {
        void updateTagList(List<IndexIndexNewBean.ChildCateBean> list);
    }

    /**
     * Applies the server's like state to the row tapped last. A like adds 1 to the count, and an
     * unlike takes 1 away but never goes below 0: a row at 0 likes stays at 0. It assumes listData
     * has not been reordered since the tap.
     */
    @Override
    public void focusFinish(FocusBean bean) {
        // 刷新
        if (-1 != likePosition) {
            IndexIndexNewBean.ListBean listBean = listData.get(likePosition);
            listBean.setIsLike(bean.getIs_like());
            if (bean.getIs_like() == 1) {
                listBean.setLikes(listBean.getLikes() + 1);
            } else {
                listBean.setLikes(listBean.getLikes() > 0 ? listBean.getLikes() - 1 : 0);
            }
            indexFallAdapter.notifyItemChanged(likePosition);
        }

    }

    private int likePosition = -1;
    private int delPosition = -1;

    /**
     * Removes the row tapped for deletion and animates its removal; it relies on listData still
     * matching the positions the adapter is showing.
     */
    @Override
    public void delFinish() {
        if (-1 != delPosition) {
            listData.remove(delPosition);
            indexFallAdapter.notifyItemRemoved(delPosition);
        }

    }

    /**
     * Hides the loading view and ends any pull-to-refresh animation. It uses the recycler view
     * without a null check, so it assumes initView has run.
     */
    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        videos_recycler_view.getmBaseRefreshLayout().finishRefresh();
    }


    /**
     * Shows the list held in listBeans with no request. It does nothing before initView, so
     * injected data waits until requestApi runs from onLazyInitView. An empty listBeans shows the
     * empty state; own profile pages show it without the icon.
     */
    public void toSuccessDataView() {
        if (videos_recycler_view == null) {
            return;
        }
        if (hasNextPage == 0) {
            videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
            // loadMoreEnd(true) hides the end-of-list footer for injected search results; other
            // types keep the default footer.
            if (type.equals("search2")) {
                indexFallAdapter.loadMoreEnd(true);
            } else {
                indexFallAdapter.loadMoreEnd();
            }
        } else {
            videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
            indexFallAdapter.loadMoreComplete();
        }
        if (listBeans != null && listBeans.size() > 0) {
            listData.clear();
            listData.addAll(listBeans);
            indexFallAdapter.notifyDataSetChanged();
            statusLayoutManager.showContent();
        } else {
            if ("minepage".equals(type)) {
                statusLayoutManager.showEmptyData(isMy == 1 ? 0 : R.drawable.icon_no_data, "暂无内容");
            } else {
                statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无数据");
            }
        }
    }

    /**
     * 网络错误
     */
    @Override
    public void showNetWorkFailedStatus() {
        // Only a failure on the first page (page 0 or 1) replaces the screen. It shows the error
        // view when the device is online and the no-network view when it is not. Failures on later
        // pages leave the loaded list in place and show a toast.
        if (page == 0 || page == 1) {
            if (null != statusLayoutManager) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        } else {
            BaseToast.showRoundRectToast("");
        }
    }

    /**
     * Reacts to event bus messages on the main thread. Code 2 reloads the "bendi" feed with a
     * loading view, code 53 reloads the "caogao" feed, and code 35 scrolls to the top when rows
     * are loaded. Any other code, and any type these checks do not name, is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        if (message != null) {
            if (message.getCode() == 2) {
                if (type.equals("bendi")) {
                    statusLayoutManager.showLoading();
                    requestApi();
                }
            } else if (message.getCode() == 53) {
                if (type.equals("caogao")) {
                    requestApi();
                }
            } else if (message.getCode() == 35) {
                if (!(listData == null || listData.size() <= 0)) {
                    scrollToTop();
                }
            }

        }
    }


}
