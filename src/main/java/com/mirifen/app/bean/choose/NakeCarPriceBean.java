/*
 * Holds one page of car price rows together with a car model: page is typed as
 * ChooseCarTypeBean.ListBeanX.PageBean, carModel as ChooseQuotationBean.CarModelBean, and the rows
 * as NakeCarPriceListBean. Because those two types are nested in other beans, changing them
 * changes this bean's shape too. The class only stores and returns references.
 */
package com.mirifen.app.bean.choose;

import java.util.List;

public class NakeCarPriceBean {


    /**
     * A different type from CarTypeQuoteBean.PageDTO, so page objects cannot be shared between the
     * two beans.
     */
    private ChooseCarTypeBean.ListBeanX.PageBean page;
    private List<NakeCarPriceListBean> list;




    public ChooseCarTypeBean.ListBeanX.PageBean getPage() {
        return page;
    }

    public void setPage(ChooseCarTypeBean.ListBeanX.PageBean page) {
        this.page = page;
    }

    public List<NakeCarPriceListBean> getList() {
        return list;
    }

    public void setList(List<NakeCarPriceListBean> list) {
        this.list = list;
    }

    /**
     * Declared after the list accessors but an ordinary field; it is null until set or bound.
     */
    private ChooseQuotationBean.CarModelBean carModel;

    public ChooseQuotationBean.CarModelBean getCarModel() {
        return carModel;
    }

    public void setCarModel(ChooseQuotationBean.CarModelBean carModel) {
        this.carModel = carModel;
    }

    /**
     * All seven fields are strings, so price, guidePrice and invoiceDate are never parsed here,
     * and preferential is stored as given rather than computed from guidePrice and price.
     */
    public static class NakeCarPriceListBean {

        private String title;//车型标题
        private String owner;//来源
        private String price;//裸车价
        private String psid;//车型ID
        private String guidePrice;
        private String invoiceDate;
        private String preferential;// 优惠

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPsid() {
            return psid;
        }

        public void setPsid(String psid) {
            this.psid = psid;
        }

        public String getGuidePrice() {
            return guidePrice;
        }

        public void setGuidePrice(String guidePrice) {
            this.guidePrice = guidePrice;
        }

        public String getInvoiceDate() {
            return invoiceDate;
        }

        public void setInvoiceDate(String invoiceDate) {
            this.invoiceDate = invoiceDate;
        }

        public String getPreferential() {
            return preferential;
        }

        public void setPreferential(String preferential) {
            this.preferential = preferential;
        }
    }
}
