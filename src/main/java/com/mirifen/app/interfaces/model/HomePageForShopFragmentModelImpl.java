/*
 * Wraps the shop-page requests: the shop index, a shop view that also takes a salesperson, a paged
 * list, a price-lead submission and two follow calls. Each method fills a new string map and
 * appends an empty string to every id so it travels as text. It then subscribes a
 * ResponseSubscriber bound to the caller's listener through one fixed Rx chain that requests on
 * the IO scheduler and delivers on the Android main thread. The typed subscribers override
 * onInterceptShowError to return true, while dealerList and the two follow calls use the raw
 * subscriber with no override.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.AskPriceSuccessBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.HomePageForShopBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HomePageForShopFragmentContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePageForShopFragmentModelImpl implements HomePageForShopFragmentContainer.IHomePageForShopFragmentModel {
    /**
     * Concatenating uid with an empty string leaves a non-null uid unchanged but turns a null uid
     * into the text "null", where a plain put would store null.
     */
    @Override
    public void dealerIndexPage(String uid, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        NetWorkUtils.getInstance().requestApi()
                .dealerIndexPage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HomePageForShopBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * uid, smid and mobile go out after the same empty-string concatenation. No format check is
     * made on mobile before the request is sent.
     */
    @Override
    public void leadAdd(String uid, String smid, String mobile, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        params.put("smid", smid + "");
        params.put("mobile", mobile + "");
        // The origin tag is fixed to "shop_page" for every lead sent from this model; the caller
        // cannot change it.
        params.put("http_refer", "shop_page");
        NetWorkUtils.getInstance().requestApi()
                .leadAdd(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AskPriceSuccessBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Parses into the same HomePageForShopBean as dealerIndexPage. The only difference in the
     * request is the added smid key.
     */
    @Override
    public void dealerShowIndex(String uid, String smid, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        params.put("smid", smid + "");
        NetWorkUtils.getInstance().requestApi()
                .dealerShowIndex(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HomePageForShopBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * page and pageSize become decimal text, e.g. page 1 and pageSize 10 give "1" and "10".
     */
    @Override
    public void dealerList(String uid, int page, int pageSize, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        params.put("page", page + "");
        params.put("pageSize", pageSize + "");
        NetWorkUtils.getInstance().requestApi()
                .dealerList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }

    /**
     * Sends only uid and subscribes the raw ResponseSubscriber, so no response type is declared
     * for this call.
     */
    @Override
    public void attentionAttShop(String uid, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid + "");
        NetWorkUtils.getInstance().requestApi()
                .attentionAttShop(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }

    /**
     * Uses the same attentionAttSeller1 endpoint and keys as the personal model's
     * attentionAttSeller. The only difference is that smid is concatenated with an empty string,
     * so a null smid is sent as "null".
     */
    @Override
    public void attentionAttSeller(String smid, int type, int is_att, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("smid", smid + "");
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
