/*
 * Holds one page of live search hits, using LiveSearchResultAllBean.LiveListBean as the element
 * type; its PageBean is a separate class from the author result's, though both carry page and
 * nextPage.
 */
package com.mirifen.app.bean.live;

import java.util.List;

/**
 * Live search result, lives only (liveUser/Search).
 */
public class LiveSearchResultLivingBean {
    private PageBean page;
    private List<LiveSearchResultAllBean.LiveListBean> data;

    public PageBean getPage() {
        return page;
    }

    public List<LiveSearchResultAllBean.LiveListBean> getData() {
        return data;
    }

    public static class PageBean {
        private int page;
        private int nextPage;

        public int getPage() {
            return page;
        }

        public int getNextPage() {
            return nextPage;
        }
    }
}
