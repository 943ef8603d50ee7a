/*
 * Sends three API requests: a paged car list, a list of screening options, and a lead with a
 * mobile number. Each method packs its arguments into a string map and calls the matching method
 * on the API object from NetWorkUtils. The request runs on RxJava's IO scheduler and results are
 * observed on the Android main thread. The listener's own transformer is applied, and a
 * ResponseSubscriber bound to that same listener receives the result, so it reaches the
 * DefaultModelListener the presenter passed in.
 */
package com.mirifen.app.onlineStore.mvp;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.onlineStore.bean.QuoteChooseResultBean;
import com.mirifen.app.onlineStore.bean.QuoteResultBean;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuotedPriceModelImpl implements QuotedPriceContainer.IQuotedPriceModel {
    @Override
    public void dealerShowCarList(String brokerBuid, int buid_type, int perPage, String pbid, String psid, String sort, int trade_type, String item_title, final DefaultModelListener modelListener) {

        // Values prefixed with "" become strings by concatenation, so a null argument is sent as
        // the text "null" rather than left out; int values go through String.valueOf instead.
        final Map<String, String> map = new HashMap<String, String>();
        map.put("brokerBuid", "" + brokerBuid);
        // The "page" entry is filled from buid_type and "price" from trade_type; the presenter
        // passes the view's getPage() and getPrice() in those two positions.
        map.put("page", String.valueOf(buid_type));
        map.put("pageSize", String.valueOf(perPage));
        map.put("pbrand", "" + pbid);
        map.put("psid", "" + psid);
        map.put("sort", "" + sort);
        map.put("price", String.valueOf(trade_type));
        map.put("keyword", "" + item_title);
        NetWorkUtils.getInstance().requestApi()
                .dealerQuteCarList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(modelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<QuoteResultBean>, DefaultModelListener>(modelListener, true) {

                    // Returns true for every error, as the other two requests in this class do;
                    // QuotedPricePbPsActivityModelImpl returns false here instead.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void leadAdd(String quteBuid, String httpRefer, String mobile, final DefaultModelListener modelListener) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("buid", "" + quteBuid);
        map.put("mobile", "" + mobile);
        // httpRefer is put as is, without the "" prefix, so a null stays null in the map; about_id
        // is always sent as "0".
        map.put("http_refer", httpRefer);
        map.put("about_id", "0");
        NetWorkUtils.getInstance().requestApi()
                .soClue(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(modelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Object>, DefaultModelListener>(modelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void quoteChooseList(String brokerBuid, final DefaultModelListener modelListener) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("brokerBuid", "" + brokerBuid);
        NetWorkUtils.getInstance().requestApi()
                .quteCarScreeningList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(modelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<QuoteChooseResultBean>, DefaultModelListener>(modelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
