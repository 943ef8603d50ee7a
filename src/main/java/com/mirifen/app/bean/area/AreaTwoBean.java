package com.mirifen.app.bean.area;

import java.util.List;

/**
 * Counties of a city (area/GetCounty).
 */
public class AreaTwoBean {
    /**
     * Null, not empty, when the response has no data.
     */
    private List<AreaBean> data;

    public List<AreaBean> getData() {
        return data;
    }
}
