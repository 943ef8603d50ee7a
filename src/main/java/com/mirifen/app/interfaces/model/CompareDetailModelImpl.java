/*
 * Requests model configuration data through offerCarModelConfigs and returns it asynchronously
 * through the caller's DefaultModelListener. The method builds its own parameter map from a single
 * id, runs the request on the io scheduler, observes on the Android main thread, applies the
 * listener's transformer and subscribes a ResponseSubscriber typed for OfferCarBrandChooseBean.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.OfferCarBrandChooseBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CompareDetailContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CompareDetailModelImpl implements CompareDetailContainer.ICompareDetailModel {
    @Override
    public void offerCarModelConfigsModels(String id, DefaultModelListener baseView) {
        Map<String, String> map = new HashMap<>();
        // The id string is sent unchanged under the plural model_ids key; no splitting or joining
        // happens here.
        map.put("model_ids", id);
        NetWorkUtils.getInstance().requestApi().offerCarModelConfigs(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<OfferCarBrandChooseBean>, DefaultModelListener>(baseView, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
