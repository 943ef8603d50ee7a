/*
 * Extends BaoJiaBean with the new-energy tab's sections. These are brand letter groups, hot brands
 * with optional ad data, filter groups, a top menu typed by NewCarHeaderEntity and a ranking
 * block. The filter data nests three deep, from ChoosesBean to ChooseChilden to RangeBean. The
 * ranking block holds two lists that share one row type, and all fields are read-only.
 */
package com.mirifen.app.bean;

import com.mirifen.app.bean.baojia.NewCarHeaderEntity;
import java.util.List;

/**
 * The new-energy tab of price/index: menu, brands, filters and rankings.
 */
public class BaoJiaNewEnergyBean extends BaoJiaBean {
    private String ishui;
    private List<AllBrandsBean> allBrands;
    private List<HotBrandsBean> hotBrands;
    /**
     * Filter groups in order; each group's entries come from its getL.
     */
    private List<ChoosesBean> chooses;
    private List<NewCarHeaderEntity.TopmenuBean> topMenu;
    private TopBean top;

    public String getIshui() {
        return ishui;
    }

    public List<AllBrandsBean> getAllBrands() {
        return allBrands;
    }

    public List<HotBrandsBean> getHotBrands() {
        return hotBrands;
    }

    public List<ChoosesBean> getChooses() {
        return chooses;
    }

    public List<NewCarHeaderEntity.TopmenuBean> getTopMenu() {
        return topMenu;
    }

    public TopBean getTop() {
        return top;
    }

    /**
     * Filter group: title and t are strings and l is the option list. That list stays null until
     * filled, so callers must check it before iterating.
     */
    public static class ChoosesBean {
        private String title;
        private List<ChooseChilden> l;
        private String t;

        public String getTitle() {
            return title;
        }

        public List<ChooseChilden> getL() {
            return l;
        }

        public String getT() {
            return t;
        }

        /**
         * One option. Besides its own text, min, max and value, it may carry a nested range list
         * whose RangeBean entries have the same four string fields.
         */
        public static class ChooseChilden {
            private String text;
            private String min;
            private String max;
            private List<RangeBean> range;
            private String value;

            public String getText() {
                return text;
            }

            public String getMin() {
                return min;
            }

            public String getMax() {
                return max;
            }

            public List<RangeBean> getRange() {
                return range;
            }

            public String getValue() {
                return value;
            }

            /**
             * Nested choice; as in its parent, every value is a string, so numeric comparison of
             * min and max needs parsing.
             */
            public static class RangeBean {
                private String text;
                private String min;
                private String max;
                private String value;

                public String getText() {
                    return text;
                }

                public String getMin() {
                    return min;
                }

                public String getMax() {
                    return max;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }

    /**
     * Hot brand tile with the same pairing of an isAd int and an AdDicBean as the new-car tab's
     * hot series. Its AdDicBean is its own nested class, so the two AdDicBean types are not
     * interchangeable.
     */
    public static class HotBrandsBean {
        private String pic;
        private String pbname;
        private int isAd;
        private AdDicBean adDic;
        private String pbid;

        public String getPic() {
            return pic;
        }

        public String getPbname() {
            return pbname;
        }

        public int getIsAd() {
            return isAd;
        }

        public AdDicBean getAdDic() {
            return adDic;
        }

        public String getPbid() {
            return pbid;
        }

        public static class AdDicBean {
            private String aid;
            private int out_type;
            private String url;

            public String getAid() {
                return aid;
            }

            public int getOut_type() {
                return out_type;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * Ranking block with two separately filled sections, saleTop and xhTop, each made of a tabs
     * string and a row list.
     */
    public static class TopBean {
        private SaleTopBean saleTop;
        private XhTopBean xhTop;

        public SaleTopBean getSaleTop() {
            return saleTop;
        }

        public XhTopBean getXhTop() {
            return xhTop;
        }

        public static class SaleTopBean {
            private String tabs;
            private List<ListBean> list;

            public String getTabs() {
                return tabs;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Ranking row; ranking and type are strings kept as received, with no conversion here.
             */
            public static class ListBean {
                private String pic;
                private String name;
                private String ranking;
                private String psid;
                private String type;

                public String getPic() {
                    return pic;
                }

                public String getName() {
                    return name;
                }

                public String getRanking() {
                    return ranking;
                }

                public String getPsid() {
                    return psid;
                }

                public String getType() {
                    return type;
                }
            }
        }

        /**
         * Reuses SaleTopBean.ListBean for its rows, so both ranking lists can be shown by the same
         * row code. A field added to that class appears in both lists.
         */
        public static class XhTopBean {
            private String tabs;
            private List<SaleTopBean.ListBean> list;

            public String getTabs() {
                return tabs;
            }

            public List<SaleTopBean.ListBean> getList() {
                return list;
            }
        }
    }
}
