/*
 * Requests one page of articles of a given type and passes it to the list view. The constructor
 * caches the view and builds an ExerciseListImpl. getArticleList forwards type, page and page size
 * to the model, and the listener sends the result to setSuccessDataView, setEmptyView or
 * showNetWorkFailedStatus.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ExerciseListBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.ExerciseListContract;
import com.mirifen.app.interfaces.model.ExerciseListImpl;

import java.lang.ref.WeakReference;

public class ExerciseListPresenterImpl extends BasePresenter<ExerciseListContract.IExerciseListView> implements ExerciseListContract.IExerciseListPresenter {
    private ExerciseListContract.IExerciseListView<ExerciseListBean> view;
    private ExerciseListContract.IExerciseListModel model;

    public ExerciseListPresenterImpl(WeakReference<ExerciseListContract.IExerciseListView> iViewRef) {
        super(iViewRef);
        view = getView();
        model = new ExerciseListImpl();
    }

    @Override
    public void getArticleList(int type, String currentPage, String pagesize) {
        if (view == null) return;
        // Page number and page size are passed on as strings exactly as given; no parsing or range
        // check happens here.
        model.getArticleList(type, currentPage, pagesize, new DefaultModelListener<ExerciseListContract.IExerciseListView, BaseResponse<ExerciseListBean>>(view) {
            @Override
            public void onSuccess(BaseResponse<ExerciseListBean> response) {
                // Only a null response selects the empty view; a response whose data is null still
                // goes to setSuccessDataView.
                if (response != null) {
                    ExerciseListBean data = response.getData();
                    view.setSuccessDataView(data);
                } else {
                    view.setEmptyView();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showNetWorkFailedStatus(message);
            }
        });

    }
}
