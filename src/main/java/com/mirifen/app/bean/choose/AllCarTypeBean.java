/*
 * Holds a total quotation count as a string and a list of
 * ChooseQuotationBean.CarModelBean.ListBeanX rows; the count is not parsed or checked against the
 * list size.
 */
package com.mirifen.app.bean.choose;

import java.util.List;

public class AllCarTypeBean {
    private String totalQuotations;

    public String getTotalQuotations() {
        return totalQuotations;
    }

    public void setTotalQuotations(String totalQuotations) {
        this.totalQuotations = totalQuotations;
    }

    private List<ChooseQuotationBean.CarModelBean.ListBeanX> list;

    public List<ChooseQuotationBean.CarModelBean.ListBeanX> getList() {
        return list;
    }

    public void setList(List<ChooseQuotationBean.CarModelBean.ListBeanX> list) {
        this.list = list;
    }
}
