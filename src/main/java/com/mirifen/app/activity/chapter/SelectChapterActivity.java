/*
 * The presenter fetches the categories, and getCategoryListSuc reshapes them into the two-level
 * list that SelectChapterAdapter displays. A click on a column puts the result in the intent and
 * finishes. The status layout moves from loading to content or empty, and reLoadNetWorkData
 * repeats the same request.
 */
package com.mirifen.app.activity.chapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.chapter.SelectChapterAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.SelectChapterBean;
import com.mirifen.app.bean.SelectChapterRealBean;
import com.mirifen.app.interfaces.contract.SelectChapterActivityContainer;
import com.mirifen.app.interfaces.presenter.SelectChapterActivityPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择栏目 for an article or a long video: the categories from authorArticleGetCategoryList, each
 * opening to its columns as tags. Choosing a column returns the category as "selectChapterRealBean"
 * and the column's index as "subItemIndex".
 */
@Route(path = "/select/chapter")
public class SelectChapterActivity extends BaseMVPActivity<SelectChapterActivityContainer.ISelectChapterActivityView, SelectChapterActivityPresenterImpl>
        implements SelectChapterActivityContainer.ISelectChapterActivityView<SelectChapterBean> {

    private SelectChapterAdapter mAdapter;
    private List<SelectChapterRealBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_chapter;
    }

    @Override
    public SelectChapterActivityPresenterImpl createPresenter() {
        // The presenter holds this view only weakly, so a pending request does not keep a finished
        // screen alive.
        return new SelectChapterActivityPresenterImpl(new WeakReference<SelectChapterActivityContainer.ISelectChapterActivityView>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("选择栏目");
        RecyclerView recyclerView = findViewById(R.id.m_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SelectChapterAdapter(this, dataList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((groupPosition, childPosition) -> {
            // Positions outside dataList are ignored, so a click can only return a category that
            // is really in the list.
            if (groupPosition < 0 || groupPosition >= dataList.size()) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("selectChapterRealBean", dataList.get(groupPosition));
            // childPosition is passed on as the adapter reports it.
            intent.putExtra("subItemIndex", childPosition);
            setResult(RESULT_OK, intent);
            finish();
        });
        // The loading view is shown before the request, and dismissLoading hides it when the
        // request ends.
        statusLayoutManager.showLoading();
        mPresenter.handleGetCategoryList();
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void reLoadNetWorkData() {
        statusLayoutManager.showLoading();
        mPresenter.handleGetCategoryList();
    }

    /**
     * Each category becomes a group whose single sub row holds all its columns as tags.
     */
    @Override
    public void getCategoryListSuc(List<SelectChapterBean> data) {
        // The adapter was built on this same list instance, so it is refilled in place rather than
        // replaced.
        dataList.clear();
        if (data != null) {
            for (SelectChapterBean category : data) {
                SelectChapterRealBean group = new SelectChapterRealBean();
                group.setT(category.getT());
                group.setCid(category.getCid());
                // For example, a category "A" with columns [x, y] becomes group "A" whose list
                // holds one ListBean with list [x, y].
                SelectChapterRealBean.ListBean columns = new SelectChapterRealBean.ListBean();
                columns.setList(category.getList());
                List<SelectChapterRealBean.ListBean> subRows = new ArrayList<>();
                subRows.add(columns);
                group.setList(subRows);
                dataList.add(group);
            }
        }
        // A null or empty reply ends in the empty state.
        if (dataList.isEmpty()) {
            statusLayoutManager.showEmptyData();
            return;
        }
        statusLayoutManager.showContent();
        mAdapter.setDataTrees(dataList, false);
    }

    @Override
    public void dismissLoading() {
        // Does nothing when there is no status layout.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
