/*
 * Pairs paging data with a list of entries. Each entry keeps its date as three separate Strings, a
 * title, tags, media items and related cars; only RelatedCarsBean has setters and implements
 * Serializable, so a related car can be serialized or edited alone while the entry holding it is
 * not Serializable.
 */
package com.mirifen.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * News of a dealer (dealerShow/dynamic).
 */
public class ShopDynamicBean {
    private PageBean page;
    private List<ShopDynamicListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ShopDynamicListBean> getList() {
        return list;
    }

    /**
     * page and nextPage are ints, 0 when unset.
     */
    public static class PageBean {
        private int page;
        private int nextPage;

        public int getPage() {
            return page;
        }

        public int getNextPage() {
            return nextPage;
        }
    }

    public static class ShopDynamicListBean {
        /**
         * The date is kept as three Strings; each must be parsed for date maths, and no range or
         * format is enforced here.
         */
        private String year;
        private String month;
        private String day;
        private String title;
        /**
         * Object lists are null when absent, so tags, mediaData and related_cars each need a null
         * check before iteration.
         */
        private List<String> tags;
        private List<MediaDataBean> mediaData;
        /**
         * An int, 0 when absent; no values for it are defined in this class.
         */
        private int type;
        private List<RelatedCarsBean> related_cars;

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getTags() {
            return tags;
        }

        public List<MediaDataBean> getMediaData() {
            return mediaData;
        }

        public int getType() {
            return type;
        }

        public List<RelatedCarsBean> getRelated_cars() {
            return related_cars;
        }

        public static class MediaDataBean {
            private String url;
            /**
             * Player size as ints, 0 when absent; an aspect ratio needs float maths and a zero
             * check, e.g. 720/1280 in int division gives 0, while 720f/1280 gives 0.5625.
             */
            private int playerWidth;
            private int playerHeight;
            private String videoImg;
            private String videoPath;
            private String url1;

            public String getUrl() {
                return url;
            }

            public int getPlayerWidth() {
                return playerWidth;
            }

            public int getPlayerHeight() {
                return playerHeight;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public String getVideoPath() {
                return videoPath;
            }

            public String getUrl1() {
                return url1;
            }
        }

        /**
         * Serializable with a setter per field, so one related car can be serialized or rebuilt in
         * code on its own.
         */
        public static class RelatedCarsBean implements Serializable {
            private String mid;
            private String mname;
            private String infoid;
            private String price;
            private String cover;

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getMname() {
                return mname;
            }

            public void setMname(String mname) {
                this.mname = mname;
            }

            public String getInfoid() {
                return infoid;
            }

            public void setInfoid(String infoid) {
                this.infoid = infoid;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}
