/*
 * Contract for filing a report. handleOtherReport takes no arguments, so the id, type, reason,
 * description and phone for the model's otherReport are exposed by the view's getters.
 * handleOtherReportCategory also takes none, while the model's otherReportCategory needs a
 * category string.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface ReportContainer {

    interface ReportView<M> extends IBaseView {

        void showNetWorkFailedStatus(String msg);

        void otherReportSuc();

        void otherReportCategorySuc(M data);

        String getId();

        String getType();

        String getReason();

        String getDescription();

        String getPhone();
    }

    interface ReportPresenter {

        void handleOtherReport();

        void handleOtherReportCategory();
    }


    interface ReportModel {

        public void otherReport(String id, String type, String reason, String description, String phone, DefaultModelListener defaultModelListener);

        void otherReportCategory(String category, DefaultModelListener defaultModelListener);
    }
}
