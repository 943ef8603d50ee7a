/*
 * Holds a list of video categories, each given as a display name and a code, read through getters
 * only.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Video categories (video/getCateList).
 */
public class VideoGetCateListBean {
    private List<CateListBean> cateList;

    public List<CateListBean> getCateList() {
        return cateList;
    }

    public static class CateListBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
