/*
 * Declares roles for answering an author invitation, where a parameter map is forwarded to a model
 * that replies through a DefaultModelListener.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.author.AuthorSuccessBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface AuthorAuthenticationContract {

    interface IAuthorAuthenticationPresenter {
        /**
         * 作者认证接受邀请,同意或拒绝
         */
        void acceptInvite(Map<String,String>map);
    }

    interface IAuthorAuthenticationModel {

        /**
         * Same map as the presenter call, plus the listener.
         */
        void acceptInvite(Map<String,String>map,
                DefaultModelListener defaultModelListener);

    }

    interface IAuthorAuthenticationView<M> extends IBaseView {

         /**
          * Takes no message, so the view cannot show a server-supplied error text.
          */
         void showErro();
         /**
          * Success is typed as AuthorSuccessBean rather than the generic M.
          */
         void acceptInviteSuccess(AuthorSuccessBean o);
    }


}
