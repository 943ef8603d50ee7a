/*
 * Drives an ask-price screen by forwarding its requests to AskPriceActivityModelImpl and routing
 * each asynchronous reply back to the view as a typed success callback. Every handler takes the
 * same path: it checks the view and model fields, gathers request input from the view or from its
 * own arguments, and then hands the model a DefaultModelListener bound to the view. The only
 * shared state is the view cached at construction and the model created there, and neither field
 * is reassigned afterwards. Failure handling differs per request: some show a toast, one also
 * flags a network failure on the view, and two stay silent.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.AdvisoryBean;
import com.mirifen.app.bean.AskPriceSuccessBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.JudgeResult;
import com.mirifen.app.bean.NewVerifyBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AskPriceActivityContainer;
import com.mirifen.app.interfaces.model.AskPriceActivityModelImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AskPriceActivityPresenterImpl extends BasePresenter<AskPriceActivityContainer.IAskPriceActivityView>
        implements
        AskPriceActivityContainer.IAskPriceActivityPresenter {

    /**
     * Typed view stored from getView during construction. Its four type arguments fix the payloads
     * given to the base-info, lead-add, new-verify and judge callbacks, in that order.
     */
    private AskPriceActivityContainer.IAskPriceActivityView<AdvisoryBean, AskPriceSuccessBean, NewVerifyBean.LBean, JudgeResult> iAskPriceActivityView;
    private AskPriceActivityContainer.IAskPriceActivityModel iAskPriceActivityModel;


    /**
     * The base presenter receives the weak reference before getView is read. If the cached field
     * ends up null, every handler below returns without calling the model.
     */
    public AskPriceActivityPresenterImpl(WeakReference<AskPriceActivityContainer.IAskPriceActivityView> iAskPriceActivityViewWeakReference) {
        super(iAskPriceActivityViewWeakReference);
        iAskPriceActivityView=this.getView();
        this.iAskPriceActivityModel = new AskPriceActivityModelImpl();
    }

    /**
     * 询底价基本信息
     */
    @Override
    public void handleLeadGetModelBase() {

        if (null != iAskPriceActivityView) {

            // Parameters are read from the view each time the handler runs, so they reflect the
            // view's state at that moment, not at construction.
            Map<String, String> params = iAskPriceActivityView.getLeadGetModelBaseParams();

            if(null != iAskPriceActivityModel) {
                iAskPriceActivityModel.leadGetModelBase(params, new DefaultModelListener<AskPriceActivityContainer.IAskPriceActivityView, BaseResponse<AdvisoryBean>>(iAskPriceActivityView) {

                    @Override
                    public void onSuccess(BaseResponse<AdvisoryBean> parsedModel) {
                        if (null != iAskPriceActivityView) {
                            // Unwraps the response envelope and passes only its data payload to
                            // the view.
                            iAskPriceActivityView.leadGetModelBaseSuc(parsedModel.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // The message is both shown as a round-rect toast and sent to
                        // showNetWorkFailedStatus. The lead-add handler only toasts.
                        BaseToast.showRoundRectToast(message);
                        if (null != iAskPriceActivityView) {
                            iAskPriceActivityView.showNetWorkFailedStatus(message);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void handleLeadAdd() {

        if (null != iAskPriceActivityView) {

            // Submission parameters come from the view at call time, the same way as for the
            // base-info request.
            Map<String, String> params = iAskPriceActivityView.getLeadAddParams();

            if(null != iAskPriceActivityModel) {
                iAskPriceActivityModel.leadAdd(params, new DefaultModelListener<AskPriceActivityContainer.IAskPriceActivityView, BaseResponse<AskPriceSuccessBean>>(iAskPriceActivityView) {

                    @Override
                    public void onSuccess(BaseResponse<AskPriceSuccessBean> parsedModel) {
                        if (null != iAskPriceActivityView) {
                            iAskPriceActivityView.leadAddSuc(parsedModel.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // Shows a toast only; the view is not switched to a network-failure state.
                        BaseToast.showRoundRectToast(message);
                    }

                    @Override
                    public void onAnOtherFailure(String message) {
                        // Defers to DefaultModelListener's own handling of this case and adds
                        // nothing to it.
                        super.onAnOtherFailure(message);
                    }
                });
            }
        }


    }

    @Override
    public void handleGetNewVerify(String tel) {

        // The phone number comes from the caller, not the view; the view is only checked for null.
        if (null != iAskPriceActivityView) {
            if(null != iAskPriceActivityModel) {
                iAskPriceActivityModel.getNewVerify(tel, new DefaultModelListener<AskPriceActivityContainer.IAskPriceActivityView, BaseResponse<NewVerifyBean.LBean>>(iAskPriceActivityView) {

                    @Override
                    public void onSuccess(BaseResponse<NewVerifyBean.LBean> parsedModel) {
                        // Both the view and the response envelope must be non-null before the
                        // verify payload is delivered.
                        if (null != iAskPriceActivityView && null != parsedModel) {
                            iAskPriceActivityView.getNewVerifySuc(parsedModel.getData());
                        }
                    }

                    // Failures of this request are ignored: there is no toast and no view
                    // callback, so the view hears back only on success.
                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        }
    }

    @Override
    public void judgeVerifyCodeRequired(String tel) {

        if (null != iAskPriceActivityView) {
            if(null != iAskPriceActivityModel) {
                // The caller's number is sent as is, and the view later receives the JudgeResult
                // payload from the envelope.
                iAskPriceActivityModel.judgeVerifyCodeRequired(tel, new DefaultModelListener<AskPriceActivityContainer.IAskPriceActivityView,
                        BaseResponse<JudgeResult>>(iAskPriceActivityView) {

                    @Override
                    public void onSuccess(BaseResponse<JudgeResult> parsedModel) {
                        if (null != iAskPriceActivityView && null != parsedModel) {
                            iAskPriceActivityView.judgeVerifyCodeRequiredSuc(parsedModel.getData());
                        }
                    }

                    // As with the new-verify request, a failure produces no feedback here.
                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        }
    }

    @Override
    public void sendAskPriceVerifyCode(String appid, String auth, String tel, String inquiry_sign) {

        if (null != iAskPriceActivityView) {
            if(null != iAskPriceActivityModel) {
                // All four arguments go to the model in the same order they arrive; the view
                // supplies none of them.
                iAskPriceActivityModel.sendAskPriceVerifyCode(appid, auth, tel, inquiry_sign, new DefaultModelListener<AskPriceActivityContainer.IAskPriceActivityView,BaseResponse<Object>>(iAskPriceActivityView) {

                    @Override
                    public void onSuccess(BaseResponse<Object> parsedModel) {
                        // The response body is checked only for null. Success is signalled to the
                        // view with no payload.
                        if (null != iAskPriceActivityView && null != parsedModel) {
                            iAskPriceActivityView.sendAskPriceVerifyCodeSuc();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failed send only shows the message as a toast.
                        BaseToast.showRoundRectToast(message);
                    }

                    @Override
                    public void onAnOtherFailure(String message) {
                        // Other-failure cases keep the base listener's behaviour unchanged.
                        super.onAnOtherFailure(message);
                    }
                });
            }
        }
    }
}
