/*
 * Holds the data of one header section of the new-car screen and reports its layout through
 * getItemType, which the MultiItemEntity interface of the adapter library asks for. One object
 * carries slots for hot searches, hot brands, hot series, history, a privilege activity, banners
 * and a top menu, each set separately. Nothing here ties an item type to the slots it uses, so the
 * code that builds a section must fill the matching slot and the adapter must read that same one.
 */
package com.mirifen.app.bean.baojia;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirifen.app.bean.BaoJiaNewCarBean;
import java.util.List;

/**
 * A header section of the new-car tab; the item type picks the layout.
 */
public class NewCarHeaderEntity implements MultiItemEntity {
    /**
     * Defaults to 0 until setItemType is called, so a section built without it reports type 0 to
     * the adapter.
     */
    private int itemType;
    /**
     * A list of lists: each inner list is one group of hot-search entries, so callers index twice
     * to reach a single entry.
     */
    private List<List<BaoJiaNewCarBean.HotSearchBean2>> hotSearch;
    private List<BaoJiaNewCarBean.HotBrandsBean> hotPbrands;
    private List<BaoJiaNewCarBean.HotPseriesBean> hotPseries;
    private List<HistoryBean> history;
    private BaoJiaNewCarBean.PrivilegeActivityBean privilege;
    private List<BannersBean> banners;
    private List<TopmenuBean> topmenu;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<List<BaoJiaNewCarBean.HotSearchBean2>> getHotSearch() {
        return hotSearch;
    }

    public void setHotSearch(List<List<BaoJiaNewCarBean.HotSearchBean2>> hotSearch) {
        this.hotSearch = hotSearch;
    }

    public List<BaoJiaNewCarBean.HotBrandsBean> getHotPbrands() {
        return hotPbrands;
    }

    public void setHotPbrands(List<BaoJiaNewCarBean.HotBrandsBean> hotPbrands) {
        this.hotPbrands = hotPbrands;
    }

    public List<BaoJiaNewCarBean.HotPseriesBean> getHotPseries() {
        return hotPseries;
    }

    public void setHotPseries(List<BaoJiaNewCarBean.HotPseriesBean> hotPseries) {
        this.hotPseries = hotPseries;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    public BaoJiaNewCarBean.PrivilegeActivityBean getPrivilege() {
        return privilege;
    }

    public void setPrivilege(BaoJiaNewCarBean.PrivilegeActivityBean privilege) {
        this.privilege = privilege;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public List<TopmenuBean> getTopmenu() {
        return topmenu;
    }

    public void setTopmenu(List<TopmenuBean> topmenu) {
        this.topmenu = topmenu;
    }

    /**
     * Returns the value stored by setItemType; the adapter calls it to choose the layout for this
     * section.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * A banner item with mostly string fields; out_type is the only int and reads as 0 when
     * absent, while isAd is a string rather than a boolean, so callers compare text values.
     */
    public static class BannersBean {
        private String isAd;
        private String url;
        private int out_type;
        private String title;
        private String type;
        private String targetid;
        private String wifi_rel_video;
        private String rel_video;
        private String cover;
        private String size_msg;
        private String imgsrc;

        public String getIsAd() {
            return isAd;
        }

        public String getUrl() {
            return url;
        }

        public int getOut_type() {
            return out_type;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getTargetid() {
            return targetid;
        }

        public String getWifi_rel_video() {
            return wifi_rel_video;
        }

        public String getRel_video() {
            return rel_video;
        }

        public String getCover() {
            return cover;
        }

        public String getSize_msg() {
            return size_msg;
        }

        public String getImgsrc() {
            return imgsrc;
        }
    }

    /**
     * A top-menu entry with picture, name, code and jump URL, read through getters only.
     */
    public static class TopmenuBean {
        private String pic;
        private String name;
        private String code;
        private String jumpUrl;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
