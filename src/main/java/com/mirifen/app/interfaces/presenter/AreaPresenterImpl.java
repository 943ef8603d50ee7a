/*
 * Loads address and area data and submits addresses for the area view. Each public method first
 * returns early if the view or model is null. It then forwards its arguments to the matching
 * ArealImpl model call and hands the typed payload to its own view setter. The two postAddress
 * overloads differ in the extra type argument and in which setter receives the
 * AddressLocationBean. Failure handling is not uniform: every path toasts the message, but only
 * the base-info load and the two-argument postAddress also switch the view to network-failed
 * status.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.area.AddressLocationBean;
import com.mirifen.app.bean.area.AllAddressBean;
import com.mirifen.app.bean.area.AreaTwoBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AreaContract;
import com.mirifen.app.interfaces.model.ArealImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AreaPresenterImpl extends BasePresenter<AreaContract.IAreaView> implements AreaContract.IAreaPresenter {

    /**
     * The view is typed with the three payloads it receives: AllAddressBean for the base info,
     * AreaTwoBean for the second-level data, and AddressLocationBean for both address posts.
     */
    private AreaContract.IAreaView<AllAddressBean, AreaTwoBean, AddressLocationBean> iAreaView;
    private AreaContract.IAreaModel iAreaModel;

    public AreaPresenterImpl(WeakReference<AreaContract.IAreaView> weakReference) {
        super(weakReference);
        iAreaView = getView();
        iAreaModel = new ArealImpl();
    }


    @Override
    public void getModelBaseInfo(Map<String, String> data) {
        if (iAreaView == null || iAreaModel == null) {
            return;
        }
        // The data map goes to the model unchanged, and the AllAddressBean payload is handed to
        // setSuccessDataView.
        iAreaModel.getModelBaseInfo(data, new DefaultModelListener<AreaContract.IAreaView, BaseResponse<AllAddressBean>>(iAreaView) {
            @Override
            public void onSuccess(BaseResponse<AllAddressBean> model) {
                if (iAreaView != null) {
                    iAreaView.setSuccessDataView(model.getData());
                }
            }


            @Override
            public void onFailure(String msg) {
                BaseToast.showRoundRectToast(msg);
                // A failed base-info load both toasts the message and shows the network-failed
                // status.
                if (iAreaView != null) {
                    iAreaView.showNetWorkFailedStatus(msg);
                }
            }
        });

    }

    @Override
    public void getTwoData(Map<String, String> data) {
        if (iAreaView == null || iAreaModel == null) {
            return;
        }
        // The AreaTwoBean payload goes to the separate setter setTwoSuccessDataView, so it does
        // not overwrite the base-info view.
        iAreaModel.getTwoData(data, new DefaultModelListener<AreaContract.IAreaView, BaseResponse<AreaTwoBean>>(iAreaView) {
            @Override
            public void onSuccess(BaseResponse<AreaTwoBean> model) {
                if (iAreaView != null) {
                    iAreaView.setTwoSuccessDataView(model.getData());
                }
            }


            @Override
            public void onFailure(String msg) {
                // Here a failure only toasts the message; the view is left in its current state.
                BaseToast.showRoundRectToast(msg);
            }
        });
    }

    @Override
    public void postAddress(String Id, String address, String type) {
        if (iAreaView == null || iAreaModel == null) {
            return;
        }
        // The three-argument form passes type through to the model, and its result goes to
        // setPostAddressDataView1.
        iAreaModel.postAddress(Id, address, type, new DefaultModelListener<AreaContract.IAreaView, BaseResponse<AddressLocationBean>>(iAreaView) {
            @Override
            public void onSuccess(BaseResponse<AddressLocationBean> model) {
                if (iAreaView != null) {
                    iAreaView.setPostAddressDataView1(model.getData());
                }
            }


            @Override
            public void onFailure(String msg) {
                // A failed post with type only toasts the message and leaves the view unchanged.
                BaseToast.showRoundRectToast(msg);
            }
        });
    }

    @Override
    public void postAddress(String Id, String address) {
        if (iAreaView == null || iAreaModel == null) {
            return;
        }
        // The two-argument form calls the model overload without type, and its result goes to
        // setPostAddressDataView2.
        iAreaModel.postAddress(Id, address, new DefaultModelListener<AreaContract.IAreaView, BaseResponse<AddressLocationBean>>(iAreaView) {
            @Override
            public void onSuccess(BaseResponse<AddressLocationBean> model) {
                if (iAreaView != null) {
                    iAreaView.setPostAddressDataView2(model.getData());
                }
            }


            @Override
            public void onFailure(String msg) {
                BaseToast.showRoundRectToast(msg);
                // Only this overload also shows the network-failed status when the post fails.
                if (iAreaView != null) {
                    iAreaView.showNetWorkFailedStatus(msg);
                }
            }
        });
    }


}
