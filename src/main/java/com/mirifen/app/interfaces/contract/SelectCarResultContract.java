/*
 * Declares presenter, model and view roles for a search-result list. The model answers through a
 * DefaultModelListener callback, and the view gets either an M payload or a failure message.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.List;
import java.util.Map;

public interface SelectCarResultContract {
    public interface ISelectCarResultPresenter {
        /**
         * Takes typed arguments (a list of LBean, an int type and a keyword), while the model's
         * method of the same name takes only a string map.
         */
        void getGetSearchList(List<LBean> ids, int type, String keyword);
    }

    public interface ISelectCarResultModel {
        void getGetSearchList(Map<String, String> params, DefaultModelListener listener);
    }

    public interface ISelectCarResultView<M> extends IBaseView {
        void setSuccessDataView(M data);
        void showNetWorkFailedStatus(String msg);
    }
}
