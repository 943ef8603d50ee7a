/*
 * Backs the home feed tabs and the personal lists: category, follow, hot-column, same-city, big-V,
 * activity, draft, news, author page, tag search, likes and collections, plus the like and follow
 * actions. Every method builds a fresh string map and writes ints such as page as decimal text. It
 * then runs one fixed Rx chain: subscribe on the IO scheduler, observe on the Android main thread,
 * compose the listener's transformer, and end in a typed ResponseSubscriber bound to that
 * listener. Each override of onInterceptShowError here returns true, and the Subscription returned
 * by subscribe is not kept.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.business.mine.bean.MineBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.IndexChildContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no fields, so calls share no state and may be issued in any order or overlap.
 */
public class IndexChildModelImpl implements IndexChildContract.IIndexChildModel {
    /**
     * The category code is sent under cateCode, not under code as in getIndexChildHotColumnData.
     * Page 3 travels as "3".
     */
    @Override
    public void getIndexChildData(String code, int page, DefaultModelListener defaultModelListener) {
        // A new map per call keeps one request's parameters separate from any other request in
        // flight.
        Map<String, String> params = new HashMap<>();
        params.put("cateCode", code);
        params.put("page", page + "");
        // subscribeOn may sit anywhere in the chain. observeOn must come before compose and
        // subscribe, so that operators added by the listener's transformer, and the subscriber's
        // callbacks, run after the switch to the main thread.
        NetWorkUtils.getInstance().requestApi()
                .getIndexChildData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Only page is sent, and the reply is parsed as the same IndexIndexNewBean as the category
     * feed.
     */
    @Override
    public void getIndexChildFollowData(int page, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        NetWorkUtils.getInstance().requestApi()
                .getIndexChildFollowData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Both page and code are sent, with the code under its own name. A null code is stored as a
     * null value in the map.
     */
    @Override
    public void getIndexChildHotColumnData(String code, int page, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("code", code);
        NetWorkUtils.getInstance().requestApi()
                .getIndexChildHotColumnData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Same shape as the follow feed: only page is sent and IndexIndexNewBean is parsed.
     */
    @Override
    public void getIndexChildSameCityData(int page, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        NetWorkUtils.getInstance().requestApi()
                .getIndexChildSameCityData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Parses into IndexBigVBean rather than IndexIndexNewBean. bigVList reads the same type from
     * its own endpoint.
     */
    @Override
    public void getIndexChildBigVData(int page, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        NetWorkUtils.getInstance().requestApi()
                .getIndexChildBigVData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexBigVBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * smid and type arrive as ints and are sent as text, e.g. smid 42 and type 1 become "42" and
     * "1". The reply is read as FocusBean, the same type indexListLike uses.
     */
    @Override
    public void addFocus(int smid, int type, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("smid", smid + "");
        params.put("type", type + "");
        NetWorkUtils.getInstance().requestApi()
                .addFocus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FocusBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * The method is named activityArea but calls activityAreaData. Only page is sent, and the
     * reply is read as IndexIndexNewBean like the other feeds.
     */
    @Override
    public void activityArea(int page, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        NetWorkUtils.getInstance().requestApi()
                .activityAreaData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Calls getLargeVListData with only page. getIndexChildBigVData uses a separate endpoint for
     * the same response type.
     */
    @Override
    public void bigVList(int page, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        NetWorkUtils.getInstance().requestApi()
                .getLargeVListData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexBigVBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Uses the myMainPage endpoint with type fixed to "2". getMainPageData sends type "1", but to
     * homePage, so the two values go to different endpoints.
     */
    @Override
    public void myDraftList(int page, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("type", "2");
        NetWorkUtils.getInstance().requestApi()
                .myMainPage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MineBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * The sid argument is sent under the key psid. The empty-string concatenation turns a null sid
     * into the text "null".
     */
    @Override
    public void PserNewsList(String sid, int page, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("psid", sid + "");
        NetWorkUtils.getInstance().requestApi()
                .getPserNewsListV5List(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * uid and authorId fall back to an empty string when null, so the map never holds null for
     * them. For example, myuid null with authorId "7" sends uid "" and authorId "7", along with
     * type fixed to "1".
     */
    @Override
    public void getMainPageData(String myuid, String authorId, int page_sub_type, int page, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("type", "1");
        params.put("uid", myuid == null ? "" : myuid);
        params.put("authorId", authorId == null ? "" : authorId);
        NetWorkUtils.getInstance().requestApi()
                .homePage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MineBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * The tag argument is sent under keyword. Unlike in getMainPageData, a null tag is not
     * replaced and stays null in the map.
     */
    @Override
    public void yiluNewsV5(int page, String tag, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("keyword", tag);
        NetWorkUtils.getInstance().requestApi()
                .yiluNewsV5(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexIndexNewBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * type is a string chosen by the caller and sent as given. getMyCollectionList builds the same
     * two keys for a different endpoint.
     */
    @Override
    public void getMyLikeList(int page, String type, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("type", type);
        NetWorkUtils.getInstance().requestApi()
                .getMyLikeList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MineBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Same map as getMyLikeList, with page as text and type unchanged, sent to getMyCollectionList
     * and read as MineBean.
     */
    @Override
    public void getMyCollectionList(int page, String type, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("type", type);
        NetWorkUtils.getInstance().requestApi()
                .getMyCollectionList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<MineBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    /**
     * Sends the item's id and source type under the keys source_id and content_source_type. No
     * page is involved, and both strings go in unchanged.
     */
    @Override
    public void indexListLike(String sourceId, String contentSourceType, DefaultModelListener defaultModelListener) {
        Map<String, String> params = new HashMap<>();
        params.put("source_id", sourceId);
        params.put("content_source_type", contentSourceType);
        NetWorkUtils.getInstance().requestApi()
                .indexListLike(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(defaultModelListener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FocusBean>, DefaultModelListener>(defaultModelListener, true) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
