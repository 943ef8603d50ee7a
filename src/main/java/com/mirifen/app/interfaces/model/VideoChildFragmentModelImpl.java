/*
 * Requests two paged video lists: the recommended feed at path video/index and a category's child
 * data. Both send page and cateCode, run on the io scheduler and are observed on the main thread
 * before the listener's transformer is applied. Each hands the listener to a ResponseSubscriber
 * whose error hook returns true. The calls share no state.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.VideoChildFragmentContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoChildFragmentModelImpl implements VideoChildFragmentContainer.IVideoChildFragmentModel {

    @Override
    public void indexRecommend(int page, String cateCode, DefaultModelListener listener) {
        Map map = new HashMap();
        // Page becomes text by string concatenation, so page 2 is sent as "2"; because the map is
        // raw, any value type would compile here.
        map.put("page", page + "");
        map.put("cateCode", cateCode);
        NetWorkUtils.getInstance()
                .requestApi()
                .indexRecommend("video/index", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ShortVideoDetailBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {

                        return true;
                    }
                });
    }

    @Override
    public void getIndexChildData(String cateCode, int page, DefaultModelListener listener) {
        Map map = new HashMap();
        // These are the same two keys as in indexRecommend, put in the opposite order; HashMap
        // keeps no insertion order, so the order of these puts does not affect iteration.
        map.put("cateCode", cateCode);
        map.put("page", page + "");
        NetWorkUtils.getInstance()
                .requestApi()
                .getIndexChildData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {

                        return true;
                    }
                });
    }
}
