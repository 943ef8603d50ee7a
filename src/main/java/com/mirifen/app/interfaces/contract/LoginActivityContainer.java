/*
 * Covers two login flows: checking a binding by type and id, with the type and uid read from the
 * view, and logging in directly with a token. Each flow has its own view and presenter, while one
 * model serves both through DefaultModelListener callbacks.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

public interface LoginActivityContainer {
    interface ILoginActivityModel {
        void loginCheckBind(String type, String id, DefaultModelListener modelListener);

        void  loginDirect(String token, DefaultModelListener defaultModelListener);
    }

    interface ILoginDirectView<M> extends IBaseView{
        void loginDirectSuc(M m);
        void loginDirectFailed();

    }

    interface ILoginActivityView<M> extends IBaseView {
        void loginCheckBindSuc(M data);

        String getType();

        String getUid();
    }

    interface ILoginDirectPresenter {
        void loginDirect(String type);
    }

    interface ILoginActivityPresenter {
        void handleLoginCheckBind();
    }

}
