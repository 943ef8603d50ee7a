/*
 * Holds the cities for a live filter in groups, each with a citys list of rows. CitysBean
 * implements IndexableEntity on city_name alone. The indexer reads and writes that field, and the
 * pinyin callback keeps nothing.
 */
package com.mirifen.app.bean;

import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableEntity;
import java.util.List;

/**
 * Cities for the live filter, in province groups (liveUser/cityList).
 */
public class LiveUserCityListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<CitysBean> citys;

        public List<CitysBean> getCitys() {
            return citys;
        }

        public static class CitysBean implements IndexableEntity {
            private String city_id;
            private String city_name;

            public String getCity_id() {
                return city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            @Override
            public String getFieldIndexBy() {
                // The index key is the city name, so the index groups cities by that text.
                return city_name;
            }

            @Override
            public void setFieldIndexBy(String indexField) {
                // Writes into city_name, so a value the indexer sets replaces the city name shown.
                this.city_name = indexField;
            }

            /**
             * Empty body: the pinyin value is discarded and no field stores it.
             */
            @Override
            public void setFieldPinyinIndexBy(String pinyin) {
            }
        }
    }
}
