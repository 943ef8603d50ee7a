/*
 * Drives the shop home page. Each public method checks that the view and model exist, builds a
 * listener bound to the view, and asks the model for one request. Request inputs come either from
 * arguments or from the view's getters, read at call time. Replies go to the view's success
 * callbacks. The index and store-info requests report failures as a network-failure status, lead
 * submission shows a toast, and the list and both follow requests ignore failures. The view is
 * captured once in the constructor and kept in a field for all later calls.
 */
package com.mirifen.app.onlineStore.mvp;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.AttSellerBean;
import com.mirifen.app.bean.AttentionAttShopBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.onlineStore.bean.StoreHomeBean;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

public class HomePagePresenterImpl extends BasePresenter<HomePageContainer.IHomePageForShopFragmentView> implements HomePageContainer.IHomePageForShopFragmentPresenter {

    /**
     * Holds the view with concrete types for the index data and the list data. It is assigned from
     * the base presenter's view in the constructor and is not reassigned in this class.
     */
    private HomePageContainer.IHomePageForShopFragmentView<StoreHomeBean, ShortVideoDetailBean> fragmentView;
    private HomePageContainer.IHomePageForShopFragmentModel fragmentModel;


    public HomePagePresenterImpl(WeakReference<HomePageContainer.IHomePageForShopFragmentView> viewWeakReference) {
        super(viewWeakReference);
        fragmentView = getView();
        fragmentModel = new HomePageModelImpl();
    }

    @Override
    public void handleDealerIndexPage() {
        if (fragmentView != null) {
            // The uid is read when the method runs, so the view must already hold it.
            String uid = fragmentView.getUid();
            if (fragmentModel != null) {
                fragmentModel.dealerIndexPage(uid, new DefaultModelListener<HomePageContainer.IHomePageForShopFragmentView, BaseResponse<StoreHomeBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<StoreHomeBean> responseBean) {
                        if (fragmentView != null) {
                            // Unlike the follow handlers, this path passes the data on without
                            // checking it for null.
                            fragmentView.dealerIndexPageSuc(responseBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (fragmentView != null) {
                            fragmentView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void dealerShowIndex(String brokerBuid) {
        if (fragmentView != null) {
            if (fragmentModel!=null){
                fragmentModel.dealerShowIndex(brokerBuid, new DefaultModelListener<HomePageContainer.IHomePageForShopFragmentView, BaseResponse<StoreHomeBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<StoreHomeBean> responseBean) {
                        if (fragmentView != null) {
                            fragmentView.dealerIndexPageSuc(responseBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (fragmentView != null) {
                            fragmentView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void handleDealerList() {
        if (fragmentView != null) {
            String uid = fragmentView.getUid();
            // Page and size are read from the view on every call, so the view must advance or
            // reset the page before calling again.
            int page = fragmentView.getPage();
            int pageSize = fragmentView.getPageSize();

            if (fragmentModel != null) {
                fragmentModel.dealerList(uid, page, pageSize, new DefaultModelListener<HomePageContainer.IHomePageForShopFragmentView, BaseResponse<ShortVideoDetailBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<ShortVideoDetailBean> responseBean) {
                        if (fragmentView != null) {
                            fragmentView.dealerListSuc(responseBean.getData());
                        }
                    }

                    // Failures are dropped, so the view gets no signal when a list page fails.
                    @Override
                    public void onFailure(String msg) {
                    }
                });
            }
        }
    }

    @Override
    public void handleAttentionAttShop() {
        if (fragmentView != null) {
            String uid = fragmentView.getUid();
            if (fragmentModel != null) {
                // The view's uid goes first and its smid second, and the model sends them under
                // buid and uid.
                fragmentModel.attentionAttShop(uid, fragmentView.getSmid(), new DefaultModelListener<HomePageContainer.IHomePageForShopFragmentView, BaseResponse<AttentionAttShopBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<AttentionAttShopBean> responseBean) {
                        // Only a reply with data updates the view, passing on the follow state the
                        // server returned.
                        if (fragmentView != null && responseBean.getData() != null) {
                            fragmentView.attentionAttShopSuc(responseBean.getData().getIs_att());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    @Override
    public void leadAdd(String buid, String about_id, String mobile) {
        if (fragmentView != null) {
            if (fragmentModel != null) {
                fragmentModel.leadAdd(buid, about_id, mobile, new DefaultModelListener<HomePageContainer.IHomePageForShopFragmentView, BaseResponse<Object>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> responseBean) {
                        // Success is signalled only when the reply carries data; a reply with null
                        // data leaves the view unchanged.
                        if (fragmentView != null && responseBean.getData() != null) {
                            fragmentView.leadAddSuc();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure text is shown as a toast instead of going through the view.
                        BaseToast.showRoundRectToast(msg);
                    }
                });
            }
        }
    }

    @Override
    public void handleAttentionAttSeller() {
        if (fragmentView != null) {
            // The smid is read into a variable named uid and is sent under the smid key.
            String uid = fragmentView.getSmid();
            int type = fragmentView.getType();
            // Type and follow state are read from the view at call time, so the view must set them
            // before calling.
            int is_att = fragmentView.getIs_att();
            if (fragmentModel != null) {
                fragmentModel.attentionAttSeller(uid, type, is_att, new DefaultModelListener<HomePageContainer.IHomePageForShopFragmentView, BaseResponse<AttSellerBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<AttSellerBean> responseBean) {
                        if (fragmentView != null && responseBean.getData() != null) {
                            fragmentView.attentionAttSellerSuc(responseBean.getData().getIs_att());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }
}
