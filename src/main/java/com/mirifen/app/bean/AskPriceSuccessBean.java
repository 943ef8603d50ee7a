/*
 * Holds two independent read-only lists: recommend for series entries and recommend_cars for car
 * entries. Either list is null until filled, so callers must check before iterating.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Answer of a submitted price request (lead/add): series and cars recommended next.
 */
public class AskPriceSuccessBean {
    private List<RecommendCarsBean> recommend_cars;
    private List<RecommendBean> recommend;

    public List<RecommendCarsBean> getRecommend_cars() {
        return recommend_cars;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /**
     * Series entry; every value, including pseries_type, is a String returned as received with no
     * conversion.
     */
    public static class RecommendBean {
        private String leadPic;
        private String psname;
        private String price_text;
        private String pseries_type;
        private String psid;

        public String getLeadPic() {
            return leadPic;
        }

        public String getPsname() {
            return psname;
        }

        public String getPrice_text() {
            return price_text;
        }

        public String getPseries_type() {
            return pseries_type;
        }

        public String getPsid() {
            return psid;
        }
    }

    /**
     * Car entry. phone400 and price are plain strings, so any dialing or arithmetic must parse
     * them first.
     */
    public static class RecommendCarsBean {
        private String cover;
        private String mname;
        private String price;
        private String phone400;
        private String id;

        public String getCover() {
            return cover;
        }

        public String getMname() {
            return mname;
        }

        public String getPrice() {
            return price;
        }

        public String getPhone400() {
            return phone400;
        }

        public String getId() {
            return id;
        }
    }
}
