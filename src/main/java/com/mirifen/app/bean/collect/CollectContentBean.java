/*
 * Holds one page of shared ListBean cards and a PageBean whose nextPage gives the page to request
 * next.
 */
package com.mirifen.app.bean.collect;

import com.mirifen.app.bean.common.ListBean;
import java.util.List;

/**
 * Collected or liked content as mixed cards (attention/AttMyContentList, attention/AttMyLikeList).
 */
public class CollectContentBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        /**
         * nextPage reads 0 when absent. This PageBean is a separate type from the same-named ones
         * in other beans.
         */
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
