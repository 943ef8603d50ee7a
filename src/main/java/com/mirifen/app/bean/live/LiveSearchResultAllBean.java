/*
 * Carries one combined search answer as two parallel sections, authors and lives, each a list plus
 * its own total count. The totals are plain ints kept apart from the lists, so a list may hold
 * fewer entries than its total, and nothing checks that they agree. The nested AuthorListBean and
 * LiveListBean types are reused as element types by the author-only and live-only result beans in
 * this package, so changing a field here changes those results too.
 */
package com.mirifen.app.bean.live;

import java.util.List;

/**
 * Live search result with both lives and authors (liveUser/Search).
 */
public class LiveSearchResultAllBean {
    private List<AuthorListBean> author_list;
    /**
     * Defaults to 0 when never set; it is not derived from the size of author_list.
     */
    private int author_list_total;
    private List<LiveListBean> live_list;
    private int live_list_total;

    public List<AuthorListBean> getAuthor_list() {
        return author_list;
    }

    public int getAuthor_list_total() {
        return author_list_total;
    }

    public List<LiveListBean> getLive_list() {
        return live_list;
    }

    public int getLive_list_total() {
        return live_list_total;
    }

    public static class AuthorListBean {
        private String author_description;
        private String author_avatar;
        private String author_name;
        private String city_name;
        private String author_id;

        public String getAuthor_description() {
            return author_description;
        }

        public String getAuthor_avatar() {
            return author_avatar;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getAuthor_id() {
            return author_id;
        }
    }

    public static class LiveListBean {
        private String live_img;
        private String author_avatar;
        private String live_title;
        private String date;
        private String time;
        /**
         * Each platform entry exposes only an icon string; getPlatforms returns the list as
         * stored, possibly null.
         */
        private List<PlatformsBeanX> platforms;
        private String status_name;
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

        public List<PlatformsBeanX> getPlatforms() {
            return platforms;
        }

        public String getStatus_name() {
            return status_name;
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

        /**
         * Holds only the icon, unlike LiveingBean.LivePlatformsBean, which also has a name and an
         * id; the two types are not interchangeable.
         */
        public static class PlatformsBeanX {
            private String platform_icon;

            public String getPlatform_icon() {
                return platform_icon;
            }
        }
    }
}
