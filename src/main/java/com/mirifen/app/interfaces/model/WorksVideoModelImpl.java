/*
 * Serves the works-video model with the same three requests as WorksContentModelImpl: the
 * published list, the draft list and deletion. Each calls the getAuthorArticleList,
 * getArticleDraftList or authorArticleDel endpoint with the caller's map unchanged. Every call
 * subscribes on the io scheduler, observes on the main thread, applies the listener's transformer
 * and subscribes a ResponseSubscriber tied to the listener. The list results are typed as
 * WorksContentBean, and no state is shared between calls.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.WorksContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.WorksVideoContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorksVideoModelImpl implements WorksVideoContract.IWorksVideoModel {

    @Override
    public void getAuthorArticleList(Map<String, String> map, DefaultModelListener listener) {
        // The caller decides every key in the map, including any paging or type filter, because
        // this method adds nothing to it.
        NetWorkUtils.getInstance()
                .requestApi()
                .getAuthorArticleList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<WorksContentBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void getArticleDraftList(Map<String, String> map, DefaultModelListener listener) {
        // The same pipeline as the published list, pointed at the draft endpoint with the same
        // WorksContentBean payload.
        NetWorkUtils.getInstance()
                .requestApi()
                .getArticleDraftList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<WorksContentBean>, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void authorArticleDel(Map<String, String> map, DefaultModelListener listener) {
        NetWorkUtils.getInstance()
                .requestApi()
                .authorArticleDel(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse, DefaultModelListener>(listener, true) {
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        // Returns true for every throwable, matching both list calls in this file.
                        return true;
                    }
                });
    }
}
