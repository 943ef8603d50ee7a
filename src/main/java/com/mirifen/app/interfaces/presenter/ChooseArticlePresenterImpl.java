/*
 * Loads an article list through the model and reports the result to the view. The constructor
 * caches the view from the base presenter and creates the model. getArticleList does nothing
 * without a cached view; otherwise it forwards params, and the callback passes the response data
 * on, shows the empty state for a null response, or shows the failure message.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.choose.ChooseShopBean;
import com.mirifen.app.bean.ranking.MarketArticleBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ChooseArticleContract;
import com.mirifen.app.interfaces.model.ChooseArticleModelImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

public class ChooseArticlePresenterImpl extends BasePresenter<ChooseArticleContract.IChooseArticleView> implements ChooseArticleContract.IChooseArticlePresenter {
    private ChooseArticleContract.IChooseArticleView<ChooseShopBean> view;
    private ChooseArticleContract.IChooseArticleModel model;


    public ChooseArticlePresenterImpl(WeakReference<ChooseArticleContract.IChooseArticleView> view) {
        super(view);
        this.view = getView();
        model = new ChooseArticleModelImpl();

    }

    /**
     * 获取文章列表
     */
    @Override
    public void getArticleList(Map<String, String> params) {
        if (null != view) {
            // Calling size() requires a non-null params map; an empty map is accepted and logs 0.
            LogUtils.d("-----getGetStores-start--" + params.size());
            model.getArticleList(params, new DefaultModelListener<ChooseArticleContract.IChooseArticleView, BaseResponse<MarketArticleBean>>(view) {
                @Override
                public void onSuccess(BaseResponse<MarketArticleBean> baseResponse) {
                    // A non-null response counts as success even when its data is null, and that
                    // null reaches setSuccessDataView.
                    if (null != baseResponse){
                        MarketArticleBean data = baseResponse.getData();
                        view.setSuccessDataView(data);
                    }else {
                        view.setEmptyView();
                    }

                    LogUtils.d("-----getGetStores-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    view.showNetWorkFailedStatus(msg);
                    LogUtils.d("-----getGetStores-onFailure--" + msg);
                }

            });
        }

    }


}
