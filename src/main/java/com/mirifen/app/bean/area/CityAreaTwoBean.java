/*
 * Wraps a list of AreaBean in the public field l, which getData and setData also read and write.
 */
package com.mirifen.app.bean.area;

import java.util.List;

public class CityAreaTwoBean {

    public  List<AreaBean> l;

    public List<AreaBean> getData() {
        return l;
    }

    public void setData(List<AreaBean> l) {
        this.l = l;
    }

}
