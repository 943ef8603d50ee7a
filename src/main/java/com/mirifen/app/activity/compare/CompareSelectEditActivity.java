/*
 * Lets the user tick entries in a compare list passed in by the caller and deletes the ticked ones
 * with the delCompareModels request. initView reads the list from the "dataList" extra, clears
 * every check, binds the list to the adapter and sets up the select-all toggle and the submit
 * button. setFooterUI works out selectBrandData from the checked flags and makes the submit button
 * active or inactive. delMid joins the checked mids with commas and sends them; on success it
 * posts an event with code 16, returns RESULT_OK and closes. The adapter shows this same dataList,
 * so both setFooterUI and delMid read the checked flags the entries hold at the time.
 */
package com.mirifen.app.activity.compare;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.adapter.compare.CompareSelectAdapter;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CompareModelsListBean;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.common.MVCResponseSubscriber;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.view.bocairecyclerview.BoCaiRecyclerView;
import com.coorchice.library.SuperTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Route(path = "/compare/selectedit")
public class CompareSelectEditActivity extends BaseActivity {
    private SuperTextView mSumbitButton;
    private CompareSelectAdapter mCompareSelectAdapter;
    private List<CompareModelsListBean.ListBean> dataList;
    /**
     * Working list of the checked entries. setFooterUI and delMid rebuild it from dataList, and
     * its size is the count that the delete event reports.
     */
    private List<CompareModelsListBean.ListBean> selectBrandData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare_select_edit;
    }

    @Override
    public void initData() {
        dataList = new ArrayList<>();
        selectBrandData = new ArrayList<>();
    }

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        // The caller must pass extras, since getExtras() is used directly. The entries may arrive
        // with old checked flags, and these are cleared so the screen opens with nothing selected.
        dataList = (List<CompareModelsListBean.ListBean>) getIntent().getExtras().getSerializable("dataList");
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).setChecked(false);
            }
        }
        final TextView leftText = findViewById(R.id.leftText);
        leftText.setText("取消");
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final TextView rightText = findViewById(R.id.rightAllText);
        rightText.setText("全选");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label is also the toggle state. "全选" means this tap checks every
                // entry and the label changes to "取消全选"; any other label unchecks them all and
                // restores "全选".
                if (rightText.getText().equals("全选")) {
                    rightText.setText("取消全选");
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setChecked(true);
                    }
                    mCompareSelectAdapter.notifyDataSetChanged();
                } else {
                    rightText.setText("全选");
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setChecked(false);
                    }
                    mCompareSelectAdapter.notifyDataSetChanged();
                }

                // Updates the submit button for the new selection.
                setFooterUI();
            }
        });


        BoCaiRecyclerView mRecyclerView = findViewById(R.id.mBocaiRecyclerView);
        mRecyclerView.setLinearLayout();
        // Refresh and load-more are turned off because the whole list comes from the extra.
        mRecyclerView.getmBaseRefreshLayout().setEnableLoadMore(false);
        mRecyclerView.getmBaseRefreshLayout().setEnableRefresh(false);
        mCompareSelectAdapter = new CompareSelectAdapter(R.layout.compare_select_item, dataList);
        mRecyclerView.setAdapter(mCompareSelectAdapter);


        mSumbitButton = findViewById(R.id.mSumbitButton);
        mSumbitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delMid();
            }
        });

        // First call: every entry was just unchecked, so this starts the submit button in its
        // inactive state.
        setFooterUI();
    }


    @Override
    public void initListener() {

    }

    /**
     * Shows a progress dialog, collects the checked entries and sends their mids as one "mids"
     * parameter. The subscriber's dismissLoading hook closes the dialog.
     */
    private void delMid() {
        DialogUtils.showLoadingDialog(this, "正在删除...");
        selectBrandData.clear();
        for (CompareModelsListBean.ListBean listBean : dataList) {
            if (listBean.getChecked()) {
                selectBrandData.add(listBean);
            }
        }
        // Each mid is trimmed and followed by a comma, and the final comma is then removed, so "
        // 12" and "34" give "12,34". If nothing is checked, mids stays empty and "" is sent.
        StringBuilder mids = new StringBuilder();
        if (selectBrandData != null && selectBrandData.size() > 0) {
            for (CompareModelsListBean.ListBean listBean : selectBrandData) {
                mids.append(listBean.getMid().trim());
                mids.append(",");
            }

            // The final comma is kept only when the whole string is a single comma, which happens
            // when one mid trims to empty.
            if (mids.length() > 1) {
                mids.deleteCharAt(mids.length() - 1);
            }

        }
        Map<String, String> params = new HashMap<>();
        params.put("mids", mids.toString());
        NetWorkUtils.getInstance().requestApi().delCompareModels(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new MVCResponseSubscriber<BaseResponse>(this) {
                    @Override
                    protected void dismissLoading() {
                        DialogUtils.dismissLoading();
                    }

                    @Override
                    protected void onSuccess(BaseResponse o) {
                        // Reports the number of checked entries and the exact mids string that was
                        // sent, with editType 1.
                        setEvent(selectBrandData.size(), 1, mids.toString());
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                });
    }

    /**
     * Splits midString back into a list, so "12,34" becomes ["12", "34"] and an empty string
     * becomes a one-item list holding "". It then posts the editType, num and midList map on the
     * event bus with code 16 and flag "mes_success".
     */
    private void setEvent(int num, int editType, String midString) {
        List<String> midList = new ArrayList<>();
        String[] mids = midString.split(",");
        for (int i = 0; i < mids.length; i++) {
            midList.add(mids[i]);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("editType", editType);
        map.put("num", num);
        map.put("midList", midList);
        EventBusUtils.post(new EventMessage.Builder().setCode(16).setFlag("mes_success").setEvent(map).create());

    }

    @Override
    protected void reLoadNetWorkData() {

    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return false;
    }


    /**
     * Rebuilds selectBrandData from the checked flags. With at least one entry checked the submit
     * button is clickable and uses the active colours; with none it is not clickable and shows the
     * inactive colours.
     */
    public void setFooterUI() {
        selectBrandData.clear();
        for (CompareModelsListBean.ListBean listBean : dataList) {
            if (listBean.getChecked()) {
                selectBrandData.add(listBean);
            }
        }
        if (selectBrandData.size() > 0) {
            mSumbitButton.setClickable(true);
            mSumbitButton.setTextColor(getResources().getColor(R.color.base_font_white));
            mSumbitButton.setSolid(getResources().getColor(R.color.base_btn_bg));
            mSumbitButton.setPressBgColor(getResources().getColor(R.color.base_btn_bg_on));
        } else {
            mSumbitButton.setClickable(false);
            mSumbitButton.setTextColor(getResources().getColor(R.color.base_btn_bg));
            mSumbitButton.setSolid(getResources().getColor(R.color.base_btn_bg_un));
            mSumbitButton.setPressBgColor(getResources().getColor(R.color.base_btn_bg_un));
        }
    }

}
