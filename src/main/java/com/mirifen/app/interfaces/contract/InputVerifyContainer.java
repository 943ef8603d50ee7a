/*
 * Covers verification-code screens for phone login, third-party login and binding, account closing
 * and phone change. The model sends codes, checks them and binds accounts, each reporting through
 * a DefaultModelListener. Presenter methods take no arguments except handlerLogoutPhone, so values
 * such as phone, code, type, session id, sig and the third-party profile are read from the view's
 * getters. Each step answers through its own view callback.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.bean.CloseAccountBeSureBean;
import com.mirifen.app.bean.CloseAccountVerifyBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface InputVerifyContainer {
    interface IInputVerifyModel {
        /**
         * Besides the phone it sends a session id, sig and ts; the view exposes the first two
         * through getSessionId and getSig.
         */
        void loginSendCode(String phone, String sessionId,String sig ,String ts, DefaultModelListener modelListener);

        void loginOtherSendCode(Map<String, String> params, DefaultModelListener modelListener);

        void loginIndex(String type, String phone, DefaultModelListener listener);

        /**
         * Binding takes the openId and unionid with the nick and avatar, plus the phone and code.
         */
        void loginBind(String type, String openId, String unionid, String phone, String code, String nick, String avatar, DefaultModelListener listener);

        void loginGetNewVerify(String phone, DefaultModelListener listener);

        /**
         * Both account-closing steps pass a string parameter map; the verify step reports a
         * CloseAccountVerifyBean, the confirm step a CloseAccountBeSureBean or a failure message.
         */
        void closeAccountVerify(Map<String, String> params, DefaultModelListener listener);

        void closeAccountBeSure(Map<String, String> params, DefaultModelListener listener);

        void myUpdatePhone(String phone, String phoneCode, DefaultModelListener listener);
    }

    interface IInputVerifyView<M2, M3, M5> extends IBaseView {

        String getType();

        String getPhone();

        String getToken();

        String getIsUse();

        /**
         * Supplies the whole parameter map for loginOtherSendCode, whereas the phone-based send
         * takes separate strings.
         */
        Map<String, String> getOtherLoginParams();

        String getCode();

        void loginSendCodeSuc();

        void loginIndexSuc(M2 bean);

        void loginBindSuc(M3 bean);

        String getUnionId();

        String getNickName();

        String getAvatar();

        void loginGetNewVerifySuc(M5 bean);

        void otherLoginSuc();

        void closeAccountVerifySuc(CloseAccountVerifyBean data);
        void  closeAccountBeSureSuc(CloseAccountBeSureBean data);
        void  closeAccountBeSureFailure(String msg);
        String getSig();
        String getSessionId();
        void  myUpdatePhoneSuc();
    }

    interface IInputVerifyPresenter {
        void handleLoginIndex();

        void handleLoginBind();

        void handleLoginSendCode();

        void handleLoginOtherSendCode();

        void handleLoginGetNewVerify();

        void handleCloseAccountVerify();

        /**
         * The only presenter method here that takes an argument, a uid.
         */
        void handlerLogoutPhone(String uid);
        void  handleMyUpdatePhone();

    }
}
