/*
 * Presenter for the quoted-price view that loads the car list, loads the screening options and
 * submits a lead. Each handler reads its parameters from the view captured at construction and
 * calls the matching QuotedPriceModelImpl method. It supplies an anonymous DefaultModelListener
 * that unwraps data.getData() into the view's success method. List and option failures go to
 * showNetWorkFailedStatus, while a lead failure shows a toast.
 */
package com.mirifen.app.onlineStore.mvp;

import com.mirifen.app.base.BasePresenter;
import com.mirifen.app.bean.BaseResponse;
import com.mirifen.app.common.DefaultModelListener;
import com.mirifen.app.onlineStore.bean.QuoteChooseResultBean;
import com.mirifen.app.onlineStore.bean.QuoteResultBean;
import com.mirifen.app.view.dialog.BaseToast;

import java.lang.ref.WeakReference;

public class QuotedPricePresenterImpl extends BasePresenter<QuotedPriceContainer.IQuotedPriceView> implements QuotedPriceContainer.IQuotedPricePresenter {
    private QuotedPriceContainer.IQuotedPriceView<Object> fragmentView;

    private QuotedPriceContainer.IQuotedPriceModel fragmentModel;

    public QuotedPricePresenterImpl(WeakReference<QuotedPriceContainer.IQuotedPriceView> viewWeakReference) {
        super(viewWeakReference);
        // Read once from getView(); all handlers and callbacks use this field, so a null here
        // makes every handler a no-op.
        this.fragmentView = getView();
        fragmentModel = new QuotedPriceModelImpl();
    }

    @Override
    public void handDealerShowCarList() {
        if (null != fragmentView) {
            String uid = fragmentView.getUid();
            // The page number travels through the model's buid_type parameter and ends up under
            // the "page" key; getPrice() likewise travels as trade_type into "price".
            int buid_type = fragmentView.getPage();
            int perPage = fragmentView.getPageSize();
            String pbid = fragmentView.getPbid();
            String psid = fragmentView.getPsid();
            String sort = fragmentView.getSort();
            int trade_type = fragmentView.getPrice();
            String item_title = fragmentView.getKeyword();
            if (null != fragmentModel) {
                // The listener is built with the view and is also the callback target; the model
                // composes its getRxTransformer() onto the request and subscribes with it.
                fragmentModel.dealerShowCarList(uid, buid_type, perPage, pbid, psid, sort, trade_type, item_title, new DefaultModelListener<QuotedPriceContainer.IQuotedPriceView, BaseResponse<QuoteResultBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<QuoteResultBean> data) {
                        if (null != fragmentView) {
                            fragmentView.dealerShowCarListSuc(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (null != fragmentView) {
                            fragmentView.showNetWorkFailedStatus(msg);
                        }

                    }
                });
            }
        }
    }

    @Override
    public void quoteChooseList() {
        if (null != fragmentView) {
            // The options list depends only on the uid, which the model sends as brokerBuid.
            String uid = fragmentView.getUid();
            if (null != fragmentModel) {
                fragmentModel.quoteChooseList(uid, new DefaultModelListener<QuotedPriceContainer.IQuotedPriceView, BaseResponse<QuoteChooseResultBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<QuoteChooseResultBean> data) {
                        if (null != fragmentView) {
                            fragmentView.quoteChooseListSuc(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (null != fragmentView) {
                            fragmentView.showNetWorkFailedStatus(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void leadAdd(String quteBuid, String httpRefer, String mobile) {
        // Local alias of fragmentView; the listener is built with it, but the success callback
        // still checks the field.
        QuotedPriceContainer.IQuotedPriceView<Object> objectIQuoteAdditionalReportActivityView = fragmentView;
        if (null != objectIQuoteAdditionalReportActivityView) {
            if (null != fragmentModel) {
                fragmentModel.leadAdd(quteBuid, httpRefer, mobile, new DefaultModelListener<QuotedPriceContainer.IQuotedPriceView, BaseResponse<Object>>(objectIQuoteAdditionalReportActivityView) {
                    @Override
                    public void onSuccess(BaseResponse<Object> data) {
                        // leadAddSuc is called only when the response carries non-null data; a
                        // success with null data produces no view call.
                        if (null != fragmentView && null != data.getData()) {
                            fragmentView.leadAddSuc();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The message is shown as a toast directly, not through the view, so this
                        // path does not depend on fragmentView.
                        BaseToast.showRoundRectToast(msg);
                    }
                });
            }
        }
    }
}
