/*
 * Extends BaoJiaBean so code that handles any quote tab can take it as that type. It adds the
 * import tab's lists: the shared AllBrandsBean letter groups, its own hot brand and hot series
 * entries, and HistoryBean records. Every field is read-only.
 */
package com.mirifen.app.bean;

import com.mirifen.app.bean.baojia.HistoryBean;
import java.util.List;

/**
 * The imported-car tab of price/index.
 */
public class BaoJiaImportBean extends BaoJiaBean {
    private String ishui;
    private List<AllBrandsBean> allBrands;
    private List<HotBrandsBean> hotBrands;
    private List<HotPseriesBean> hotPseries;
    private List<HistoryBean> history;

    public String getIshui() {
        return ishui;
    }

    public List<AllBrandsBean> getAllBrands() {
        return allBrands;
    }

    public List<HotBrandsBean> getHotBrands() {
        return hotBrands;
    }

    public List<HotPseriesBean> getHotPseries() {
        return hotPseries;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    /**
     * Hot brand tile. Its name comes from pbname, not name as in AllBrandsBean.ListBean, so code
     * reading both types must use the matching getter.
     */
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

    /**
     * Hot series entry; min_price is a string, so sorting or comparing prices needs parsing first.
     */
    public static class HotPseriesBean {
        private String leadPic;
        private String psname;
        private String min_price;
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

        public String getPsid() {
            return psid;
        }

        public String getPseries_type() {
            return pseries_type;
        }
    }
}
