/*
 * Deprecated presenter that loads the index category list in a single unpaged request. The model's
 * IndexCateListBean goes to setIndexDataSuccess, a null response to setIndexDataEmpty and a
 * failure to setIndexDataFailure. The view arrives in a WeakReference, is passed to the base
 * presenter and is cached via getView() in the constructor.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.index.IndexCateListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.IndexFragmentContract;
import com.mirifen.app.interfaces.model.IndexModelImpl;

import java.lang.ref.WeakReference;

/**
 * @use 首页的presenter
 */
@Deprecated
public class IndexPresenterImpl extends BasePresenter<IndexFragmentContract.IIndexFragmentView>
        implements IndexFragmentContract.IIndexFragmentPresenter {

    private IndexFragmentContract.IIndexFragmentModel indexModel;
    private IndexFragmentContract.IIndexFragmentView<IndexCateListBean> indexView;

    public IndexPresenterImpl(WeakReference<IndexFragmentContract.IIndexFragmentView> view) {
        super(view);
        this.indexView = getView();
        this.indexModel = new IndexModelImpl();
    }

    @Override
    public void getIndexData() {
        // getIndexData does nothing when the cached view is null.
        if (indexView != null){
            indexModel.indexIndexData(new DefaultModelListener<IndexFragmentContract.IIndexFragmentView, BaseResponse<IndexCateListBean>>(indexView) {
                @Override
                public void onSuccess(BaseResponse<IndexCateListBean> data) {
                    if (data != null){
                        IndexCateListBean mData = data.getData();
                        indexView.setIndexDataSuccess(mData);
                    }else {
                        indexView.setIndexDataEmpty();
                    }
                }

                @Override
                public void onFailure(String err) {
                    // The error text is dropped here; the view is only told that loading failed.
                    indexView.setIndexDataFailure();
                }
            });
        }
    }
}
