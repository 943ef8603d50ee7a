/*
 * Lists the home page channels, each a CateListBean with a display name and a code. Unlike
 * IndexIndexNewBean.CateListBean, it has no child channels.
 */
package com.mirifen.app.bean.index;

import java.util.List;

/**
 * Channels of the home page (index/getCateList).
 */
public class IndexCateListBean {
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
