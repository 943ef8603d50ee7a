/*
 * Holds items of the nested type SelectPseriesSeriesBean.ListBean directly, whereas
 * SelectPseriesBean holds the outer SelectPseriesSeriesBean type.
 */
package com.mirifen.app.bean;

import java.util.List;

public class SelectPseriesListBean {

    private List<SelectPseriesSeriesBean.ListBean> list;

    public List<SelectPseriesSeriesBean.ListBean> getList() {
        return list;
    }

    public void setList(List<SelectPseriesSeriesBean.ListBean> list) {
        this.list = list;
    }
}
