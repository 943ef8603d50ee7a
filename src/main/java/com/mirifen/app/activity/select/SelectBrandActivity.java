/*
 * A brand picker that loads brand groups through the presenter, shows them in an indexed list and
 * mirrors the ticked brands as a horizontal row of removable tags. initView reads any preselected
 * tags from the "brandTagList" extra, builds both lists and only then requests data.
 * setSuccessDataView flattens the groups into brandList and re-ticks brands whose pbid matches a
 * preselected tag. Tapping a brand toggles it and rebuilds brandTagList; tapping a tag removes it
 * and unticks the matching brand. Both paths end in setBtnStates, and the commit button returns
 * the ticked brands as the "brandSelectList" result extra.
 */
package com.mirifen.app.activity.select;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.select.HelpSelectCarTagAdapter;
import com.mirifen.app.adapter.select.SelectBrandAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.bean.select.SelectAllPbrand;
import com.mirifen.app.interfaces.contract.SelectBrandContract;
import com.mirifen.app.interfaces.presenter.SelectPrandPresenterImpl;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/baojia/selectbrand")
public class SelectBrandActivity extends BaseMVPActivity<SelectBrandContract.ISelectBrandView, SelectPrandPresenterImpl> implements SelectBrandContract.ISelectBrandView<SelectAllPbrand[]> {

    private IndexableLayout indexableLayout;
    private SelectBrandAdapter mAdapter;
    /**
     * Flat list of brands from every group; the selected flags live on these objects, which
     * mAdapter also shows after setDatas, so toggling a model in the list changes the same object
     * seen here.
     */
    private List<SelectAllPbrand.LBean> brandList;//品牌列表数据

    /**
     * Taken from the "brandTagList" extra and also used as the backing list of tagAdapter, so it
     * is cleared and refilled in place rather than replaced. Without that extra it starts as an
     * empty list.
     */
    private List<LBean> brandTagList;

    private RecyclerView tagRecyclerView;
    private HelpSelectCarTagAdapter tagAdapter;

    private TextView btnCommit;

    @Override
    public SelectPrandPresenterImpl createPresenter() {
        // The presenter gets the view only through a WeakReference.
        return new SelectPrandPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_brand;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    protected void reLoadNetWorkData() {
        super.reLoadNetWorkData();
        // Retry path: shows the loading state again and repeats the same request made at the end
        // of initView.
        statusLayoutManager.showLoading();
        mPresenter.getBrandData();
    }

    @Override
    public void initData() {
        // Created once and afterwards only cleared and refilled, so the click handlers and
        // mAdapter keep reading the same instance.
        brandList = new ArrayList<>();
    }

    @Override
    public void initView(View view) {

        if(getIntent() != null){
            if(getIntent().getExtras() != null){
                // The generic cast is unchecked, so each element is assumed to be an LBean when
                // pbid is read later.
                brandTagList = (List<LBean>) getIntent().getExtras().getSerializable("brandTagList");
            }
        }
        if (brandTagList == null) {
            brandTagList = new ArrayList<>();
        }

        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        btnCommit  = findViewById(R.id.btn_commit);

        tagRecyclerView = findViewById(R.id.tag_recycler_view);

        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                //把返回数据存入Intent
                Bundle bundle = new Bundle();
                bundle.putString("pbid", "pbid");
                brandTagList.clear();
                for(int i = 0; i < brandList.size(); i++){
                    if(brandList.get(i).isSelect()){
                        LBean lBean = new LBean();
                        lBean.setT("pbid");
                        lBean.setSelect(brandList.get(i).isSelect());
                        lBean.setN(brandList.get(i).getName());
                        lBean.setPbid(brandList.get(i).getPbid());
                        lBean.setV(brandList.get(i).getPbid());
                        brandTagList.add(lBean);
                    }
                }

                // The cast holds only if the list object is Serializable, as an ArrayList is; the
                // list is the same instance tagAdapter still shows.
                bundle.putSerializable("brandSelectList", (Serializable) brandTagList);

                intent.putExtras(bundle);
                //设置返回数据
                setResult(RESULT_OK, intent);
                //关闭Activity
                SelectBrandActivity.this.finish();
            }
        });

        TextView closeTextView = findViewById(R.id.closeTextView);
        closeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectBrandActivity.this.finish();
            }
        });

        // The brand click handler uses tagAdapter, so initRecyclerView must run before any brand
        // can be tapped; both run before data arrives.
        initIndexView();

        initRecyclerView();

        // The request is sent last because setSuccessDataView uses tagAdapter, mAdapter and the
        // tag row, which must already exist.
        statusLayoutManager.showLoading();
        mPresenter.getBrandData();
    }

    /**
     * Enables and highlights the commit button only when brandTagList has at least one entry;
     * otherwise it is made unclickable and greyed out.
     */
    private void setBtnStates(List<SelectAllPbrand.LBean> brandList){
        if(this.brandTagList != null && this.brandTagList.size() > 0){

            this.btnCommit.setClickable(true);
            this.btnCommit.setTextColor(getResources().getColor(R.color.white));
            this.btnCommit.setBackgroundResource(R.drawable.shape_btn_orange_round);

        }else {
            this.btnCommit.setClickable(false);
            this.btnCommit.setTextColor(getResources().getColor(R.color.base_tab_indicator1));
            this.btnCommit.setBackgroundResource(R.drawable.shape_btn_normal_round1);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.leftButton).setOnClickListener(v -> finish());
    }


    private void initIndexView() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setOverlayStyle_MaterialDesign(Color.parseColor("#FF434F"));

        mAdapter = new SelectBrandAdapter(this);
        indexableLayout.setAdapter(mAdapter);

        // The model is flipped first, then brandTagList is rebuilt from scratch in brandList
        // order, so tag order follows list order rather than tap order; with A and B ticked,
        // ticking C gives tags A, B, C even if C is tapped first.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, model) -> {
            model.setSelect(!model.isSelect());
            mAdapter.notifyDataSetChanged();
            brandTagList.clear();

            for(int i = 0; i < brandList.size(); i++){
                if(brandList.get(i).isSelect()){
                    LBean lBean = new LBean();
                    lBean.setSelect(brandList.get(i).isSelect());
                    lBean.setN(brandList.get(i).getName());
                    lBean.setPbid(brandList.get(i).getPbid());
                    brandTagList.add(lBean);
                }
            }

            // The list was changed in place, so a full refresh is needed for tagAdapter to pick up
            // the new entries.
            tagAdapter.notifyDataSetChanged();

            if(brandTagList != null && brandTagList.size() > 0){
                tagRecyclerView.setVisibility(View.VISIBLE);
            }else {
                tagRecyclerView.setVisibility(View.GONE);
            }

            setBtnStates(brandList);
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tagRecyclerView.setLayoutManager(linearLayoutManager);

        // tagAdapter is given brandTagList itself, which is why that list is always cleared and
        // refilled rather than replaced.
        tagAdapter = new HelpSelectCarTagAdapter(R.layout.view_tag_help_select_car, brandTagList);

        // Pixel sizes are computed once here and captured by the decoration below.
        int rightAndLeft = SizeUtils.dp2px(16);
        int space = SizeUtils.dp2px(6);
        int top = SizeUtils.dp2px(12);
        tagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.Adapter adapter = parent.getAdapter();
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

                if (adapter == null || layoutManager == null) {
                    return;    // 适配器或布局管理器尚未设置
                }

                // Outer tags get the wider 16dp gap on the outside edge; with three tags the
                // offsets are 16/6, 6/6 and 6/16 dp. A single tag takes the first branch only, so
                // it gets 16dp left and 6dp right. A position of -1, as during a removal, falls to
                // the else branch.
                if (position == 0) {
                    // 第一个：左边距大，右边距小
                    outRect.left = rightAndLeft;
                    outRect.right = space;
                } else if ((tagAdapter.getData().size() > position) && position == tagAdapter.getData().size() - 1) {
                    // 最后一个：左边距小，右边距大
                    outRect.left = space;
                    outRect.right = rightAndLeft;
                } else {
                    outRect.left = space;
                    outRect.right = space;
                }
                outRect.top = top;
                outRect.bottom = top;
            }
        });

        tagRecyclerView.setAdapter(tagAdapter);

        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if((tagAdapter.getData().size() > position) && (position >= 0)){
                LBean tag = tagAdapter.getData().get(position);
                // Removing from brandTagList also removes it from tagAdapter, since they share the
                // list; the range refresh then rebinds the shifted items, e.g. removing index 1 of
                // 4 refreshes 2 items from index 1.
                brandTagList.remove(position);
                tagAdapter.notifyItemRemoved(position);
                if(brandTagList.size() == 0){
                    tagRecyclerView.setVisibility(View.GONE);
                }else if(brandTagList.size() > position){
                    tagAdapter.notifyItemRangeChanged(position, brandTagList.size() - position);
                }

                // The brand is found by name, not pbid, and every brand with that name is
                // unticked.
                String name = tag.getN();
                for (int j = 0; j < brandList.size(); j++) {
                    if (brandList.get(j).getName().equals(name)) {
                        brandList.get(j).setSelect(false);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if(brandTagList != null && brandTagList.size() > 0){
                    tagRecyclerView.setVisibility(View.VISIBLE);
                }else {
                    tagRecyclerView.setVisibility(View.GONE);
                }

                // A removal can empty the list, so the button may switch back to its disabled look
                // here.
                setBtnStates(brandList);
            }
        });
    }

    @Override
    public void setSuccessDataView(SelectAllPbrand[] data) {

        // Null or zero-length data skips straight to the empty state below.
        if (data != null && data.length > 0) {
            brandList.clear();
            //塞正常品牌数据
            for (int i = 0; i < data.length; i++) {
                List<SelectAllPbrand.LBean> l = data[i].getL();

                for (int j = 0; j < l.size(); j++) {
                    SelectAllPbrand.LBean lBean = l.get(j);
                    String name = l.get(j).getName();
                    String bid = l.get(j).getPbid();
                    brandList.add(lBean);
                }
            }

            // Restores preselected brands by comparing pbid of every tag with every brand; tags
            // whose pbid matches no brand stay in the row but tick nothing.
            for (int i = 0; i < brandTagList.size(); i++){
                for(int j = 0; j < brandList.size(); j++){
                    if(brandTagList.get(i).getPbid().equals(brandList.get(j).getPbid())){
                        brandList.get(j).setSelect(true);
                    }
                }
            }

            // Reached when every group came back with an empty list.
            if(brandList.size() == 0){
                statusLayoutManager.showEmptyData();
            }else {
                if(statusLayoutManager != null){
                    statusLayoutManager.showContent();
                }


                if(brandTagList.size() > 0){
                    tagRecyclerView.setVisibility(View.VISIBLE);
                    tagAdapter.notifyDataSetChanged();
                }else{
                    tagRecyclerView.setVisibility(View.GONE);
                }

                if(null!=mAdapter){
                    // mAdapter receives brandList itself, so its models are the same objects the
                    // click handlers change.
                    mAdapter.setDatas(brandList);
                }
            }
            setBtnStates(brandList);
        }else {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // The message is ignored; only the error state is shown.
        if (isUserStateLayoutManager() && (statusLayoutManager != null)) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void finish() {
        // Every way out (commit, close, left button) goes through here, so each plays the same
        // exit animation.
        super.finish();
        //添加页面退出动画
        overridePendingTransition(R.anim.hold_out, R.anim.slide_out_top);
    }

}
