/*
 * Carries the base information of one car model: names and prices as strings, counts and indices
 * as ints, and a list of tab labels. Getters only, so these private fields can be filled only by
 * reflection. A missing int reads 0 and a missing string or list reads null.
 */
package com.mirifen.app.bean.choose;

import java.util.List;

/**
 * Base information of a car model (pricePseries/modelBaseInfo).
 */
public class CarBaoJiaDetailBean {
    private String show_city_name;
    private String buttonWord;
    private List<TabsBean> tabs;
    /**
     * selectIndex is never checked against the size of tabs here. An absent value gives 0, which
     * points at the first tab.
     */
    private int selectIndex;
    private String leadPic;
    private int picCount;
    private int attention;
    private int pkSelect;
    private int pkCount;
    private String name;
    /**
     * min_price and guide_price are strings, so sorting or comparing them needs parsing by the
     * caller.
     */
    private String min_price;
    private String guide_price;
    private String rl;
    private String lc;
    private String kscd;
    private String mscd;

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

    public String getLeadPic() {
        return leadPic;
    }

    public int getPicCount() {
        return picCount;
    }

    public int getAttention() {
        return attention;
    }

    public int getPkSelect() {
        return pkSelect;
    }

    public int getPkCount() {
        return pkCount;
    }

    public String getName() {
        return name;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getGuide_price() {
        return guide_price;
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

    /**
     * Each tab carries only its label text.
     */
    public static class TabsBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
