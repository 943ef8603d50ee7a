/*
 * Serves a home-page quote list of dealer cars and a price-inquiry lead form.
 * handDealerShowCarList gathers ten filter and paging values from the view and passes them with a
 * listener to the model. Its results go to dealerShowCarListSuc and its failures to
 * showNetWorkFailedStatus. leadAdd sends the inquiry fields straight from its arguments. On
 * failure it shows a toast instead of notifying the view, so the view only hears about success.
 * Both calls require the view and model captured in the constructor to be non-null.
 */
package com.mirifen.app.interfaces.presenter;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.AskPriceSuccessBean;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.bean.QuotedPriceForHomePageBean;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.interfaces.contract.QuotedPriceForHomePageFragmentContainer;
import com.mirifen.app.interfaces.model.QuotedPriceForHomePageFragmentModelImpl;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

public class QuotedPriceForHomePageFragmentPresenterImpl extends BasePresenter<QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView> implements QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentPresenter {

    private QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView<QuotedPriceForHomePageBean> fragmentView;

    private QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentModel fragmentModel;

    public QuotedPriceForHomePageFragmentPresenterImpl(WeakReference<QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView> viewWeakReference) {
        super(viewWeakReference);
        // This unchecked cast gives the view its QuotedPriceForHomePageBean type argument, so list
        // results reach dealerShowCarListSuc with that type.
        fragmentView = (QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView<QuotedPriceForHomePageBean>) getView();

        fragmentModel = new QuotedPriceForHomePageFragmentModelImpl();
    }

    @Override
    public void handDealerShowCarList() {

        if (fragmentView != null) {

            // Snapshot of the view's current filters. page, pageSize and the two price bounds are
            // ints, and the rest are strings. All ten are passed to the model in this exact order.
            String uid = fragmentView.getUid();
            String sid = fragmentView.getSmid();
            int page = fragmentView.getPage();
            int pageSize = fragmentView.getPageSize();
            String pbid = fragmentView.getPbid();
            String psid = fragmentView.getPsid();
            String sort = fragmentView.getSort();
            // The price bounds are passed as given, and nothing here checks that the minimum is
            // below the maximum.
            int minprice = fragmentView.getMin_price();
            int mnaxprice = fragmentView.getMax_price();
            String keyword = fragmentView.getKeyword();

            if (fragmentModel != null) {
                fragmentModel.dealerShowCarList(uid,
                        sid, page, pageSize, pbid, psid, sort, minprice, mnaxprice, keyword, new DefaultModelListener<QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView,
                                BaseResponse<QuotedPriceForHomePageBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<QuotedPriceForHomePageBean> response) {
                        if (fragmentView != null) {
                            // The data is handed over without a null check, so the view may
                            // receive null.
                            fragmentView.dealerShowCarListSuc(response.getData());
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
    public void leadAdd(String taskName, String mobile, String description) {

        if (fragmentView != null) {

            if (fragmentModel != null) {
                fragmentModel.leadAdd(taskName, mobile, description,
                        new DefaultModelListener<QuotedPriceForHomePageFragmentContainer.IQuotedPriceForHomePageFragmentView,
                                BaseResponse<AskPriceSuccessBean>>(fragmentView) {

                            @Override
                            public void onFailure(String msg) {
                                // Failure shows a toast directly and skips the view, so the view
                                // sees no state change on error.
                                BaseToast.showRoundRectToast(msg);
                            }

                            @Override
                            public void onSuccess(BaseResponse<AskPriceSuccessBean> response) {


                                // Success is signalled only when the reply carries an
                                // AskPriceSuccessBean. Its contents are not read, and a reply with
                                // null data produces no view call.
                                if (fragmentView != null && response.getData() != null) {

                                    fragmentView.leadAddSuc();
                                }
                            }
                        });
            }
        }
    }
}
