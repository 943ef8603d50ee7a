/*
 * Loads a page of recommended short videos for the child video view and hands the result back to
 * that view. handleIndexRecommend reads the page number and category code from the view, then
 * picks one of two model requests by contentType. Both requests end the same way:
 * indexRecommendSuccessfully with a ShortVideoDetailBean, or showNetWorkFailedStatus with the
 * failure message. The view and model are set once in the constructor and reused for every
 * request.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.index.IndexIndexBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.VideoChildFragmentContainer;
import com.mirifen.app.interfaces.model.VideoChildFragmentModelImpl;

import java.lang.ref.WeakReference;

public class VideoChldFragmentPresenterImpl extends BasePresenter<VideoChildFragmentContainer.IVideoChildFragmentView> implements VideoChildFragmentContainer.IVideoChildFragmentPresenter {

    /**
     * Set from getView() at construction and never reassigned, so every callback reports to the
     * view obtained then; the null checks in this class cover the case where getView() gave null.
     */
    private VideoChildFragmentContainer.IVideoChildFragmentView<ShortVideoDetailBean> videoChildFragmentView;
    private VideoChildFragmentContainer.IVideoChildFragmentModel videoChildFragmentModel;

    public VideoChldFragmentPresenterImpl(WeakReference<VideoChildFragmentContainer.IVideoChildFragmentView> reference) {
        super(reference);
        videoChildFragmentView = getView();
        videoChildFragmentModel = new VideoChildFragmentModelImpl();
    }

    @Override
    public void handleIndexRecommend(int contentType) {
        if (videoChildFragmentView != null) {
            // Page and category are read when the request starts, not when it completes, so the
            // view must hold the wanted values before this call.
            int page = videoChildFragmentView.getPage();
            String cateCode = videoChildFragmentView.getCateCode();
            if (videoChildFragmentModel != null) {
                // Only contentType 1 uses the index child endpoint; any other value, for example 0
                // or 2, takes the recommend branch below.
                if (contentType == 1) {
                    // The arguments go category first, then page, the reverse of the
                    // indexRecommend call below.
                    videoChildFragmentModel.getIndexChildData(cateCode, page, new DefaultModelListener<VideoChildFragmentContainer.IVideoChildFragmentView, BaseResponse<IndexIndexBean>>(videoChildFragmentView) {


                        @Override
                        public void onSuccess(BaseResponse<IndexIndexBean> shortVideoDetailBeanBaseResponse) {
                            if (shortVideoDetailBeanBaseResponse != null) {
                                IndexIndexBean data = shortVideoDetailBeanBaseResponse.getData();
                                // Rebuilds the index response in the same ShortVideoDetailBean
                                // shape the other branch returns, so the view handles both alike:
                                // curPage becomes current, nextPage and total copy over, list2
                                // becomes the list, and lastVisitTime is kept.
                                ShortVideoDetailBean shortVideoDetailBean=new ShortVideoDetailBean();
                                ShortVideoDetailBean.PageBean pageBean=new ShortVideoDetailBean.PageBean();
                                pageBean.setCurrent(data.getCurPage());
                                pageBean.setNextPage(data.getNextPage());
                                pageBean.setTotal(data.getTotal());
                                shortVideoDetailBean.setPage(pageBean);
                                shortVideoDetailBean.setList(data.getList2());
                                shortVideoDetailBean.setLastVisitTime(data.getLastVisitTime());
                                if (videoChildFragmentView != null) {
                                    videoChildFragmentView.indexRecommendSuccessfully(shortVideoDetailBean);
                                }

                            }

                        }

                        @Override
                        public void onFailure(String msg) {
                            if (videoChildFragmentView != null) {
                                videoChildFragmentView.showNetWorkFailedStatus(msg);
                            }
                        }
                    });
                } else {
                    videoChildFragmentModel.indexRecommend(page, cateCode, new DefaultModelListener<VideoChildFragmentContainer.IVideoChildFragmentView, BaseResponse<ShortVideoDetailBean>>(videoChildFragmentView) {


                        @Override
                        public void onSuccess(BaseResponse<ShortVideoDetailBean> shortVideoDetailBeanBaseResponse) {
                            if (videoChildFragmentView != null) {
                                // The data already has the ShortVideoDetailBean type, so it is
                                // passed through unchanged.
                                videoChildFragmentView.indexRecommendSuccessfully(shortVideoDetailBeanBaseResponse.getData());
                            }

                        }

                        @Override
                        public void onFailure(String msg) {
                            if (videoChildFragmentView != null) {
                                videoChildFragmentView.showNetWorkFailedStatus(msg);
                            }
                        }
                    });
                }

            }

        }

    }
}
