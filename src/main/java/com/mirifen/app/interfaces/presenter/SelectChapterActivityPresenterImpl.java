/*
 * Fetches a category list through the model and hands the returned list to the view's success
 * callback. The constructor casts the view taken from the base presenter to a form typed on
 * SelectChapterBean and creates its own model, so both fields are set before handleGetCategoryList
 * can run. A request is made only while both cached fields are non-null, and the listener checks
 * the view again before it delivers data.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.SelectChapterBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SelectChapterActivityContainer;
import com.mirifen.app.interfaces.model.SelectChapterActivityModelImpl;

import java.lang.ref.WeakReference;
import java.util.List;

public class SelectChapterActivityPresenterImpl extends BasePresenter<SelectChapterActivityContainer.ISelectChapterActivityView> implements
        SelectChapterActivityContainer.ISelectChapterActivityPresenter {

    private SelectChapterActivityContainer.ISelectChapterActivityView<SelectChapterBean> iSelectChapterActivityView;
    private SelectChapterActivityContainer.ISelectChapterActivityModel iSelectChapterActivityModel;

    public SelectChapterActivityPresenterImpl(WeakReference<SelectChapterActivityContainer.ISelectChapterActivityView> reference) {
        super(reference);
        // The cast fixes the element type that getCategoryListSuc receives to SelectChapterBean.
        iSelectChapterActivityView = (SelectChapterActivityContainer.ISelectChapterActivityView<SelectChapterBean>) getView();
        iSelectChapterActivityModel = new SelectChapterActivityModelImpl();
    }

    @Override
    public void handleGetCategoryList() {
        if (iSelectChapterActivityView != null && iSelectChapterActivityModel != null) {
            iSelectChapterActivityModel.getCategoryList(new DefaultModelListener<SelectChapterActivityContainer
                    .ISelectChapterActivityView, BaseResponse<List<SelectChapterBean>>>(iSelectChapterActivityView) {
                @Override
                public void onSuccess(BaseResponse<List<SelectChapterBean>> result) {
                    if (iSelectChapterActivityView != null) {
                        // The list from result.getData() is passed on as is, so an empty or null
                        // list in the response reaches the view unchanged.
                        iSelectChapterActivityView.getCategoryListSuc(result.getData());
                    }
                }

                @Override
                public void onFailure(String msg) {
                }

            });
        }
    }
}
