/*
 * Nests area names two levels deep: the outer list holds groups, and each group holds LBean
 * entries with a name and an id. LBean implements IndexableEntity and indexes by name.
 */
package com.mirifen.app.bean.ranking;

import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableEntity;
import java.util.List;

/**
 * Provinces and cities for the dealer filter (priceReduce/GetProvince).
 */
public class SelectAreaBean {
    private List<LBeanX> l;

    public List<LBeanX> getL() {
        return l;
    }

    public static class LBeanX {
        private List<LBean> l;

        public List<LBean> getL() {
            return l;
        }

        public static class LBean implements IndexableEntity {
            private String name;
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            @Override
            public String getFieldIndexBy() {
                return name;
            }

            @Override
            public void setFieldIndexBy(String indexField) {
                // Overwrites name itself, so once an index value is set, getName returns that
                // value too.
                this.name = indexField;
            }

            @Override
            public void setFieldPinyinIndexBy(String pinyin) {
            }
        }
    }
}
