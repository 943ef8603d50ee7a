/*
 * Declares the model, presenter and view contracts for submitting a report and loading report
 * categories. The presenter's handle methods take no arguments, and the view's getters expose the
 * report fields. The view has one success callback for each model call, plus a failure callback
 * that takes a message text.
 */
package com.mirifen.app.interfaces;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

/**
 * 举报
 */
public interface ReportContainer {

    interface ReportModel {
        void otherReport(String userId, String type, String reason, String summary, String telephone, DefaultModelListener listener);

        void otherReportCategory(String type, DefaultModelListener listener);
    }

    interface ReportPresenter {
        void handleOtherReport();

        void handleOtherReportCategory();
    }

    interface ReportView<M> extends IBaseView {
        String getId();

        String getType();

        String getReason();

        String getDescription();

        String getPhone();

        void otherReportSuc();

        void otherReportCategorySuc(M m);

        void showNetWorkFailedStatus(String text);
    }
}
