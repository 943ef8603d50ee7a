/*
 * Holds two lists, brands and series, whose entries share a shape: a name and a picture string.
 * Only getters exist, so unset lists stay null rather than empty.
 */
package com.mirifen.app.onlineStore.bean;

import java.util.List;

/**
 * Brands and series an online store sells.
 */
public class BrandSeriesBean {
    private List<BrandBean> brand;
    private List<SeriesBean> series;

    public List<BrandBean> getBrand() {
        return brand;
    }

    public List<SeriesBean> getSeries() {
        return series;
    }

    /**
     * BrandBean and SeriesBean are separate classes with identical fields, so an entry of one list
     * cannot be stored in the other.
     */
    public static class BrandBean {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }

    public static class SeriesBean {
        private String name;
        private String pic;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
