/*
 * Lists the author's article drafts (type 1001) or published articles (type 1002) with refresh,
 * load-more, multi-select, per-row edit and delete. requestApi, pull-to-refresh, lazy init and the
 * publish-update bus event all call getData, which asks the presenter for the list that matches
 * type. Results come back through setSuccessDataView, setEmptyView or showNetWorkFailedStatus,
 * which use page to tell first-page loads from later ones. Deletes pass through a confirm popup to
 * the presenter; authorArticleDelSuccess then drops the selected rows or the one tapped row. list
 * is the adapter's own data, so each change to it is followed by a notify call.
 */
package com.mirifen.app.fragment.article;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.article.DraftManagementActivity;
import com.mirifen.app.adapter.article.ItemSlideAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.article.WorksContentBean;
import com.mirifen.app.interfaces.contract.WorksContentContract;
import com.mirifen.app.interfaces.presenter.WorksContentPresenterImpl;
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

public class WorksContentFragment extends BaseStateMVPFragment<WorksContentContract.IWorksContentView,
        WorksContentPresenterImpl> implements WorksContentContract.IWorksContentView<WorksContentBean> {

    /**
     * 1001 or 1002 from the arguments; it picks the request, load-more, bottom bar and delete
     * handling throughout, and any other value loads nothing.
     */
    private int type;
    private RecyclerView mRecyclerView;
    private ItemSlideAdapter mAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Next page to request for type 1002; 1 is the first page, and 0 after a response means the
     * server reported no next page.
     */
    private int page = 1;
    /**
     * Same list instance the adapter shows; initData creates it, and it must run before initView
     * uses it.
     */
    private List<WorksContentBean.ListBean> list;
    private LinearLayout llBottomView;
    private SuperTextView tvSelect;
    private SuperTextView tvDel;

    /**
     * Type travels in the arguments so onCreate can read it back after the fragment is re-created.
     */
    public static WorksContentFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        WorksContentFragment fragment = new WorksContentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
        }
    }

    @Override
    protected WorksContentPresenterImpl createPresenter() {
        return new WorksContentPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Full reload: shows the loading state and restarts paging at 1.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
    }

    @Override
    public void initView(View rootView) {
        initFindViewById(rootView);
        initRefreshView();
        initRecyclerView();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Loads without resetting page, which starts at 1.
        getData();
    }


    private void initFindViewById(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        llBottomView = rootView.findViewById(R.id.ll_bottom_view);
        tvSelect = rootView.findViewById(R.id.tv_select);
        tvDel = rootView.findViewById(R.id.tv_del);
        // Published list: the bottom bar is hidden, since passing false hides it whatever the list
        // size. Drafts: the delete button starts in inactive colours because nothing is selected
        // yet.
        if (type == 1002) {
            setBottomViewVisibility(false);
        } else {
            setTextColor(false);
        }
    }

    @Override
    public void initListener() {
        tvSelect.setOnClickListener(v -> {
            // The button's current label decides the action: the select-all label marks every row
            // and switches to the cancel label; otherwise every row is cleared. The delete button
            // colour follows.
            if ("全选".equals(tvSelect.getText().toString())) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(true);
                }
                mAdapter.notifyDataSetChanged();
                tvSelect.setText("取消全选");
                setTextColor(true);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                mAdapter.notifyDataSetChanged();
                tvSelect.setText("全选");
                setTextColor(false);
            }
        });

        tvDel.setOnClickListener(v -> {
            boolean allNoSelected = mPresenter.isAllNoSelected(list);
            if (allNoSelected) {
                BaseToast.showRoundRectToast("请选择要删除的内容");
            } else {
                // Selected ids are joined with commas and the trailing comma is cut: rows with ids
                // 7 and 9 give "7,9," and then "7,9"; the length check skips the popup when
                // nothing was appended.
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        buffer.append(list.get(i).getId());
                        buffer.append(",");
                    }
                }
                String s = buffer.toString();
                if (s.length() > 1) {
                    String id = s.substring(0, s.length() - 1);
                    // Batch delete of drafts uses delete type 1001 and is_draft "0".
                    showDelPopup(1001, id, "0");
                }
            }

        });
    }

    /**
     * The type parameter hides the field: it is the delete type (1001 batch, 1002 single row)
     * passed to the presenter with an id and is_draft map, matching the cases in
     * authorArticleDelSuccess. The request is sent only if the user confirms.
     */
    private void showDelPopup(final int type, String id, String is_draft) {
        new XPopup.Builder(activity)
                .setPopupCallback(new SimpleCallback() {

                })
                .asConfirm("删除", "确定要删除作品吗?",
                        "取消", "确定", new OnConfirmListener() {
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
            // Offline refresh only stops the spinner after 500 ms and sends no request.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // Load-more runs until the result handlers finish it with the right no-more-data
                // state.
                getData();
            } else {
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });

        // Drafts come in one unpaged request, so only the published list can load more.
        switch (type) {
            case 1001:
                mSwipeRefreshLayout.setEnableLoadMore(false);
                break;
            case 1002:
                mSwipeRefreshLayout.setEnableLoadMore(true);
                break;
        }
    }

    private void initRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ItemSlideAdapter(activity, type, false, list);
        mRecyclerView.setAdapter(mAdapter);
        RecycleViewItemLine itemLine = new RecycleViewItemLine(activity, 0, 1,
                activity.getResources().getColor(R.color.base_line_c), SizeUtils.dp2px(16));
        mRecyclerView.addItemDecoration(itemLine);

        mAdapter.setOnItemClickListener((view, position) -> {
            // Checks the position against list before indexing.
            if (list.size() > position && position >= 0) {
                WorksContentBean.ListBean contentsBean = list.get(position);
                int newsStatus = list.get(position).getStatus();
                // Inside the draft management screen, its contentEdit flag makes a tap either
                // toggle selection or open the row in the editor as a draft.
                if (activity instanceof DraftManagementActivity) {
                    boolean edit = ((DraftManagementActivity) activity).contentEdit;
                    if (edit) {
                        setCheckSelect(position);
                    } else {
                        String id = contentsBean.getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        bundle.putBoolean("isDraft", true);
                        ARouterUtils.navigation("/article/new", bundle);
                    }
                } else {
                    // Elsewhere the row's status picks the target: 2 opens the preview, 3 opens
                    // the article page for news_id through a local HTML page, and 4 opens the
                    // editor as a non-draft; any other status does nothing.
                    switch (newsStatus) {
                        case 2:
                            Bundle bundle = new Bundle();
                            bundle.putString("id", contentsBean.getId());
                            ARouterUtils.navigation("/article/preview", bundle);
                            break;
                        case 3:
                            bundle = new Bundle();
                            Map map = new HashMap<>();
                            map.put("newId", "" + contentsBean.getNews_id());
                            bundle.putString("url", HtmlUtils.getHtmlUrl("file:///android_asset/appHtml/v500/news/index.html", map));
                            bundle.putString("id", contentsBean.getNews_id() + "");
                            ARouterUtils.navigation("/index/activity_article", bundle);
                            break;
                        case 4:
                            String id = contentsBean.getId();
                            bundle = new Bundle();
                            bundle.putString("id", id);
                            bundle.putBoolean("isDraft", false);
                            ARouterUtils.navigation("/article/new", bundle);
                            break;
                    }
                }

            }

        });

        // Only the draft list gets the per-row select control.
        if (type == 1001) {
            mAdapter.setOnSelectClickListener(((view, position) -> {
                if (list.size() > position && position >= 0) {
                    setCheckSelect(position);
                }
            }));
        }

        mAdapter.setOnChildClickListener(new ItemSlideAdapter.OnChildClickListener() {
            @Override
            public void onDelClick(View view, int position) {
                if (list.size() > position && position >= 0) {
                    String id = list.get(position).getId();
                    // Remembered so that authorArticleDelSuccess knows which row to drop once the
                    // delete succeeds.
                    delPosition = position;
                    // Single-row delete uses delete type 1002 and is_draft "1".
                    showDelPopup(1002, id, "1");
                }
            }

            @Override
            public void onEditClick(View view, int position) {
                if (list.size() > position && position >= 0) {
                    String id = list.get(position).getId();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", id);
                    // Published rows open as non-draft, draft rows as draft.
                    if (type == 1002) {
                        bundle.putBoolean("isDraft", false);
                    } else {
                        bundle.putBoolean("isDraft", true);
                    }
                    ARouterUtils.navigation("/article/new", bundle);


                }
            }
        });
    }

    /**
     * Flips one row, then sets the select-all label from the presenter's isAllSelected. The delete
     * button turns active if at least one row is selected; the loop returns at the first selected
     * row.
     */
    private void setCheckSelect(int position) {
        WorksContentBean.ListBean listBean = list.get(position);
        listBean.setSelect(!listBean.isSelect());
        mAdapter.notifyItemChanged(position);
        boolean allSelected = mPresenter.isAllSelected(list);
        if (allSelected) {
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
    public int getLayoutId() {
        return R.layout.fragment_works_draft_view;
    }


    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void dismissLoading() {
        // Ends both the refresh and the load-more animation, whichever one started the request.
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    /**
     * 当前数据请求
     */
    private void getData() {
        // With no presenter yet, nothing is requested.
        if (null == mPresenter) {
            return;
        }
        switch (type) {
            case 1001:
//                    草稿数据
                Map<String, String> map = new HashMap<>();
                map.put("type", "1");
                mPresenter.getArticleDraftList(map);
                break;
            case 1002:
//                    文章数据
                Map<String, String> map1 = new HashMap<>();
                map1.put("page", page + "");
                map1.put("type", "1");
                mPresenter.getAuthorArticleList(map1);
                break;
        }
    }

    public ItemSlideAdapter getAdapter() {
        return mAdapter;
    }


    public void setBottomViewVisibility(boolean visibility) {
        if (list.size() > 0) {
            if (visibility) {
                llBottomView.setVisibility(View.VISIBLE);
            } else {
                llBottomView.setVisibility(View.GONE);
            }
        } else {
            llBottomView.setVisibility(View.GONE);
        }
    }


    /**
     * view 控制
     */
    @Override
    public void setSuccessDataView(WorksContentBean object) {
        if (object != null) {
            // The local list hides the field: list is the new batch, and this.list holds the rows
            // shown.
            List<WorksContentBean.ListBean> list = object.getList();
            // Page 1 (or 0) means this response replaces the list; the clear is notified before
            // the new rows are inserted.
            if (page == 1 || page == 0) {
                this.list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int oldSize = this.list.size();
            if (list != null) {
                this.list.addAll(list);
            }

            int size = this.list.size();

            // Only the appended range is notified: 10 rows shown plus 10 received gives
            // notifyItemRangeInserted(10, 10).
            if (oldSize < size) {
                mAdapter.notifyItemRangeInserted(oldSize, size - oldSize);
            }
            if (this.list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            if (object.getPage() != null) {
                // next from the response becomes the page for the following request; 0 ends
                // load-more with no-more-data, and any other value leaves load-more open.
                page = object.getPage().getNext();
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            } else {
                // A response without page info, as for drafts, also counts as no more data.
                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
            }

        } else {
            setEmptyView();
        }

    }

    @Override
    public void setEmptyView() {
        // The empty state replaces the screen only when page is 1 or 0; otherwise the rows already
        // shown stay.
        if ((page == 0 || page == 1)) {
            if (statusLayoutManager != null) {
                switch (type) {
                    case 1001:
//                        草稿
                        statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无文章数据", "暂时没找到您发布文章的内容");
                        break;
                    case 1002:
//                        发布
                        statusLayoutManager.showEmptyData(R.drawable.icon_my_pushmessage_nodata, "暂无文章数据", "暂时没找到您发布文章的内容");
                        break;
                }
            }
        }

    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        if (page == 0 || page == 1) {
            if (statusLayoutManager != null) {
                // Connectivity picks between the generic error view and the network error view.
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    /**
     * -1 until a single-row delete starts; the 1002 branch below checks it.
     */
    private int delPosition = -1;

    @Override
    public void authorArticleDelSuccess(int type) {
        switch (type) {
            case 1001:
                // The iterator removes each selected row while the loop runs, then one full notify
                // redraws the list.
                Iterator<WorksContentBean.ListBean> iterator = list.iterator();
                while (iterator.hasNext()) {
                    WorksContentBean.ListBean next = iterator.next();
                    if (next.isSelect()) {
                        iterator.remove();
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 1002:
                if (delPosition != -1) {
                    list.remove(delPosition);
                    mAdapter.notifyItemRemoved(delPosition);
                }
//                发消息
                mesSuccessSubscribe();
                break;
        }
        // An emptied list swaps in the empty view.
        if (list.size() == 0) {
            setEmptyView();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        if (message != null) {
            // Only code 41 with event 3 reloads from the first page; other messages are ignored.
            if (message.getCode() == 41) {
                if ((int) message.getEvent() == 3) {
//                    发布更新
                    page = 1;
                    getData();
                }
            }
        }
    }

    /**
     * true gives the active delete-button colours, false the inactive ones.
     */
    private void setTextColor(boolean isTrue) {
        if (isTrue) {
            tvDel.setSolid(getResources().getColor(R.color.base_btn_bg));
            tvDel.setTextColor(getResources().getColor(R.color.base_font_white));
        } else {
            tvDel.setSolid(getResources().getColor(R.color.base_btn_bg_un));
            tvDel.setTextColor(getResources().getColor(R.color.base_tab_indicator1));
        }
    }


    /**
     * Posts a bus message with code 40, flag "mes_success" and event 3 after a single-row delete;
     * this fragment itself reacts only to code 41.
     */
    private void mesSuccessSubscribe() {
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(40)
                .setFlag("mes_success")
                .setEvent(3)
                .create());
    }

}
