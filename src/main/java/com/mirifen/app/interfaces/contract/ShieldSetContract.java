/*
 * Declares presenter, model and view roles for listing and deleting user shield entries. Every
 * model method takes a string parameter map plus a DefaultModelListener. The view has separate
 * callbacks for data, the empty state, failure and delete success.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.UserShieldBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface ShieldSetContract {
    public interface IShieldSetPresenter {
        /**
         * Takes only the entry id, while the model's delete takes a full parameter map.
         */
        void userShieldDel(String id);

        void userShieldList(Map<String, String> params);
    }

    public interface IShieldSetModel {
        void userShieldDel(Map<String, String> params, DefaultModelListener listener);

        void userShieldList(Map<String, String> params, DefaultModelListener listener);
    }

    public interface IShieldSetView<M> extends IBaseView {
        void setSuccessDataView(UserShieldBean data);

        void showNetWorkFailedStatus(String msg);

        void setEmptyView();
        void userShieldDelSuccess();
    }
}
