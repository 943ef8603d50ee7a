/*
 * Holds the models of a series grouped under titles, plus filter tabs. The data runs three levels
 * deep: list wraps ListBean groups and a PageBean, and each group carries a title and its
 * GroupItemBean models. The filters' select flag and each model's pkSelect are the only writable
 * values, so a caller can change them in place without rebuilding the response.
 */
package com.mirifen.app.bean.choose;

import java.util.List;

/**
 * Models of a series with the filter tabs (pricePseries/modelList).
 */
public class ChooseCarTypeBean {
    private List<ParamsBean> params;
    /**
     * This is a wrapper holding groups and paging, not the models themselves. Models are reached
     * through getList().getList().get(i).getGroupItem().
     */
    private ListBeanX list;

    public List<ParamsBean> getParams() {
        return params;
    }

    public ListBeanX getList() {
        return list;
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
            /**
             * groupItem keeps the order it was stored in. Nothing here sorts it or checks it for
             * duplicate mids.
             */
            private List<GroupItemBean> groupItem;
            private String groupTitle;

            public List<GroupItemBean> getGroupItem() {
                return groupItem;
            }

            public String getGroupTitle() {
                return groupTitle;
            }

            public static class GroupItemBean {
                private String mid;
                private String pseries_type;
                private String name;
                private String minPrice;
                private String description;
                private String guidePrice;
                /**
                 * pkSelect is an int, not a boolean. setPkSelect accepts any value without a range
                 * check, and absent data gives 0.
                 */
                private int pkSelect;

                public String getMid() {
                    return mid;
                }

                public String getPseries_type() {
                    return pseries_type;
                }

                public String getName() {
                    return name;
                }

                public String getMinPrice() {
                    return minPrice;
                }

                public String getDescription() {
                    return description;
                }

                public String getGuidePrice() {
                    return guidePrice;
                }

                public int getPkSelect() {
                    return pkSelect;
                }

                public void setPkSelect(int pkSelect) {
                    this.pkSelect = pkSelect;
                }
            }
        }

        public static class PageBean {
            /**
             * This field is named next, while the sales-star beans use nextPage, so paging code
             * cannot share one accessor across these types.
             */
            private int next;

            public int getNext() {
                return next;
            }
        }
    }

    public static class ParamsBean {
        /**
         * Unlike the sales-star ParamsBean, this one has a key beside value and text. select can
         * be changed through setSelect.
         */
        private String key;
        private boolean select;
        private String value;
        private String text;

        public String getKey() {
            return key;
        }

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
