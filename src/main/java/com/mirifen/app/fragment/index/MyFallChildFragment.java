/*
 * Shows a two-column staggered feed of content cards, filled either from a list passed in through
 * the arguments or `setMy`, or from paged presenter calls that are made only when `type` is
 * "minepage". `setArguments` copies the bundle into fields. A non-empty list also sets
 * `isNoRequestApi`, so the next `requestApi` renders that list through `toSuccessDataView` instead
 * of fetching. Presenter callbacks (`setSuccessDataView`, `focusFinish`, `delFinish`) write into
 * `listData`, the list the adapter was built on, and then notify the adapter. Item clicks are
 * routed by item type to other screens, and EventBus messages trigger reloads or a jump to the
 * top.
 */
package com.mirifen.app.fragment.index;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of the index-child contract for `IndexIndexNewBean` pages; `mPresenter`,
 * `statusLayoutManager` and `activity` come from the base class and are used throughout.
 */
public class MyFallChildFragment extends BaseStateMVPFragment<IndexChildContract.IIndexChildView,
   IndexChildPresenterImpl> implements IndexChildContract.IIndexChildView<IndexIndexNewBean> {

   /**
    * Wraps the refresh layout and the inner `RecyclerView`; it is null until `initView`, which is
    * why `setSearchBackground`, `setMy` and `toSuccessDataView` check it first.
    */
   private BoCaiRecyclerView videos_recycler_view;
   private IndexFallAdapter indexFallAdapter;
   /**
    * Preloaded items from the arguments or `setMy`; they reach the screen only when
    * `toSuccessDataView` copies them into `listData`.
    */
   private ArrayList<IndexIndexNewBean.ListBean> listBeans = new ArrayList<>();
   /**
    * One-based page number: `requestApi` resets it to 1 and load-more increments it. Page 1
    * replaces `listData` while later pages append, and `showNetWorkFailedStatus` also branches on
    * it.
    */
   private int page = 1;
   /**
    * 1 means the server reported another page; it comes from the arguments or from each response
    * and gates `requestApiByLoadMore`.
    */
   private int hasNextPage = 0;      // 是否有下一页
   /**
    * Only "minepage" makes `requestApi` and load-more call the presenter; "caogao" switches clicks
    * to draft handling; an empty type makes `setSuccessDataView` ignore responses.
    */
   private String type = "";
   private String uid = "";
   private String authorId = "";
   private boolean isSupportRefresh = false;
   /**
    * One-shot flag: set when a preloaded list exists, consumed by the next `requestApi`, and
    * cleared by pull-to-refresh so a refresh always goes to the server.
    */
   private boolean isNoRequestApi = false;

   private final ArrayMap<String, String> dianZanType = new ArrayMap<String, String>() {{
      put("xiaoshipin", "1");
      put("wenzhang", "2");
      put("shipin", "3");
   }};
   private final ArrayMap<String, String> shouCangType = new ArrayMap<String, String>() {{
      put("xiaoshipin", "1");
      put("wenzhang", "2");
      put("shipin", "3");
   }};

   /**
    * Sent as the category id when a short video is opened while `type` is "huati".
    */
   private int topicId = 0;
   // 搜索关键字
   private String keyword = "";

   public static final int PAGE_SIZE = 10;
   SendListener listener;
   /**
    * Gap in pixels used by the item decoration; `initView` replaces the default 16 with 8dp
    * converted to pixels.
    */
   private int divider = 16;
   private int mReleasedCount;
   private int mDraftCount;
   /**
    * Read from the arguments. A value of 1 adds analytics events on clicks and picks the alternate
    * empty layout. In short-video clicks, a value of 0 sends the user to the detail screen
    * whatever the status.
    */
   private int isMy;

   /**
    * Backing list handed to the adapter's constructor; every change here is followed by a notify
    * call on the adapter.
    */
   private List<IndexIndexNewBean.ListBean> listData = new ArrayList<>();
   /**
    * Rows recorded at click time and read when the presenter replies; -1 means no row has been
    * chosen yet.
    */
   private int likePosition = -1;
   private int delPosition = -1;

   /**
    * Does nothing when called before `initView`, because the recycler view is still null.
    */
   public void setSearchBackground() {
      if (videos_recycler_view != null) {
         videos_recycler_view.getmBaseRefreshLayout().setBackground(
            getResources().getDrawable(R.drawable.shape_bg_gradient_white_to_gray2));
      }
   }

   public String getType() {
      return type;
   }

   /**
    * Packs every value into the bundle that `setArguments` reads back. The list is cast to
    * `Serializable` here and back to `ArrayList` there, so callers should pass an `ArrayList`.
    */
   public static MyFallChildFragment getInstance(String type, String uid, String authorId,
                                                 int isMy, int releasedCount, int draftCount,
                                                 int hasNextPage, List<IndexIndexNewBean.ListBean> listBeans, boolean isSupportRefresh) {
      MyFallChildFragment indexChildFragment = new MyFallChildFragment();
      Bundle bundle = new Bundle();
      bundle.putString("type", type);
      bundle.putString("uid", uid);
      bundle.putString("authorId", authorId);
      bundle.putInt("isMy", isMy);
      bundle.putInt("ReleasedCount", releasedCount);
      bundle.putInt("DraftCount", draftCount);
      bundle.putInt("hasNextPage", hasNextPage);
      bundle.putBoolean("setSupportRefresh", isSupportRefresh);
      bundle.putSerializable("listBeans", (Serializable) listBeans);
      indexChildFragment.setArguments(bundle);
      return indexChildFragment;
   }

   /**
    * Only takes effect before `initView`, which reads the flag to enable pull-to-refresh.
    */
   public void setSupportRefresh(boolean isSupportRefresh) {
      this.isSupportRefresh = isSupportRefresh;
   }

   /**
    * Replaces the preloaded list and `type` only for a non-empty list. A null or empty list leaves
    * both as they were but still re-renders through `toSuccessDataView`.
    */
   public void setMy(List<IndexIndexNewBean.ListBean> listBeans, String type) {
      if (listBeans != null && listBeans.size() > 0) {
         this.isNoRequestApi = true;
         this.listBeans.clear();
         this.type = type;
         this.listBeans.addAll(listBeans);
      }
      toSuccessDataView();
      if (videos_recycler_view != null) {
         // Compares against the `type` parameter, so the block background is applied even when an
         // empty list left the field unchanged.
         if ("my".equals(type)) {
            videos_recycler_view.getmBaseRefreshLayout().setBackgroundColor(
               getResources().getColor(R.color.base_background_block));
         }
      }
   }

   /**
    * Parses the bundle as soon as it is set, so every field is ready before `initView` and
    * `onLazyInitView` run; absent int keys read as 0 and absent strings as null.
    */
   @Override
   public void setArguments(Bundle bundle) {
      super.setArguments(bundle);
      if (bundle != null) {
         type = bundle.getString("type");
         uid = bundle.getString("uid");
         authorId = bundle.getString("authorId");
         isMy = bundle.getInt("isMy");
         mReleasedCount = bundle.getInt("ReleasedCount");
         mDraftCount = bundle.getInt("DraftCount");
         hasNextPage = bundle.getInt("hasNextPage");
         isSupportRefresh = bundle.getBoolean("setSupportRefresh");

         // Unchecked cast; the list stored by `getInstance` is expected to be an `ArrayList`.
         ArrayList<IndexIndexNewBean.ListBean> listBeansTemp
            = (ArrayList<IndexIndexNewBean.ListBean>) bundle.getSerializable("listBeans");


         LogUtils.v("DaLong111111111","AAAAAAA");
         // An empty or missing list leaves `isNoRequestApi` false, so the first `requestApi`
         // fetches from the server.
         if (listBeansTemp != null && listBeansTemp.size() > 0) {
            isNoRequestApi = true;
            listBeans.clear();
            listBeans.addAll(listBeansTemp);
         }

      }
   }

   /**
    * Defers the first load until the base class's lazy init, then either shows the preloaded list
    * or fetches page 1.
    */
   @Override
   public void onLazyInitView(@Nullable Bundle savedInstanceState) {
      super.onLazyInitView(savedInstanceState);
      requestApi();
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_video_child_layout;
   }

   @Override
   public void initData() {
   }

   /**
    * Also ends the pull-to-refresh spinner; this relies on `initView` having created the recycler
    * view.
    */
   @Override
   public void dismissLoading() {
      if (statusLayoutManager != null) {
         statusLayoutManager.goneLoading();
      }
      videos_recycler_view.getmBaseRefreshLayout().finishRefresh();
   }

   @Override
   protected IndexChildPresenterImpl createPresenter() {
      return new IndexChildPresenterImpl(this);
   }

   /**
    * Example: with a preloaded list, the first call renders it and clears the flag, and a later
    * call fetches page 1. For any `type` other than "minepage`", nothing is requested.
    */
   @Override
   protected void requestApi() {
      LogUtils.v("DaLong22222", isNoRequestApi);
      if (isNoRequestApi) {
         isNoRequestApi = false;
         toSuccessDataView();
         return;
      }
      page = 1;
      if (!TextUtils.isEmpty(type)) {
         if (type.equals("minepage")) {
            mPresenter.getMainPageData(uid, authorId, 1, page);
         }
      }

   }

   public void setTopicId(int topicId) {
      this.topicId = topicId;
   }

   public void setKeyword(String keyword) {
      this.keyword = keyword;
   }

   /**
    * With `hasNextPage` 1, the page is advanced before the request goes out, so the response lands
    * in the append branch of `setSuccessDataView`. Otherwise the footer is ended, and on page 1
    * `loadMoreEnd(true)` hides the end view entirely.
    */
   protected void requestApiByLoadMore() {
      if (hasNextPage == 1) {
         page++;
         if (!TextUtils.isEmpty(type)) {
            if (type.equals("minepage")) {
               mPresenter.getMainPageData(uid, authorId, 1, page);
            }
         }
      } else {
         if (page == 1) {
            indexFallAdapter.loadMoreEnd(true);
         } else {
            indexFallAdapter.loadMoreEnd();
         }
      }
   }

   @Override
   public void initView(View viewRoot) {
      // Example: at a density of 3 this gives 24 px, so each outer edge gets 24 and each inner
      // side 12, making the gap between the columns 24 as well.
      divider = QMUIDisplayHelper.dp2px(getContext(), 8);
      videos_recycler_view = viewRoot.findViewById(R.id.videos_recycler_view);
      videos_recycler_view.getmBaseRefreshLayout().setEnableRefresh(isSupportRefresh);
      // The refresh layout's own load-more stays off; paging is driven by the adapter's load-more
      // listener set below.
      videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
      videos_recycler_view.getmBaseRefreshLayout().setBackground(
         getResources().getDrawable(R.drawable.shape_bg_gradient_white_to_gray));
      videos_recycler_view.getmBaseRefreshLayout().setEnableRefresh(isSupportRefresh);
      videos_recycler_view.addItemDecoration(new SpaceViewItemLine(0,
         SysUtils.Dp2Px(activity, 0.5f),
         SysUtils.Dp2Px(activity, 1.0f),
         true));
      // Two vertical spans; the decoration below relies on each child's span index.
      StaggeredGridLayoutManager stagLayoutManager = new StaggeredGridLayoutManager(2,
         StaggeredGridLayoutManager.VERTICAL);
      videos_recycler_view.getRecyclerView().setLayoutManager(stagLayoutManager);
      videos_recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
         @Override
         public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only views whose adapter view type is non-negative receive spacing; any other view
            // keeps zero offsets.
            int position = parent.getChildAdapterPosition(view);
            int type = indexFallAdapter.getItemViewType(position);
            if (type >= 0) {
               StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
               // Span 0 is the left column. With a divider of 24, it gets left 24 and right 12,
               // while the right column gets left 12 and right 24.
               int column = lp.getSpanIndex();
               outRect.top = divider;
               //根据span设置左右间距
               if (column == 0) {
                  outRect.left = divider;
                  outRect.right = divider / 2;
               } else {
                  outRect.left = divider / 2;
                  outRect.right = divider;
               }
            }
         }
      });
      // Must run before the load-more listener is attached, because it creates `indexFallAdapter`.
      initAdapter();
      //设置请求更多监听
      indexFallAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
         @Override
         public void onLoadMoreRequested() {
            requestApiByLoadMore();
         }
      }, videos_recycler_view.getRecyclerView());
      // 当距离底部还有多少条数据时，就开始去预加载了
      indexFallAdapter.setPreLoadNumber(4);
      // Custom footer shown while the next page loads or when paging ends.
      indexFallAdapter.setLoadMoreView(new MyLoadMoreView());
      // Adds a second scroll listener that reports whether the list is at its top to `listener`.
      initScrollView();
   }

   private void initAdapter() {
      // The adapter receives `listData` itself, so later `clear`/`addAll` calls on `listData`
      // change what it shows; `type` is passed as it stands when `initView` runs.
      indexFallAdapter = new IndexFallAdapter(listData, getType());
      indexFallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            YiLuEvent.onEvent("YILU_APP_GRZY_NR_C");
            // The position indexes `listData`, the adapter's backing list; the item type chosen
            // below picks the destination.
            IndexIndexNewBean.ListBean bean = listData.get(position);
            // Each branch below compares against fixed item-type values and picks a route; a type
            // matching no branch does nothing beyond the first analytics event.
            if (bean.getItemType() == 9010) {
               YiLuEvent.onEvent("YILU_APP_SY_JXHT_C");
               ARouter.getInstance().build("/index/talk_list").navigation();
            } else if (bean.getItemType() == 1003) {
               if (isMy == 1) {
                  YiLuEvent.onEvent("YILU_APP_GRZY_NR_C");
               }
               // The draft flag is true only when `type` is "caogao".
               GoCreateUtils.goEditActivity(bean, GoCreateUtils.TYPE.LONGVIDEO, "caogao".equals(type), isMy, getActivity());
            } else {
               // These three types share link handling. The URL is `outUrl`, except for 1101 and
               // 1102, which use `linkUrl`. An `outType` of 1, or either of those two types, opens
               // the in-app webview route; anything else goes to the system. Example: type 9000
               // with an `outType` of 2 launches an `ACTION_VIEW` intent.
               if (bean.getItemType() == 9000
                  || bean.getItemType() == 1101
                  || bean.getItemType() == 1102) {
                  if (bean.getItemType() == 9000) {
                     YiLuEvent.onEvent("YILU_APP_SY_GG_C");
                  } else {
                     YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
                  }
                  String url = bean.getOutUrl();
                  int outTyep = bean.getOutType();
                  if (bean.getItemType() == 1101
                     || bean.getItemType() == 1102) {
                     url = bean.getLinkUrl();
                  }
                  if (outTyep == 1 || bean.getItemType() == 1101
                     || bean.getItemType() == 1102) {
                     ARouter.getInstance()
                        .build("/price/activity_webview_privilege_car")
                        .withString("url", url)
                        .withString("title", bean.getTitle() + "")
                        .navigation();
                  } else {
                     // `startActivity` throws when no installed app handles the URI, and
                     // `Uri.parse` throws on a null URL. Both are caught and only logged, so the
                     // click is silently ignored.
                     try {
                        // 交给系统打开外部链接
                        Intent intent = new Intent();
                        // This string is the value of `Intent.ACTION_VIEW`.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                     } catch (Exception e) {
                        e.printStackTrace();
                     }
                  }
               } else if (bean.getItemType() == 1001) {
                  if (isMy == 1) {
                     YiLuEvent.onEvent("YILU_APP_GRZY_NR_C");
                  }
                  GoCreateUtils.goEditActivity(bean, GoCreateUtils.TYPE.ARTICLE, "caogao".equals(type), isMy, getActivity());
               } else if (bean.getItemType() == 1002) {
                  if (isMy == 1) {
                     YiLuEvent.onEvent("YILU_APP_GRZY_NR_C");
                  }
                  GoCreateUtils.goEditActivity(bean, GoCreateUtils.TYPE.POST, "caogao".equals(type), isMy, getActivity());
               } else if (bean.getItemType() == 1200) {
                  YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
                  // Builds a local asset page URL carrying the item id as aid and type "0". Types
                  // 1202 and 1203 do the same with types "2" and "3" and their own page and route.
                  Map<String, String> params = new HashMap<>();
                  params.put("aid", bean.getId());
                  params.put("type", "0");
                  Bundle bundle = new Bundle();
                  bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/index.html", params));
                  ARouterUtils.navigation("/index/activity_hangqing", bundle);
               } else if (bean.getItemType() == 1201) {
                  YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
                  // Type 1201 opens a native screen instead, passing the id with type "1".
                  String aid = bean.getId();
                  ARouter.getInstance()
                     .build("/index/activity_activity")
                     .withString("aid", aid)
                     .withString("type", "1")
                     .navigation();
               } else if (bean.getItemType() == 1202) {
                  YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
                  Map<String, String> params1 = new HashMap<>();
                  params1.put("aid", bean.getId());
                  params1.put("type", "2");
                  Bundle bundle1 = new Bundle();
                  bundle1.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", params1));
                  ARouterUtils.navigation("/index/activity_information", bundle1);
               } else if (bean.getItemType() == 1203) {
                  YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
                  Map<String, String> params2 = new HashMap<>();
                  params2.put("aid", bean.getId());
                  params2.put("type", "3");
                  Bundle bundle2 = new Bundle();
                  bundle2.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/article/haggleorNews.html", params2));
                  ARouterUtils.navigation("/index/activity_haggle", bundle2);
               } else if (bean.getItemType() == 1250) {
                  YiLuEvent.onEvent("YILU_APP_SY_YHHD_C");
                  // Reads three fields from `getShopInfo()`, so items of this type need a non-null
                  // shop info.
                  ARouter.getInstance()
                     .build("/baojia/dynamic")
                     .withString("shopCode", bean.getShopInfo().getShopCode())
                     .withString("shopName", bean.getShopInfo().getShopName())
                     .withString("shopCover", bean.getShopInfo().getCover())
                     .withString("smid", "")
                     .navigation();
               } else if (bean.getItemType() == 9001) {
                  YiLuEvent.onEvent("YILU_APP_SY_CXXQ_C");
                  // Opens the choose screen with the item id and its import value.
                  SkipToActivityUitls.skipToChoose2(bean.getId(), bean.getImport());
               } else if (bean.getItemType() == 2001) {
                  if (isMy == 1) {
                     YiLuEvent.onEvent("YILU_APP_GRZY_NR_C");
                  }
                  // Converts the clicked item into a one-element detail list; every route below
                  // reads `details.get(0)`.
                  List<ShortVideoDetailBean.ListBean> details = new ArrayList<>();
                  List<IndexIndexNewBean.ListBean> bean1 = new ArrayList<>();
                  bean1.add(bean);
                  // Drafts go straight back to the upload editor, flagged as a draft.
                  if ("caogao".equals(type)) {
                     currentShorVideoBeansToDetail(details, bean1);
                     ARouter.getInstance()
                        .build("/upload/short_video")
                        .withSerializable("videoBean", (Serializable) details.get(0))
                        .withBoolean("isDraft", true)
                        .navigation();
                  } else {
                     int status = bean.getStatus();
                     // The card name and category depend on `type`. The default is "index_video"
                     // with an empty category; "minepage" gives "my_main_page"; "huati" gives
                     // "one_topic" with the topic id, e.g. topicId 12 becomes "12".
                     String content_card = "index_video";   //卡片: 视频列表 index_video 我的主页 my_main_page 一个话题
                     String categoryid = "";                //栏目ID
                     if ("minepage".equals(type)) {  // 我的主页
                        content_card = "my_main_page";
                     } else if ("huati".equals(type)) { // 话题
                        content_card = "one_topic";
                        categoryid = "" + topicId;
                     }
                     // The detail screen receives the current page number, the one-item list as
                     // JSON, and index 0.
                     int currentPage = page;
                     currentShorVideoBeansToDetail(details, bean1);
                     // These checks are independent. With `isMy` 0 and status 1, both the detail
                     // route and the preview route are navigated. With `isMy` 1 and a status
                     // outside 1, 2 and 3, nothing opens.
                     if (isMy == 0 || status == 2) {
                        ARouter.getInstance()
                           .build("/video/short_video_detail")
                           .withString("id", bean.getId())
                           .withString("author_id", authorId == null ? "" : authorId)
                           .withString("uid", uid == null ? "" : uid)
                           .withString("content_card", content_card)
                           .withString("category_id", categoryid)
                           .withString("list", new Gson().toJson(details))
                           .withInt("currentIndex", 0)
                           .withInt("currentPage", currentPage)
                           .withInt("fromType", 0)
                           .withString("path", "video/index")
                           .navigation();
                     }
                     if (status == 1) {
                        ARouter.getInstance()
                           .build("/preview/short_video")
                           .withSerializable("bean", (Serializable) details.get(0))
                           .navigation();
                     } else if (status == 3) {
                        ARouter.getInstance()
                           .build("/upload/short_video")
                           .withSerializable("videoBean", (Serializable) details.get(0))
                           .navigation();
                     }
                  }
               }
            }
         }
      });
      // Handles taps on controls inside a card: like, delete, or the avatar.
      indexFallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
         @Override
         public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.praise
               || view.getId() == R.id.num) {
               IndexIndexNewBean.ListBean bean = listData.get(position);
               // The row is remembered so `focusFinish` can update its like state; the item type
               // is sent as a string.
               likePosition = position;
               mPresenter.indexListLike(bean.getId(), bean.getItemType() + "");
            } else if (view.getId() == R.id.del) {
               IndexIndexNewBean.ListBean bean = listData.get(position);
               delPosition = position;
               // Short videos (type 2001) use the short-video delete call and every other type
               // uses `delOther`; both are confirmed through a dialog first.
               if (bean.getItemType() == 2001) {
                  showDelShortVideo(bean.getId(), "1");
               } else {
                  showDelPopup(bean.getId(), "1");
               }
            } else if (view.getId() == R.id.llavatar || view.getId() == R.id.avatar) {
               IndexIndexNewBean.ListBean bean = listData.get(position);
               // Items of these types show a shop, so the avatar opens the shop page. For any
               // other item type, it opens the author's main page with the author id and cuid.
               if (bean.getItemType() == 1200
                  || bean.getItemType() == 1201
                  || bean.getItemType() == 1202
                  || bean.getItemType() == 1203
                  || bean.getItemType() == 1250) {
                  ARouter.getInstance()
                     .build("/baojia/dynamic")
                     .withString("shopCode", bean.getShopInfo().getShopCode())
                     .withString("shopName", bean.getShopInfo().getShopName())
                     .withString("shopCover", bean.getShopInfo().getCover())
                     .withString("smid", "")
                     .navigation();
               } else {

                  Bundle bundle = new Bundle();
                  bundle.putString("authorId", bean.getAuthor().getAuthorId());
                  bundle.putString("uid", bean.getAuthor().getCuid());
                  ARouterUtils.navigation("/my/mainpage", bundle);
               }
            }
         }
      });
      // Attached after both listeners are set, so the first bind already has click handling.
      videos_recycler_view.setAdapter(indexFallAdapter);
   }

   /**
    * Deletes only on confirm; cancelling leaves the list untouched while `delPosition` keeps the
    * tapped row. The final `false` keeps the cancel button visible.
    */
   private void showDelPopup(String id, String is_draft) {
      new XPopup.Builder(activity)
         .setPopupCallback(new SimpleCallback() {
         })
         .asConfirm("删除", "确定要删除作品吗?", "取消", "确定", new OnConfirmListener() {
            @Override
            public void onConfirm() {
               mPresenter.delOther(id, is_draft);
            }
         }, null, false)
         .bindLayout(R.layout.pop_article_del_image)
         .show();
   }

   /**
    * Same confirm dialog as `showDelPopup`, but confirming calls the presenter's short-video
    * delete with the draft flag "1".
    */
   public void showDelShortVideo(String id, String is_draft) {
      new XPopup.Builder(activity)
         .setPopupCallback(new SimpleCallback() {
         })
         .asConfirm("删除", "确定要删除作品吗?", "取消", "确定", new OnConfirmListener() {
            @Override
            public void onConfirm() {
               mPresenter.delShortVideo(id, "1");
            }
         }, null, false)
         .bindLayout(R.layout.pop_article_del_image)
         .show();
   }

   /**
    * Appends one detail bean per input bean. It does nothing when either list is null or the input
    * is empty. `getAuthor()` must be non-null for each bean.
    */
   private void currentShorVideoBeansToDetail(List<ShortVideoDetailBean.ListBean> details,
                                              List<IndexIndexNewBean.ListBean> bean) {
      if (details != null && bean != null && bean.size() > 0) {
         for (IndexIndexNewBean.ListBean listBeans : bean) {
            ShortVideoDetailBean.ListBean details1 = new ShortVideoDetailBean.ListBean();
            details1.setId(listBeans.getId());
            // Both id and pid take the item id.
            details1.setPid(listBeans.getId());
            details1.setSource_id(listBeans.getVideoId());
            details1.setTitle(listBeans.getTitle());
            details1.setCover(listBeans.getCover());
            details1.setCover_url(listBeans.getCoverUrl());
            details1.setVideo_src(listBeans.getVideoSrc());
            details1.setIs_liked(listBeans.getIsLike());
            details1.setPub_source(listBeans.getPub_source());
            details1.setLikes(listBeans.getLikes() + "");
            details1.setComments(listBeans.getComments());
            details1.setViews(listBeans.getViews());
            details1.setAuthorPageType(listBeans.getAuthorPageType());
            //车系
            List<IndexIndexNewBean.ListBean.PseriesBean> mListBeans = listBeans.getPseries();
            List<ShortVideoDetailBean.ListBean.PseriesBean> mListBeans1 = new ArrayList<>();
            // Items without car series still get an empty series list rather than null.
            if (mListBeans != null && mListBeans.size() > 0) {
               for (IndexIndexNewBean.ListBean.PseriesBean bean1 : mListBeans) {
                  ShortVideoDetailBean.ListBean.PseriesBean mPseriesBean = new ShortVideoDetailBean.ListBean.PseriesBean();
                  mPseriesBean.setPsid(bean1.getPsid());
                  mPseriesBean.setPseries_type(bean1.getPseriesType());
                  mPseriesBean.setPsname(bean1.getName());
                  mListBeans1.add(mPseriesBean);
               }
            }
            details1.setPseries(mListBeans1);
            details1.setIs_favored(listBeans.getIsFavored());
            details1.setIs_full_screen(listBeans.getIsFullScreen());
            details1.setVideo_type(listBeans.getSourceType());
            details1.setTopic_id(listBeans.getTopicId());
            details1.setTopic_name(listBeans.getTopicName());
            details1.setAddress(listBeans.getAddress());
            details1.setAuthor(listBeans.getAuthor().getAuthorName());
            details1.setAuthor_id(listBeans.getAuthor().getAuthorId());
            details1.setAvatar(listBeans.getAuthor().getAuthorAvatar());
            // Overwrites the `video_type` set from `getSourceType` above, so the detail bean ends
            // up with `getVideoType`; the source type is kept in `sourceType`.
            details1.setVideo_type(listBeans.getVideoType());
            details1.setIs_attention(listBeans.getIsAtt());
            details1.setSourceType(listBeans.getSourceType());
            details1.setCuid(listBeans.getAuthor().getCuid());
            details.add(details1);

         }
      }
   }

   /**
    * Wires pull-to-refresh to a fresh server fetch, and pauses Glide image loads while the list is
    * moving.
    */
   @Override
   public void initListener() {

      videos_recycler_view.getmBaseRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
         @Override
         public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Clearing the flag first ensures a pull always fetches, even if a preloaded list is
            // still pending.
            isNoRequestApi = false;
            requestApi();
         }
      });


      videos_recycler_view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
               // Returns early once the fragment or its activity is gone, since `Glide.with` on a
               // fragment that is no longer attached throws.
               if (isDetached() || activity == null || activity.isFinishing()) {
                  return;
               }
               // Loads resume only when scrolling stops; any other state, such as dragging or
               // settling, pauses them.
               if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                  Glide.with(MyFallChildFragment.this).resumeRequests();
               } else {
                  Glide.with(MyFallChildFragment.this).pauseRequests();
               }
            } else {
               if (activity == null || activity.isFinishing()) {
                  return;
               }
               if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                  Glide.with(MyFallChildFragment.this).resumeRequests();
               } else {
                  Glide.with(MyFallChildFragment.this).pauseRequests();
               }
            }

         }
      });
   }

   /**
    * Receives the `changeToIndex` and `changeToTop` calls from the scroll listener set in
    * `initScrollView`.
    */
   public void setListener(SendListener listener) {
      this.listener = listener;
   }

   /**
    * On every scroll event, checks the first completely visible position in the first span.
    * Position 0 calls `changeToIndex` and anything else calls `changeToTop`, including -1 when no
    * item is fully visible. The listener is called repeatedly during a scroll.
    */
   private void initScrollView() {
      videos_recycler_view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            int[] values = layoutManager.findFirstCompletelyVisibleItemPositions(null);
            int curVisibleTopPos = values[0];
            if (curVisibleTopPos == 0) {
               if (MyFallChildFragment.this.listener != null) {
                  MyFallChildFragment.this.listener.changeToIndex();
               }
            } else {
               if (MyFallChildFragment.this.listener != null) {
                  MyFallChildFragment.this.listener.changeToTop();
               }
            }
         }
      });
   }

   /**
    * 滑动到顶部
    */
   public void scrollToTop() {
      // With data, jumps to position 0, closes any load-more, and starts `autoRefresh`, which
      // fires `onRefresh` and therefore `requestApi`. Without data, it requests page 1 directly.
      LogUtils.d("回到顶部");
      if (indexFallAdapter != null
         && indexFallAdapter.getData().size() > 0) {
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

   //接口回调
   private UpdateTagListener updateTagListener;

   //创建接口
   public interface UpdateTagListener {
      //声明方法
      public void updateTagList(List<IndexIndexNewBean.ChildCateBean> list);
   }

   public void setUpdateTagListener(UpdateTagListener updateTagListener) {
      this.updateTagListener = updateTagListener;
   }


   /**
    * Ignores responses when `type` is empty. Example: page 2 bringing 10 items onto 10 shown items
    * appends them, giving 20 rows.
    */
   @Override
   public void setSuccessDataView(IndexIndexNewBean data) {
      if (!TextUtils.isEmpty(type)) {
         hasNextPage = data.getHasNextPage();
         // `hasNextPage` 0 ends the footer for good; any other value just completes the current
         // load so the next one can start.
         if (hasNextPage == 0) {
            videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
            indexFallAdapter.loadMoreEnd();
         } else {
            videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
            indexFallAdapter.loadMoreComplete();
         }
         if (page == 1) {
            // On page 1, a non-empty result replaces the rows and an empty one switches to the
            // empty-state view.
            if (data.getList() != null && data.getList().size() > 0) {
               listData.clear();
               listData.addAll(data.getList());
               indexFallAdapter.notifyDataSetChanged();
               statusLayoutManager.showContent();
            } else {
               statusLayoutManager.showEmptyData(R.drawable.acrticle_edit, "暂无内容");
            }

         } else {
            listData.addAll(data.getList());
            indexFallAdapter.notifyDataSetChanged();
            statusLayoutManager.showContent();
         }
      }
   }

   /**
    * Has no effect here; this screen only consumes `IndexIndexNewBean` pages.
    */
   @Override
   public void setSuccessDataView(IndexBigVBean data) {

   }

   @Override
   public void setEmptyView() {
   }

   /**
    * The own "minepage" (`isMy` 1) gets its own empty layout; every other case uses the default
    * one.
    */
   @Override
   protected int getEmptyDataView() {
      if (TextUtils.equals(type, "minepage") && isMy == 1) {
         return R.layout.view_custom_empty_data2;
      }
      return R.layout.view_custom_empty_data;
   }

   /**
    * Applies the server's like state to the row saved in `likePosition`. The count goes up by one
    * when liked and down by one otherwise, floored at 0. Example: 5 liked becomes 6, and 0 unliked
    * stays 0. Only that row is rebound.
    */
   @Override
   public void focusFinish(FocusBean data) {
      if (-1 != likePosition) {
         IndexIndexNewBean.ListBean bean = listData.get(likePosition);
         bean.setIsLike(data.getIs_like());
         if (data.getIs_like() == 1) {
            bean.setLikes(bean.getLikes() + 1);
         } else {
            bean.setLikes(bean.getLikes() > 0 ? bean.getLikes() - 1 : 0);
         }
         indexFallAdapter.notifyItemChanged(likePosition);
      }
   }

   /**
    * Removes the row saved in `delPosition`, and `notifyItemRemoved` animates just that row out.
    */
   @Override
   public void delFinish() {
      if (-1 != delPosition) {
         listData.remove(delPosition);
         indexFallAdapter.notifyItemRemoved(delPosition);
      }
   }

   /**
    * Renders the preloaded `listBeans` and does nothing before `initView`. It applies the same
    * footer handling as a server response, then shows either the rows or the empty state with its
    * own icon.
    */
   public void toSuccessDataView() {
      if (videos_recycler_view == null) {
         return;
      }
      if (hasNextPage == 0) {
         videos_recycler_view.getmBaseRefreshLayout().setEnableLoadMore(false);
         indexFallAdapter.loadMoreEnd();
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
         statusLayoutManager.showEmptyData(R.drawable.icon_no_data, "暂无内容");
      }
   }

   @Override
   public void showNetWorkFailedStatus() {
      // Failure on the first page (or page 0) replaces the content with an error view: a generic
      // error when the device is connected, a network error when it is not. Later pages keep the
      // loaded rows and only show a toast.
      if (page == 1 || page == 0) {
         if (statusLayoutManager != null) {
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
    * Returning true makes the base class register this fragment, so `onMainThreadPsSuccess`
    * receives events.
    */
   @Override
   protected boolean isRegisteredEventBus() {
      return true;
   }

   /**
    * Delivered on the main thread, so it can touch views directly. Code 2 always reloads; code 53
    * reloads only for "caogao" or "minepage"; code 35 scrolls to top only when rows are shown.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onMainThreadPsSuccess(EventMessage message) {
      if (message != null) {
         if (message.getCode() == 2) {
            requestApi();
         } else if (message.getCode() == 53) {
            if (type.equals("caogao") || type.equals("minepage")) {
               requestApi();
            }
         } else if (message.getCode() == 35) {
            if (listData != null && listData.size() > 0) {
               scrollToTop();
            }
         }
      }
   }

}
