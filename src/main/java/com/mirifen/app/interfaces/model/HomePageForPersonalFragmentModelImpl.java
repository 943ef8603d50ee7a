/*
 * Issues the requests for a salesperson-keyed page: the index data, a paged list and a follow
 * toggle, all identified by smid. Each method puts its arguments into a fresh string map, writing
 * ints as decimal text. It then runs one fixed Rx chain: request on the IO scheduler, results
 * observed on the Android main thread, the listener's transformer, then a ResponseSubscriber that
 * reports to the listener. Nothing is returned or stored, so the caller learns the outcome only
 * through the listener.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.HomePageForPersonalBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HomePageForPersonalFragmentContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePageForPersonalFragmentModelImpl implements HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentModel {
    @Override
    public void salesHomeIndexPage(String smid, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("smid", smid);
        NetWorkUtils.getInstance().requestApi()
                .salesHomeIndexPage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HomePageForPersonalBean>, DefaultModelListener>(defaultModelListener, true) {

                    // Returns true, in contrast to the false returned in
                    // HomePageChoosePbPsActivityModelImpl's overrides.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * page and pageSize are sent as decimal strings, so page 2 with pageSize 20 becomes "2" and
     * "20". No bounds are checked here.
     */
    @Override
    public void salesHomeList(String smid, int page, int pageSize, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("smid", smid);
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        NetWorkUtils.getInstance().requestApi()
                .salesHomeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }

    /**
     * Calls attentionAttSeller1, not an endpoint named after this method. type and is_att are sent
     * as numbers in text, e.g. is_att 1 becomes "1".
     */
    @Override
    public void attentionAttSeller(String smid, int type, int is_att, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("smid", smid);
        params.put("type", type + "");
        params.put("is_att", is_att + "");
        NetWorkUtils.getInstance().requestApi()
                .attentionAttSeller1(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }
}
