/*
 * Shows the user's short videos in a two-column grid, either drafts (1001) or published works
 * (1002), and lets the user open, edit, select and delete them. getData asks the presenter for a
 * page, sending type "1" for drafts and "0" for published, and getDataSuccessfully merges the
 * reply into the list that the adapter shows. The page field holds the number of the next page to
 * request and is reset to 1 for a full reload. Deletions go through confirm popups to the
 * presenter, and the callbacks delVideoSuccess and delBatchVideoSuccess remove the rows. An
 * EventBus message with code 41 and value 1 reloads from page one.
 */
package com.mirifen.app.fragment.article;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.article.DraftManagementActivity;
import com.mirifen.app.adapter.article.WorksSmallVideoAdapter;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.interfaces.contract.WorksSmallVideoContract;
import com.mirifen.app.interfaces.presenter.WorksSmallVideoPresenterImpl;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.itemLine.SpaceViewItemLine;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view half of the works contract, and createPresenter hands the presenter a weak
 * reference to it.
 */
public class WorksSmallVideoFragment extends BaseStateMVPFragment<WorksSmallVideoContract.IWorksSmallVideoView, WorksSmallVideoPresenterImpl> implements WorksSmallVideoContract.IWorksSmallVideoView<ShortVideoDetailBean> {

    private RecyclerView mRecyclerView;
    private WorksSmallVideoAdapter mAdapter;
    private SmartRefreshLayout mSwipeRefreshLayout;
    /**
     * Next page to request. After each successful load it becomes the server's next page, and 0
     * means no more pages; 0 or 1 also mark a first-page state for the empty and error views.
     */
    private int page = 1;
    /**
     * Passed to the adapter in initRecyclerView. Each change made to it here is followed by an
     * adapter notify call so the grid stays in step.
     */
    ArrayList<ShortVideoDetailBean.ListBean> list;
    /**
     * 1001是草稿箱中的
     * 1002是已发布
     */
    private int type;
    private LinearLayout llBottomView;
    private SuperTextView tvSelect;
    private SuperTextView tvDel;

    /**
     * Stores the mode in the arguments bundle, where onCreate reads it back.
     */
    public static WorksSmallVideoFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        WorksSmallVideoFragment fragment = new WorksSmallVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // With no arguments, type stays 0, which matches no case in getData, so no request is
            // sent.
            type = arguments.getInt("type");
        }
    }

    @Override
    protected WorksSmallVideoPresenterImpl createPresenter() {
        return new WorksSmallVideoPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void requestApi() {
        // Pull-to-refresh and EventBus reloads also set page to 1, but only this entry point shows
        // the full loading state.
        statusLayoutManager.showLoading();
        page = 1;
        getData();
    }

    @Override
    public void initData() {
        // initRecyclerView passes this list to the adapter, and setBottomViewVisibility reads its
        // size, so it must exist before those run.
        list = new ArrayList<>();
    }

    @Override
    public void initView(View view) {
        initFindViewById(view);
        initRefreshView();
        initRecyclerView();
        initGlideOptimize();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        LogUtils.i("onLazyInitView---", "懒加载开始IndexFragment");
        // Unlike requestApi, this does not reset page, so it loads whatever page is currently
        // stored.
        getData();
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    private void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        llBottomView = view.findViewById(R.id.ll_bottom_view);
        tvSelect = view.findViewById(R.id.tv_select);
        tvDel = view.findViewById(R.id.tv_del);
        // Published mode hides the bottom select/delete bar. Draft mode keeps it and starts the
        // delete button in its inactive colours.
        if (type == 1002) {
            setBottomViewVisibility(false);
        } else {
            setTextColor(false);
        }
    }

    @Override
    public void initListener() {
        tvSelect.setOnClickListener(v -> {
            // The current label decides the action, so the label and the selection flags have to
            // stay in step; setCheckSelect updates the label for single toggles.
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
            // Stops here before any popup when nothing is selected.
            if (mPresenter.isAllNoSelected(list)) {
                BaseToast.showRoundRectToast("请选择要删除的内容");
                return;
            }
            StringBuffer stringBuffer = new StringBuffer();
            // Joins the selected pids with trailing commas, so pids 5 and 7 give "5,7,", and the
            // substring below trims this to "5,7".
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    stringBuffer.append(list.get(i).getPid());
                    stringBuffer.append(",");
                }
            }
            String selectIds = stringBuffer.toString();
            if (selectIds.length() > 1) {
                showDelPopup(1001, selectIds.substring(0, selectIds.length() - 1));
            }
        });
    }

    /**
     * Batch delete sends the comma-joined ids with type "1". The row removal is done by
     * delBatchVideoSuccess, which drops every row still marked selected.
     */
    private void showDelPopup(int position, String id) {
        new XPopup.Builder(activity)
                .setPopupCallback(new SimpleCallback() {
                })
                .asConfirm("删除", "确定要删除作品吗?", "取消", "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Map<String, String> map = new HashMap<>();
                        map.put("id", id);
                        map.put("type", "1");
                        mPresenter.authorVideoDel(position, map);
                    }
                }, null, false)
                .bindLayout(R.layout.pop_article_del_image)
                .show();
    }

    private void initRefreshView() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // While offline the refresh indicator is closed after 500 ms and page is left as it
            // was.
            if (NetworkUtils.isConnected()) {
                page = 1;
                getData();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // page is not reset here, so this requests the next page stored by the last
                // successful load.
                getData();
            } else {
                // Clears the no-more-data state so the user can try loading more again once the
                // network is back.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(false);
            }
        });
        // Only published mode pages with load-more; drafts use refresh alone.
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
        // Adds a spacing decoration sized in dp and converted to pixels for this device.
        mRecyclerView.addItemDecoration(new SpaceViewItemLine(
                SysUtils.Dp2Px(activity, 0),
                SysUtils.Dp2Px(activity, 0.5f),
                SysUtils.Dp2Px(activity, 1),
                true));
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new WorksSmallVideoAdapter(R.layout.item_works_new_video, list, type);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a position that is stale after rows were removed or the list was
            // reloaded.
            if (list.size() > position && position >= 0) {
                ShortVideoDetailBean.ListBean bean = list.get(position);
                int status = list.get(position).getStatus();
                // Drafts are recognised by the host activity type. In that host, its
                // smallVideoEdit flag turns a tap into a selection toggle instead of opening the
                // upload editor.
                if (activity instanceof DraftManagementActivity) {//草稿箱
                    if (((DraftManagementActivity) activity).smallVideoEdit) {
                        setCheckSelect(position);
                    } else {
                        ARouter.getInstance()
                                .build("/upload/short_video")
                                .withSerializable("videoBean", bean)
                                .navigation();
                    }
                } else {//已发布
                    // Published items route by status: 2 opens a preview, 3 opens the detail
                    // player, 4 reopens the upload editor, and any other status does nothing.
                    switch (status) {
                        case 2:
                            ARouter.getInstance().build("/preview/short_video")
                                    .withSerializable("bean", bean)
                                    .navigation();
                            break;
                        case 3:
                            // The detail screen takes a JSON list and a start index, so this
                            // builds a one-item list (shadowing the field) with the follow flag
                            // set on the bean.
                            ArrayList<ShortVideoDetailBean.ListBean> list = new ArrayList<>();
                            bean.setIs_attention(1);
                            list.add(bean);
                            ARouter.getInstance()
                                    .build("/video/short_video_detail")
                                    .withInt("currentPage", 0)
                                    .withString("list", new Gson().toJson(list))
                                    .navigation();
                            break;
                        case 4:
                            ARouter.getInstance()
                                    .build("/upload/short_video")
                                    .withSerializable("videoBean", bean)
                                    .navigation();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (list.size() > position && position >= 0) {
                ShortVideoDetailBean.ListBean bean = list.get(position);
                int id = view.getId();
                // The checkbox shares the toggle path used by taps in draft edit mode.
                if (id == R.id.cb_select) {
                    setCheckSelect(position);
                } else if (id == R.id.iv_del) {
                    // A single published delete sends type "0" with this row's pid. The row is
                    // removed later in delVideoSuccess using its position at confirm time.
                    new XPopup.Builder(activity)
                            .setPopupCallback(new SimpleCallback() {
                            })
                            .asConfirm("删除", "确定要删除作品吗?", "取消", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("type", "0");
                                    map.put("id", "" + bean.getPid());
                                    mPresenter.publishDelVideo(list.indexOf(bean), map);
                                }
                            }, null, false)
                            .bindLayout(R.layout.pop_article_del_image)
                            .show();
                } else if (id == R.id.iv_edit) {
                    ARouter.getInstance()
                            .build("/upload/short_video")
                            .withSerializable("videoBean", bean)
                            .navigation();
                }
            }
        });
    }

    private void initGlideOptimize() {
    }

    /**
     * Flips one item's flag and refreshes just that row. It then sets the select-all label from
     * isAllSelected and colours the delete button active as soon as any item is found selected, or
     * inactive if none is.
     */
    private void setCheckSelect(int position) {
        ShortVideoDetailBean.ListBean bean = list.get(position);
        bean.setSelect(!bean.isSelect());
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
    public int getLayoutId() {
        return R.layout.fragment_works_draft_view;
    }

    public WorksSmallVideoAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Besides the base behaviour, hides the loading state and closes both the refresh and
     * load-more indicators, checking each for null because they may not exist yet.
     */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (null != statusLayoutManager) {
            statusLayoutManager.goneLoading();
        }
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.finishLoadMore();
            mSwipeRefreshLayout.finishRefresh();
        }
    }

    private void getData() {
        // Nothing is sent before the presenter exists or when type is neither known mode.
        if (null != mPresenter) {
            switch (type) {
                case 1001:
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "1");
                    map.put("page", page + "");
                    mPresenter.getVideoList(map);
                    break;
                case 1002:
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("type", "0");
                    map1.put("page", page + "");
                    mPresenter.getVideoList(map1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void getDataSuccessfully(ShortVideoDetailBean bean) {
        if (null != bean) {
            ArrayList<ShortVideoDetailBean.ListBean> list = bean.getList();
            // A first-page reply replaces the list. Example: with 10 rows shown and page 2
            // returning 10 more, positionStart is 10 and positionEnd 20, so rows 10 to 19 are
            // announced as inserted.
            if (page == 1 || page == 0) {
                this.list.clear();
                mAdapter.notifyDataSetChanged();
            }
            int positionStart = this.list.size();
            if (null != list) {
                this.list.addAll(list);
            }
            int positionEnd = this.list.size();
            if (positionStart < positionEnd) {
                mAdapter.notifyItemRangeInserted(positionStart, positionEnd - positionStart);
            }
            // Empty after merging means nothing to show, and setEmptyView then acts only in the
            // page 0 or 1 state.
            if (this.list.size() == 0) {
                setEmptyView();
            } else {
                statusLayoutManager.showContent();
            }
            // With nextPage 3 the next load-more sends page "3". With nextPage 0 the footer
            // switches to no-more-data, and page 0 then counts as a first-page state for the empty
            // and error views.
            if (bean.getPage() != null) {
                page = bean.getPage().getNextPage();
                if (page == 0) {
                    mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSwipeRefreshLayout.finishLoadMore();
                    mSwipeRefreshLayout.setNoMoreData(false);
                }
            }
        } else {
            // A null reply is treated as empty data.
            setEmptyView();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String showMsg) {
        // Failures while loading more pages leave the current content on screen. Otherwise the
        // full-page view tells an error with a connection apart from having no network.
        if (page == 0 || page == 1) {
            if (null != statusLayoutManager) {
                if (NetworkUtils.isConnected()) {
                    statusLayoutManager.showError();
                } else {
                    statusLayoutManager.showNetWorkError();
                }
            }
        }
    }

    @Override
    public void setEmptyView() {
        // Both modes show the same empty image and text; any other type shows nothing.
        if (page == 0 || page == 1) {
            if (null != statusLayoutManager) {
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
    }

    @Override
    public void delVideoSuccess(int position) {
        // The position comes from the row's index when the delete was confirmed, so it is checked
        // against the current size before removal.
        if (position >= 0 && list.size() > position) {
            list.remove(position);
            mAdapter.notifyItemRemoved(position);
        }
        if (list.size() == 0) {
            setEmptyView();
        }
    }

    @Override
    public void delBatchVideoSuccess() {
        // Uses the iterator so rows can be removed during the scan without skipping any. A full
        // refresh follows because the removed rows may not be adjacent.
        Iterator<ShortVideoDetailBean.ListBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isSelect()) {
                iterator.remove();
            }
        }
        mAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            setEmptyView();
        }
    }

    /**
     * With no rows the bar is hidden whatever is asked, so the select-all and delete controls
     * never appear over an empty grid.
     */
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
     * Active colours when at least one item is selected, muted colours otherwise.
     */
    private void setTextColor(boolean state) {
        if (state) {
            tvDel.setSolid(getResources().getColor(R.color.base_btn_bg));
            tvDel.setTextColor(getResources().getColor(R.color.base_font_white));
        } else {
            tvDel.setSolid(getResources().getColor(R.color.base_btn_bg_un));
            tvDel.setTextColor(getResources().getColor(R.color.base_tab_indicator1));
        }
    }


    /**
     * Runs on the main thread because it may call getData, whose reply updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadPsSuccess(EventMessage message) {
        if (message == null) {
            return;
        }
        switch (message.getCode()) {
            case 41:
                // The event payload is cast to int, so an event with code 41 is expected to carry
                // an Integer; value 1 reloads from page one.
                int code = (int) message.getEvent();
                if (code == 1) {
                    page = 1;
                    getData();
                }
                break;
            default:
                break;
        }
    }
}
