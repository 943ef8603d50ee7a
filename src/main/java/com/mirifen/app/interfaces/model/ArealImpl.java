/*
 * Requests region data for address selection and submits a chosen region back to the server, each
 * call reporting to the DefaultModelListener it is given. getModelBaseInfo loads the city list and
 * getTwoData loads county data, both from caller-built maps, while the four-argument postAddress
 * builds its own map from three IDs. Every request made here is subscribed on the io scheduler,
 * observed on the Android main thread, and consumed by a ResponseSubscriber constructed with false
 * whose error hook returns true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.area.AddressLocationBean;
import com.mirifen.app.bean.area.AllAddressBean;
import com.mirifen.app.bean.area.AreaTwoBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.AreaContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
* Description: 地理位置数据请求实现
***************************************
*/
public class ArealImpl implements AreaContract.IAreaModel {
    @Override
    public void getModelBaseInfo(Map<String, String> maps, final DefaultModelListener callback) {
        NetWorkUtils.getInstance().requestApi().getCityList(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AllAddressBean>, DefaultModelListener>(callback, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });

    }

    @Override
    public void getTwoData(Map<String, String> maps, final DefaultModelListener callback) {
        // Unlike getModelBaseInfo, the result is typed as BaseResponse<AreaTwoBean>; the caller's
        // parameters are forwarded unchanged.
        NetWorkUtils.getInstance().requestApi().GetCounty(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AreaTwoBean>, DefaultModelListener>(callback, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void postAddress(String proId, String cityId, DefaultModelListener callback) {

    }

    @Override
    public void postAddress(String proId, String cityId, String ctyId, final DefaultModelListener callback) {
        // Keys pro_id, city_id and cty_id carry the three IDs exactly as given; a HashMap accepts
        // null values, so nothing here rejects a missing ID.
        Map<String, String> maps = new HashMap<>();
        maps.put("pro_id", proId);
        maps.put("city_id", cityId);
        maps.put("cty_id", ctyId);

        // is_force is sent as "1" on every call, and no caller of this overload can set it
        // otherwise.
        maps.put("is_force", "1");

        NetWorkUtils.getInstance().requestApi().SetPccManual(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(callback.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AddressLocationBean>, DefaultModelListener>(callback, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
