/*
 * Handles live tags: the category tag list, the own-tag list, adding a tag by name and removing
 * one by id. Each method builds a fresh map and calls its endpoint through the NetWorkUtils API.
 * The call is subscribed on the IO scheduler and observed on the main thread, then passed through
 * the listener's transformer. Every subscriber overrides onInterceptShowError to return true. Add
 * and remove share the BaseResponse<MyLiveTagBean.ListBean> type, so the listener gets the same
 * bean shape from both.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.common.ResponseStatus;
import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.live.LiveTagListBean;
import com.mirifen.app.bean.live.MyLiveTagBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.LiveTagActivityContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveTagActivityModelImpl implements LiveTagActivityContainer.ILiveTagActivityModel {
    @Override
    public void liveTagParams(DefaultModelListener defaultModelListener) {
        // No parameters are added, so the category list request carries an empty map;
        // liveMyTagParams does the same.
        Map<String, String> vars = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().categoryTagList(vars)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<LiveTagListBean>, DefaultModelListener>(defaultModelListener, true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    @Override
    public void liveMyTagParams(DefaultModelListener defaultModelListener) {
        // The own-tag list differs from the category list only in its endpoint and in expecting
        // MyLiveTagBean.
        Map<String, String> vars = new HashMap<>();
        NetWorkUtils.getInstance().requestApi().myTagList(vars)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MyLiveTagBean>, DefaultModelListener>(defaultModelListener, true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });
    }

    @Override
    public void liveAddTagParams(String tagName, DefaultModelListener defaultModelListener) {
        Map<String, String> vars = new HashMap<>();
        // The name goes under tag_name without checks, so a null or empty name is still sent.
        vars.put("tag_name",tagName);
        NetWorkUtils.getInstance().requestApi().addTag(vars)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MyLiveTagBean.ListBean>, DefaultModelListener>(defaultModelListener, true, new ResponseStatus[0]) {
                    // The add and remove subscribers both return true here for every throwable,
                    // matching the two list calls.
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });

    }

    @Override
    public void liveDeleteTagParams(String tagId, DefaultModelListener defaultModelListener) {
        Map<String, String> vars = new HashMap<>();
        // Removal is keyed by tag_id, so the caller has to pass the id, not the display name.
        vars.put("tag_id",tagId);
        NetWorkUtils.getInstance().requestApi().removeTag(vars)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MyLiveTagBean.ListBean>, DefaultModelListener>(defaultModelListener, true, new ResponseStatus[0]) {
                    @Override
                    public boolean onInterceptShowError(Throwable throwable) {
                        return true;
                    }
                });


    }
}
