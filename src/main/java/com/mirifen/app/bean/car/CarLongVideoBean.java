/*
 * Holds one page of a series' long videos as shared ListBean items, with a PageBean whose nextPage
 * gives the next page to request.
 */
package com.mirifen.app.bean.car;

import com.mirifen.app.bean.common.ListBean;
import java.util.List;

/**
 * Long videos of a series (seriesCar/getPserNewsVideo).
 */
public class CarLongVideoBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
