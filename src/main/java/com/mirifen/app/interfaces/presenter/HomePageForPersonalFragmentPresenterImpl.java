/*
 * Drives a personal home page keyed by the smid value read from the view. One request loads the
 * index-page data. Another loads a paged list using the view's page and pageSize. A third calls
 * attentionAttSeller with the view's type and is_att and passes back the is_att from the reply.
 * Each method reads its inputs at call time, passes them to the single model built in the
 * constructor, and hands the returned data to the matching success callback on the view.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.AttSellerBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.HomePageForPersonalBean;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HomePageForPersonalFragmentContainer;
import com.mirifen.app.interfaces.model.HomePageForPersonalFragmentModelImpl;

import java.lang.ref.WeakReference;

public class HomePageForPersonalFragmentPresenterImpl extends BasePresenter<HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentView> implements HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentPresenter {
    /**
     * Typed with the index-page payload first and the list payload second, matching
     * salesHomeIndexPageSuc and salesHomeListSuc.
     */
    private HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentView<HomePageForPersonalBean, ShortVideoDetailBean> fragmentView;
    private HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentModel fragmentModel;

    public HomePageForPersonalFragmentPresenterImpl(WeakReference<HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentView> mvpView) {
        super(mvpView);
        fragmentView = getView();
        fragmentModel = new HomePageForPersonalFragmentModelImpl();
    }

    @Override
    public void handleSalesHomeIndexPage() {
        // Without a view there is no smid to read, so the request is skipped.
        if (null != fragmentView) {
            String smid = fragmentView.getSmid();
            if (null != fragmentModel) {
                fragmentModel.salesHomeIndexPage(smid, new DefaultModelListener<HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentView, BaseResponse<HomePageForPersonalBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<HomePageForPersonalBean> response) {
                        if (null != fragmentView) {
                            fragmentView.salesHomeIndexPageSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (null != fragmentView) {
                            fragmentView.showNetWorkFailedStatus(error);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void handleSalesHomeList() {
        if (null != fragmentView) {
            String smid = fragmentView.getSmid();
            // The view owns paging and this class keeps no counter, so to load the next page the
            // view must raise its page value before calling handleSalesHomeList again.
            int page = fragmentView.getPage();
            int pageSize = fragmentView.getPageSize();
            if (null != fragmentModel) {
                fragmentModel.salesHomeList(smid, page, pageSize, new DefaultModelListener<HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentView, BaseResponse<ShortVideoDetailBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                        if (null != fragmentView) {
                            fragmentView.salesHomeListSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        }
    }

    @Override
    public void handleAttentionAttSeller() {
        if (null != fragmentView) {
            String smid = fragmentView.getSmid();
            int type = fragmentView.getType();
            // The current is_att is sent unchanged; the presenter does not flip it, so the model
            // receives exactly what the view reports.
            int is_att = fragmentView.getIs_att();
            if (null != fragmentModel) {
                fragmentModel.attentionAttSeller(smid, type, is_att, new DefaultModelListener<HomePageForPersonalFragmentContainer.IHomePageForPersonalFragmentView, BaseResponse<AttSellerBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<AttSellerBean> response) {
                        // The view receives the is_att from the reply's data, not the value that
                        // was sent, so its state follows the reply; a reply with null data
                        // produces no view call.
                        if (null != fragmentView && null != response.getData()) {
                            fragmentView.attentionAttSellerSuc(response.getData().getIs_att());
                        }
                    }

                    @Override
                    public void onFailure(String error) {

                    }
                });
            }
        }
    }
}
