/*
 * Holds two independent lists for the live area: activities, each with cover, live_id, title and
 * url, and categories, each a title with an id. All values are strings and only getters exist, so
 * an unset list comes back as null rather than empty.
 */
package com.mirifen.app.bean.live;

import java.util.List;

/**
 * Live categories and live activities (liveUser/getCategoriesNActivities).
 */
public class CategoriesNActivitiesBeann {
    private List<ActivitiesBean> activities;
    private List<CategoriesBean> categories;

    public List<ActivitiesBean> getActivities() {
        return activities;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class ActivitiesBean {
        private String cover;
        /**
         * Ids are strings here, so live_id and the category id compare as text.
         */
        private String live_id;
        private String title;
        private String url;

        public String getCover() {
            return cover;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class CategoriesBean {
        private String title;
        private String id;

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }
    }
}
