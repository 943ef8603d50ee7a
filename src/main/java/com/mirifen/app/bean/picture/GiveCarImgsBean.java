/*
 * Holds one page of delivery media: each list entry bundles its own videos list and images list,
 * and a separate page object gives the current and next page numbers. Images and videos share a
 * title and a date but otherwise differ: images carry a basename and two URL fields, while videos
 * carry an id, a cover image and a path. Unlike ShopHeadImgsBean, which keeps one flat entry per
 * picture or video with a type flag, entries here nest separate video and image lists.
 */
package com.mirifen.app.bean.picture;

import java.util.List;

/**
 * Delivery pictures and videos of a shop (dealerShow/getShopHeadImgs).
 */
public class GiveCarImgsBean {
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
         * Either list may be null or empty in an entry; the getters return them unchecked.
         */
        private List<VideosBean> videos;
        private List<ImagesBean> images;

        public List<VideosBean> getVideos() {
            return videos;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public static class ImagesBean {
            private String title;
            private String date;
            private String basename;
            private String url;
            /**
             * A second URL kept next to url; which one to show is left to the caller.
             */
            private String url1;

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getBasename() {
                return basename;
            }

            public String getUrl() {
                return url;
            }

            public String getUrl1() {
                return url1;
            }
        }

        public static class VideosBean {
            private String title;
            private String date;
            private String dcid;
            private String videoImg;
            private String videoPath;

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getDcid() {
                return dcid;
            }

            public String getVideoImg() {
                return videoImg;
            }

            public String getVideoPath() {
                return videoPath;
            }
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
