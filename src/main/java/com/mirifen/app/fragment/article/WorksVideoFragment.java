package com.mirifen.app.fragment.article;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.article.DraftManagementActivity;
import com.mirifen.app.adapter.article.ItemSlideAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.article.WorksContentBean;
import com.mirifen.app.bean.article.WorksVideoBean;
import com.mirifen.app.interfaces.contract.WorksVideoContract;
import com.mirifen.app.interfaces.presenter.WorksVideoPresenterImpl;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.html.HtmlUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.itemLine.RecycleViewItemLine;
import com.coorchice.library.SuperTextView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that lists video works and switches its request, paging, selection and click handling
 * on the integer type passed to newInstance: 1001 or 1002, any other value loading nothing.
 */
public class WorksVideoFragment extends BaseStateMVPFragment<WorksVideoContract.IWorksVideoView, WorksVideoPresenterImpl> implements WorksVideoContract.IWorksVideoView<WorksVideoBean> {

    /**
     * Page number sent with type 1002 requests; it starts at 1, is reset to 1 for a fresh load and
     * is then replaced by the next value from each response, where 0 means no further page, so 0
     * and 1 both mark the first-page state.
     */
    private int page = 1;
    private SuperTextView tvDel;
    private SuperTextView tvSelect;
    private RecyclerView mRecyclerView;
    private ItemSlideAdapter mAdapter;
    private List<WorksContentBean.ListBean> list;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private LinearLayout llBottomView;
    /**
     * Read from the arguments in onCreate and used by initView, getData, setEmptyView and the
     * listeners to choose behaviour.
     */
    private int type;
    /**
     * Row index remembered by onDelClick so authorArticleDelSuccess can remove that row once the
     * single-item delete succeeds; it starts at -1, which skips the removal.
     */
    private int delPosition = -1;

    /**
     * Stores type under the "type" key that onCreate reads back, so the value survives fragment
     * re-creation through its arguments.
     */
    public static WorksVideoFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        WorksVideoFragment fragment = new WorksVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returning true registers the fragment with EventBus so onMainThreadPsSuccess receives
     * EventMessage posts.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_works_draft_view;
    }

    @Override
    protected WorksVideoPresenterImpl createPresenter() {
        // The presenter gets the view through a WeakReference rather than a strong reference.
        return new WorksVideoPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Shows the loading state and restarts from page 1, so setSuccessDataView clears the list
        // before adding the response.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments != null) {
            type = arguments.getInt("type");
        }
    }

    @Override
    public void initView(View rootView) {
        initFindViewById(rootView);
        initRefreshView();
        initRecyclerView();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Fetches when lazy init runs, with page still at its initial value of 1, so the first
        // response replaces the list.
        getData();

    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        llBottomView = view.findViewById(R.id.ll_bottom_view);
        tvSelect = view.findViewById(R.id.tv_select);
        tvDel = view.findViewById(R.id.tv_del);
        // Type 1002 hides the bottom bar; any other type keeps it and starts the delete button in
        // its inactive colours.
        if (type == 1002) {
            setBottomViewVisibility(false);
        } else {
            setTextColor(false);
        }
    }

    @Override
    public void initListener() {
        // The select-all label doubles as the state: if it reads "全选" every row is selected and
        // the label flips, otherwise every row is cleared, and the delete button colours follow.
        tvSelect.setOnClickListener(v -> {
            if ("全选".equals(tvSelect.getText().toString())) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(true);
                    mAdapter.notifyDataSetChanged();
                }
                tvSelect.setText("取消全选");
                setTextColor(true);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                    mAdapter.notifyDataSetChanged();
                }
                tvSelect.setText("全选");
                setTextColor(false);
            }
        });
        tvDel.setOnClickListener(v -> {
            // Batch delete: the presenter first checks that something is selected, then selected
            // ids are joined with commas and the trailing comma cut, so ids 5 and 9 give "5,9,"
            // and then "5,9".
            boolean allNoSelected = mPresenter.isAllNoSelected(list);
            if (allNoSelected) {
                BaseToast.showRoundRectToast("请选择要删除的内容");
                return;
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    sb.append(list.get(i).getId()).append(",");
                }
            }
            String str = sb.toString();
            // At least one id plus its comma makes the length above 1, so the substring never runs
            // on an empty buffer.
            if (str.length() > 1) {
                // Flag 1001 tells authorArticleDelSuccess to drop every selected row, and is_draft
                // is sent as "0".
                showDelPopup(1001, str.substring(0, str.length() - 1), "0");
            }
        });

    }

    /**
     * The type parameter hides the field; it is the flag the presenter hands back to
     * authorArticleDelSuccess to pick how the list is updated, and confirming sends the id string
     * and is_draft in a map to authorArticleDel.
     */
    private void showDelPopup(final int type, final String id, final String is_draft) {
        new XPopup.Builder(activity)
                .setPopupCallback(new SimpleCallback() {
                })
                .asConfirm("删除", "确定要删除作品吗?", "取消", "确定",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Map<String, String> map = new HashMap<>();
                                map.put("id", id);
                                map.put("is_draft", is_draft);
                                mPresenter.authorArticleDel(type, map);
                            }
                        }, null, false)
                .bindLayout(R.layout.pop_article_del_image)

                .show();
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh reloads from page 1 only when connected; offline it just ends the
            // refresh animation after 500 ms.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Load-more runs until dismissLoading and setSuccessDataView finish it when the
                // data arrives. The page counter is not reset here, so the next page comes from
                // the last response.
                getData();
            } else {
                // Offline load-more ends after 500 ms and the no-more-data flag is cleared, so the
                // user can pull again once connected.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
        // Only type 1002 can load more, since only its request carries a page number; type 1001
        // fetches its whole list in one call.
        switch (type) {
            case 1001:
                mSwipeRefreshLayout.setEnableLoadMore(false);
                break;
            case 1002:
                mSwipeRefreshLayout.setEnableLoadMore(true);
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is given the same list object, so every change to list here must be followed
        // by a notify call for the rows to update.
        mAdapter = new ItemSlideAdapter(activity, type, true, list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine itemLine = new RecycleViewItemLine(activity, LinearLayoutManager.HORIZONTAL, 1,
                activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(itemLine);
        mAdapter.setOnItemClickListener((view, position) -> {
            // The bounds check drops clicks whose position no longer fits the list, for example
            // after rows were removed.
            if (list.size() > position && position >= 0) {
                int status = list.get(position).getStatus();
                WorksContentBean.ListBean listBean = list.get(position);
                // In DraftManagementActivity the host's videoEdit flag decides whether a tap
                // toggles selection or opens the upload route with the item id.
                if (activity instanceof DraftManagementActivity) {
                    if (((DraftManagementActivity) activity).videoEdit) {
                        setCheckSelect(position);
                    } else {
                        String articleId = listBean.getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", articleId);
                        ARouterUtils.navigation("/upload/long_video", bundle);
                    }
                } else {
                    // In other hosts the item status picks the action: 2 opens the preview route
                    // with the video fields, 3 opens the detail route with a URL built from a
                    // local asset page, 4 opens the upload route, and any other status ignores the
                    // tap.
                    switch (status) {
                        case 2:
                            ARouter.getInstance().build("/preview/long_video")
                                    .withInt("type", 0)
                                    .withInt("fromType", 1)
                                    .withString("rel_video", listBean.getRel_video())
                                    .withString("cover", listBean.getCover())
                                    .withString("wifi_rel_video", listBean.getWifi_rel_video())
                                    .withString("title", listBean.getTitle())
                                    .withString("create_time", listBean.getCreateDate())
                                    .navigation();
                            break;
                        case 3:
                            Map<String, String> map = new HashMap<>();
                            Bundle bundle = new Bundle();
                            map.put("newId", listBean.getNews_id());
                            // The news id goes into the map handed to HtmlUtils.getHtmlUrl with
                            // the asset path, and the same id is also put in the bundle.
                            String htmlUrl = HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/video.html", map);
                            bundle.putString("url", htmlUrl);
                            bundle.putString("newId", listBean.getNews_id());
                            bundle.putString("wifi_rel_video", listBean.getWifi_rel_video());
                            bundle.putString("rel_video", listBean.getRel_video());
                            bundle.putString("cover", listBean.getCover());
                            bundle.putString("title", listBean.getTitle());
                            bundle.putString("size_msg", listBean.getSize_msg());
                            ARouterUtils.navigation("/index/videodetail", bundle);
                            break;
                        case 4:
                            String articleId = listBean.getId();
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("id", articleId);
                            ARouterUtils.navigation("/upload/long_video", bundle2);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        if (type == 1001) {
            // Per-row select buttons are wired only for type 1001.
            mAdapter.setOnSelectClickListener((view, position) -> {
                if (list.size() > position && position >= 0) {
                    setCheckSelect(position);
                }
            });
        }
        mAdapter.setOnChildClickListener(new ItemSlideAdapter.OnChildClickListener() {
            @Override
            public void onEditClick(View view, int position) {
                if (list.size() > position && position >= 0) {
                    String articleId = list.get(position).getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", articleId);
                    ARouterUtils.navigation("/upload/long_video", bundle);
                }
            }

            @Override
            public void onDelClick(View view, int position) {
                if (list.size() > position && position >= 0) {
                    String articleId = list.get(position).getId();
                    delPosition = position;
                    showDelPopup(1002, articleId, "1");
                }
            }
        });
    }

    /**
     * Flips one row's selection and refreshes only that row, then sets the select-all label from
     * presenter.isAllSelected; the loop makes the delete button active as soon as any row is
     * selected and greys it when none is.
     */
    private void setCheckSelect(int position) {
        final WorksContentBean.ListBean listBean = list.get(position);
        listBean.setSelect(!listBean.isSelect());
        mAdapter.notifyItemChanged(position);
        if (mPresenter.isAllSelected(list)) {
            tvSelect.setText("取消全选");
        } else {
            tvSelect.setText("全选");
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelect()) {
                setTextColor(true);
                return;
            }
        }
        setTextColor(false);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }


    public ItemSlideAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * An empty list always hides the bottom bar whatever flag is passed; the flag only matters
     * when there are rows.
     */
    public void setBottomViewVisibility(boolean flag) {
        if (list.size() > 0) {
            if (flag) {
                llBottomView.setVisibility(View.VISIBLE);
            } else {
                llBottomView.setVisibility(View.GONE);
            }
        } else {
            llBottomView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing without a presenter or for an unknown type; both requests send type "2", and
     * only 1002 adds the current page.
     */
    private void getData() {
        if (mPresenter != null) {
            Map<String, String> map;
            switch (type) {
                case 1001:
                    map = new HashMap<>();
                    map.put("type", "2");
                    mPresenter.getArticleDraftList(map);
                    break;
                case 1002:
                    map = new HashMap<>();
                    map.put("page", page + "");
                    map.put("type", "2");
                    mPresenter.getAuthorArticleList(map);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setSuccessDataView(WorksContentBean data) {
        if (data != null) {
            List<WorksContentBean.ListBean> list1 = data.getList();
            // A page of 0 or 1 means a fresh load, so old rows are cleared first; the new rows are
            // then appended and announced as one inserted range, e.g. 10 existing plus 5 new gives
            // notifyItemRangeInserted(10, 5).
            if (page == 1 || page == 0) {
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int positionStart = list.size();
            if (list1 != null) {
                list.addAll(list1);
            }
            int itemCount = list.size();
            if (positionStart < itemCount) {
                mAdapter.notifyItemRangeInserted(positionStart, itemCount - positionStart);
            }
            // After merging, an empty list shows the empty state, and any rows show the content.
            if (list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // The next page number from the response drives paging: 0 ends load-more with the
            // no-more-data footer, anything else re-enables it, and a response without page info
            // is treated as the last page.
            if (data.getPage() != null) {
                page = data.getPage().getNext();
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            } else {
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            setEmptyView();
        }
    }

    @Override
    public void setEmptyView() {
        // Only the first-page state swaps in the empty view, so a later page that returns nothing
        // leaves the rows already shown; both types show the same message.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            switch (type) {
                case 1001:
                    statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无视频内容", "暂时没找到您发布视频的内容");
                    break;
                case 1002:
                    statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无视频内容", "暂时没找到您发布视频的内容");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Failures show a full-screen state only in the first-page state, choosing the generic
        // error when a connection exists and the network error otherwise.
        if ((page == 0 || page == 1) && statusLayoutManager != null) {
            if (NetworkUtils.isConnected()) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }

    @Override
    public void authorArticleDelSuccess(int flag) {
        // Flag 1001 removes every selected row through Iterator.remove, which avoids a
        // ConcurrentModificationException while looping, then refreshes the whole list.
        switch (flag) {
            case 1001:
                Iterator<WorksContentBean.ListBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().isSelect()) {
                        iterator.remove();
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 1002:
                // Flag 1002 removes the row saved by onDelClick and posts an EventMessage with
                // code 40, flag "mes_success" and event 2 for other subscribers.
                if (delPosition != -1) {
                    list.remove(delPosition);
                    mAdapter.notifyItemRemoved(delPosition);
                    EventBusUtils.post(new EventMessage.Builder().setCode(40)
                            .setFlag("mes_success").setEvent(2).create());
                }
                break;
            default:
                break;
        }
        // When no rows remain, the empty view is shown, subject to setEmptyView's first-page
        // check.
        if (list.size() == 0) {
            setEmptyView();
        }
    }

    /**
     * Sets both the fill and the text colour of the delete button: true gives the active button
     * colours, false the inactive ones.
     */
    private void setTextColor(boolean flag) {
        if (flag) {
            tvDel.setSolid(getResources().getColor(R.color.base_btn_bg));
            tvDel.setTextColor(getResources().getColor(R.color.base_font_white));
        } else {
            tvDel.setSolid(getResources().getColor(R.color.base_btn_bg_un));
            tvDel.setTextColor(getResources().getColor(R.color.base_tab_indicator1));
        }
    }

    /**
     * Runs on the main thread; only an EventMessage with code 41 and event 2 triggers a reload,
     * and it resets page to 1 so the response replaces the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage msg) {
        if (msg != null) {
            if (msg.getCode() == 41) {
                if ((int) msg.getEvent() == 2) {
                    page = 1;
                    getData();
                }
            }
        }
    }

}
