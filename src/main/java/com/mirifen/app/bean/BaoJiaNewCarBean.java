/*
 * Extends BaoJiaBean with the new-car tab's sections, each behind a getter. These are brand letter
 * groups, banner and top menu entries typed by NewCarHeaderEntity, hot brands, price ranges as a
 * list of rows, an offer block, hot series and history. Hot series entries can carry ad data, and
 * the offer block carries activity cards plus one link for more. All fields are read-only.
 */
package com.mirifen.app.bean;

import com.mirifen.app.bean.baojia.HistoryBean;
import com.mirifen.app.bean.baojia.NewCarHeaderEntity;
import java.util.List;

/**
 * The new-car tab of price/index: banner, menu, brands, price ranges, offers, hot series and
 * history.
 */
public class BaoJiaNewCarBean extends BaoJiaBean {
    private List<AllBrandsBean> allBrands;
    private String ishui;
    private List<NewCarHeaderEntity.BannersBean> banner;
    private List<NewCarHeaderEntity.TopmenuBean> topMenu;
    private List<HotBrandsBean> hotBrands;
    /**
     * A list of lists: each inner list is one row of HotSearchBean2 choices. For example,
     * priceRange.get(1).get(0) is the first choice of the second row.
     */
    private List<List<HotSearchBean2>> priceRange;
    private PrivilegeActivityBean privilegeCar;
    private List<HotPseriesBean> hotPseries;
    private List<HistoryBean> history;

    public List<AllBrandsBean> getAllBrands() {
        return allBrands;
    }

    public String getIshui() {
        return ishui;
    }

    public List<NewCarHeaderEntity.BannersBean> getBanner() {
        return banner;
    }

    public List<NewCarHeaderEntity.TopmenuBean> getTopMenu() {
        return topMenu;
    }

    public List<HotBrandsBean> getHotBrands() {
        return hotBrands;
    }

    public List<List<HotSearchBean2>> getPriceRange() {
        return priceRange;
    }

    public PrivilegeActivityBean getPrivilegeCar() {
        return privilegeCar;
    }

    public List<HotPseriesBean> getHotPseries() {
        return hotPseries;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public static class HotBrandsBean {
        private String pic;
        private String pbname;
        private String pbid;

        public String getPic() {
            return pic;
        }

        public String getPbname() {
            return pbname;
        }

        public String getPbid() {
            return pbid;
        }
    }

    public static class HotPseriesBean {
        private String leadPic;
        private String psname;
        private String min_price;
        /**
         * isAd is an int flag, while the AdDicBean beside it holds aid, out_type and url. Nothing
         * here ties one to the other, so code reading adDic should check it for null.
         */
        private int isAd;
        private AdDicBean adDic;
        private String psid;
        private String pseries_type;

        public String getLeadPic() {
            return leadPic;
        }

        public String getPsname() {
            return psname;
        }

        public String getMin_price() {
            return min_price;
        }

        public int getIsAd() {
            return isAd;
        }

        public AdDicBean getAdDic() {
            return adDic;
        }

        public String getPsid() {
            return psid;
        }

        public String getPseries_type() {
            return pseries_type;
        }

        /**
         * Ad data; out_type is an int returned as received, and url is a string with no checks
         * here.
         */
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
     * One price-range choice. text, t, min, max, value and value2 are all strings, so any min/max
     * comparison needs parsing, and the class keeps no relation between them.
     */
    public static class HotSearchBean2 {
        private String text;
        private String t;
        private String min;
        private String max;
        private String value;
        private String value2;

        public String getText() {
            return text;
        }

        public String getT() {
            return t;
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

        public String getValue2() {
            return value2;
        }
    }

    /**
     * Offer block: activityList holds the cards, and moreJumpLink is one string for the whole
     * block, not one per card.
     */
    public static class PrivilegeActivityBean {
        private List<ActivityListBean> activityList;
        private String moreJumpLink;

        public List<ActivityListBean> getActivityList() {
            return activityList;
        }

        public String getMoreJumpLink() {
            return moreJumpLink;
        }

        /**
         * One offer card. cornerType is an int beside the cornerMark string, and mipLink, imgUrl,
         * title and featureTag are passed through unchanged.
         */
        public static class ActivityListBean {
            private String mipLink;
            private String title;
            private String featureTag;
            private String imgUrl;
            private int cornerType;
            private String cornerMark;

            public String getMipLink() {
                return mipLink;
            }

            public String getTitle() {
                return title;
            }

            public String getFeatureTag() {
                return featureTag;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getCornerType() {
                return cornerType;
            }

            public String getCornerMark() {
                return cornerMark;
            }
        }
    }
}
