/*
 * Lets the user pick up to seven fixed publish dates from a list fetched through the presenter and
 * returns the choice to the calling activity. initData reads the earlier selection from the
 * "fixedPublishTimes" extra. Each row is marked selected when its date matches an entry in that
 * list, and tapping a row toggles it and updates an "n/7" counter. The sure button sends the list
 * back under the same key with RESULT_OK. The one selection list is shared by initData, every
 * row's click handler and the sure button.
 */
package com.mirifen.app.activity.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mirifen.app.bean.live.FixedPublishTimeBean;
import com.mirifen.app.interfaces.contract.FiexdTimeActivityContainer;
import com.mirifen.app.interfaces.presenter.ChooseFiexdTimePresenterImpl;
import com.mirifen.app.utils.common.StringNullUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/choose/fiexdpublishtime")
public class ChooseFiexdPublishTimeActivity extends BaseMVPActivity<FiexdTimeActivityContainer.IFiexdTimeActivityView, ChooseFiexdTimePresenterImpl> implements FiexdTimeActivityContainer.IFiexdTimeActivityView<FixedPublishTimeBean> {

    private RecyclerView recyclerView;
    private TextView mSelectNum;
    private TextView mSrue;
    /**
     * Current selection; entries are matched to rows by date string, not by object identity. The
     * initial empty list is replaced in initData.
     */
    private List<FixedPublishTimeBean.FixedPublishTimeChildBean> fixedPublishTimes = new ArrayList<>();
    private BaseQuickAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_fiexd_publish_time_layout;
    }

    @Override
    public ChooseFiexdTimePresenterImpl createPresenter() {
        return new ChooseFiexdTimePresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initData() {
        // A non-List extra throws ClassCastException, which is caught and becomes an empty
        // selection; an absent extra gives null, handled just below.
        try {
            fixedPublishTimes = (List<FixedPublishTimeBean.FixedPublishTimeChildBean>) getIntent().getSerializableExtra("fixedPublishTimes");
        } catch (Exception e) {
            fixedPublishTimes = new ArrayList<>();
        }
        if (fixedPublishTimes == null) {
            fixedPublishTimes = new ArrayList<>();
        }
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("");
        mSrue = findViewById(R.id.tv_sure);
        mSelectNum = findViewById(R.id.tv_select_num);
        recyclerView = findViewById(R.id.recyclerView);
        reLoadNetWorkData();

    }

    @Override
    protected void reLoadNetWorkData() {
        // The request carries an empty parameter map; the loading layout stays until
        // dismissLoading hides it.
        statusLayoutManager.showLoading();
        Map<String, String> params = new HashMap<>();
        mPresenter.handleFiexdTimeParams(params);
    }

    @Override
    public void initListener() {
        mSrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the current selection, possibly empty, under the key it was read from.
                if (fixedPublishTimes != null) {
                    // 返回选中的数据
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("fixedPublishTimes", (Serializable) fixedPublishTimes);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void fiexdTimeParamsSuc(FixedPublishTimeBean bean) {
        // A null reply leaves the screen as it is, with no adapter set.
        if (bean != null) {
            setAdapter(bean);
        }
    }

    private void setAdapter(FixedPublishTimeBean bean) {
        // Shows the preselected count, for example "2/7" when the caller passed two dates.
        String s = fixedPublishTimes.size() + "/7";
        mSelectNum.setText(s);

        // A new adapter is built over the fetched rows on each successful load.
        mAdapter = new BaseQuickAdapter<FixedPublishTimeBean.FixedPublishTimeChildBean, BaseViewHolder>(R.layout.item_fiexd_time_layout, bean.getData()) {
            @Override
            protected void convert(BaseViewHolder holder, FixedPublishTimeBean.FixedPublishTimeChildBean item) {
                LinearLayout ll = holder.getView(R.id.ll);
                TextView tvName = holder.getView(R.id.tv_name);
                ImageView ivChoose = holder.getView(R.id.iv_choose);
                tvName.setText(StringNullUtils.getString(item.getDate()));

                boolean isSelect = false;
                int hasIndex = 0;
                // Matches by date with equals, so a date passed in by the caller counts as
                // selected even when it is a different object from the row's item.
                for (int i = 0; i < fixedPublishTimes.size(); i++) {
                    if (fixedPublishTimes.get(i).getDate().equals(item.getDate())) {
                        isSelect = true;
                        hasIndex = i;
                        break;
                    }
                }

                if (isSelect) {
                    ivChoose.setImageResource(R.drawable.icon_selected);
                } else {
                    ivChoose.setImageResource(R.drawable.icon_un_selected);
                }
                // Copies into final locals because the anonymous listener below can only capture
                // effectively final variables, and isSelect and hasIndex are reassigned above.
                boolean finalIsSelect = isSelect;
                int finalHasIndex = hasIndex;
                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the index found at bind time; notifyDataSetChanged below
                        // rebinds every row, so indices are found again after each change.
                        if (finalIsSelect) {
                            fixedPublishTimes.remove(finalHasIndex);
                        } else {
                            // Caps the selection at seven. For example, with 7 chosen, tapping an
                            // unselected row only shows a toast, while deselecting still works.
                            if (fixedPublishTimes != null && fixedPublishTimes.size() >= 7) {
                                ToastUtils.showShort("最多可选7天");
                                return;
                            }
                            // Adds the row's own item object, so its date matches this row on the
                            // next bind.
                            fixedPublishTimes.add(item);
                        }
                        String s = fixedPublishTimes.size() + "/7";
                        mSelectNum.setText(s);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        // Any failure replaces the screen with the error layout, with no toast path as in the
        // paged list.
        if (isUserStateLayoutManager()) {
            if (statusLayoutManager != null)
                statusLayoutManager.showError();
        }
    }

    @Override
    public void dismissLoading() {
        // Hides the loading layout shown by reLoadNetWorkData.
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }
}
