/*
 * Carries the base information of one series: price range, pictures, descriptive strings, tab
 * labels with a selected index, model ids and an optional ad. Getters only, so the private fields
 * can be set only by reflection, and each getter returns exactly what was stored. Prices and texts
 * are strings; counts, indices and several flags are ints, and hasVideo is the one boolean. Absent
 * numbers read 0, absent flags false, and absent objects or lists null.
 */
package com.mirifen.app.bean.choose;

import java.util.List;

/**
 * Base information of a series (pricePseries/baseInfo).
 */
public class ChooseResultBean {
    private String min_price;
    private String max_price;
    private String leadPic;
    private String psname;
    private int picCount;
    private String import_des;
    private String level_des;
    private String desc;
    /**
     * mids holds boxed Integers, so an element may be null. Unboxing a null element into an int
     * throws NullPointerException.
     */
    private List<Integer> mids;
    private String show_city_name;
    private String buttonWord;
    private List<TabsBean> tabs;
    /**
     * selectIndex is not checked against the size of tabs; an absent value gives 0.
     */
    private int selectIndex;
    private int pseries_type;
    private String price_text;
    /**
     * isShowNaked is stored as an int beside nakedCarPrice and reads 0 when absent.
     */
    private int isShowNaked;
    private String nakedCarPrice;
    private String configStr;
    private String guide_price_text;
    private int pkCount;
    private boolean hasVideo;
    private int attention;
    private String rl;
    private String lc;
    private String kscd;
    private String mscd;
    /**
     * ad may be null when the response has none, so getAd() needs a check before its fields are
     * read.
     */
    private AdBean ad;

    public String getMin_price() {
        return min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getLeadPic() {
        return leadPic;
    }

    public String getPsname() {
        return psname;
    }

    public int getPicCount() {
        return picCount;
    }

    public String getImport_des() {
        return import_des;
    }

    public String getLevel_des() {
        return level_des;
    }

    public String getDesc() {
        return desc;
    }

    public List<Integer> getMids() {
        return mids;
    }

    public String getShow_city_name() {
        return show_city_name;
    }

    public String getButtonWord() {
        return buttonWord;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public int getPseries_type() {
        return pseries_type;
    }

    public String getPrice_text() {
        return price_text;
    }

    public int getIsShowNaked() {
        return isShowNaked;
    }

    public String getNakedCarPrice() {
        return nakedCarPrice;
    }

    public String getConfigStr() {
        return configStr;
    }

    public String getGuide_price_text() {
        return guide_price_text;
    }

    public int getPkCount() {
        return pkCount;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public int getAttention() {
        return attention;
    }

    public String getRl() {
        return rl;
    }

    public String getLc() {
        return lc;
    }

    public String getKscd() {
        return kscd;
    }

    public String getMscd() {
        return mscd;
    }

    public AdBean getAd() {
        return ad;
    }

    public static class TabsBean {
        private String text;

        public String getText() {
            return text;
        }
    }

    public static class AdBean {
        private String aid;
        private String url;
        private String title;
        /**
         * out_type is an int and reads 0 when absent.
         */
        private int out_type;
        private String imgsrc;

        public String getAid() {
            return aid;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public int getOut_type() {
            return out_type;
        }

        public String getImgsrc() {
            return imgsrc;
        }
    }
}
