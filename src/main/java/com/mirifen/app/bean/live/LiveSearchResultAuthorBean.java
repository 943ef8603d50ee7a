/*
 * Holds one page of author search hits, using LiveSearchResultAllBean.AuthorListBean as the
 * element type, with a page object giving the current and next page numbers; both ints default to
 * 0 when absent.
 */
package com.mirifen.app.bean.live;

import java.util.List;

/**
 * Live search result, authors only (liveUser/Search).
 */
public class LiveSearchResultAuthorBean {
    private PageBean page;
    private List<LiveSearchResultAllBean.AuthorListBean> data;

    public PageBean getPage() {
        return page;
    }

    public List<LiveSearchResultAllBean.AuthorListBean> getData() {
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
