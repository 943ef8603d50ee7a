/*
 * Holds a page of lives together with a list of live platforms: data is the list of entries,
 * nextPage and total are page counters, and live_platforms is a list of platform descriptors.
 * LivePlatformsBean serves both as the element of that top-level list and as the element of each
 * entry's own platforms list, so the same id, name and icon shape describes both. Its constructor
 * and setLive_platforms let code build or replace the platform list locally.
 */
package com.mirifen.app.bean.live;

import java.util.List;

/**
 * Lives now or coming, with the live platforms (liveUser/live, liveUser/liveList).
 */
public class LiveingBean {
    private List<DataBean> data;
    /**
     * A plain int, so a missing value reads as 0; nothing here ties it to the size of data or to
     * total.
     */
    private int nextPage;
    private int total;
    private List<LivePlatformsBean> live_platforms;

    public List<DataBean> getData() {
        return data;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getTotal() {
        return total;
    }

    public List<LivePlatformsBean> getLive_platforms() {
        return live_platforms;
    }

    public void setLive_platforms(List<LivePlatformsBean> live_platforms) {
        this.live_platforms = live_platforms;
    }

    public static class DataBean {
        private String live_img;
        private String author_avatar;
        private String live_title;
        private String date;
        private String time;
        private List<LivePlatformsBean> platforms;
        private String author_name;
        private String city_name;
        private String id;

        public String getLive_img() {
            return live_img;
        }

        public String getAuthor_avatar() {
            return author_avatar;
        }

        public String getLive_title() {
            return live_title;
        }

        public String getDate() {
            return date;
        }

        public String getTime() {
            return time;
        }

        public List<LivePlatformsBean> getPlatforms() {
            return platforms;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getId() {
            return id;
        }
    }

    public static class LivePlatformsBean {
        private String platform_icon;
        private String platform_name;
        private String platform_id;

        /**
         * The argument order is id, icon, name, which differs from the field declaration order;
         * swapping the two string arguments would compile and silently mislabel a platform.
         */
        public LivePlatformsBean(String platform_id, String platform_icon, String platform_name) {
            this.platform_id = platform_id;
            this.platform_icon = platform_icon;
            this.platform_name = platform_name;
        }

        public String getPlatform_icon() {
            return platform_icon;
        }

        public String getPlatform_name() {
            return platform_name;
        }

        public String getPlatform_id() {
            return platform_id;
        }
    }
}
