/*
 * Holds one page of shop header media as a flat list, with each entry carrying picture URLs (url,
 * url1) and video fields (videoImg, videoPath) side by side, and page numbers kept in a separate
 * object.
 */
package com.mirifen.app.bean.picture;

import java.util.List;

/**
 * Header pictures and videos of a shop (dealerShow/getShopHeadImgs).
 */
public class ShopHeadImgsBean {
    private PageBean page;
    private List<ListBean> list;

    public PageBean getPage() {
        return page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * A String flag rather than a boolean or an int; callers compare its text to tell a
         * picture entry from a video entry.
         */
        private String isPicVideo;
        private String url1;
        private String videoImg;
        private String videoPath;
        private String url;

        public String getIsPicVideo() {
            return isPicVideo;
        }

        public String getUrl1() {
            return url1;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public String getUrl() {
            return url;
        }
    }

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
}
