package com.mirifen.app.utils;

import android.graphics.Bitmap;

import com.mirifen.app.bean.car.PseriesModelPicListBean;
import com.mirifen.app.view.hyper.model.HyperEditData;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands large data from one screen to the next in memory instead of through an Intent: the share
 * poster bitmap, the article being edited, and a series' picture groups for the gallery.
 */
public class ModelStorage {

    private static ModelStorage instance;

    private Bitmap bitmap;
    private List<HyperEditData> hyperEditData;
    private final List<PseriesModelPicListBean> picListBeans = new ArrayList<>();

    public static synchronized ModelStorage getInstance() {
        if (instance == null) {
            instance = new ModelStorage();
        }
        return instance;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public List<HyperEditData> getHyperEditData() {
        return hyperEditData;
    }

    public void setHyperEditData(List<HyperEditData> hyperEditData) {
        this.hyperEditData = hyperEditData;
    }

    public List<PseriesModelPicListBean> getPicListBeans() {
        return picListBeans;
    }

    public void setPicListBeans(List<PseriesModelPicListBean> list) {
        picListBeans.clear();
        if (list != null) {
            picListBeans.addAll(list);
        }
    }

    public void clearPicListBeans() {
        picListBeans.clear();
    }
}
