/*
 * Supports a car-selection screen with two requests. getSearchItem fetches an array of
 * HelpSelectCarBean for one type. getSearchNum sends caller-built filters and gets back a
 * SearchNumBean. Both run on the IO scheduler, deliver on the main thread and use the false
 * ResponseSubscriber flag, but their error hooks answer differently.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.select.HelpSelectCarBean;
import com.mirifen.app.bean.select.SearchNumBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HelpSelectCarContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpSelectCarImpl implements HelpSelectCarContract.IHelpSelectCarModel {
    @Override
    public void getSearchItem(String type, DefaultModelListener listener) {
        Map<String,String> map = new HashMap<>();
        // type is stored without conversion, so unlike the +"" pattern elsewhere a null type stays
        // a null map value.
        map.put("type",type);
        NetWorkUtils.getInstance().requestApi().getSearchItem(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HelpSelectCarBean[]>,DefaultModelListener>(listener,false) {
                    // Returns true for any error raised while fetching the search items.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getSearchNum(Map<String,String> params, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().getSearchNum(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<SearchNumBean>,DefaultModelListener>(listener,false) {
                    
                    // The only error hook in these models that returns false, so a failed count
                    // request gets a different answer from every other request shown here.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return false;
                    }
                });
    }
}
