/*
 * Wraps four endpoints behind one listener-based interface: two list queries for followed sellers
 * and authors, and two follow actions, one through attentionAttSeller and one through addFocus.
 * Every call runs the request on the IO scheduler, observes on the main thread and applies the
 * listener's transformer before subscribing. The list calls pass true as the ResponseSubscriber
 * flag and the two actions pass false. All four error hooks return true.
 */
package com.mirifen.app.interfaces.model;

import com.wellevio.networklib.network.ResponseSubscriber;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.follow.FollowSellerBean;
import com.mirifen.app.bean.index.IndexBigVBean;
import com.mirifen.app.bean.my.FocusBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.FollowSellerContract;
import com.mirifen.app.network.NetWorkUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FollowSellerImpl implements FollowSellerContract.IFollowSellerModel {
    @Override
    public void getAttSellerList(Map<String, String> map, DefaultModelListener listener) {
        // The seller list parses into FollowSellerBean; the caller's map is sent untouched.
        NetWorkUtils.getInstance().requestApi().getAttSellerList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FollowSellerBean>,DefaultModelListener>(listener, true) {
                    
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
    /**
     * Reuses IndexBigVBean as the author list's response type, the same bean the fans list model
     * uses.
     */
    @Override
    public void getAttAuthorList(Map<String, String> map, DefaultModelListener listener) {
        NetWorkUtils.getInstance().requestApi().getAttAuthorList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<IndexBigVBean>,DefaultModelListener>(listener, true) {
                    
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void attentionAttSeller(Map<String, String> map, DefaultModelListener listener) {
        // Declared with a raw BaseResponse, so no typed payload is parsed for this action; the
        // false flag separates it from the two list queries above.
        NetWorkUtils.getInstance().requestApi().attentionAttSeller(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse,DefaultModelListener>(listener, false) {
                    
                    // Returns true for every throwable, like the list subscribers in this class.
                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }

    @Override
    public void attentionAttSellerNew(Map<String, String> map, DefaultModelListener listener) {
        // This variant goes to addFocus rather than attentionAttSeller and expects a FocusBean
        // payload, so callers that need the returned focus data must use this method.
        NetWorkUtils.getInstance().requestApi().addFocus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(listener.getRxTransformer())
                .subscribe(new ResponseSubscriber<BaseResponse<FocusBean>,DefaultModelListener>(listener, false) {

                    @Override
                    public boolean onInterceptShowError(Throwable e) {
                        return true;
                    }
                });
    }
}
