/*
 * Lets the user pick one or more live-streaming platforms and set up each one's QR code, text or
 * link before returning the picks to the caller. initData reads earlier picks from the
 * "tagFilterList" extra, and initView asks the presenter for the platform list, which arrives in
 * liveTabParamsSuc. There the earlier picks are merged into the server list and the adapter is
 * built. Row clicks either toggle a pick or open a setup screen through startSet, and
 * onActivityResult writes the returned values back into both list and selectIds. The sure button
 * returns selectIds under the same extra key, and onActivityResult relies on liveTabBean having
 * been set by startSet.
 */
package com.mirifen.app.activity.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.live.LiveTabBean;
import com.mirifen.app.interfaces.contract.LiveTabActivityContainer;
import com.mirifen.app.interfaces.presenter.LiveTabActivityPresenterImpl;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择直播tab栏
 */
@Route(path = "/choose/livetab")
public class ChooseLiveTabActivity extends BaseMVPActivity<LiveTabActivityContainer.ILiveTabActivityView, LiveTabActivityPresenterImpl>
        implements LiveTabActivityContainer.ILiveTabActivityView<LiveTabBean> {

    private RecyclerView recyclerView;
    private BaseQuickAdapter mAdapter;
    /**
     * Rows the adapter shows. It is replaced as a whole in liveTabParamsSuc and by the more-row
     * click, so setReyclerViewAdapter must run again after each replacement.
     */
    private List<LiveTabBean.LiveTabDetailBean> list = new ArrayList<>();
    /**
     * Chosen platforms in the order they were picked, matched against rows only by platform_id.
     * This is the list returned as the result.
     */
    private List<LiveTabBean.LiveTabDetailBean> selectIds = new ArrayList<>();
    private TextView mSrue;
    /**
     * Request codes that tell QR-code setup results apart from text and link setup results.
     */
    private static final int CHOOSELIVEICON = 100;
    private static final int CHOOSELIVEEDT = 101;
    /**
     * Row whose setup screen was opened last; onActivityResult updates and selects it. The
     * parameter of liveTabParamsSuc has the same name and hides this field there.
     */
    private LiveTabBean.LiveTabDetailBean liveTabBean;
    private RelativeLayout rlShowMoreTab;

    @Override
    public LiveTabActivityPresenterImpl createPresenter() {
        // The presenter gets only a weak reference, which lets this activity be collected while a
        // request is still pending.
        return new LiveTabActivityPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        // Returning true turns on statusLayoutManager, which reLoadNetWorkData and
        // showNetWorkFailedStatus use.
        return true;
    }

    @Override
    public void initData() {
        try {
            // A missing extra gives null and a value that is not a List throws on the cast; both
            // cases end with an empty list.
            selectIds = (List<LiveTabBean.LiveTabDetailBean>) getIntent().getSerializableExtra("tagFilterList");
        } catch (Exception e) {
            selectIds = new ArrayList<>();
        }
        if (selectIds == null) {
            selectIds = new ArrayList<>();
        }
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("");
        rlShowMoreTab = findViewById(R.id.rl_show_more_tab);
        mSrue = findViewById(R.id.tv_sure);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts the first load. The result comes back through liveTabParamsSuc.
        reLoadNetWorkData();
    }

    @Override
    protected void reLoadNetWorkData() {
        statusLayoutManager.showLoading();
        mPresenter.handleLiveTabParams(new HashMap<>());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_livetab_layout;
    }

    @Override
    public void liveTabParamsSuc(final LiveTabBean liveTabBean) {
        // Any exception thrown in this block is caught and ignored, so the adapter is then not
        // rebuilt.
        try {
            if (liveTabBean != null && liveTabBean.getList() != null) {
                // This local list hides the field and collects only the rows to show at first.
                List<LiveTabBean.LiveTabDetailBean> list = new ArrayList<>();
                for (int j = 0; j < liveTabBean.getList().size(); j++) {
                    LiveTabBean.LiveTabDetailBean bean = liveTabBean.getList().get(j);
                    // When a row matches an earlier pick, it is forced visible and marked as set,
                    // and the pick's QR code values are copied onto it so earlier setup survives a
                    // reload. Text and link values are not copied.
                    for (int i = 0; i < selectIds.size(); i++) {
                        if (selectIds.get(i).getPlatform_id().equals(bean.getPlatform_id())) {
                            liveTabBean.getList().get(j).setIsshow("1");
                            liveTabBean.getList().get(j).setIsset("1");
                            liveTabBean.getList().get(j).setLive_qrcode_url(selectIds.get(i).getLive_qrcode_url());
                            liveTabBean.getList().get(j).setLive_qrcode(selectIds.get(i).getLive_qrcode());
                            break;
                        }

                    }
                    // Visibility is checked after the merge. For example, with 5 server rows where
                    // 2 have isshow "1" and one earlier pick matches a hidden row, 3 rows are
                    // shown.
                    if ("1".equals(bean.getIsshow())) {
                        list.add(bean);
                    }
                }
                this.list = list;
                // If some rows stayed hidden, the more row appears. Tapping it swaps in the full
                // server list, which holds the same bean objects, so merged flags are kept, then
                // rebuilds the adapter.
                if (list.size() != liveTabBean.getList().size()) {
                    rlShowMoreTab.setVisibility(View.VISIBLE);
                    rlShowMoreTab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChooseLiveTabActivity.this.list = liveTabBean.getList();
                            setReyclerViewAdapter();
                            rlShowMoreTab.setVisibility(View.GONE);
                        }
                    });
                } else {
                    rlShowMoreTab.setVisibility(View.GONE);
                }

            }
            // Also runs when the bean or its list is null; the adapter is then built over the
            // current field list, which is empty on first load.
            setReyclerViewAdapter();
        } catch (Exception e) {
        }
    }

    private void setReyclerViewAdapter() {
        // A fresh adapter is built on every call, bound to whatever list the field holds at that
        // moment.
        mAdapter = new BaseQuickAdapter<LiveTabBean.LiveTabDetailBean, BaseViewHolder>(R.layout.item_live_tab_layout, list) {
            @Override
            protected void convert(BaseViewHolder helper, final LiveTabBean.LiveTabDetailBean item) {
                LinearLayout llTab = helper.getView(R.id.ll);
                ImageView imageView = helper.getView(R.id.iv_tab);
                TextView tagName = helper.getView(R.id.tv_tab_name);
                TextView tvSet = helper.getView(R.id.tv_set);
                TextView tvEdt = helper.getView(R.id.tv_edt);


                GlideImageUtils.loadImageRound(mContext, item.getIcon(), imageView,
                        GlideImageUtils.getPlaceholderSaleImage(), GlideImageUtils.getPlaceholderSaleImage());
                tagName.setText(StringNullUtils.getString(item.getPlatform_name()));
                // Looks up this row in selectIds by platform_id and keeps its position so a later
                // click can remove it.
                boolean isSelect = false;
                int index = 0;
                for (int i = 0; i < selectIds.size(); i++) {
                    if (selectIds.get(i).getPlatform_id().equals(item.getPlatform_id())) {
                        isSelect = true;
                        index = i;
                        break;
                    }
                }

                if (isSelect) {
                    llTab.setBackgroundResource(R.drawable.shape_btn_red);
                } else {
                    llTab.setBackgroundResource(R.drawable.shape_bg_label_gray_4);//未选中
                }
                // Only isset "0" hides the set label; any other value, null included, shows it.
                if ("0".equals(item.getIsset())) {
                    tvSet.setVisibility(View.GONE);
                } else {
                    tvSet.setVisibility(View.VISIBLE);
                }
                //编辑
                tvEdt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startSet(item);
                    }
                });
                // Both values are fixed when the row is bound. Each click path and each setup
                // result ends with notifyDataSetChanged, which rebinds rows and refreshes them.
                boolean finalIsSelect = isSelect;
                int finalI = index;
                llTab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A platform that is not yet set up opens its setup screen instead of
                        // toggling; it gets selected later in onActivityResult.
                        if ("0".equals(item.getIsset())) {
                            startSet(item);
                        } else {
                            if (finalIsSelect) {
                                selectIds.remove(finalI);
                            } else {
                                selectIds.add(item);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Routes by platform_id: "1", "2" and "6" open the image screen, "3" and "5" the edit screen
     * with live_text, and "4" the edit screen with live_url. Any other id opens nothing, but
     * liveTabBean is still replaced.
     */
    private void startSet(LiveTabBean.LiveTabDetailBean bean) {
        this.liveTabBean = bean;
        String platform_id = liveTabBean.getPlatform_id();
        String platform_name = liveTabBean.getPlatform_name();
        String icon = liveTabBean.getIcon();
        if ("1".equals(platform_id) || "2".equals(platform_id) || "6".equals(platform_id)) {//设置二维码
            Intent intent = new Intent(this, LiveUpImageActivity.class);
            intent.putExtra("path", liveTabBean.getLive_qrcode());
            intent.putExtra("pathUrl", liveTabBean.getLive_qrcode_url());
            intent.putExtra("platform_id", platform_id);
            intent.putExtra("platform_name", platform_name);
            intent.putExtra("icon", icon);
            startActivityForResult(intent, CHOOSELIVEICON);
        } else if ("3".equals(platform_id) || "5".equals(platform_id)) {//设置口令
            Intent intent = new Intent(this, LiveUpEditActivity.class);
            intent.putExtra("content", liveTabBean.getLive_text());
            intent.putExtra("platform_id", platform_id);
            intent.putExtra("platform_name", platform_name);
            intent.putExtra("icon", icon);
            startActivityForResult(intent, CHOOSELIVEEDT);
        } else if ("4".equals(platform_id)) {//设置链接
            Intent intent = new Intent(this, LiveUpEditActivity.class);
            // Shares the edit screen and request code with the text branch; onActivityResult tells
            // them apart by a returned platform_id of "4".
            intent.putExtra("content", liveTabBean.getLive_url());
            intent.putExtra("platform_id", platform_id);
            intent.putExtra("platform_name", platform_name);
            intent.putExtra("icon", icon);
            startActivityForResult(intent, CHOOSELIVEEDT);
        }

    }


    @Override
    public void initListener() {
        mSrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one pick is required. The result uses the same key as the input extra,
                // so a caller can pass it back in next time.
                if (selectIds != null && selectIds.size() > 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tagFilterList", (Serializable) selectIds);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtils.showShort("请选择一个直播平台");
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed setup screens leave all state unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOOSELIVEICON) {

                String platform_id;
                String platform_name;
                String icon;
                String path;
                String pathUrl;
                if (data != null) {
                    platform_id = data.getStringExtra("platform_id");
                    platform_name = data.getStringExtra("platform_name");
                    icon = data.getStringExtra("icon");
                    path = data.getStringExtra("path");
                    pathUrl = data.getStringExtra("pathUrl");
                    boolean isSelect = false;
                    int index = 0;
                    // Updates the shown row with the returned id. Rows hidden behind the more row
                    // are not in list and are skipped.
                    if (!TextUtils.isEmpty(platform_id)) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getPlatform_id().equals(platform_id)) {
                                list.get(i).setIsset("1");
                                list.get(i).setLive_qrcode(path);
                                list.get(i).setLive_qrcode_url(pathUrl);
                                break;
                            }
                        }
                    }
                    // liveTabBean normally is the very row object just updated, because startSet
                    // received it from the adapter.
                    for (int i = 0; i < selectIds.size(); i++) {
                        if (liveTabBean.getPlatform_id().equals(selectIds.get(i).getPlatform_id())) {
                            isSelect = true;
                            index = i;
                            break;
                        }
                    }
                    if (isSelect) {
                        liveTabBean.setIsset("1");
                        liveTabBean.setLive_qrcode(path);
                        liveTabBean.setLive_qrcode_url(pathUrl);
                        // Replacing in place keeps the pick order and swaps a deserialized earlier
                        // pick for the on-screen row object. When the platform was not yet picked,
                        // finishing setup appends it, so setup also selects it.
                        selectIds.remove(index);
                        selectIds.add(index, liveTabBean);
                    } else {
                        selectIds.add(liveTabBean);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == CHOOSELIVEEDT) {
                String content;
                String platform_id;
                String platform_name;
                String icon;
                if (data != null) {
                    platform_id = data.getStringExtra("platform_id");
                    platform_name = data.getStringExtra("platform_name");
                    icon = data.getStringExtra("icon");
                    content = data.getStringExtra("content");
                    boolean isSelect = false;
                    int index = 0;
                    if (!TextUtils.isEmpty(platform_id)) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getPlatform_id().equals(platform_id)) {
                                list.get(i).setIsset("1");
                                // "4" stores the content as the link and every other id as text,
                                // matching the branches in startSet.
                                if (platform_id.equals("4")) {
                                    list.get(i).setLive_url(content);
                                } else {
                                    list.get(i).setLive_text(content);
                                }
                                break;
                            }
                        }
                    }
                    for (int i = 0; i < selectIds.size(); i++) {
                        if (liveTabBean.getPlatform_id().equals(selectIds.get(i).getPlatform_id())) {
                            isSelect = true;
                            index = i;
                            break;
                        }
                    }
                    if (isSelect) {
                        liveTabBean.setIsset("1");
                        if (platform_id.equals("4")) {
                            liveTabBean.setLive_url(content);
                        } else {
                            liveTabBean.setLive_text(content);
                        }
                        selectIds.remove(index);
                        selectIds.add(index, liveTabBean);
                    } else {
                        selectIds.add(liveTabBean);
                    }
                    // Rebinding refreshes the highlight, the set label and the captured click
                    // values.
                    mAdapter.notifyDataSetChanged();
                }

            }

        }
    }

    @Override
    public void showNetWorkFailedStatus(String error) {
        // The error view is shown only when the status layout is enabled and exists.
        if (isUserStateLayoutManager() && null != statusLayoutManager) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        // Hides the loading view only when the status layout exists.
        if (null != statusLayoutManager) statusLayoutManager.goneLoading();
    }
}
