/*
 * Wraps a list of brand entries. Each LBean is an IndexableEntity indexed by its name, and besides
 * that name only its select flag can be changed after parsing.
 */
package com.mirifen.app.bean.select;

import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableEntity;
import java.util.List;

/**
 * A letter group of brands to pick (priceReduce/GetPbrandList, price/getAllPbrand).
 */
public class SelectAllPbrand {
    private List<LBean> l;

    public List<LBean> getL() {
        return l;
    }

    /**
     * Unlike the LBean in this package, this nested type is not Serializable.
     */
    public static class LBean implements IndexableEntity {
        private String name;
        private String pic;
        private boolean select;
        private String pbid;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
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
            // Replaces name, so getName and getFieldIndexBy both return the new text afterwards.
            this.name = indexField;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
        }
    }
}
