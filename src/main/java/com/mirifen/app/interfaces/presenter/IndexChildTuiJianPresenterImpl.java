/*
 * Presenter for one paged feed: getIndexChildTuiJianData asks its model for a page and reports the
 * result. The IndexIndexBean data goes to setSuccessDataView, a null response triggers
 * setEmptyView, and a failure triggers showNetWorkFailedStatus. The view arrives inside a
 * WeakReference, is given to the base presenter and is cached via getView() in the constructor for
 * the callbacks to use.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.IndexChildTuiJianContract;
import com.mirifen.app.interfaces.model.IndexChildTuiJianModelImpl;

import java.lang.ref.WeakReference;

public class IndexChildTuiJianPresenterImpl extends BasePresenter<IndexChildTuiJianContract.IIndexChildTuiJianView>
        implements IndexChildTuiJianContract.IIndexChildTuiJianPresenter {

    private IndexChildTuiJianContract.IIndexChildTuiJianModel indexModel;
    private IndexChildTuiJianContract.IIndexChildTuiJianView<IndexIndexBean> indexView;

    public IndexChildTuiJianPresenterImpl(WeakReference<IndexChildTuiJianContract.IIndexChildTuiJianView> view) {
        super(view);
        this.indexView = getView();
        this.indexModel = new IndexChildTuiJianModelImpl();
    }

    @Override
    public void getIndexChildTuiJianData(int page) {
        // When no view was cached at construction, no request is made at all.
        if (indexView != null) {
            indexModel.getIndexChildTuiJianData(page, new DefaultModelListener<IndexChildTuiJianContract.IIndexChildTuiJianView, BaseResponse<IndexIndexBean>>(indexView) {
                @Override
                public void onSuccess(BaseResponse<IndexIndexBean> data) {
                    // Only a null response counts as empty; a response with null data still
                    // reaches setSuccessDataView.
                    if (data != null) {
                        IndexIndexBean indexBean = data.getData();
                        indexView.setSuccessDataView(indexBean);
                    } else {
                        indexView.setEmptyView();
                    }
                    LogUtils.d("-----getIndexChildData-成功--");
                }

                @Override
                public void onFailure(String err) {
                    // The error text is logged only, and the view switches to its network-failure
                    // state.
                    LogUtils.d("-----getIndexChildData-失败--" + err);
                    indexView.showNetWorkFailedStatus();
                }
            });
        }
    }
}
