/*
 * Shows a screen of car filter groups loaded through the presenter, lets the user pick values, and
 * returns the chosen criteria to the caller. Shared state ties the parts together. filterList
 * holds the groups and their per-item select flags, tagPbList holds brand picks, mTagPriceBean
 * holds the price pick, and tagFilterList is the flat chip list rebuilt from all three by
 * uPdateTagUi. Every rebuild goes through notifyTagView, which asks the presenter for the number
 * of matching series and updates the commit button. Incoming chips from the intent are mapped back
 * onto the groups only after a successful load, in setSuccessDataView.
 */
package com.mirifen.app.activity.select;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.select.HelpSelectCarAdapter;
import com.mirifen.app.adapter.select.HelpSelectCarTagAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.bean.select.SearchItemBean;
import com.mirifen.app.bean.select.SearchNumBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.HelpSelectCarContract;
import com.mirifen.app.interfaces.presenter.HelpSelectCarPresenterImpl;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.other.GetSelectCarNumUtils;
import com.mirifen.app.utils.other.NumberUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;
import com.google.android.material.appbar.AppBarLayout;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 帮我选车
 */
@Route(path = "/baojia/helpselectcar")
public class HelpSelectCarActivity extends BaseMVPActivity<HelpSelectCarContract.IHelpSelectCarView, HelpSelectCarPresenterImpl> implements HelpSelectCarContract.IHelpSelectCarView<SearchItemBean[]> {

    private RecyclerView mRecyclerView;
    private Button mBtnCommit;
    private AppBarLayout mAppbar;
    private Toolbar mToolbar;
    private RecyclerView mTagRecyclerView;
    private LinearLayout llClose;
    private TextView mTvReset;


    /**
     * Groups from the last successful load. Each group's t picks its row view type, and the select
     * flags on its L items are changed in place by the adapter callbacks, reset and chip removal.
     */
    public List<SearchItemBean> filterList = new ArrayList<>();

    /**
     * Brand picks returned by the brand screen. They are kept apart from filterList because brand
     * group items are never toggled on this screen.
     */
    public List<LBean> tagPbList = new ArrayList<>();
    /**
     * Backing list of the chip adapter, which receives this same instance. After
     * initTagRecyclerView it must be cleared and refilled in place, never reassigned, or the chips
     * stop following it.
     */
    public List<LBean> tagFilterList = new ArrayList<>();
    private HelpSelectCarTagAdapter tagAdapter;
    private HelpSelectCarAdapter mAdapter;
    /**
     * Read from the intent extras. The value 222 makes finish return an empty result with isClose
     * true when the screen closes without a commit.
     */
    private int fromType;

    /**
     * Set true only by the commit button, so that finish keeps the commit result instead of
     * overwriting it.
     */
    private Boolean isClickBtn = false;

    /**
     * Request code for the brand screen, matched again in onActivityResult.
     */
    public static final int TO_BRAND_CODE = 116;
    public static final int TO_SEARCH_CAR_RESULT_CODE = 115;
    private int num = 0;


    /**
     * Sent both to getDataNet and as the "type" parameter of every count request.
     */
    String type = "0";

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
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
        }
        if (mPresenter != null) {
            mPresenter.getDataNet(type);
        }
    }

    @Override
    public HelpSelectCarPresenterImpl createPresenter() {
        // The presenter reaches this view only through a WeakReference.
        return new HelpSelectCarPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initData() {
        isClickBtn = false;
    }

    @Override
    public void initView(View view) {
        // The launching intent must carry extras, because getExtras() is dereferenced directly
        // here.
        tagFilterList = (List<LBean>) getIntent().getExtras().getSerializable("tagFilterList");
        fromType = getIntent().getExtras().getInt("fromType");

        if (tagFilterList == null)
            tagFilterList = new ArrayList<>();

        /**
         * 考察是否有价格标签
         **/
        boolean isPrice = false;
        // Takes the first incoming chip whose t is "price". Without one, a placeholder named 价格不限
        // with v "0_0" stands for no price choice, and uPdateTagUi keeps it out of the chips by
        // that name.
        for (int i = 0; i < tagFilterList.size(); i++) {
            if ("price".equals(tagFilterList.get(i).getT())) {
                mTagPriceBean = tagFilterList.get(i);
                isPrice = true;
                break;
            }
        }
        if (!isPrice) {
            mTagPriceBean = new LBean();
            mTagPriceBean.setV("0_0");
            mTagPriceBean.setN("价格不限");
            mTagPriceBean.setT("price");
        }
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        /**
         * 初始化控件
         **/
        initFindViewById();

        /*初始化Tag标签View*/
        initTagRecyclerView();

        /**
         * 初始化主体View列表
         **/
        initRecyclerView();

        // First load of the groups; the result arrives in setSuccessDataView.
        if (statusLayoutManager != null) {
            statusLayoutManager.showLoading();
        }
        if (mPresenter != null) {
            mPresenter.getDataNet(type);
        }
        YiLuEvent.onEvent("YILU_APP_BNXC_P");

    }


    private void initFindViewById() {
        llClose = (LinearLayout) findViewById(R.id.ll_close);
        mTvReset = (TextView) findViewById(R.id.tv_reset);
        mTagRecyclerView = (RecyclerView) findViewById(R.id.tag_recycler_view);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mAppbar = (AppBarLayout) findViewById(R.id.appbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);
    }


    @Override
    public void initListener() {
        NoDoubleClickListener mListener = new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Commit and reset share one listener and are told apart by view id.
                switch (v.getId()) {
                    case R.id.btn_commit:
                        YiLuEvent.onEvent("YILU_APP_BNXC_AN_C");
                        // Commit returns the chips and the brand list with isClose false.
                        // isClickBtn is set before finish so the fromType 222 branch there does
                        // not replace this result.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("tagFilterList", (Serializable) tagFilterList);
                        bundle.putSerializable("brandSelectList", (Serializable) tagPbList);
                        bundle.putBoolean("isClose", false);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);

                        isClickBtn = true;
                        finish();
                        break;
                    case R.id.tv_reset:
                        YiLuEvent.onEvent("YILU_APP_BNXC_CZ_C");
                        // Reset clears brands and chips, restores the no-limit price placeholder,
                        // and deselects items in every non-brand group. For items with a second
                        // level, only their children are deselected.
                        tagFilterList.clear();
                        tagPbList.clear();
                        mTagPriceBean = new LBean();
                        mTagPriceBean.setV("0_0");
                        mTagPriceBean.setN("价格不限");
                        mTagPriceBean.setT("price");
                        for (int i = 0; i < filterList.size(); i++) {
                            //品牌车系 暂时不清空标签
                            SearchItemBean item = filterList.get(i);
                            if (!item.getT().equals("pbid")) {
                                for (int j = 0; j < item.getL().size(); j++) {
                                    LBean lBean = item.getL().get(j);

                                    //存在二级菜单
                                    if (lBean.getL() != null && lBean.getL().size() > 0) {
                                        for (int k = 0; k < lBean.getL().size(); k++) {
                                            lBean.getL().get(k).setSelect(false);
                                        }
                                    } else {
                                        lBean.setSelect(false);
                                    }
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        uPdateTagUi();
                        break;
                }
            }
        };
        // Close finishes directly, so the result depends only on the fromType check in finish.
        llClose.setOnClickListener(v -> finish());
        mTvReset.setOnClickListener(mListener);
        mBtnCommit.setOnClickListener(mListener);
    }


    private void initTagRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mTagRecyclerView.setLayoutManager(linearLayoutManager);
        tagAdapter = new HelpSelectCarTagAdapter(R.layout.view_tag_help_select_car, tagFilterList);
        // The decoration is added only when none exists, so offsets never stack. With three chips
        // the left and right gaps are 16/6, 6/6, 6/16 dp. A single chip hits the position-0 branch
        // and gets 16/6. All chips get 12 dp above and below.
        if (mTagRecyclerView.getItemDecorationCount() == 0) {
            int rightAndLeft = SizeUtils.dp2px(16);
            int space = SizeUtils.dp2px(6);
            int top = SizeUtils.dp2px(12);
            mTagRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int itemPosition = parent.getChildAdapterPosition(view);
                    RecyclerView.Adapter adapter = parent.getAdapter();
                    RecyclerView.LayoutManager manager = parent.getLayoutManager();
                    if (adapter == null || manager == null) {
                        return;
                    }

                    if (itemPosition == 0) {
                        outRect.left = rightAndLeft;
                        outRect.right = space;
                    } else {
                        // Positions not in the data list get the plain 6 dp gaps on both sides.
                        if (tagAdapter.getData().size() > itemPosition) {
                            if (itemPosition == tagAdapter.getData().size() - 1) {
                                outRect.left = space;
                                outRect.right = rightAndLeft;
                            } else {
                                outRect.left = space;
                                outRect.right = space;
                            }
                        } else {
                            outRect.left = space;
                            outRect.right = space;
                        }
                    }
                    outRect.top = top;
                    outRect.bottom = top;
                }
            });
        }
        mTagRecyclerView.setAdapter(tagAdapter);
        // Tapping a chip removes its criterion. A brand chip removes every brand entry with the
        // same pbid, using the iterator so removal during the walk is allowed. Any other chip is
        // deselected in the groups.
        tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (tagAdapter.getData().size() > position && position >= 0) {
                LBean tag = tagAdapter.getData().get(position);
                // item点击事件，标签消失
                if (tag.getT().equals("pbid")) {
                    Iterator<LBean> iterator = tagPbList.iterator();
                    while (iterator.hasNext()) {
                        if (TextUtils.equals(iterator.next().getPbid(), tag.getPbid())) {
                            iterator.remove();
                        }
                    }
                } else {
                    for (int j = 0; j < filterList.size(); j++) {
                        SearchItemBean item = filterList.get(j);
                        if (!item.getT().equals("pbid")) {
                            exit:
                            for (int k = 0; k < item.getL().size(); k++) {
                                LBean child = item.getL().get(k);
                                // A group is scanned only while its children carry the tap's t.
                                // The break leaves the whole group at the first child with a
                                // different t, so a group whose first child differs is skipped
                                // entirely.
                                if (!child.getT().equals(tag.getT())) {
                                    break;
                                }
                                //存在二级菜单
                                if (child.getL() != null && child.getL().size() > 0) {
                                    for (int m = 0; m < child.getL().size(); m++) {
                                        LBean secondChild = child.getL().get(m);
                                        if (!secondChild.getN().equals("不限")) {
                                            if (tag.getV().equals(secondChild.getV())) {
                                                secondChild.setSelect(false);
                                                break;
                                            }
                                        } else {
                                            secondChild.setSelect(false);
                                        }

                                    }
                                } else {
                                    // Single level: the matching item is deselected and the
                                    // labelled break ends this group's scan. Later groups are
                                    // still checked.
                                    if (tag.getV().equals(child.getV())) {
                                        child.setSelect(false);
                                        break exit;
                                    }
                                }
                            }
                        }
                    }
                    //如果是去除价格的标签  默认选择价格不限
                    if (tag.getT().equals("price")) {
                        mTagPriceBean = new LBean();
                        mTagPriceBean.setV("0_0");
                        mTagPriceBean.setN("价格不限");
                        mTagPriceBean.setT("price");
                        boolean isPrice = false;
                        for (int i = 0; i < filterList.size() && !isPrice; i++) {
                            if (filterList.get(i).getT().equals("price")) {
                                for (int j = 0; j < filterList.get(i).getL().size(); j++) {
                                    if (filterList.get(i).getL().get(j).getN().equals("价格不限")) {
                                        filterList.get(i).getL().get(j).setSelect(true);
                                        isPrice = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Both lists are refreshed after the flags change. uPdateTagUi rebuilds the chips
                // and triggers a new count.
                mAdapter.notifyDataSetChanged();
                uPdateTagUi();
            }
        });
        notifyTagView();
    }

    private void notifyTagView() {
        // A count request is sent on every call, even when there are no chips. An empty list hides
        // the chip row without notifying the adapter.
        getSearchNum();

        if (tagFilterList.size() > 0) {
            mTagRecyclerView.setVisibility(View.VISIBLE);
            tagAdapter.notifyDataSetChanged();
        } else {
            mTagRecyclerView.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HelpSelectCarAdapter(filterList);
        mAdapter.setOnSelectListener(new HelpSelectCarAdapter.OnSelectListener() {
            @Override
            public void uPdateTag() {
                // Called by the adapter after a non-price selection changes, so the chips can be
                // rebuilt from the flags.
                uPdateTagUi();
            }

            @Override
            public void uPdatePriceTag(LBean lBean) {
                // Price is single choice. The chosen bean becomes mTagPriceBean, and in each price
                // group an item stays selected only when its v equals the chosen v; all others are
                // cleared.
                mTagPriceBean = lBean;
                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getT().equals("price")) {
                        for (int j = 0; j < filterList.get(i).getL().size(); j++) {
                            if (filterList.get(i).getL().get(j).getV().equals(lBean.getV())) {
                                filterList.get(i).getL().get(j).setSelect(true);
                            } else {
                                filterList.get(i).getL().get(j).setSelect(false);
                            }
                        }
                    }
                }
                uPdateTagUi();
            }

        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // View type 1 marks the brand group, set in setSuccessDataView. Tapping it opens the
            // brand screen with the current brand picks, and the answer returns under
            // TO_BRAND_CODE.
            int type = adapter.getItemViewType(position);
            if (type == 1) {
                //选择品牌
                YiLuEvent.onEvent("YILU_APP_BNXC_XZPP_C");
                Bundle bundle = new Bundle();
                bundle.putSerializable("brandTagList", (Serializable) tagPbList);
                ARouterUtils.navigation("/baojia/selectbrand",
                        bundle,
                        this,
                        TO_BRAND_CODE,
                        R.anim.slide_in_bottom, R.anim.hold);

            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setSuccessDataView(SearchItemBean[] entity) {
        statusLayoutManager.showContent();
        // Each group's t becomes its view type: "pbid" gives 1, "price" gives 2, the listed types
        // give 3, and anything else gives 4. A null or empty array shows the empty state and
        // leaves filterList as it was.
        if (entity != null && entity.length > 0) {
            filterList.clear();
            for (int i = 0; i < entity.length; i++) {
                if (entity[i].getT().equals("pbid")) {
                    entity[i].setItemType(1);
                } else if (entity[i].getT().equals("price")) {
                    entity[i].setItemType(2);
                } else if (entity[i].getT().equals("level")
                        || entity[i].getT().equals("gb")
                        || entity[i].getT().equals("ven_attr")
                        || entity[i].getT().equals("mtat")
                        || entity[i].getT().equals("fuel")
                        || entity[i].getT().equals("displacement")
                        || entity[i].getT().equals("fdj_qgs")
                        || entity[i].getT().equals("airin")
                        || entity[i].getT().equals("ep")
                        || entity[i].getT().equals("seat")
                        || entity[i].getT().equals("drive")) {
                    entity[i].setItemType(3);
                } else {
                    entity[i].setItemType(4);
                }
                filterList.add(entity[i]);
            }

            //由标签拟装数据
            tagListToFilterList();
            mAdapter.notifyDataSetChanged();
        } else {
            statusLayoutManager.showEmptyData();
        }
    }

    /**
     * 跳转回来刷新数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without extras nothing is done. A brand result replaces tagPbList entirely, rebuilds the
        // chips and refreshes only adapter position 0.
        if (data == null || data.getExtras() == null) return;
        if (requestCode == TO_BRAND_CODE && resultCode == RESULT_OK) {
            //品牌
            if (data.getExtras().getSerializable("brandSelectList") != null) {
                tagPbList.clear();
                tagPbList.addAll((List<LBean>) data.getExtras().getSerializable("brandSelectList"));
                uPdateTagUi();
                mAdapter.notifyItemChanged(0);
            }
        }
    }

    //更新标签
    private void uPdateTagUi() {
        // Chip order is brands first, then price unless its name is 价格不限, then selected items of
        // the other groups in list order. Example: 2 brands, a chosen price and one selected level
        // item give 4 chips.
        tagFilterList.clear();
        //先放入品牌
        for (int i = 0; i < tagPbList.size(); i++) {
            LBean tag = tagPbList.get(i);
            tagFilterList.add(tag);
        }
        //放入价格
        if (!mTagPriceBean.getN().equals("价格不限")) {
            tagFilterList.add(mTagPriceBean);
        }

        //再放其他元素
        for (int i = 0; i < filterList.size(); i++) {
            SearchItemBean item = filterList.get(i);

            if (!item.getT().equals("pbid") && !item.getT().equals("price")) {
                for (int j = 0; j < item.getL().size(); j++) {
                    LBean lBean = item.getL().get(j);

                    //存在二级菜单
                    if (lBean.getL() != null && lBean.getL().size() > 0) {
                        // Groups with a second level add their selected children, except those
                        // named 不限.
                        for (int k = 0; k < lBean.getL().size(); k++) {
                            LBean tag = lBean.getL().get(k);
                            if (!tag.getN().equals("不限")) {
                                if (tag.isSelect()) {
                                    tagFilterList.add(tag);
                                }
                            }
                        }
                    } else {
                        if (lBean.isSelect()) {
                            //不存在二级菜单
                            tagFilterList.add(lBean);
                        }
                    }
                }
            }

        }
        notifyTagView();
    }

    /**
     * Current price choice. It is set in initView and never null afterwards; a new bean replaces
     * it on reset and on removal of the price chip.
     */
    public LBean mTagPriceBean;

    /**
     * Reverse of uPdateTagUi. Brand chips are appended to tagPbList and the price chip becomes
     * mTagPriceBean. Other chips mark the matching items selected, using the same group scanning
     * and 不限 handling as chip removal, but setting flags instead of clearing them.
     */
    private void tagListToFilterList() {
        for (int t = 0; t < tagFilterList.size(); t++) {
            LBean tag = tagFilterList.get(t);

            if (tag.getT().equals("pbid")) {
                tagPbList.add(tag);
            } else if (tag.getT().equals("price")) {
                mTagPriceBean = tag;
            } else {
                for (int j = 0; j < filterList.size(); j++) {
                    SearchItemBean item = filterList.get(j);
                    if (!item.getT().equals("pbid")) {
                        for (int k = 0; k < item.getL().size(); k++) {
                            LBean child = item.getL().get(k);
                            if (!child.getT().equals(tagFilterList.get(t).getT())) {
                                break;
                            }

                            //存在二级菜单
                            if (child.getL() != null && child.getL().size() > 0) {
                                for (int m = 0; m < child.getL().size(); m++) {
                                    LBean secondChild = child.getL().get(m);
                                    if (!secondChild.getN().equals("不限")) {
                                        if (tagFilterList.get(t).getV().equals(secondChild.getV())) {
                                            secondChild.setSelect(true);
                                            break;
                                        }
                                    } else {
                                        secondChild.setSelect(false);
                                    }
                                }
                            } else {
                                if (tagFilterList.get(t).getV().equals(child.getV())) {
                                    child.setSelect(true);
                                    break;
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 根据筛选条件获取车系数量
     */
    private void getSearchNum() {
        // Turns the current chips into request parameters and adds type. The presenter answers in
        // setSearchNumSuccess.
        Map<String, String> map = GetSelectCarNumUtils.getParametersData(tagFilterList);
        map.put("type", type);
        LogUtils.d("请求参数---参数的数量--" + map.size());
        mPresenter.getSearchNum(map);
    }

    @Override
    public void showNetWorkFailedStatus(String message) {
        // The error state is shown only when the state layout is used, which
        // isUserStateLayoutManager here always reports.
        if (isUserStateLayoutManager()) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        }
    }

    @Override
    public void setSearchNumSuccess(SearchNumBean data) {
        num = data.getNumber();
        // When the check passes, a positive count enables the button with the orange style and
        // count text, e.g. 12 shows 共12款车系符合筛选条件. Otherwise the button is made unclickable with
        // the label style and a zero text.
        if(NumberUtils.isValidInt(num+"")){
            if (num > 0) {
                mBtnCommit.setText("共" + num + "款车系符合筛选条件");
                mBtnCommit.setClickable(true);
                mBtnCommit.setBackgroundResource(R.drawable.shape_btn_orange_round);
                mBtnCommit.setTextColor(AppUtils.getApp().getResources().getColor(R.color.base_font_white));
            } else {
                mBtnCommit.setClickable(false);
                mBtnCommit.setText("共0款车系符合筛选条件");
                mBtnCommit.setBackgroundResource(R.drawable.shape_bg_label_round);
                mBtnCommit.setTextColor(AppUtils.getApp().getResources().getColor(R.color.base_tab_indicator1));
            }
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
        // Leaving without a commit from fromType 222 returns empty lists with isClose true. Other
        // non-commit exits set no result here. The exit animation is set after super.finish.
        if (!isClickBtn) {
            if (fromType == 222) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("tagFilterList", new ArrayList<>());
                bundle.putSerializable("brandSelectList", new ArrayList<>());
                bundle.putBoolean("isClose", true);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
            }

        }
        // 添加退场动画效果
        super.finish();
        overridePendingTransition(R.anim.hold_out, R.anim.slide_out_top);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_select_car;
    }
}
