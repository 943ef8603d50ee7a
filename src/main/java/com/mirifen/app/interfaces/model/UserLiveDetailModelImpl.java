/*
 * Sends three live-related requests: a detail lookup, a follow of an author and a reservation.
 * Each one builds a string-keyed parameter map, gets the API from the NetWorkUtils singleton and
 * subscribes a ResponseSubscriber that wraps the caller's DefaultModelListener. Work is subscribed
 * on the io scheduler and observed on the Android main thread. The listener's transformer is
 * composed after observeOn, so its operators see emissions on the main thread. No state is kept
 * between calls, so they can run in any order.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.UserLiveDetailContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserLiveDetailModelImpl implements UserLiveDetailContract.IUserLiveDetailModel {
    @Override
    public void getDetail(String id, DefaultModelListener listener) {
        // The id is sent unchanged under key id; HashMap accepts null, so a null id is put into
        // the map as is.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        NetWorkUtils.getInstance()
                .requestApi()
                .userLiveDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveListBean>, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Returns true for every throwable.
                        return true;
                    }
                });
    }

    @Override
    public void attentionLiveAuthor(String follow_type_id, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        // The caller's value is sent under key smid, with type fixed to the text 1.
        map.put("smid", follow_type_id);
        map.put("type", "1");
        NetWorkUtils.getInstance()
                .requestApi()
                .attentionLiveAuthor(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));
    }

    @Override
    public void addReservation(String announce_id, String author_id, int type, String live_start_time, DefaultModelListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("announce_id", announce_id);
        map.put("author_id", author_id);
        // The int is sent as its decimal text, so 3 becomes "3"; live_start_time is passed through
        // unchanged.
        map.put("type", String.valueOf(type));
        map.put("live_start_time", live_start_time);
        NetWorkUtils.getInstance()
                .requestApi()
                .addReservation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, true));

    }
}
