/*
 * Loads search result videos for a child fragment. handleIndexRecommend reads the page and
 * category code from the view, asks the model for matching ShortVideoDetailBean data and reports
 * the outcome back. The view and model are fixed in the constructor, and the request is skipped
 * when no view was available then. Data goes to indexRecommendSuccessfully. A failure or reported
 * error shows the error state, and the listener's other failure kind shows the empty state.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.SearchVideoChildFragmentContainer;
import com.mirifen.app.interfaces.model.SearchVideoChildFragmentModelImpl;

import java.lang.ref.WeakReference;

/**
 * 搜索视频接口控制器
 */
public class SearchVideoChldFragmentPresenterImpl
        extends BasePresenter<SearchVideoChildFragmentContainer.IVideoChildFragmentView>
        implements SearchVideoChildFragmentContainer.IVideoChildFragmentPresenter {
    private SearchVideoChildFragmentContainer.IVideoChildFragmentView<ShortVideoDetailBean> videoChildFragmentView;
    private SearchVideoChildFragmentContainer.IVideoChildFragmentModel videoChildFragmentModel;

    public SearchVideoChldFragmentPresenterImpl(WeakReference<SearchVideoChildFragmentContainer.IVideoChildFragmentView> reference) {
        super(reference);
        videoChildFragmentView = getView();
        videoChildFragmentModel = new SearchVideoChildFragmentModelImpl();
    }

    @Override
    public void handleIndexRecommend() {
        if (videoChildFragmentView != null) {
            // Both values are read from the view on every call, so the view's page counter drives
            // paging. The value passed as keyWord comes from getCateCode.
            int page = videoChildFragmentView.getPage();
            String keyWord = videoChildFragmentView.getCateCode();
            if (videoChildFragmentModel != null) {
                videoChildFragmentModel.indexRecommend(page,keyWord, new DefaultModelListener<SearchVideoChildFragmentContainer.IVideoChildFragmentView,
                        BaseResponse<ShortVideoDetailBean>>(videoChildFragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                        if (videoChildFragmentView != null) {
                            videoChildFragmentView.indexRecommendSuccessfully(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        videoChildFragmentView.setErrorView();
                    }

                    @Override
                    public void onAnOtherFailure(String msg) {
                        videoChildFragmentView.setEmptyView();
                    }

                    @Override
                    public void showError(String errorMsg) {
                        // The inherited handling runs first, then the fragment shows the same
                        // error state as for onFailure.
                        super.showError(errorMsg);
                        videoChildFragmentView.setErrorView();
                    }
                });
            }
        }
    }
}
