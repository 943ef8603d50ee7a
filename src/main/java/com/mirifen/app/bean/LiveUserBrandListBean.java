/*
 * Holds the brands for a live filter as groups, each with a list of brand rows in l. LBean
 * implements IndexableEntity, so an indexed list reads its index key from getFieldIndexBy and may
 * write a key back through setFieldIndexBy. Both use the brand name, and the pinyin callback keeps
 * nothing.
 */
package com.mirifen.app.bean;

import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableEntity;
import java.util.List;

/**
 * Brands for the live filter, in letter groups (liveUser/brandList).
 */
public class LiveUserBrandListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<LBean> l;

        public List<LBean> getL() {
            return l;
        }

        public static class LBean implements IndexableEntity {
            private String pbid;
            private String name;
            private String pic;

            public String getPbid() {
                return pbid;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            /**
             * The index key is the display name itself, so any index built from it follows the raw
             * name text.
             */
            @Override
            public String getFieldIndexBy() {
                return name;
            }

            @Override
            public void setFieldIndexBy(String indexField) {
                // Overwrites name, so a value the indexer writes back replaces the brand name
                // shown to the user.
                this.name = indexField;
            }

            /**
             * Empty body: the pinyin passed in is dropped, and no field stores it.
             */
            @Override
            public void setFieldPinyinIndexBy(String pinyin) {
            }
        }
    }
}
