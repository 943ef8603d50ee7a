/*
 * Holds a list of CityAllBean.ListBean.DataBean entries behind a getter and setter; it is
 * Serializable, so those entries must be too for serialization to succeed.
 */
package com.mirifen.app.bean.area;

import java.io.Serializable;
import java.util.List;

public class SearchCityBean implements Serializable {
    private List<CityAllBean.ListBean.DataBean> list;

    public List<CityAllBean.ListBean.DataBean> getList() {
        return list;
    }

    public void setList(List<CityAllBean.ListBean.DataBean> list) {
        this.list = list;
    }
}
