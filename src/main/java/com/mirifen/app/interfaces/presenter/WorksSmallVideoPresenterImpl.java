/*
 * Lists a user's published short videos and deletes videos for the works small-video view.
 * getVideoList passes the caller's map to publishVideoList and forwards the ShortVideoDetailBean
 * data, or calls setEmptyView when the response is null. publishDelVideo and authorVideoDel both
 * call the model's publishDelVideo and differ only in the callback: one reports a single removed
 * position, the other a batch deletion. The selection helpers check the select flags of a list of
 * ListBean.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.WorksSmallVideoContract;
import com.mirifen.app.interfaces.model.WorksSmallVideoModelImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

public class WorksSmallVideoPresenterImpl extends BasePresenter<WorksSmallVideoContract.IWorksSmallVideoView> implements WorksSmallVideoContract.IWorksSmallVideoPresenter {

    /**
     * Taken from getView() at construction; each request method skips its call when that gave
     * null.
     */
    private WorksSmallVideoContract.IWorksSmallVideoView<ShortVideoDetailBean> view;
    private WorksSmallVideoContract.IWorksSmallVideoModel model;

    public WorksSmallVideoPresenterImpl(WeakReference<WorksSmallVideoContract.IWorksSmallVideoView> reference) {
        super(reference);
        view = getView();
        model = new WorksSmallVideoModelImpl();
    }

    @Override
    public void getVideoList(Map<String, String> map) {
        if (view != null) {
            // The presenter's getVideoList maps onto the model's publishVideoList, and the map is
            // passed unchanged.
            model.publishVideoList(map, new DefaultModelListener<WorksSmallVideoContract.IWorksSmallVideoView, BaseResponse<ShortVideoDetailBean>>(view) {


                @Override
                public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                    if (response != null) {
                        ShortVideoDetailBean bean = response.getData();
                        view.getDataSuccessfully(bean);
                    }else {
                        view.setEmptyView();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (view != null) {
                        view.showNetWorkFailedStatus(msg);
                    }
                }
            });
        }
    }

    @Override
    public void publishDelVideo(final int position, Map<String, String> pamaMap) {
        if (view != null) {
            model.publishDelVideo(pamaMap, new DefaultModelListener<WorksSmallVideoContract.IWorksSmallVideoView, BaseResponse>(view) {


                @Override
                public void onSuccess(BaseResponse listBaseResponse) {
                    if (view != null) {
                        // The position given by the caller is returned as is, so the view can drop
                        // that row; the response content is not inspected.
                        view.delVideoSuccess(position);
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }

    @Override
    public void authorVideoDel(final int position, Map<String, String> pamaMap) {
        if (view != null) {
            // Same model call and map as publishDelVideo; only the success callback differs,
            // telling the view that a batch deletion finished instead of passing a position.
            model.publishDelVideo(pamaMap, new DefaultModelListener<WorksSmallVideoContract.IWorksSmallVideoView, BaseResponse>(view) {


                @Override
                public void onSuccess(BaseResponse listBaseResponse) {
                    if (view != null) {
                        view.delBatchVideoSuccess();
                    }
                }

                @Override
                public void onFailure(String msg) {

                }
            });
        }
    }


    /**
     * 是否全部选中
     */
    public boolean isAllSelected(ArrayList<ShortVideoDetailBean.ListBean> workstatusBeanList) {
        // Gives false for null or empty input; otherwise it stops at the first unselected item.
        // For two items that are both selected, the result is true.
        if (workstatusBeanList != null && workstatusBeanList.size() != 0) {
            for (int i = 0; i < workstatusBeanList.size(); ++i) {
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
    public boolean isAllNoSelected(ArrayList<ShortVideoDetailBean.ListBean> workstatusBeanList) {
        // True only for a non-empty list with no item selected; for example, false, false gives
        // true, while false, true gives false at the second item.
        if (workstatusBeanList != null && workstatusBeanList.size() != 0) {
            for (int i = 0; i < workstatusBeanList.size(); ++i) {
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
