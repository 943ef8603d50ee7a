/*
 * Connects a shop home-page fragment view to its model for five requests: loading the shop page,
 * listing its short videos, following the shop, following a seller and sending a price enquiry.
 * Each handler reads its inputs from the view or its arguments and calls the model with an
 * anonymous DefaultModelListener. On success that listener hands the unwrapped response data to a
 * matching view callback. The view and model are cached in fields by the constructor and shared by
 * every handler. A handler makes no request when either field is null.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.AskPriceSuccessBean;
import com.mirifen.app.bean.AttSellerBean;
import com.mirifen.app.bean.AttentionAttShopBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.HomePageForShopBean;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.HomePageForShopFragmentContainer;
import com.mirifen.app.interfaces.model.HomePageForShopFragmentModelImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

public class HomePageForShopFragmentPresenterImpl extends BasePresenter<HomePageForShopFragmentContainer.IHomePageForShopFragmentView> implements HomePageForShopFragmentContainer.IHomePageForShopFragmentPresenter {
    private HomePageForShopFragmentContainer.IHomePageForShopFragmentView<HomePageForShopBean, ShortVideoDetailBean> fragmentView;
    private HomePageForShopFragmentContainer.IHomePageForShopFragmentModel fragmentModel;

    public HomePageForShopFragmentPresenterImpl(WeakReference<HomePageForShopFragmentContainer.IHomePageForShopFragmentView> reference) {
        super(reference);
        // The view is read from getView() once, here. Every later null check tests this cached
        // field, not the weak reference.
        fragmentView = getView();
        // The model is created once per presenter and reused for all requests, so handlers need no
        // setup before their first call.
        fragmentModel = new HomePageForShopFragmentModelImpl();
    }

    @Override
    public void handleDealerIndexPage() {
        // The shop id comes from the view's getUid(), so the view must already know which shop it
        // shows before this is called.
        if (fragmentView != null) {
            String uid = fragmentView.getUid();
            if (fragmentModel != null) {
                fragmentModel.dealerIndexPage(uid, new DefaultModelListener<HomePageForShopFragmentContainer.IHomePageForShopFragmentView, BaseResponse<HomePageForShopBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<HomePageForShopBean> response) {
                        if (fragmentView != null) {
                            // Both index-page requests deliver to dealerIndexPageSuc, so the view
                            // handles either one with the same code.
                            fragmentView.dealerIndexPageSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorDisplay) {
                        if (fragmentView != null) {
                            // A failed page load switches the view to its network-failure state
                            // with the error text, unlike the list and follow requests.
                            fragmentView.showNetWorkFailedStatus(errorDisplay);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void dealerShowIndex(String uid, String otherUid) {
        if (fragmentView != null) {
            if (fragmentModel != null) {
                fragmentModel.dealerShowIndex(uid, otherUid, new DefaultModelListener<HomePageForShopFragmentContainer.IHomePageForShopFragmentView, BaseResponse<HomePageForShopBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<HomePageForShopBean> response) {
                        if (fragmentView != null) {
                            fragmentView.dealerIndexPageSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorDisplay) {
                        if (fragmentView != null) {
                            fragmentView.showNetWorkFailedStatus(errorDisplay);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void handleDealerList() {
        if (fragmentView != null) {
            // The view's getUid() value is sent as the model's smid. Page number and page size
            // also come from the view, so the view tracks paging and must update its page before
            // asking for the next batch.
            String smid = fragmentView.getUid();
            int page = fragmentView.getPage();
            int pagerSize = fragmentView.getPageSize();
            if (fragmentModel != null) {
                fragmentModel.dealerList(smid, page, pagerSize, new DefaultModelListener<HomePageForShopFragmentContainer.IHomePageForShopFragmentView,
                        BaseResponse<ShortVideoDetailBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<ShortVideoDetailBean> response) {
                        if (fragmentView != null) {
                            fragmentView.dealerListSuc(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorDisplay) {

                    }
                });
            }
        }
    }

    @Override
    public void handleAttentionAttShop() {
        if (fragmentView != null) {
            String id = fragmentView.getUid();
            if (fragmentModel != null) {
                fragmentModel.attentionAttShop(id, new DefaultModelListener<HomePageForShopFragmentContainer.IHomePageForShopFragmentView,
                        BaseResponse<AttentionAttShopBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<AttentionAttShopBean> response) {
                        if (fragmentView != null) {
                            // The view is only told when the response carries data; a response
                            // with null data leaves the follow state unchanged.
                            if (response.getData() != null) {
                                // The follow flag passed on is the one returned by the server, not
                                // one computed here.
                                fragmentView.attentionAttShopSuc(response.getData().getIs_att());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorDisplay) {

                    }
                });
            }
        }
    }

    @Override
    public void leadAdd(String viewsId, String tell, String content) {
        if (fragmentView != null) {
            if (fragmentModel != null) {
                // viewsId, tell and content are forwarded as given; nothing here checks them.
                fragmentModel.leadAdd(viewsId, tell, content, new DefaultModelListener<HomePageForShopFragmentContainer.IHomePageForShopFragmentView,
                        BaseResponse<AskPriceSuccessBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<AskPriceSuccessBean> response) {
                        if (fragmentView != null) {
                            if (response.getData() != null) {
                                // Success is reported only when data is present. The callback
                                // carries no payload, because the view only needs to know the
                                // enquiry was accepted.
                                fragmentView.leadAddSuc();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorDisplay) {
                        // A failure shows a static toast instead of calling the view, so the
                        // message appears even though fragmentView is not used.
                        BaseToast.showRoundRectToast(errorDisplay);
                    }
                });
            }
        }
    }

    @Override
    public void handleAttentionAttSeller() {
        if (fragmentView != null) {
            String smid = fragmentView.getSmid();
            int type = fragmentView.getType();
            // The current follow flag, seller id and type are all read from the view when this is
            // called. The view must set them before calling.
            int isAtt = fragmentView.getIs_att();
            if (fragmentModel != null) {
                fragmentModel.attentionAttSeller(smid, type, isAtt, new DefaultModelListener<HomePageForShopFragmentContainer.IHomePageForShopFragmentView,
                        BaseResponse<AttSellerBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<AttSellerBean> response) {
                        if (fragmentView != null && response.getData() != null) {
                            // The view receives the is_att value from the response, so its button
                            // reflects the server's result rather than an assumed toggle.
                            fragmentView.attentionAttSellerSuc(response.getData().getIs_att());
                        }
                    }

                    @Override
                    public void onFailure(String errorDisplay) {

                    }
                });
            }
        }
    }
}
