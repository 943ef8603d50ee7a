/*
 * Holds one letter group of brands in the list l. Each LBean is indexed by its name:
 * getFieldIndexBy returns name and setFieldIndexBy overwrites it, so whatever the index code
 * writes there replaces the value getName returns.
 */
package com.mirifen.app.bean;

import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableEntity;
import java.util.List;

/**
 * A letter group of brands (price/getAllPbrand).
 */
public class SelectPseresBean {
    private List<LBean> l;

    public List<LBean> getL() {
        return l;
    }

    public static class LBean implements IndexableEntity {
        private String name;
        private String pic;
        private String pbid;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getPbid() {
            return pbid;
        }

        @Override
        public String getFieldIndexBy() {
            return name;
        }

        @Override
        public void setFieldIndexBy(String indexField) {
            this.name = indexField;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
        }
    }
}
