/*
 * Presenter for another paged feed: getIndexNewData requests one page from IndexNewModelImpl and
 * forwards the IndexIndexNewBean data to the view. It switches the view to empty on a null
 * response and to the network-failure state when the request fails. The view is cached from
 * getView() in the constructor, and every callback writes to that cached reference.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.IndexNewContract;
import com.mirifen.app.interfaces.model.IndexNewModelImpl;

public class IndexNewPresenterImpl extends BasePresenter<IndexNewContract.IIndexNewView>
        implements IndexNewContract.IIndexNewPresenter {

    private IndexNewContract.IIndexNewModel indexModel;
    private IndexNewContract.IIndexNewView<IndexIndexNewBean> indexView;

    public IndexNewPresenterImpl(IndexNewContract.IIndexNewView view) {
        super(view);
        this.indexView = getView();
        this.indexModel = new IndexNewModelImpl();
    }
    @Override
    public void getIndexNewData(int page) {
        // When no view was cached, the request is skipped and no callback fires.
        if (indexView != null) {
            indexModel.getIndexNewData(page, new DefaultModelListener<IndexNewContract.IIndexNewView, BaseResponse<IndexIndexNewBean>>(indexView) {
                @Override
                public void onSuccess(BaseResponse<IndexIndexNewBean> data) {
                    // Only a null response counts as empty; a response whose data is null still
                    // goes to setSuccessDataView.
                    if (data != null) {
                        IndexIndexNewBean indexBean = data.getData();
                        indexView.setSuccessDataView(indexBean);
                    } else {
                        indexView.setEmptyView();
                    }
                    LogUtils.d("-----getIndexChildData-成功--");
                }

                @Override
                public void onFailure(String err) {
                    LogUtils.d("-----getIndexChildData-失败--" + err);
                    indexView.showNetWorkFailedStatus();
                }
            });
        }
    }
}
