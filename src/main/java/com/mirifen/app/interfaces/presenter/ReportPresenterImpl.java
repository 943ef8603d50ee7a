/*
 * Submits a report and loads report categories for a report screen. Both methods read their inputs
 * from the view at call time, and the type value is shared between them. They hand those inputs to
 * one ReportViewImpl model. Success goes to a dedicated view callback, and any failure goes to
 * showNetWorkFailedStatus. No call order between the two methods is enforced here.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.OtherReportCategoryBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ReportContainer;
import com.mirifen.app.interfaces.model.ReportViewImpl;

import java.lang.ref.WeakReference;

public class ReportPresenterImpl extends BasePresenter<ReportContainer.ReportView> implements ReportContainer.ReportPresenter {

    private ReportContainer.ReportView<OtherReportCategoryBean> reportView;


    private ReportContainer.ReportModel reportModel;

    public ReportPresenterImpl(WeakReference<ReportContainer.ReportView> viewWeakReference) {
        super(viewWeakReference);
        // This cast gives the view its OtherReportCategoryBean type argument, so category data
        // arrives typed.
        reportView = (ReportContainer.ReportView<OtherReportCategoryBean>) getView();
        reportModel = new ReportViewImpl();
    }

    @Override
    public void handleOtherReport() {

        if (reportView != null) {

            // Five values are read and passed by position, with getReason filling the model's
            // content argument, so this order must match otherReport's parameters.
            String type = reportView.getType();
            String id = reportView.getId();
            String phone = reportView.getPhone();
            String content = reportView.getReason();
            String description = reportView.getDescription();

            if (reportModel != null) {
                reportModel.otherReport(type, id, phone, content, description, new DefaultModelListener<ReportContainer.ReportView,
                        BaseResponse>(reportView) {

                    @Override
                    public void onFailure(String msg) {

                        if (reportView != null) {
                            reportView.showNetWorkFailedStatus(msg);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (reportView != null) {
                            // Success carries no payload to the view, and the response body is not
                            // inspected.
                            reportView.otherReportSuc();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void handleOtherReportCategory() {

        if (reportView != null) {

            // Only the type is sent, so the categories returned depend solely on the view's
            // current type value.
            String type = reportView.getType();

            if (reportModel != null) {
                reportModel.otherReportCategory(type, new DefaultModelListener<ReportContainer.ReportView,
                        BaseResponse<OtherReportCategoryBean>>(reportView) {

                    @Override
                    public void onSuccess(BaseResponse<OtherReportCategoryBean> response) {

                        if (reportView != null) {
                            // The data is passed on without a null check.
                            reportView.otherReportCategorySuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                        if (reportView != null) {
                            reportView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }
}
