/*
 * Declares the presenter, view and model contracts for an ask-price screen. handleLeadGetModelBase
 * and handleLeadAdd take no arguments, so the view must supply their request maps through
 * getLeadGetModelBaseParams and getLeadAddParams. The other three presenter calls pass phone or
 * code strings directly. Each model method mirrors a presenter call with a DefaultModelListener
 * added.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

public interface MySiftAskPriceActivityContainer {

    interface IAskPriceActivityPresenter {
        void handleLeadGetModelBase();

        void handleLeadAdd();

        void handleGetNewVerify(String phone);

        void judgeVerifyCodeRequired(String phone);

        void sendAskPriceVerifyCode(String code, String id, String mobile, String areaCode);
    }

    /**
     * M1 to M4 separately type the payloads of the four data-carrying success callbacks, so each
     * request's result can have its own bean type. sendAskPriceVerifyCodeSuc carries no data.
     */
    interface IAskPriceActivityView<M1, M2, M3,M4> extends IBaseView {

        void showNetWorkFailedStatus(String msg);

        void leadGetModelBaseSuc(M1 data);

        void leadAddSuc(M2 data);

        void getNewVerifySuc(M3 data);

        void judgeVerifyCodeRequiredSuc(M4 data);

        void sendAskPriceVerifyCodeSuc();

        Map<String, String> getLeadGetModelBaseParams();

        Map<String, String> getLeadAddParams();
    }

    interface IAskPriceActivityModel {
        void leadGetModelBase(Map<String, String> mapParams, DefaultModelListener listener);

        void leadAdd(Map<String, String> mapParams, DefaultModelListener listener);

        void getNewVerify(String mobile, DefaultModelListener listener);

        void judgeVerifyCodeRequired(String mobile, DefaultModelListener listener);

        void sendAskPriceVerifyCode(String code, String id, String mobile, String areaCode, DefaultModelListener defaultModelListener);
    }

}
