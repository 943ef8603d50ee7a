/*
 * Builds the form map for each shop home page request and sends it through the shared API client.
 * Every method uses the same pipeline: subscribe on the IO scheduler, observe on the Android main
 * thread, compose the listener's transformer, then subscribe with a response subscriber that
 * reports to the listener. The three methods with a typed anonymous subscriber also return true
 * from onInterceptShowError for every throwable; the other three use the plain subscriber. String
 * concatenation sends a null argument as the text "null".
 */
package com.mirifen.app.onlineStore.mvp;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.HomePageForShopBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.network.NetWorkUtils;
import com.mirifen.app.onlineStore.bean.StoreHomeBean;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePageModelImpl implements HomePageContainer.IHomePageForShopFragmentModel {


    @Override
    public void dealerIndexPage(String uid, DefaultModelListener defaultModelListener) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + uid);

        NetWorkUtils.getInstance().requestApi().dealerIndexPage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<HomePageForShopBean>, DefaultModelListener>(defaultModelListener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    @Override
    public void leadAdd(String buid, String about_id, String mobile, DefaultModelListener defaultModelListener) {
        Map<String, String> map = new HashMap<>();
        map.put("buid", "" + buid);
        map.put("mobile", "" + mobile);
        // The caller's about_id argument is not sent under about_id. That key is always 0, and the
        // argument goes under http_refer instead. For example, leadAdd("5", "home", m) sends
        // buid=5, about_id=0, http_refer=home.
        map.put("about_id", "0");
        map.put("http_refer", about_id);


        NetWorkUtils.getInstance().requestApi().soClue(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<Object>, DefaultModelListener>(defaultModelListener,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });

    }

    @Override
    public void dealerShowIndex(String brokerBuid, DefaultModelListener defaultModelListener) {
        Map<String, String> map = new HashMap<>();
        // Uses the same brokerBuid key as the feed request, here sent to the store info endpoint.
        map.put("brokerBuid", "" + brokerBuid);

        NetWorkUtils.getInstance().requestApi().getOnlineStoreInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<StoreHomeBean>, DefaultModelListener>(defaultModelListener,true) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    @Override
    public void dealerList(String uid, int page, int pageSize, DefaultModelListener defaultModelListener) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", "" + uid);
        // Page and size are sent exactly as given, with no range check here.
        map.put("page", "" + page);
        map.put("pageSize", "" + pageSize);

        NetWorkUtils.getInstance().requestApi().dealerList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));

    }

    @Override
    public void attentionAttShop(String buid, String uid, DefaultModelListener defaultModelListener) {
        Map<String, String> map = new HashMap<>();
        map.put("buid", "" + buid);
        map.put("type", "2");
        // Unlike the other keys, uid is put without concatenation, so a null stays a null map
        // value.
        map.put("uid", uid);

        NetWorkUtils.getInstance().requestApi().attentionAttShop(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }

    @Override
    public void attentionAttSeller(String uid, int type, int is_att, DefaultModelListener defaultModelListener) {
        Map<String, String> map = new HashMap<>();
        // The first argument is sent under smid, and the presenter fills it from the view's
        // getSmid(). Type and is_att are sent as decimal text.
        map.put("smid", "" + uid);
        map.put("type", "" + type);
        map.put("is_att", "" + is_att);

        NetWorkUtils.getInstance().requestApi().attentionAttSeller1(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber(defaultModelListener, true));
    }
}
