/*
 * Wraps one list of SelectPseriesSeriesBean entries; getList returns null until setList is called.
 */
package com.mirifen.app.bean;

import java.util.List;

public class SelectPseriesBean {
    private List<SelectPseriesSeriesBean> list;

    public List<SelectPseriesSeriesBean> getList() {
        return list;
    }

    public void setList(List<SelectPseriesSeriesBean> list) {
        this.list = list;
    }
}
