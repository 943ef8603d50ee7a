/*
 * Holds dealer quotes for a series along with the filters around them. carModel groups models by
 * year, colors, sort and areas hold selectable options, list holds the quote rows, and page holds
 * the next page. Each option type (AreasBean, ColorsBean, SortBean and the year-grouped model
 * ListBean) has a select flag with a setter, the only state a caller can change. Counts and prices
 * are strings, so arithmetic needs parsing. Absent ints read 0 and absent objects or lists read
 * null.
 */
package com.mirifen.app.bean.choose;

import java.util.List;

/**
 * Dealer quotes of a series with its filters (pricePseriesStore/GetPrices).
 */
public class ChooseQuotationBean {
    /**
     * This is a two-level grouping: carModel.getList() gives one ListBeanX per year, each with its
     * own models. Finding a model by mid means walking both levels.
     */
    private CarModelBean carModel;
    private List<ColorsBean> colors;
    /**
     * These are the quote rows. This top-level ListBean is a different type from
     * CarModelBean.ListBeanX.ListBean despite the shared simple name, so references must name the
     * enclosing class.
     */
    private List<ListBean> list;
    private PageBean page;
    private List<SortBean> sort;
    private List<AreasBean> areas;

    public CarModelBean getCarModel() {
        return carModel;
    }

    public List<ColorsBean> getColors() {
        return colors;
    }

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public List<SortBean> getSort() {
        return sort;
    }

    public List<AreasBean> getAreas() {
        return areas;
    }

    public static class AreasBean {
        private String name;
        private boolean select;
        /**
         * count is a string, not an int, so adding counts up needs parsing first.
         */
        private String count;
        private String value;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getCount() {
            return count;
        }

        public String getValue() {
            return value;
        }
    }

    public static class CarModelBean {
        private List<ListBeanX> list;

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * Each entry holds one year label and the models listed under it, in stored order.
         */
        public static class ListBeanX {
            private String year;
            private List<ListBean> list;

            public String getYear() {
                return year;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String mid;
                private String mode;
                /**
                 * Nothing keeps a single model selected across the years. Each model's flag is set
                 * on its own.
                 */
                private boolean select;
                private String name;
                private String price;
                private String count;

                public String getMid() {
                    return mid;
                }

                public String getMode() {
                    return mode;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public String getCount() {
                    return count;
                }
            }
        }
    }

    public static class ColorsBean {
        private String name;
        private boolean select;
        private String count;
        private String value;

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getCount() {
            return count;
        }

        public String getValue() {
            return value;
        }
    }

    public static class ListBean {
        /**
         * os_type is an int and reads 0 when absent.
         */
        private int os_type;
        private String mobile_targetid;
        private String title;
        private String cover;
        private String price_special;
        private String price_unit;
        private String bottommsg;
        private String address;
        /**
         * is4s is an int rather than a boolean, 0 when absent.
         */
        private int is4s;
        private String desc1;
        private String time;
        private String cover_words;
        private String price;
        private String configure;
        private String desc0;
        private String model_price;
        /**
         * jump_url may be null; no default is applied here.
         */
        private String jump_url;
        private String id;
        private String mid;

        public int getOs_type() {
            return os_type;
        }

        public String getMobile_targetid() {
            return mobile_targetid;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getPrice_special() {
            return price_special;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public String getBottommsg() {
            return bottommsg;
        }

        public String getAddress() {
            return address;
        }

        public int getIs4s() {
            return is4s;
        }

        public String getDesc1() {
            return desc1;
        }

        public String getTime() {
            return time;
        }

        public String getCover_words() {
            return cover_words;
        }

        public String getPrice() {
            return price;
        }

        public String getConfigure() {
            return configure;
        }

        public String getDesc0() {
            return desc0;
        }

        public String getModel_price() {
            return model_price;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getId() {
            return id;
        }

        public String getMid() {
            return mid;
        }
    }

    public static class PageBean {
        /**
         * next reads 0 when absent.
         */
        private int next;

        public int getNext() {
            return next;
        }
    }

    public static class SortBean {
        /**
         * This sort option has its own select flag. Nothing here keeps the choice exclusive.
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
}
