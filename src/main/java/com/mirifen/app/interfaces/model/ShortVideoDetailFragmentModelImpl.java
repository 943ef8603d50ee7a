/*
 * Implements the model side of ShortVideoDetailFragmentContainer. Each method turns its arguments
 * into a string map and calls one endpoint of the shared API from NetWorkUtils. The request is
 * subscribed on the RxJava IO scheduler, observed on the Android main thread, and passed through
 * the listener's own transformer before a ResponseSubscriber built around that listener receives
 * it. The class keeps no fields, so calls are independent and may come in any order, and results
 * reach the caller only through the listener. Some methods override onInterceptShowError, while
 * others use the plain subscriber.
 */
package com.mirifen.app.interfaces.model;

import android.text.TextUtils;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.author.AuthorInfoBean;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ShortVideoDetailFragmentContainer;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShortVideoDetailFragmentModelImpl implements ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentModel {

    @Override
    public void videoGetPlayList(Map<String, String> parms, DefaultModelListener listener) {
        // Splits an optional "path" value out of the caller's map. path stays empty when parms is
        // null, and becomes null when the map has no "path" key, because Map.get returns null
        // there.
        String path = "";
        if (parms != null) {
            path = parms.get("path");
            // For {"path":"x","page":"2"} the path is "x" and the request gets {"page":"2"}. The
            // entry is removed from the caller's own map, so a second call with the same map finds
            // no path.
            if (!TextUtils.isEmpty(path)) {
                parms.remove("path");
            }
        }
        // The path goes to indexRecommend as a separate argument from the remaining entries, and a
        // null parms map is passed on as null. listener is dereferenced for its transformer, so a
        // null listener throws before any request starts.
        NetWorkUtils.getInstance().requestApi()
                .indexRecommend(path, parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<ShortVideoDetailBean>, DefaultModelListener>(listener,
                        true) {
                    // Returns true for every Throwable this request reports, replacing the base
                    // subscriber's answer from onInterceptShowError.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                });
    }

    @Override
    public void getIndexChildData(String cate_code, int page, DefaultModelListener listener) {
        // Builds a fresh map, so nothing the caller holds is changed; the category code goes under
        // the "cateCode" key.
        Map<String, String> parms = new HashMap<>();
        parms.put("cateCode", cate_code);
        // Concatenating with "" turns the int into its decimal text, so page 3 is sent as "3" and
        // -1 as "-1".
        parms.put("page", page + "");
        NetWorkUtils.getInstance().requestApi()
                .getIndexChildData(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexBean>, DefaultModelListener>(listener,
                        true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                });
    }

    @Override
    public void getAuthorIndex(Map<String, String> parms, DefaultModelListener listener) {
        // Applies the same stripping as videoGetPlayList: a non-empty "path" entry is taken out of
        // the caller's map, and only the remaining entries reach getAuthorIndex.
        String path = "";
        if (parms != null) {
            path = parms.get("path");
            if (!TextUtils.isEmpty(path)) {
                parms.remove("path");
            }
        }
        NetWorkUtils.getInstance().requestApi()
                .getAuthorIndex(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<AuthorInfoBean>, DefaultModelListener>(listener,
                        true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                });
    }

    @Override
    public void videoSetViewed(String vid, int video_type, DefaultModelListener listener) {
        // video_type is sent as decimal text, so 2 becomes "2". The raw BaseResponse type leaves
        // the reply payload untyped here.
        Map<String, String> params = new HashMap<>();
        params.put("vid", vid);
        params.put("video_type", video_type + "");
        NetWorkUtils.getInstance().requestApi()
                .videoSetViewed(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, false) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                });
    }

    @Override
    public void attentionLikeVideo(String vid, int source, DefaultModelListener listener) {

        // From here on the subscriber is the plain ResponseSubscriber with no onInterceptShowError
        // override, so errors follow the base class behaviour.
        Map<String, String> parms = new HashMap<>();
        parms.put("vid", vid);
        parms.put("source", source + "");

        NetWorkUtils.getInstance().requestApi()
                .attentionLikeVideo(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }


    @Override
    public void addComment(Map<String, String> parms, DefaultModelListener listener) {

        // A null map makes this method return without any request, so the listener hears nothing
        // for that call.
        if (parms != null) {
            NetWorkUtils.getInstance().requestApi()
                    .addComment(parms)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(listener.getRxTransformer())
                    .subscribe(new ResponseSubscriber(listener, false));
        }
    }

    @Override
    public void attContent(String vid, int source, String is_att, DefaultModelListener listener) {

        // is_att is passed through as the caller's string, while source is converted from int to
        // text.
        Map<String, String> parms = new HashMap<>();
        parms.put("vid", vid);
        parms.put("source", source + "");
        parms.put("is_att", is_att);

        NetWorkUtils.getInstance().requestApi()
                .attentionAttContent(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    @Override
    public void attentionAttSeller(String smid, int type, DefaultModelListener listener) {
        Map<String, String> parms = new HashMap<>();
        parms.put("smid", smid);
        parms.put("type", type + "");

        // Posts to attentionAttSeller1 with smid and the type converted to text, for example 1 as
        // "1".
        NetWorkUtils.getInstance().requestApi()
                .attentionAttSeller1(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    @Override
    public void shortVideoShowList(String smid, String pageSize, DefaultModelListener listener) {
        Map<String, String> parms = new HashMap<>();
        // The smid argument is sent under the "vid" key and pageSize under "column", so callers
        // must pass values in the form those keys expect.
        parms.put("vid", smid);
        parms.put("column", pageSize);

        NetWorkUtils.getInstance().requestApi()
                .shortVideoShowList(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    @Override
    public void homePageShortVideoShowList(String vid, String pageSize, String authorId, DefaultModelListener listener) {
        Map<String, String> parms = new HashMap<>();
        parms.put("vid", vid);
        // The pageSize argument is sent under the "uid" key, alongside vid and authorId.
        parms.put("uid", pageSize);
        parms.put("authorId", authorId);

        NetWorkUtils.getInstance().requestApi()
                .homePageShortVideoShowList(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    @Override
    public void topicShortVideoList(String vid, String topicId, DefaultModelListener listener) {
        // Both ids may be null, which HashMap accepts as values; they are sent on as given.
        Map<String, String> parms = new HashMap<>();
        parms.put("vid", vid);
        parms.put("topicId", topicId);

        NetWorkUtils.getInstance().requestApi()
                .topicShortVideoList(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber(listener, false));
    }

    @Override
    public void authorArticleDel(Map<String, String> parms, DefaultModelListener listener) {

        // The caller's map goes straight to authorShortVideoDel with no null check, unlike
        // addComment. It uses the true flag and an error override that returns true.
        NetWorkUtils.getInstance().requestApi()
                .authorShortVideoDel(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener,
                        true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }

                });
    }

}
