/*
 * Wraps one PseriesModelPicListBean.PicsBean given to the constructor. Because the class is
 * Serializable, serializing it also writes bean, so that type must be serializable too.
 */
package com.mirifen.app.bean.car;

import java.io.Serializable;

public class PictureChildEntity implements Serializable {

    private PseriesModelPicListBean.PicsBean bean;

    public PictureChildEntity(PseriesModelPicListBean.PicsBean bean) {
        this.bean = bean;
    }

    public PseriesModelPicListBean.PicsBean getBean() {
        return bean;
    }

    public void setBean(PseriesModelPicListBean.PicsBean bean) {
        this.bean = bean;
    }
}
