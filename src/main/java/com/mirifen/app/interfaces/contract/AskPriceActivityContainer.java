/*
 * Declares roles for the ask-price order flow: checking whether a verification code is needed,
 * loading recommended stores, placing the order and requesting codes. The presenter's
 * handleLeadGetModelBase and handleLeadAdd take no arguments. The view instead exposes
 * getLeadGetModelBaseParams and getLeadAddParams, whose maps match the model's leadGetModelBase
 * and leadAdd parameters. The presenter is therefore expected to pull request parameters from the
 * view before calling the model.
 */
package com.mirifen.app.interfaces.contract;

import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.common.interfaces.IBaseView;

import java.util.Map;

/**
 * 询价下单流程--leadActivity--presenter view model 定义
 *
 */
public interface AskPriceActivityContainer {

    /**
     * Methods that take no arguments rely on the view's parameter getters, so the view must be
     * ready to build those maps when they are called.
     */
    interface IAskPriceActivityPresenter {
        /**
         * 历史报价是否需要验证码
         */
        void judgeVerifyCodeRequired(String phone);

        /**
         * 获取推荐经销商维修店
         */
        void handleLeadGetModelBase();

        /**
         * 询价下单
         */
        void handleLeadAdd();

        /**
         * 获取手机验证码
         */
        void sendAskPriceVerifyCode(String userSource,String phone,String areaCode,String clientId);

        /**
         * 获取新验证码
         */
        void handleGetNewVerify(String phone);
    }

    /**
     * Every model method ends with a DefaultModelListener, and phone-based calls take the phone as
     * a string rather than in a map.
     */
    interface IAskPriceActivityModel {

        /**
         * 历史报价是否需要验证码
         */
        void judgeVerifyCodeRequired( String phone,DefaultModelListener defaultModelListener);

        /**
         * 获取推荐经销商维修店
         */
        void leadGetModelBase( Map<String, String> map,
                               DefaultModelListener defaultModelListener);

        /**
         * 直接询价
         */
        void leadAdd( Map<String, String> map,
                      DefaultModelListener defaultModelListener);

        /**
         * 获取手机验证码
         */
        void sendAskPriceVerifyCode(String userSource,String phone,String areaCode,String clientId,
                                    DefaultModelListener defaultModelListener);

        /**
         * 获取新验证码
         */
        void getNewVerify(String phone,DefaultModelListener defaultModelListener);

    }

    /**
     * M1 through M4 type the four payload-bearing results separately. sendAskPriceVerifyCodeSuc
     * carries no data, and all failures share the single error-string callback.
     */
    interface IAskPriceActivityView<M1, M2, M3,M4> extends IBaseView {
        /**
         * 历史报价没有经过验证订单,验证码成功
         */
        void judgeVerifyCodeRequiredSuc(M4 verifyCodeRequred);

        /**
         * 获取推荐经销商维修店数据成功
         */
        void leadGetModelBaseSuc(M1 modelBase);

        /**
         * 直接询价数据成功
         */
        void leadAddSuc(M2 data);

        /**
         * 获取手机验证码
         */
        void sendAskPriceVerifyCodeSuc();

        /**
         * 获取新验证码
         */
        void getNewVerifySuc(M3 data);

        /**
         * 网络问题querquest出异常了
         */
        void showNetWorkFailedStatus(String error);

        /**
         * 获取推荐经销商维修店ui请求参数
         */
        Map<String, String> getLeadGetModelBaseParams();

        /**
         * 直接询价action跟ui相关字段搜集为请求参数map
         */
        Map<String, String> getLeadAddParams();

    }
}
