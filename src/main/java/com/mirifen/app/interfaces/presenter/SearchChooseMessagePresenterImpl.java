/*
 * Fetches ChooseMessageBean data for a search screen and puts the view into one of three states:
 * success, empty or error. The constructor takes the view from the base presenter once and creates
 * the model. getPserNewsList passes the caller's map straight to the model. The listener's
 * callbacks then choose which view method runs.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseMessageBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SearchChooseMessageContract;
import com.mirifen.app.interfaces.model.SearchChooseMessageModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 文章列表
 */
public class SearchChooseMessagePresenterImpl extends BasePresenter<SearchChooseMessageContract.IChooseMessageView> implements SearchChooseMessageContract.IChooseMessagePresenter {
    private SearchChooseMessageContract.IChooseMessageView<ChooseMessageBean> view;
    private SearchChooseMessageContract.IChooseMessageModel model;

    public SearchChooseMessagePresenterImpl(WeakReference<SearchChooseMessageContract.IChooseMessageView> reference) {
        super(reference);
        // The view is read once here. Every later null check tests this stored result, not a fresh
        // lookup.
        view = getView();
        model = new SearchChooseMessageModelImpl();
    }

    @Override
    public void getPserNewsList(Map<String, String> map) {
        if (view != null) {
            LogUtils.d("-----getPserNewsSmallVideo-start--" + map.size());
            model.getPserNewsList(map, new DefaultModelListener<SearchChooseMessageContract.IChooseMessageView, BaseResponse<ChooseMessageBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<ChooseMessageBean> response) {
                    // A null response shows the empty state. A non-null response passes its data
                    // to the view even when that data is null.
                    if (response != null) {
                        ChooseMessageBean chooseMessageBean = response.getData();
                        view.setSuccessDataView(chooseMessageBean);
                    } else {
                        view.setEmptyView();
                    }
                    LogUtils.d("-----getPserNewsSmallVideo-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    // Both a plain failure and a reported error end in the error state.
                    LogUtils.d("-----getPserNewsSmallVideo-onFailure--" + msg);
                    view.setErrorView();
                }

                @Override
                public void showError(String errorMsg) {
                    // The inherited error handling runs first, then the screen switches to its
                    // error state.
                    super.showError(errorMsg);
                    LogUtils.d("-----getPserNewsSmallVideo-showError--" + errorMsg);
                    view.setErrorView();
                }

                @Override
                public void onAnOtherFailure(String msg) {
                    view.setEmptyView();
                }
            });
        }
    }
}
