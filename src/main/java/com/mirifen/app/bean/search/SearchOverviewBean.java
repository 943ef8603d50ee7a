/*
 * Groups the sections of one search response: a car source block, a list of PsInfo rows, news,
 * short videos, dealers, and two lists of IndexIndexNewBean.ListBean named list and newsV5. Each
 * section is an independent field that stays null when not set. PsInfo holds one row with ids, a
 * price range kept as text, a name, a picture, an import flag, a level, a series type and pbname.
 * The JSON key import is mapped onto importX because import is a Java keyword.
 */
package com.mirifen.app.bean.search;

import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.choose.ChooseMessageBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchOverviewBean {

    private SearchCarBean car_source;
    /**
     * psInfos, news, videos and dealers are public, so they can be read directly as well as
     * through getters. car_source, list and newsV5 can only be reached through their accessors.
     */
    public List<PsInfo> psInfos;
    public ChooseMessageBean news;
    public ShortVideoDetailBean videos;
    public SearchCarShop dealers;
    private List<IndexIndexNewBean.ListBean> list;
    private List<IndexIndexNewBean.ListBean> newsV5;

    public SearchCarBean getCar_source() {
        return car_source;
    }

    public void setCar_source(SearchCarBean car_source) {
        this.car_source = car_source;
    }

    public List<PsInfo> getPsInfos() {
        return psInfos;
    }

    public void setPsInfos(List<PsInfo> psInfos) {
        this.psInfos = psInfos;
    }

    public ChooseMessageBean getNews() {
        return news;
    }

    public void setNews(ChooseMessageBean news) {
        this.news = news;
    }

    public ShortVideoDetailBean getVideos() {
        return videos;
    }

    public void setVideos(ShortVideoDetailBean videos) {
        this.videos = videos;
    }

    public SearchCarShop getDealers() {
        return dealers;
    }

    public void setDealers(SearchCarShop dealers) {
        this.dealers = dealers;
    }

    public List<IndexIndexNewBean.ListBean> getList() {
        return list;
    }

    public void setList(List<IndexIndexNewBean.ListBean> list) {
        this.list = list;
    }

    public List<IndexIndexNewBean.ListBean> getNewsV5() {
        return newsV5;
    }

    public void setNewsV5(List<IndexIndexNewBean.ListBean> newsV5) {
        this.newsV5 = newsV5;
    }

    /**
     * This is a non-static inner class, so creating one with new requires an enclosing
     * SearchOverviewBean instance.
     */
    public class PsInfo {
        /**
         * psid : 2789
         * pbid : 201
         * min_price : 12.07
         * max_price : 25.50
         * psname : 凯美瑞
         * import : 1
         * level : 20
         */

        private String psid;
        /**
         * pbid is an int while psid is a String, so comparing the two ids requires a conversion.
         * The sample shows psid 2789 and pbid 201.
         */
        private int pbid;
        /**
         * Prices stay as text, for example "12.07" and "25.50" in the sample, so ordering them
         * requires parsing. Comparing the strings directly sorts "9.80" after "12.07".
         */
        private String min_price;
        private String max_price;
        private String psname;
        private String leadPic;
        /**
         * import cannot be a Java identifier, so the annotation maps that JSON key onto importX.
         */
        @SerializedName("import")
        private int importX;
        private int level;
        /**
         * Like the other int fields, it reads 0 when never set.
         */
        private int pseries_type;
        /**
         * pbname : 宝必达X1
         */

        private String pbname;

        public String getPsid() {
            return psid;
        }

        public void setPsid(String psid) {
            this.psid = psid;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public String getPsname() {
            return psname;
        }

        public void setPsname(String psname) {
            this.psname = psname;
        }

        public String getLeadPic() {
            return leadPic;
        }

        public void setLeadPic(String leadPic) {
            this.leadPic = leadPic;
        }

        public int getPbid() {
            return pbid;
        }

        public void setPbid(int pbid) {
            this.pbid = pbid;
        }

        public String getPbname() {
            return pbname;
        }

        public void setPbname(String pbname) {
            this.pbname = pbname;
        }

        public int getImportX() {
            return importX;
        }

        public void setImportX(int importX) {
            this.importX = importX;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getPseries_type() {
            return pseries_type;
        }

        public void setPseries_type(int pseries_type) {
            this.pseries_type = pseries_type;
        }
    }
}
