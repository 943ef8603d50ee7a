/*
 * Lists the user's live platforms with a set or not-set label for each and opens a setup screen
 * for the tapped platform. reLoadNetWorkData sends my_platform=1 to the presenter, and
 * liveTabParamsSuc swaps in the returned list and either shows the empty view or rebuilds the
 * adapter. A row tap goes to startSet, which picks the image screen or the edit screen from
 * platform_id and starts it for a result. A RESULT_OK return from either screen triggers a reload,
 * so the labels reflect the new setting.
 */
package com.mirifen.app.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.live.LiveTabBean;
import com.mirifen.app.interfaces.contract.LiveTabActivityContainer;
import com.mirifen.app.interfaces.presenter.LiveTabActivityPresenterImpl;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关联直播管理
 */
@Route(path = "/my/livetab")
public class MyLiveTabActivity extends BaseMVPActivity<LiveTabActivityContainer.ILiveTabActivityView, LiveTabActivityPresenterImpl>
        implements LiveTabActivityContainer.ILiveTabActivityView<LiveTabBean> {

    private RecyclerView recyclerView;
    /**
     * Replaced by the server's list on each success; the adapter is built on whichever list is
     * held when setReyclerViewAdapter runs.
     */
    private List<LiveTabBean.LiveTabDetailBean> list = new ArrayList<>();
    private BaseQuickAdapter mAdapter;

    /**
     * Request code for the image screen (platform ids 1, 2 and 6).
     */
    private static final int CHOOSELIVEICON = 100;
    /**
     * Request code for the edit screen, used for both text (ids 3 and 5) and link (id 4).
     */
    private static final int CHOOSELIVEEDT = 101;

    @Override
    public LiveTabActivityPresenterImpl createPresenter() {
        return new LiveTabActivityPresenterImpl(new WeakReference<>(MyLiveTabActivity.this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mylive_tab_layout;
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("关联直播平台");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        reLoadNetWorkData();

    }

    @Override
    protected void reLoadNetWorkData() {
        statusLayoutManager.showLoading();
        Map<String, String> params = new HashMap<>();
        // The only request parameter, always the string 1.
        params.put("my_platform", "1");

        mPresenter.handleLiveTabParams(params);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void liveTabParamsSuc(LiveTabBean info) {
        // Any exception while handling the result is caught and ignored, and a null bean or null
        // list changes nothing here, so the screen keeps its current state.
        try {
            if (info != null) {
                if (info.getList() != null) {

                    // The field now points at a new list, so the adapter is rebuilt rather than
                    // notified.
                    list = info.getList();

                    if (list.size() == 0) {
                        statusLayoutManager.showEmptyData();
                    } else {
                        setReyclerViewAdapter();

                        statusLayoutManager.showContent();

                    }

                }
            }
        } catch (Exception e) {

        }
    }

    private void setReyclerViewAdapter() {
        mAdapter = new BaseQuickAdapter<LiveTabBean.LiveTabDetailBean, BaseViewHolder>(R.layout.item_my_live_tab_layout, list) {
            @Override
            protected void convert(BaseViewHolder helper, LiveTabBean.LiveTabDetailBean item) {
                LinearLayout mll = helper.getView(R.id.ll);
                ImageView iv = (ImageView) helper.getView(R.id.iv_tab);
                TextView tvName = (TextView) helper.getView(R.id.tv_tab_name);
                TextView tvSet = (TextView) helper.getView(R.id.tv_set);

                // The same placeholder image is used while loading and on failure.
                GlideImageUtils.loadImageRound(mContext, item.getIcon(), iv, GlideImageUtils.getPlaceholderSaleImage(), GlideImageUtils.getPlaceholderSaleImage());
                tvName.setText(StringNullUtils.getString(item.getPlatform_name()));

                // Only the exact string 0 counts as not set; any other value, null included, shows
                // set in grey.
                if ("0".equals(item.getIsset())) {
                    tvSet.setText("未设置");
                    tvSet.setTextColor(Color.parseColor("#FF434F"));
                } else {
                    tvSet.setText("已设置");
                    tvSet.setTextColor(Color.parseColor("#8D8E99"));
                }
                tvSet.setVisibility(View.VISIBLE);


                // The listener is reset on every bind, so it always opens the item bound to this
                // row.
                mll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startSet(item);
                    }
                });

            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Ids 1, 2 and 6 open LiveUpImageActivity with the QR path and URL; 3 and 5 open
     * LiveUpEditActivity with live_text; 4 opens the same edit screen with live_url. Every branch
     * also passes id, name and icon, and any other id does nothing.
     */
    private void startSet(LiveTabBean.LiveTabDetailBean bean) {
        String platform_id = bean.getPlatform_id();
        String platform_name = bean.getPlatform_name();
        String icon = bean.getIcon();


        if ("1".equals(platform_id) || "2".equals(platform_id) || "6".equals(platform_id)) {
            //二维码
            Intent intent = new Intent(this, LiveUpImageActivity.class);
            intent.putExtra("path", bean.getLive_qrcode());
            intent.putExtra("pathUrl", bean.getLive_qrcode_url());
            intent.putExtra("platform_id", platform_id);
            intent.putExtra("platform_name", platform_name);
            intent.putExtra("icon", icon);
            startActivityForResult(intent, CHOOSELIVEICON);
        } else if ("3".equals(platform_id) || "5".equals(platform_id)) {
            //文本
            Intent intent = new Intent(this, LiveUpEditActivity.class);
            intent.putExtra("content", bean.getLive_text());
            intent.putExtra("platform_id", platform_id);
            intent.putExtra("platform_name", platform_name);
            intent.putExtra("icon", icon);
            startActivityForResult(intent, CHOOSELIVEEDT);
        } else if ("4".equals(platform_id)) {
            //链接
            Intent intent = new Intent(this, LiveUpEditActivity.class);
            // The link goes under the same content key as the text branch, so the edit screen
            // reads one extra either way.
            intent.putExtra("content", bean.getLive_url());
            intent.putExtra("platform_id", platform_id);
            intent.putExtra("platform_name", platform_name);
            intent.putExtra("icon", icon);
            startActivityForResult(intent, CHOOSELIVEEDT);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes lead to the same reload; results other than RESULT_OK are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSELIVEICON) {
                reLoadNetWorkData();
            } else if (requestCode == CHOOSELIVEEDT) {
                reLoadNetWorkData();
            }
        }

    }

    @Override
    public void showNetWorkFailedStatus(String failedStr) {
        // The error view shows only when the state layout is in use.
        if (isUserStateLayoutManager() && statusLayoutManager != null) {
            statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
