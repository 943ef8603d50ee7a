/*
 * Holds a list of shared ListBean news cards, a next-page number stored in two places, and
 * category filters whose select flag a caller can change.
 */
package com.mirifen.app.bean.choose;

import com.mirifen.app.bean.common.ListBean;
import java.util.List;

/**
 * News of a series or a search (seriesCar/GetPserNewsList, search/yiluNews).
 */
public class ChooseMessageBean {
    private List<ListBean> list;
    /**
     * nextPage here and page.nextPage are independent fields, and nothing ties them together. A
     * caller has to read whichever one the response filled; the other reads 0 or null.
     */
    private int nextPage;
    private PageBean page;
    private List<CategoryListBean> categoryList;

    public List<ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public PageBean getPage() {
        return page;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public static class CategoryListBean {
        /**
         * setSelect marks the chosen category. Nothing here clears the other categories.
         */
        private boolean select;
        private String text;
        private String value;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
