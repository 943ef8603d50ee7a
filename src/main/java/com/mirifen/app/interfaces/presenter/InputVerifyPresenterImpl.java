/*
 * Presenter for a phone-verification screen. Each handle method reads its inputs from the view at
 * call time, passes them to InputVerifyModelImpl through a DefaultModelListener, and on a non-null
 * response calls the matching success method on the view. The view and the model are captured once
 * in the constructor and shared by every handler. A handler does nothing when either one is null.
 * Only handlerLogoutPhone passes a failure message back to the view; the other onFailure bodies
 * are empty.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.CloseAccountBeSureBean;
import com.mirifen.app.bean.CloseAccountVerifyBean;
import com.mirifen.app.bean.LoginBindBean;
import com.mirifen.app.bean.LoginIndexBean;
import com.mirifen.app.bean.NewVerifyBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.InputVerifyContainer;
import com.mirifen.app.interfaces.model.InputVerifyModelImpl;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class InputVerifyPresenterImpl extends BasePresenter<InputVerifyContainer.IInputVerifyView> implements InputVerifyContainer.IInputVerifyPresenter {
    /**
     * View taken from the base class's weak reference. Its type arguments fix the data types
     * handed to loginIndexSuc, loginBindSuc and loginGetNewVerifySuc.
     */
    private InputVerifyContainer.IInputVerifyView<LoginIndexBean, LoginBindBean, NewVerifyBean.LBean> inputVerifyView;
    private InputVerifyContainer.IInputVerifyModel inputVerifyModel;
    public InputVerifyPresenterImpl(WeakReference<InputVerifyContainer.IInputVerifyView> weakReference) {
        super(weakReference);
        // Read once, after super(...) has received the reference. Every handler below uses this
        // field instead of calling getView() again.
        inputVerifyView = getView();
        inputVerifyModel = new InputVerifyModelImpl();
    }

    @Override
    public void handleMyUpdatePhone() {
        if (inputVerifyView != null) {
            final String phone = inputVerifyView.getPhone();
            final String code = inputVerifyView.getCode();
            if (inputVerifyModel != null) {
                inputVerifyModel.myUpdatePhone(phone, code, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse>(inputVerifyView) {
                    @Override
                    public void onSuccess(BaseResponse respond) {
                        // A null response falls through silently, so the view gets no callback at
                        // all in that case.
                        if (inputVerifyView != null && respond != null) {
                            inputVerifyView.myUpdatePhoneSuc();
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        }
    }

    @Override
    public void handleLoginIndex() {
        if (inputVerifyView != null) {
            final String phone = inputVerifyView.getPhone();
            final String code = inputVerifyView.getCode();
            if (inputVerifyModel != null) {
                inputVerifyModel.loginIndex(phone, code, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse<LoginIndexBean>>(inputVerifyView) {
                    @Override
                    public void onSuccess(BaseResponse<LoginIndexBean> respond) {
                        if (inputVerifyView != null && respond != null) {
                            inputVerifyView.loginIndexSuc(respond.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        }
    }


    @Override
    public void handleLoginBind() {
        if (inputVerifyView != null) {
            final String unionId = inputVerifyView.getUnionId();
            final String type = inputVerifyView.getType();

            final String phone = inputVerifyView.getPhone();
            final String code = inputVerifyView.getCode();

            final String nickName = inputVerifyView.getNickName();
            final String avatar = inputVerifyView.getAvatar();

            final String isUse = inputVerifyView.getIsUse();
            if (inputVerifyModel != null) {
                inputVerifyModel.loginBind(unionId, type, phone, code, nickName, avatar, isUse, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse<LoginBindBean>>(inputVerifyView) {
                    @Override
                    public void onSuccess(BaseResponse<LoginBindBean> respond) {
                        if (inputVerifyView != null && respond != null) {
                            inputVerifyView.loginBindSuc(respond.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        }
    }

    @Override
    public void handleLoginSendCode() {
        if (inputVerifyView != null) {
            final String phone = inputVerifyView.getPhone();
            final String token = inputVerifyView.getToken();
            final String sessionId = inputVerifyView.getSessionId();
            final String sig = inputVerifyView.getSig();
            if (inputVerifyModel != null) {
                inputVerifyModel.loginSendCode(phone, token, sessionId, sig, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse>(inputVerifyView) {
                    @Override
                    public void onSuccess(BaseResponse respond) {
                        if (inputVerifyView != null && respond != null) {
                            inputVerifyView.loginSendCodeSuc();
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        }
    }

    @Override
    public void handleLoginGetNewVerify() {
        if (inputVerifyView != null) {
            final String phone = inputVerifyView.getPhone();
            if (inputVerifyModel != null) {
                inputVerifyModel.loginGetNewVerify(phone, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse<NewVerifyBean.LBean>>(inputVerifyView) {
                    @Override
                    public void onSuccess(BaseResponse<NewVerifyBean.LBean> respond) {
                        if (inputVerifyView != null && respond != null) {
                            inputVerifyView.loginGetNewVerifySuc(respond.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        }
    }

    @Override
    public void handleLoginOtherSendCode() {
        if (inputVerifyView != null) {
            final Map<String, String> map = inputVerifyView.getOtherLoginParams();
            if (inputVerifyModel != null && map != null) {
                inputVerifyModel.loginOtherSendCode(map, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse>(inputVerifyView) {
                    @Override
                    public void onSuccess(BaseResponse respond) {
                        if (inputVerifyView != null && respond != null) {
                            inputVerifyView.otherLoginSuc();
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
            }
        }
    }

    @Override
    public void handleCloseAccountVerify() {
        if (null != inputVerifyView && inputVerifyModel != null) {
            Map<String, String> request = new HashMap<>();
            inputVerifyModel.closeAccountVerify(request, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse<CloseAccountVerifyBean>>(inputVerifyView) {

                @Override
                public void onSuccess(BaseResponse<CloseAccountVerifyBean> respond) {
                    if (inputVerifyView != null && respond != null) {
                        inputVerifyView.closeAccountVerifySuc(respond.getData());
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    }

    @Override
    public void handlerLogoutPhone(String code) {
        if (null != inputVerifyView && inputVerifyModel != null) {
            Map<String, String> request = new HashMap<>();
            request.put("code", code);
            inputVerifyModel.closeAccountBeSure(request, new DefaultModelListener<InputVerifyContainer.IInputVerifyView, BaseResponse<CloseAccountBeSureBean>>(inputVerifyView) {

                @Override
                public void onSuccess(BaseResponse<CloseAccountBeSureBean> respond) {
                    if (inputVerifyView != null && respond != null) {
                        inputVerifyView.closeAccountBeSureSuc(respond.getData());
                    }
                }

                @Override
                public void onFailure(String message) {
                    inputVerifyView.closeAccountBeSureFailure(message);
                }
            });
        }
    }
}
