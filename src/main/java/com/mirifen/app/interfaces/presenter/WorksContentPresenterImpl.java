/*
 * Loads an author's published or draft article lists, deletes an article, and answers selection
 * questions for the article list view. Each request method forwards the caller's parameter map to
 * the model and reports back, through an anonymous DefaultModelListener, to the view captured in
 * the constructor. A non-null response gives setSuccessDataView, or authorArticleDelSuccess for a
 * delete. A null list response gives setEmptyView, list failures go to showNetWorkFailedStatus,
 * and a delete failure goes to a toast. The two isAll helpers are plain checks over a list of
 * ListBean and use no presenter state.
 */
package com.mirifen.app.interfaces.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.article.WorksContentBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.WorksContentContract;
import com.mirifen.app.interfaces.model.WorksContentModelImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class WorksContentPresenterImpl extends BasePresenter<WorksContentContract.IWorksContentView> implements WorksContentContract.IWorksContentPresenter {

    /**
     * Read once from getView() at construction; each request method does nothing if it was null,
     * and the callbacks use it without checking again.
     */
    private WorksContentContract.IWorksContentView<WorksContentBean> view;
    private WorksContentContract.IWorksContentModel model;

    public WorksContentPresenterImpl(WeakReference<WorksContentContract.IWorksContentView> reference) {
        super(reference);
        view = getView();
        model = new WorksContentModelImpl();
    }

    @Override
    public void getAuthorArticleList(Map<String, String> map) {
        if (view != null) {
            model.getAuthorArticleList(map, new DefaultModelListener<WorksContentContract.IWorksContentView, BaseResponse<WorksContentBean>>(view) {


            @Override
            public void onSuccess(BaseResponse<WorksContentBean> response) {
                    // A null response is treated as an empty result rather than an error, so the
                    // view shows its empty state.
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
    public void getArticleDraftList(Map<String, String> map) {
        if (view != null) {
            // Same handling as getAuthorArticleList; only the model endpoint differs, and both log
            // with the same tag text.
            model.getArticleDraftList(map, new DefaultModelListener<WorksContentContract.IWorksContentView, BaseResponse<WorksContentBean>>(view) {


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
        // position is final so the callback can hand it back on success, letting the view remove
        // that row without searching the list.
        if (view != null) {
            model.authorArticleDel(pamaMap, new DefaultModelListener<WorksContentContract.IWorksContentView, BaseResponse>(view) {


            @Override
            public void onSuccess(BaseResponse response) {
                    if (response != null) {
                        view.authorArticleDelSuccess(position);
                    }
                    LogUtils.d("-----authorArticleDel-成功--");
                }

                @Override
                public void onFailure(String msg) {
                    LogUtils.d("-----authorArticleDel-onFailure--" + msg);
                    // A delete failure shows a toast instead of the network-failure state used by
                    // the list requests, so the current list stays on screen.
                    BaseToast.showRoundRectToast(msg);
                }
            });
        }
    }


    /**
     * 是否全部选中
     */
    public boolean isAllSelected(List<WorksContentBean.ListBean> workstatusBeanList) {
        // Returns false for null or empty input, and the loop exits on the first unselected item;
        // for example, flags true, false, true give false after two checks.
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
        // The mirror check: true only when the list is non-empty and no item is selected. A null
        // or empty list also gives false here, so for an empty list both helpers report false.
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
