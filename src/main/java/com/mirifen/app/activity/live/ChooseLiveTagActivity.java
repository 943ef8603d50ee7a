/*
 * Lets the user pick up to five live tags and returns them to the caller under the "selectTags"
 * extra when they confirm. Loading is a chain of two requests. The server categories land in list
 * through liveTagParamsSuc. liveMyTagParamsSuc then appends a custom section built from the user's
 * own tags and builds the adapter. An empty categoryId marks that custom section, and an empty
 * tagId marks its "+" placeholder. selectTags is shared state: it is seeded from the intent,
 * changed by tag taps and by the add/delete callbacks, and read on every bind to colour tags and
 * update the counter.
 */
package com.mirifen.app.activity.live;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.live.LiveTagListBean;
import com.mirifen.app.bean.live.MyLiveTagBean;
import com.mirifen.app.interfaces.contract.LiveTagActivityContainer;
import com.mirifen.app.interfaces.presenter.LiveTagActivityPresenterImpl;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/choose/livetag")
public class ChooseLiveTagActivity extends BaseMVPActivity<LiveTagActivityContainer.ILiveTagActivityView, LiveTagActivityPresenterImpl> implements LiveTagActivityContainer.ILiveTagActivityView<LiveTagListBean, MyLiveTagBean, MyLiveTagBean.ListBean, MyLiveTagBean.ListBean> {

    private RecyclerView recyclerView;
    private TextView mSrue, mSelectNum;
    /**
     * Raw adapter over list. It is created only in setReyclerViewAdapter, so the add and delete
     * callbacks that call notifyDataSetChanged on it rely on the load chain having finished first.
     */
    private BaseQuickAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_livetag_layout;
    }

    @Override
    public LiveTagActivityPresenterImpl createPresenter() {
        return new LiveTagActivityPresenterImpl(new WeakReference<>(this));
    }

    /**
     * Chosen tags as name/id pairs. Every selected-state check compares tagId against the entries
     * of this list, and the whole list is returned on confirm.
     */
    private List<MyLiveTagBean.ListBean> selectTags = new ArrayList<>();

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initData() {
        try {
            // A missing extra yields null rather than an exception, so a null result is replaced
            // with an empty list here.
            selectTags = (List<MyLiveTagBean.ListBean>) getIntent().getSerializableExtra("selectTags");
            if (selectTags == null) {
                selectTags = new ArrayList<>();
            }
        } catch (Exception e) {
            // Any other failure reading the extra, such as a value that is not a List, also starts
            // with nothing selected.
            selectTags = new ArrayList<>();

        }
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("");
        mSrue = findViewById(R.id.tv_sure);
        mSelectNum = findViewById(R.id.tv_select_num);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Loading starts only after the views are found, because the load callbacks bind into
        // recyclerView and mSelectNum.
        reLoadNetWorkData();
    }

    @Override
    protected void reLoadNetWorkData() {
        statusLayoutManager.showLoading();
        // First of two chained requests; liveTagParamsSuc sends the second one.
        mPresenter.handleTagParams();
    }

    @Override
    public void initListener() {
        mSrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one tag must be chosen before returning.
                if (selectTags != null && selectTags.size() > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The caller reads the result back under the same "selectTags" key.
                    bundle.putSerializable("selectTags", (Serializable) selectTags);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort("请选择一个直播标签");
                }

            }
        });
    }


    /**
     * 获取直播标签成功
     *
     * @param data
     */
    @Override
    public void liveTagParamsSuc(LiveTagListBean data) {
        // If nothing came back, list keeps its previous contents (empty on first load), and only
        // the custom section will show.
        if (data != null && data.getList() != null) {
            list = data.getList();
        }
        // The own-tag request is sent even when data is null, so the page is still built.
        mPresenter.handleMyTagParams();
    }


    /**
     * 获取我的标签成功
     *
     * @param data
     */
    @Override
    public void liveMyTagParamsSuc(MyLiveTagBean data) {
        if (data != null && data.getList() != null) {
            List<LiveTagListBean.ListBean.TagsBean> list = new ArrayList<>();

            for (int i = 0; i < data.getList().size(); i++) {

                MyLiveTagBean.ListBean listBean = data.getList().get(i);
                list.add(new LiveTagListBean.ListBean.TagsBean(listBean.getTagId(), listBean.getTagName()));
            }

            // Worked case: 7 own tags become 8 entries with the trailing "+". 20 own tags get no
            // "+", so this section starts with at most 20 entries.
            if (list.size() < 20) {
                list.add(new LiveTagListBean.ListBean.TagsBean("", "   +   "));
            }

            // It is appended after the server categories, so it always renders last. If data is
            // null, no custom section is added, but the adapter is still built below.
            this.list.add(new LiveTagListBean.ListBean("自定义标签", "", list));

        }
        setReyclerViewAdapter();

    }

    /**
     * 添加标签成功
     *
     * @param data
     */
    @Override
    public void liveAddTagParamsSuc(MyLiveTagBean.ListBean data) {
        if (data != null) {
            try {
                LiveTagListBean.ListBean.TagsBean myTagBean = new LiveTagListBean.ListBean.TagsBean(data.getTagId(), data.getTagName());
                MyLiveTagBean.ListBean listBean = new MyLiveTagBean.ListBean(data.getTagName(), data.getTagId());

                // A newly created tag is selected automatically only while fewer than five are
                // chosen. At five, it appears in the grid unselected.
                if (selectTags.size() < 5) {
                    selectTags.add(listBean);
                }

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCategoryId().equals("")) {
                        List<LiveTagListBean.ListBean.TagsBean> localtags = list.get(i).getTags();
                        // Inserts before the last entry, which is the "+" placeholder when one is
                        // present. Worked case: 19 tags plus "+" is 20 entries; the insert at
                        // index 19 makes 21, and the next step drops the trailing "+", leaving 20
                        // own tags.
                        localtags.add(list.get(i).getTags().size() - 1, myTagBean);
                        if (localtags.size() == 21) { /*加号标签位置后移*/
                            localtags.remove(localtags.size() - 1);
                        }
                        list.get(i).setTags(localtags);

                        break;
                    }
                }

                // Rebinds the whole outer list, which also rebuilds the child adapters and
                // refreshes the counter.
                mAdapter.notifyDataSetChanged();

            } catch (Exception e) {

            }


        }
    }

    /**
     * 删除标签成功
     *
     * @param data
     */
    @Override
    public void liveDeleteTagParamsSuc(MyLiveTagBean.ListBean data, String tagid) {
        if (data != null && !TextUtils.isEmpty(tagid)) {
            int tagIndex = 0; // 需要删除的标签位置

            for (int i = 0; i < list.size(); i++) {
                // Only the custom section is searched. The outer break that follows stops the scan
                // after that section, whether or not tagid was found.
                if (TextUtils.isEmpty(list.get(i).getCategoryId())) {
                    for (int j = 0; j < list.get(i).getTags().size(); j++) {
                        if (list.get(i).getTags().get(j).getTagId().equals(tagid)) {
                            tagIndex = j;


                            List<LiveTagListBean.ListBean.TagsBean> localtags = list.get(i).getTags();
                            localtags.remove(tagIndex);


                            // Worked case: a full section of 20 own tags with no "+" drops to 19
                            // here, and the "+" is appended back at the end.
                            if (localtags.size() == 19) { /*在没有加号标签时增加加号标签*/

                                localtags.add(new LiveTagListBean.ListBean.TagsBean(
                                        "",
                                        "   +   "));
                            }


                            list.get(i).setTags(localtags);

                            break;
                        }
                    }
                    break;
                }

            }

            // Also unselects the deleted tag so it is not returned on confirm. Only the first
            // entry with that id is removed.
            for (int i = 0; i < selectTags.size(); i++) {

                if (selectTags.get(i).getTagId().equals(tagid)) {
                    selectTags.remove(i);
                    break;
                }
            }

            mAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Sections shown by the outer adapter: server categories first, custom section last. The
     * adapter is handed this list object when created, so later changes must mutate it in place
     * rather than replace it.
     */
    private List<LiveTagListBean.ListBean> list = new ArrayList<>();

    private void setReyclerViewAdapter() {


        mAdapter = new BaseQuickAdapter<LiveTagListBean.ListBean, BaseViewHolder>(R
                .layout.item_live_tag_layout, list) {

            @Override
            protected void convert(BaseViewHolder helper, LiveTagListBean.ListBean item) {

                TextView tv_tag_name = helper.getView(R.id.tv_tag_name);
                RecyclerView recyclerView_child = helper.getView(R.id.recyclerView_child);
                tv_tag_name.setText(StringNullUtils.getString(item.getCategoryName()));
                setChildRecyclerView(recyclerView_child, item);

                // Set on every row bind, so any notifyDataSetChanged keeps the "n/5" counter
                // current.
                mSelectNum.setText(selectTags.size() + "/5");
            }

        };

        recyclerView.setAdapter(mAdapter);
        recyclerView.setFocusableInTouchMode(false);
    }

    /**
     * 子布局
     *
     * @param recyclerView_parent
     * @param item_temp
     */
    private void setChildRecyclerView(RecyclerView recyclerView_parent, LiveTagListBean.ListBean item_temp) {
        // The child adapter wraps the section's own tags list, the same list object that the add
        // and delete callbacks mutate.
        recyclerView_parent.setAdapter(new BaseQuickAdapter<LiveTagListBean.ListBean.TagsBean, BaseViewHolder>(R.layout.item_live_tag_child_layout, item_temp.getTags()) {

            @Override
            protected void convert(BaseViewHolder helper, LiveTagListBean.ListBean.TagsBean item) {

                LinearLayout rl = helper.getView(R.id.rl);
                RelativeLayout rl_close = helper.getView(R.id.rl_close);

                TextView tv_tag_name = helper.getView(R.id.tv_tag_name);
                // The "+" placeholder is grey and other tags are dark; selected tags are
                // overridden to red below.
                if (TextUtils.isEmpty(item_temp.getCategoryId()) && TextUtils.isEmpty(item.getTagId())) {
                    tv_tag_name.setTextColor(Color.parseColor("#B0B1B8"));
                } else {
                    tv_tag_name.setTextColor(Color.parseColor("#1B1C33"));
                }
                tv_tag_name.setText(StringNullUtils.getString(item.getTagName()));

                boolean isSelect = false;
                int selectIndex = 0;
                // Only entries with a tagId can be selected. The index found here is used to
                // remove the entry on tap.
                if (!TextUtils.isEmpty(item.getTagId())) {
                    for (int i = 0; i < selectTags.size(); i++) {
                        if (selectTags.get(i).getTagId().equals(item.getTagId())) {
                            isSelect = true;
                            selectIndex = i;
                            break;
                        }
                    }

                    if (isSelect) {
                        tv_tag_name.setTextColor(Color.parseColor("#FF434F"));
                        rl.setBackgroundResource(R.drawable.shape_btn_red);
                    } else {
                        tv_tag_name.setTextColor(Color.parseColor("#1B1C33"));
                        rl.setBackgroundResource(R.drawable.shape_bg_label_gray_4);
                    }
                }

                // Only real tags in the custom section get a close button; server-category tags
                // and the "+" cannot be deleted. The presenter's reply arrives in
                // liveDeleteTagParamsSuc.
                if (!TextUtils.isEmpty(item_temp.getCategoryId()) || TextUtils.isEmpty(item.getTagId())) {
                    rl_close.setVisibility(View.GONE);
                } else {
                    rl_close.setVisibility(View.VISIBLE);
                    rl_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.handleDeleteTagParams(item.getTagId());
                        }
                    });
                }
                // The anonymous listener needs effectively final copies. The captured index stays
                // valid only while every change to selectTags is followed by a rebind, as the
                // handlers here do.
                boolean finalIsSelect = isSelect;
                int finalSelectIndex = selectIndex;
                rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(item_temp.getCategoryId()) && TextUtils.isEmpty(item.getTagId())) {//添加自定义标签
                            Intent intent = new Intent(ChooseLiveTagActivity.this, LiveCommonInputActivity.class);
                            // The input screen is limited to 2-6 characters; its answer returns to
                            // onActivityResult under request code 1.
                            intent.putExtra("hint", "输入标签，2-6个字");
                            intent.putExtra("sizeMin", 2);
                            intent.putExtra("sizeMax", 6);
                            intent.putExtra("content", "");
                            startActivityForResult(intent, 1);

                        } else { //直播标签

                            if (finalIsSelect) //去掉
                            {
                                selectTags.remove(finalSelectIndex);
                            } else { //添加

                                // The five-tag limit is enforced here for taps; unselecting never
                                // checks a count.
                                if (selectTags.size() == 5) {
                                    ToastUtils.showShort("直播标签最多选择5个");
                                    return;
                                } else {
                                    selectTags.add(new MyLiveTagBean.ListBean(item.getTagName(), item.getTagId()));

                                }

                            }

                            mAdapter.notifyDataSetChanged();

                        }

                    }
                });

            }
        });


        // The layout manager depends on whether this is the custom section.
        setRecyclerLayoutManager(item_temp, recyclerView_parent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: //自定义标签
                    // 获取页面返回值
                    if (null != data) {

                        // The new tag name comes back in the "comment" extra. Empty input sends
                        // nothing; the server's reply arrives in liveAddTagParamsSuc.
                        String contentComment = data.getStringExtra("comment");

                        if (!TextUtils.isEmpty(contentComment)) {
                            mPresenter.handleAddTagParams(contentComment);
                        }


                    }
                    break;
            }
        }
    }

    private void setRecyclerLayoutManager(LiveTagListBean.ListBean item_temp, RecyclerView recyclerView_parent) {
        if (item_temp.getCategoryId().equals("")) {
            recyclerView_parent.setHasFixedSize(true);
            final Paint mSearchHistoryPaint = new Paint();
            mSearchHistoryPaint.setTextSize(SysUtils.Dp2Px(this, 12));//标签字号12

            final int width = SysUtils.getScreenWidth(this);
            //标签两侧留白的总宽度
            final int mPaddingSize = SysUtils.Dp2Px(this, 60);
            //按屏幕宽度划分span，每个标签按文字宽度占用span
            GridLayoutManager mgr = new GridLayoutManager(this, width);
            mgr.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    String keyword = item_temp.getTags().get(position).getTagName();
                    //计算item view的预备长度：文字宽度加留白
                    int length = (int) (mSearchHistoryPaint.measureText(keyword)) + mPaddingSize;
                    //预备长度超过屏幕宽度时占满整行
                    return length > width ? width : length;
                }
            });
            recyclerView_parent.setLayoutManager(mgr);
        } else {
            // Server categories use a fixed four columns, whatever the tag length.
            recyclerView_parent.setLayoutManager(new GridLayoutManager(this, 4));
        }
    }

    @Override
    public void showNetWorkFailedStatus(String reMessage) {
        // The error view is shown only when this screen uses the status layout and it exists.
        if (!isUserStateLayoutManager() || statusLayoutManager == null) {
            return;
        }
        statusLayoutManager.showError();
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
