/*
 * Handles city and location requests: loading all cities, searching cities, and posting either a
 * city code or a coordinate pair to the server. Every method sends a parameter map through the
 * shared API client on the io scheduler, observes on the Android main thread, applies the
 * listener's transformer and subscribes a ResponseSubscriber bound to the listener, always with
 * the false flag. The two postAddress overloads build their maps themselves from plain strings
 * instead of taking one from the caller.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.area.AddressLocationBean;
import com.mirifen.app.bean.area.CityAllBean;
import com.mirifen.app.bean.area.SearchCityBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.CityAreaContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CityArealImpl implements CityAreaContract.IAreaModel {
    @Override
    public void getModelBaseInfo(Map<String, String> map, DefaultModelListener baseView) {
        // Calls the getCityAll endpoint, the same one ChooseResultModelImpl.getAllCity uses, but
        // with the false flag.
        NetWorkUtils.getInstance().requestApi().getCityAll(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<CityAllBean>, DefaultModelListener>(baseView, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void searchNetCity(Map<String, String> map, DefaultModelListener baseView) {
        // The caller's search parameters pass through unchanged, and the response is typed as
        // SearchCityBean.
        NetWorkUtils.getInstance().requestApi().searchCity(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SearchCityBean>, DefaultModelListener>(baseView, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void postAddress(String cityId, DefaultModelListener baseView) {
        // A fresh map is built on each call, so no parameters carry over between requests.
        Map<String, String> map = new HashMap<>();
        // The cityId argument is sent under the adcode key, the same key the coordinate overload
        // uses for its area code.
        map.put("adcode", cityId);
        NetWorkUtils.getInstance().requestApi().SetChoose(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AddressLocationBean>, DefaultModelListener>(baseView, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void postAddress(String lng, String lat, String adCode, DefaultModelListener baseView) {
        // Both coordinates go out as strings exactly as given, with no parsing or range check
        // here. HashMap accepts null values, so a null argument is stored as it is.
        Map<String, String> map = new HashMap<>();
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("adcode", adCode);
        // The coordinate pair goes to SetPll, while the single-argument overload uses SetChoose;
        // both expect an AddressLocationBean response.
        NetWorkUtils.getInstance().requestApi().SetPll(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(baseView.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AddressLocationBean>, DefaultModelListener>(baseView, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
