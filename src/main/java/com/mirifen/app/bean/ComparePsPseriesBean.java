package com.mirifen.app.bean;

import java.util.List;

/**
 * Series a dealer or salesperson sells, in groups (dealer/pseries, salesHome/pseries).
 */
public class ComparePsPseriesBean {
    /**
     * This list is null, not empty, when the key is absent, so check it before iterating.
     */
    private List<ComparePsBean> list;

    public List<ComparePsBean> getList() {
        return list;
    }
}
