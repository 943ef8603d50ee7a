/*
 * Holds one page of an author's works as shared ListBean items, with a PageBean whose nextPage
 * gives the page to request next.
 */
package com.mirifen.app.bean.author;

import com.mirifen.app.bean.common.ListBean;
import java.util.List;

/**
 * Works of an author (yiluAuthor/WorksList).
 */
public class AuthorListBean {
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
