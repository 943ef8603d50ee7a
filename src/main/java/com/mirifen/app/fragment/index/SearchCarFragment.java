/*
 * Searches car listings for a keyword and pages the results into a list with pull-to-refresh and
 * load-more. queryList sends the keyword, page, chosen filter value and sort. Its response sets
 * the next page, fills or extends the list and, on a first page, builds the sort popup behind
 * filter2 and the selection data behind filter1. filter1 opens one of three picker activities,
 * whose choice comes back as a sticky EventSearchCar that sets value and defStr and reloads the
 * first page. setDataChange starts over for a new keyword by clearing the filters and the built
 * sort popup.
 */
package com.mirifen.app.fragment.index;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.adapter.search.SearchCarAdapter;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.search.SearchCarBean;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.selectcar.EventSearchCar;
import com.mirifen.app.selectcar.SeSelectPbActivity;
import com.mirifen.app.selectcar.SeSelectPsActivity;
import com.mirifen.app.selectcar.SeSelectTypeActivity;
import com.mirifen.app.view.dialog.FilterDialog;
import com.mirifen.app.view.dialog.FilterItemBean;
import com.mirifen.app.view.textview.DropdownButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchCarFragment extends BaseFragment {
    private String searchStr;
    private RecyclerView recyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private int page = 1;
    /**
     * The sort value sent with each request is set to the first option when the popup is built,
     * then by the user's choice, and is cleared by setDataChange.
     */
    private String sort = "";
    /**
     * value is the filter chosen in a picker and defStr is its display name; while defStr is
     * non-empty, first-page responses leave selectBean and the filter1 label alone.
     */
    private String value = "";
    private String defStr = "";
    private DropdownButton filter1;
    private DropdownButton filter2;
    private BasePopupView basePopupView;
    private int type = 1;
    /**
     * Null means the sort options still have to be built from the next first-page response;
     * setDataChange nulls it so a new keyword gets its own options.
     */
    private FilterDialog filterDialog;
    private SearchCarBean.SelectBean selectBean;
    private SearchCarBean.SortBean sortTopBean;

    public static SearchCarFragment getInstance(String searchStr) {
        Bundle bundle = new Bundle();
        bundle.putString("searchStr", searchStr);
        SearchCarFragment mFragment = new SearchCarFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        this.searchStr = bundle.getString("searchStr");
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_car;
    }

    @Override
    public void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        filter1 = view.findViewById(R.id.filter1);
        filter2 = view.findViewById(R.id.filter2);
        filter1.setTextSize(14);
        filter2.setTextSize(14);
        filter1.setTextColor(Color.parseColor("#131212"));
        filter2.setTextColor(Color.parseColor("#131212"));
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        filter1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectBean is only filled by a first-page response, so a tap before it arrives
                // or after setDataChange clears it is ignored. Select type 1 and 2 open dedicated
                // pickers; any other value opens the generic type picker, which also gets the
                // current default name.
                if (selectBean == null) {
                    return;
                }
                if (selectBean.getSelect_type() == 1) {
                    Intent intent = new Intent(getActivity(), SeSelectPbActivity.class);
                    intent.putExtra("selectBean", selectBean);
                    startActivity(intent);
                } else if(selectBean.getSelect_type() == 2) {
                    Intent intent = new Intent(getActivity(), SeSelectPsActivity.class);
                    intent.putExtra("selectBean", selectBean);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), SeSelectTypeActivity.class);
                    intent.putExtra("selectBean", selectBean);
                    intent.putExtra("defStr", defStr);
                    startActivity(intent);
                }
            }
        });
        filter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until initFilter has built the popup.
                if (basePopupView != null)
                    basePopupView.show();
            }
        });
        mCarAdapter = new SearchCarAdapter();
        mCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items with jump_to_4s == 1 open the price detail page by id; all others open a
                // web view with the item's jump URL and title.
                if (mCarAdapter.getItem(position).getJump_to_4s()==1){
                    ARouter.getInstance().build("/baojia/carpricedetail").withString("id", mCarAdapter.getItem(position).getId()).navigation();
                }else{
                    ARouter.getInstance().build("/base/dbwebview").withString("url", mCarAdapter.getItem(position).getJump_url()).withString("title", "" + mCarAdapter.getItem(position).getTitle()).navigation();
                }
            }
        });
        recyclerView.setAdapter(mCarAdapter);
        initRefreshView();
        queryList();
    }

    private void initRefreshView() {
        // 下拉刷新
        mSwipeRefreshLayout.setEnableRefresh(true);
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Offline, the spinner just ends after 500ms and the current list stays.
            if (NetworkUtils.isConnected()) {//有网络
                page = 1;
                queryList();
            } else {
                mSwipeRefreshLayout.finishRefresh(500);
            }

        });
        //上拉加载
        mSwipeRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (NetworkUtils.isConnected()) {
                // The load-more indicator is ended before the request; page already holds the next
                // page from the last response, so queryList fetches that page.
                mSwipeRefreshLayout.finishLoadMore();
                queryList();
            } else {//没网
                // Offline, load-more is turned off until a later response with a non-zero next
                // page turns it back on.
                mSwipeRefreshLayout.finishLoadMore(500);
                mSwipeRefreshLayout.setNoMoreData(true);
            }
        });

    }


    public void setDataChange(String searchStr) {
        // Offline, only the refresh is ended, so the old keyword and filters stay in force.
        if (NetworkUtils.isConnected()) {//有网络
            filterDialog = null;
            this.searchStr = searchStr;
            selectBean = null;
            value="";
            defStr="";
            sort="";
            page = 1;
            queryList();
        } else {
            mSwipeRefreshLayout.finishRefresh(500);
        }


    }

    public void queryList() {
        type++;
        if(type>3){
            type = 1;
        }
        Map<String, String> tmpMap = new HashMap<>();
        tmpMap.put("keyword", "" + searchStr);
        tmpMap.put("page", "" + page);
        // Records the page this request is for, so its response can be checked against page when
        // it arrives.
        final int reqPage = page;
        tmpMap.put("value", "" + value);
        tmpMap.put("sort", "" + sort);

        NetWorkUtils.getInstance().requestApi().getCarSource(tmpMap).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MVCResponseSubscriber<BaseResponse<SearchCarBean>>(getActivity()) {

                    @Override
                    protected void onSuccess(BaseResponse<SearchCarBean> searchListBeanBaseResponse) {
                        // A later-page response is dropped if page has moved since it was sent.
                        // For example, load-more sends page 3, then a refresh resets page to 1 and
                        // its response sets page to 2; the page-3 response finds 3 != 2 and is
                        // ignored. First-page responses always pass this check.
                        if (reqPage != 1 && reqPage != page) {
                            return;
                        }
                        // Only a response with data ends the refresh or touches the list and
                        // paging.
                        if (searchListBeanBaseResponse.getData()!=null){
                            mSwipeRefreshLayout.finishRefresh();
                            SearchCarBean searchListBean = searchListBeanBaseResponse.getData();
                            if (reqPage == 1) {
                                // Sort options are built once per keyword from a first page; with
                                // no options the popup stays unbuilt and sort keeps its value.
                                if(filterDialog==null){
                                    sortTopBean = searchListBean.getSort_top();
                                    List<FilterItemBean> filterItemBeanList = new ArrayList<>();
                                    if(searchListBean.getSort()!=null){
                                        for(int i = 0 ;i<searchListBean.getSort().size();i++){
                                            FilterItemBean filterItemBean = new FilterItemBean();
                                            filterItemBean.setTitle(searchListBean.getSort().get(i).getText());
                                            filterItemBean.setValue(searchListBean.getSort().get(i).getValue());
                                            filterItemBeanList.add(filterItemBean);
                                        }
                                    }
                                    if(filterItemBeanList.size()>0){
                                        initFilter(filterItemBeanList);
                                    }
                                }
                                // selectBean and the filter1 label come from the response only
                                // while no picker choice is active and a select list is present.
                                if(TextUtils.isEmpty(defStr) && searchListBean.getSelect()!=null &&searchListBean.getSelect().getSelect_list()!=null ){
                                    selectBean = searchListBean.getSelect();
                                    filter1.setText(selectBean.getSelect_top().getName());
                                }
                                // An empty first page clears the list.
                                if (searchListBean.getList() != null && searchListBean.getList().size() > 0) {
                                    mCarAdapter.setNewData(searchListBean.getList());
                                } else {
                                    mCarAdapter.setNewData(new ArrayList<>());
                                }
                            } else {
                                // Later pages append to what is already shown.
                                mCarAdapter.addData(searchListBean.getList());
                            }
                            // The server's next page becomes the one load-more asks for; for
                            // example, nextPage 3 means the next load-more sends page=3, while 0
                            // marks the last page, after which load-more shows as finished.
                            page = searchListBean.getPage().getNextPage();
                            if (searchListBean.getPage().getNextPage() == 0) {//最后一页
                                mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                mSwipeRefreshLayout.finishLoadMore();
                                mSwipeRefreshLayout.setNoMoreData(false);
                            }

                        }
                    }

                    @Override
                    protected void dismissLoading() {

                    }
                });

    }

    /**
     * Labels filter2 with the sort_top text and makes the first option the default sort; the
     * caller only comes here with a non-empty list, as list.get(0) needs. The popup is anchored to
     * filter2, and choosing an option relabels filter2, stores its sort value and reloads from
     * page 1.
     */
    private void initFilter(List<FilterItemBean> list) {
        filter2.setText(sortTopBean.getText());
        sort = list.get(0).getValue();
        filterDialog = new FilterDialog(getActivity(), list, new FilterDialog.FilterClickLinsenter() {
            @Override
            public void itemClick(FilterItemBean bean) {
                if(bean.getValue().equals("0")){
                    filter2.setText(sortTopBean.getText());
                }
                filter2.setText(bean.getTitle());
                sort = bean.getValue();
                page = 1;
                queryList();
            }
        });
        XPopup.Builder builder = new XPopup.Builder(getActivity());
        basePopupView = builder.atView(filter2).asCustom(filterDialog);
    }

    /**
     * Created in initView before the first queryList, whose responses fill it.
     */
    private SearchCarAdapter mCarAdapter;

    @Override
    public void initListener() {

    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * Because the subscription is sticky, a choice posted while this fragment was not registered
     * is still delivered once it registers. An empty value is ignored; otherwise the choice
     * becomes the filter value and the filter1 label, and defStr keeps later first-page responses
     * from overwriting that label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainThreadLoginSuccess(EventSearchCar eventSearchCar) {
        if (!TextUtils.isEmpty(eventSearchCar.getValue())) {
            value = eventSearchCar.getValue();
            filter1.setText(eventSearchCar.getName());
            defStr = eventSearchCar.getName();
            page = 1;
            queryList();
        }
    }

}
