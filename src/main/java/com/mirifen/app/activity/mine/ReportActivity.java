/*
 * Builds a report form for one piece of content. initView creates an empty single-choice reason
 * list and asks the presenter for the reason categories. otherReportCategorySuc fills both the
 * reason beans and the adapter's names in the same order, so a checked row position maps back to a
 * reason id. The submit button refuses to send until a row is checked, then asks the presenter to
 * send the report. The getters below expose the extras and the form fields through the view
 * contract, and the status layout switches between loading, content, empty and error.
 */
package com.mirifen.app.activity.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.OtherReportCategoryBean;
import com.mirifen.app.interfaces.contract.ReportContainer;
import com.mirifen.app.interfaces.presenter.ReportPresenterImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 举报 — reports a piece of content (extras "type", a ReportStartActionUtils.contentType value, and
 * "id"): the reasons for that type come from otherReportCategory, the report goes out through
 * otherReport with the chosen reason, an optional description and phone.
 */
@Route(path = "/report/report")
public class ReportActivity extends BaseMVPActivity<ReportContainer.ReportView, ReportPresenterImpl>
        implements ReportContainer.ReportView<OtherReportCategoryBean> {

    private int type;
    private String id;
    private ListView reasonList;
    private EditText descriptionEdit;
    private EditText phoneEdit;
    /**
     * Kept index-aligned with reasonAdapter: row i of the list shows the name of reasons.get(i),
     * and getReason depends on that.
     */
    private List<OtherReportCategoryBean.ListBean> reasons = new ArrayList<>();
    private ArrayAdapter<String> reasonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public ReportPresenterImpl createPresenter() {
        return new ReportPresenterImpl(new WeakReference<ReportContainer.ReportView>(this));
    }

    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    public void initData() {
        // A missing "type" extra falls back to 0, which getType then reports as "0".
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("举报");
        reasonList = findViewById(R.id.report_reason_list);
        descriptionEdit = findViewById(R.id.report_description);
        phoneEdit = findViewById(R.id.report_phone);
        // Starts with no rows; otherReportCategorySuc is the only place that fills it.
        reasonAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, new ArrayList<>());
        reasonList.setAdapter(reasonAdapter);
        Button submit = findViewById(R.id.report_submit);
        submit.setOnClickListener(v -> {
            // With no row checked, the user gets a toast and no request is made.
            if (reasonList.getCheckedItemPosition() == ListView.INVALID_POSITION) {
                BaseToast.showRoundRectToast("请选择举报原因");
                return;
            }
            mPresenter.handleOtherReport();
        });
        // The loading state is shown before the category request; reLoadNetWorkData repeats the
        // same two steps after an error.
        statusLayoutManager.showLoading();
        mPresenter.handleOtherReportCategory();
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void reLoadNetWorkData() {
        statusLayoutManager.showLoading();
        mPresenter.handleOtherReportCategory();
    }

    @Override
    public void otherReportCategorySuc(OtherReportCategoryBean data) {
        // Both lists are cleared together so a reload replaces rather than appends, and their
        // indexes stay aligned; null data or a null list leaves both empty.
        reasons.clear();
        reasonAdapter.clear();
        if (data != null && data.getList() != null) {
            reasons.addAll(data.getList());
        }
        for (OtherReportCategoryBean.ListBean reason : reasons) {
            reasonAdapter.add(reason.getName());
        }
        reasonAdapter.notifyDataSetChanged();
        // For example, 3 reasons show the list, while 0 reasons show the empty-data state instead.
        if (reasons.isEmpty()) {
            statusLayoutManager.showEmptyData();
        } else {
            statusLayoutManager.showContent();
        }
    }

    @Override
    public void otherReportSuc() {
        BaseToast.showRoundRectToast("举报成功，我们会尽快处理");
        // The page closes only after the presenter reports success; a failure leaves the form
        // filled in.
        finish();
    }

    @Override
    public void showNetWorkFailedStatus(String msg) {
        // Guarded because the status layout may be absent when this callback arrives.
        if (statusLayoutManager != null) {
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
    public String getId() {
        return id;
    }

    @Override
    public String getType() {
        // The int extra is sent as text, for example 2 becomes "2".
        return String.valueOf(type);
    }

    /**
     * The chosen reason's id, or "" before one is chosen.
     */
    @Override
    public String getReason() {
        int position = reasonList == null ? ListView.INVALID_POSITION : reasonList.getCheckedItemPosition();
        // The size check covers a checked position left over from before a reload shrank the list;
        // for example, position 4 with 3 reasons returns "".
        if (position == ListView.INVALID_POSITION || position >= reasons.size()) {
            return "";
        }
        return reasons.get(position).getId();
    }

    @Override
    public String getDescription() {
        // Trimmed, so a field holding only spaces is sent as "".
        return descriptionEdit == null ? "" : descriptionEdit.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return phoneEdit == null ? "" : phoneEdit.getText().toString().trim();
    }
}
