/*
 * Holds one page of sales-star rows and the filter options, in the same shape as
 * CarBaoJiaMarketBean but with its own nested types. An instance of one cannot be passed where the
 * other is expected. Rows come from getList().getList() and the next page from
 * getList().getPage().getNextPage(). ParamsBean.select is the only writable value.
 */
package com.mirifen.app.bean.choose;

import java.util.List;

/**
 * Sales stars of a series (seriesCar/SalesStar).
 */
public class ChooseMarketBean {
    /**
     * This is a wrapper holding rows and paging. The wrapper and its inner list may each be null.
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
            private String smid;
            private String shopCode;
            private String avatar;
            private String alias;
            /**
             * online is an int and reads 0 when absent.
             */
            private int online;
            private String title;
            private String video;

            public String getSmid() {
                return smid;
            }

            public String getShopCode() {
                return shopCode;
            }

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
        }

        public static class PageBean {
            /**
             * nextPage reads 0 when absent, the same as a stored 0.
             */
            private int nextPage;

            public int getNextPage() {
                return nextPage;
            }
        }
    }

    public static class ParamsBean {
        /**
         * Nothing here keeps select unique across params. Several entries can be selected at once
         * unless the caller clears the others.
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
