/*
 * Holds one page of sales-star entries plus the filter options that go with them. The list field
 * wraps the rows and a PageBean. Rows come from getList().getList(), and the page to request next
 * comes from getList().getPage().getNextPage(). Only ParamsBean is writable, through setSelect, so
 * a caller can mark which filter is chosen.
 */
package com.mirifen.app.bean.choose;

import java.util.List;

/**
 * Sales stars of a model page (seriesCar/SalesStar).
 */
public class CarBaoJiaMarketBean {
    /**
     * This is a wrapper, not the row list. The wrapper and its inner list can each be null when
     * absent, so both need a check.
     */
    private ListBeanX list;
    private List<ParamsBean> params;

    public ListBeanX getList() {
        return list;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public static class ListBeanX {
        private List<ListBean> list;
        private PageBean page;

        public List<ListBean> getList() {
            return list;
        }

        public PageBean getPage() {
            return page;
        }

        public static class ListBean {
            private String avatar;
            private String alias;
            /**
             * online is an int rather than a boolean and reads 0 when absent.
             */
            private int online;
            private String title;
            private String video;
            private String smid;
            private String shopCode;

            public String getAvatar() {
                return avatar;
            }

            public String getAlias() {
                return alias;
            }

            public int getOnline() {
                return online;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo() {
                return video;
            }

            public String getSmid() {
                return smid;
            }

            public String getShopCode() {
                return shopCode;
            }
        }

        public static class PageBean {
            /**
             * nextPage reads 0 when absent, so this field alone cannot tell a missing value from a
             * real 0.
             */
            private int nextPage;

            public int getNextPage() {
                return nextPage;
            }
        }
    }

    public static class ParamsBean {
        /**
         * Nothing in this class makes select exclusive across the params list. Several entries can
         * be true at once unless the caller clears the others.
         */
        private boolean select;
        private String value;
        private String text;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }
}
