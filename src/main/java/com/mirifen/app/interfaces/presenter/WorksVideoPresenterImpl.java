/*
 * Serves the works video view with the author's published and draft lists, article deletion and
 * selection checks. Both list requests receive BaseResponse<WorksContentBean> and pass its data to
 * setSuccessDataView, while a null response calls setEmptyView. A delete that returns a response
 * reports the removed position through authorArticleDelSuccess. The view and model are set once in
 * the constructor, and every request is skipped when the view was null then.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.WorksContentBean;
import com.mirifen.app.bean.article.WorksVideoBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.WorksVideoContract;
import com.mirifen.app.interfaces.model.WorksVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class WorksVideoPresenterImpl extends BasePresenter<WorksVideoContract.IWorksVideoView> implements WorksVideoContract.IWorksVideoPresenter {

    /**
     * Read once from getView() at construction; the callbacks use it without a further null check.
     */
    private WorksVideoContract.IWorksVideoView<WorksVideoBean> view;
    private WorksVideoContract.IWorksVideoModel model;

    public WorksVideoPresenterImpl(WeakReference<WorksVideoContract.IWorksVideoView> reference) {
        super(reference);
        view = getView();
        model = new WorksVideoModelImpl();
    }

    @Override
    public void getAuthorArticleList(Map<String, String> map) {
        if (view != null) {
            // The parameter map is passed unchanged to the model, so its keys are whatever the
            // caller supplies.
            model.getAuthorArticleList(map, new DefaultModelListener<WorksVideoContract.IWorksVideoView, BaseResponse<WorksContentBean>>(view) {


                @Override
                public void onSuccess(BaseResponse<WorksContentBean> response) {
                    if (response != null) {
                        WorksContentBean bean = response.getData();
                        view.setSuccessDataView(bean);
                    }else {
                        // A null response is shown as an empty list, not as a failure.
                        view.setEmptyView();
                    }

                    LogUtils.d("-----getAuthorArticleList-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getAuthorArticleList-onFailure--" + msg);
                    // List failures switch the view to its network-failure state with the message.
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }

    @Override
    public void getArticleDraftList(Map<String, String> map) {
        if (view != null) {
            // Differs from getAuthorArticleList only in the model method; the success and failure
            // handling, including the log tag, are the same.
            model.getArticleDraftList(map, new DefaultModelListener<WorksVideoContract.IWorksVideoView, BaseResponse<WorksContentBean>>(view) {


                @Override
                public void onSuccess(BaseResponse<WorksContentBean> response) {
                    if (response != null) {
                        WorksContentBean bean = response.getData();
                        view.setSuccessDataView(bean);
                    }else {
                        view.setEmptyView();
                    }

                    LogUtils.d("-----getAuthorArticleList-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----getAuthorArticleList-onFailure--" + msg);
                    view.showNetWorkFailedStatus(msg);
                }
            });
        }
    }

    @Override
    public void authorArticleDel(final int position, Map<String, String> pamaMap) {
        if (view != null) {
            // position is final so the callback can report which row was removed.
            model.authorArticleDel(pamaMap, new DefaultModelListener<WorksVideoContract.IWorksVideoView, BaseResponse>(view) {


                @Override
                public void onSuccess(BaseResponse response) {
                    // Only a non-null response counts as success; a null one leaves the view
                    // unchanged apart from the log line.
                    if (response != null) {
                        view.authorArticleDelSuccess(position);
                    }
                    LogUtils.d("-----authorArticleDel-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    // A delete failure is written to the debug log only, and the view is not told.
                    LogUtils.d("-----authorArticleDel-onFailure--" + msg);
                }
            });
        }
    }


    /**
     * 是否全部选中
     */
    public boolean isAllSelected(List<WorksContentBean.ListBean> workstatusBeanList) {
        // Returns false for null or empty input and exits on the first unselected item; for
        // example, flags true, true give true after checking both.
        if (workstatusBeanList != null && workstatusBeanList.size() != 0) {
            for(int i = 0; i < workstatusBeanList.size(); ++i) {
                if (!workstatusBeanList.get(i).isSelect()) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否全部未选中
     */
    public boolean isAllNoSelected(List<WorksContentBean.ListBean> workstatusBeanList) {
        // True only for a non-empty list with nothing selected, so an empty list makes both
        // helpers return false.
        if (workstatusBeanList != null && workstatusBeanList.size() != 0) {
            for(int i = 0; i < workstatusBeanList.size(); ++i) {
                if (workstatusBeanList.get(i).isSelect()) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
