/*
 * One page of showroom entries: a list plus a PageBean with current and next page numbers.
 */
package com.mirifen.app.onlineStore.bean;

import java.util.List;

/**
 * Showroom car pictures of a store (brokerShop/exhibitionHall).
 */
public class HeadGiveCarResultBean {
    private PageBean page;
    private List<HeadGiveCarBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<HeadGiveCarBean> getList() {
        return list;
    }

    /**
     * current and nextPage are plain ints that read 0 when unset; the class does no paging math.
     */
    public static class PageBean {
        private int current;
        private int nextPage;

        public int getCurrent() {
            return current;
        }

        public int getNextPage() {
            return nextPage;
        }
    }
}
