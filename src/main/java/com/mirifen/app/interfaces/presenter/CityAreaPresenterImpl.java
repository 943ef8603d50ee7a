/*
 * Presenter for city and area selection: it loads the full city list, searches cities, and posts
 * an address either by city alone or by city, province and county, each through CityArealImpl.
 * Every request is skipped unless both the captured view and the model are set. Every failure
 * first shows a round-rect toast with the error text, then tells the view through a method
 * specific to that request. Success callbacks pass response.getData() straight on, so the model
 * must deliver a non-null response.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.area.AddressLocationBean;
import com.mirifen.app.bean.area.CityAllBean;
import com.mirifen.app.bean.area.SearchCityBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CityAreaContract;
import com.mirifen.app.interfaces.model.CityArealImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CityAreaPresenterImpl extends BasePresenter<CityAreaContract.IAreaView> implements CityAreaContract.IAreaPresenter {

    /**
     * Typed with three result kinds, all cities, search results and address location, which match
     * the three families of view callbacks used below.
     */
    private CityAreaContract.IAreaView<CityAllBean, SearchCityBean, AddressLocationBean> iAreaView;
    private CityAreaContract.IAreaModel iAreaModel;

    public CityAreaPresenterImpl(WeakReference<CityAreaContract.IAreaView> viewWeakReference) {
        super(viewWeakReference);
        iAreaView = getView();
        this.iAreaModel = new CityArealImpl();
    }

    @Override
    public void getModelBaseInfo(Map<String, String> map) {
        // The model is always assigned in the constructor, so only a null view actually stops the
        // request.
        if (iAreaView != null && iAreaModel != null) {
            iAreaModel.getModelBaseInfo(map, new DefaultModelListener<
                    CityAreaContract.IAreaView, BaseResponse<CityAllBean>>(iAreaView) {
                @Override
                public void onSuccess(BaseResponse<CityAllBean> response) {
                    // The field is checked again inside the callback because it is not final.
                    if (iAreaView != null)
                        iAreaView.setSuccessDataView(response.getData());
                }

                @Override
                public void onFailure(String errorMsg) {
                    // The toast does not go through the view, so it appears even when the view is
                    // null.
                    BaseToast.showRoundRectToast(errorMsg);
                    if (iAreaView != null)
                        iAreaView.showNetWorkFailedStatus(errorMsg);
                }
            });
        }
    }

    @Override
    public void searchNetCity(Map<String, String> map) {
        if (iAreaView != null && iAreaModel != null) {
            iAreaModel.searchNetCity(map, new DefaultModelListener<
                    CityAreaContract.IAreaView, BaseResponse<SearchCityBean>>(iAreaView) {
                @Override
                public void onSuccess(BaseResponse<SearchCityBean> response) {
                    if (iAreaView != null)
                        iAreaView.setSearchSuccessDataView(response.getData());
                }

                @Override
                public void onFailure(String errorMsg) {
                    BaseToast.showRoundRectToast(errorMsg);
                    // Search failure goes to setSearchErrorDataView, which receives no message;
                    // the error text appears only in the toast.
                    if (iAreaView != null)
                        iAreaView.setSearchErrorDataView();
                }
            });
        }
    }

    /**
     * The single-argument overload reports success through setPostAddressDataView1 but failure
     * through setPostAddressDataView2Failure.
     */
    @Override
    public void postAddress(String city) {
        if (iAreaView != null && iAreaModel != null) {
            iAreaModel.postAddress(city, new DefaultModelListener<
                    CityAreaContract.IAreaView, BaseResponse<AddressLocationBean>>(iAreaView) {
                @Override
                public void onSuccess(BaseResponse<AddressLocationBean> response) {
                    if (iAreaView != null)
                        iAreaView.setPostAddressDataView1(response.getData());
                }

                @Override
                public void onFailure(String errorMsg) {
                    BaseToast.showRoundRectToast(errorMsg);
                    if (iAreaView != null)
                        iAreaView.setPostAddressDataView2Failure(errorMsg);
                }
            });
        }
    }

    /**
     * The three-argument overload reports success through setPostAddressDataView2 and failure
     * through the general showNetWorkFailedStatus, unlike the single-argument form.
     */
    @Override
    public void postAddress(String city, String province, String county) {
        if (iAreaView != null && iAreaModel != null) {
            iAreaModel.postAddress(city, province, county, new DefaultModelListener<
                    CityAreaContract.IAreaView, BaseResponse<AddressLocationBean>>(iAreaView) {
                @Override
                public void onSuccess(BaseResponse<AddressLocationBean> response) {
                    if (iAreaView != null)
                        iAreaView.setPostAddressDataView2(response.getData());
                }

                @Override
                public void onFailure(String errorMsg) {
                    BaseToast.showRoundRectToast(errorMsg);
                    if (iAreaView != null)
                        iAreaView.showNetWorkFailedStatus(errorMsg);
                }
            });
        }
    }
}
