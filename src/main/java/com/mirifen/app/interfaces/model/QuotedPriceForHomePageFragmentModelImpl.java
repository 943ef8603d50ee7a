/*
 * Serves two dealer requests: a paged, filtered car list and a lead submission. Each method turns
 * its arguments into a string map, then runs the shared chain of io subscription, main-thread
 * observation and the listener's transformer. Each chain ends in a typed ResponseSubscriber whose
 * onInterceptShowError returns true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.AskPriceSuccessBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.QuotedPriceForHomePageBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.QuotedPriceForHomePageFragmentContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuotedPriceForHomePageFragmentModelImpl implements QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentModel {


    @Override
    public void dealerShowCarList(String uid, String smid, int page, int pageSize, String pbid, String psid, String sort, int minPrice, int maxPrice, String keyword, DefaultModelListener defaultModelListener) {
        // String arguments are appended to "", so a null uid becomes the text "null" rather than
        // being left out. The int arguments go through String.valueOf instead.
        Map<String, String> param = new HashMap<String, String>();
        param.put("uid", uid + "");
        param.put("smid", smid + "");
        param.put("page", String.valueOf(page));
        param.put("pageSize", String.valueOf(pageSize));
        param.put("pbid", pbid + "");//车品牌
        param.put("psid", psid + "");//车系
        param.put("sort", sort + "");
        // Price bounds become decimal text with no check that min is below max; for example, 0 and
        // 50 give "0" and "50". These keys use underscores, unlike the camelCase pageSize.
        param.put("min_price", String.valueOf(minPrice));
        param.put("max_price", String.valueOf(maxPrice));
        // A null keyword is stored as "null", not as an empty search.
        param.put("keyword", keyword + "");

        NetWorkUtils.getInstance().requestApi()
                .dealerShowCarList(param)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<QuotedPriceForHomePageBean>, DefaultModelListener>(defaultModelListener, true) {

                    // Returns true for every failed list request.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }


    @Override
    public void leadAdd(String uid, String smid, String mobile, DefaultModelListener defaultModelListener) {
        // The same null-to-"null" conversion applies to uid, smid and mobile.
        Map<String, String> param = new HashMap<String, String>();
        param.put("uid", uid + "");
        param.put("smid", smid + "");
        param.put("mobile", mobile + "");
        // http_refer is fixed to car_offer for every lead sent from this model.
        param.put("http_refer", "car_offer");

        NetWorkUtils.getInstance().requestApi()
                .leadAdd(param)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更新UI
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AskPriceSuccessBean>, DefaultModelListener>(defaultModelListener, true) {

                    // Returns true for every failed lead submission.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
