/*
 * Loads one page of NakeCarPriceBean data for a given psid and mid and shows it in a list. The
 * view is passed in directly and is fetched with getView() each time it is needed. getData builds
 * the request parameters, and the callback routes the result to showList, setEmptyView or
 * showError.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.NakeCarPriceBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseResultContract;
import com.mirifen.app.interfaces.model.ChooseResultModelImpl;

import java.util.HashMap;
import java.util.Map;

public class NakeCarPricePresenterImpl extends BasePresenter<ChooseResultContract.iNakeCarPriceListView>
        implements ChooseResultContract.iNakeCarPriceListPresenter {
    private ChooseResultContract.IChooseResultModel model;

    public NakeCarPricePresenterImpl(ChooseResultContract.iNakeCarPriceListView iView) {
        super(iView);
        model = new ChooseResultModelImpl();
    }

    @Override
    public void getData(String psid, int page,String mid) {
        // All three values are stored as strings. The page is concatenated with "", so page 3
        // becomes "3". psid and mid pass through unchanged, even when null, since HashMap accepts
        // null values.
        Map params = new HashMap<>();
        params.put("psid", psid);
        params.put("page", page+"");
        params.put("mid", mid);
        model.getNakeCarPrice(params, new DefaultModelListener<ChooseResultContract.iNakeCarPriceListView,
                BaseResponse<NakeCarPriceBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<NakeCarPriceBean> response) {
                // Only a null response triggers setEmptyView. A non-null response with a null
                // payload still goes to showList.
                if (response!=null){
                    getView().showList(response.getData());
                }else {
                    getView().setEmptyView();
                }

            }

            @Override
            public void onFailure(String msg) {
                // The failure text is handed to the view's showError, not to a network-failure
                // status.
                getView().showError(msg);
            }
        });
    }
}
