/*
 * Nests brand entries as list, then pseries, then PseriesBean. Each PseriesBean is made an
 * IndexableEntity, so the indexable RecyclerView can read its index text from pbname.
 */
package com.mirifen.app.bean;

import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableEntity;
import java.util.List;

/**
 * Brands a dealer sells, for picking a car in a private price request (lead/GetPrivateBrand).
 */
public class AskPricePrivateOrderChooseBrandBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private List<PseriesBean> pseries;

        public List<PseriesBean> getPseries() {
            return pseries;
        }

        public static class PseriesBean implements IndexableEntity {
            private String pbname;
            private String pic;
            private String pbid;

            public String getPbname() {
                return pbname;
            }

            public String getPic() {
                return pic;
            }

            public String getPbid() {
                return pbid;
            }

            /**
             * The index text is pbname itself, so getFieldIndexBy and getPbname always return the
             * same value.
             */
            @Override
            public String getFieldIndexBy() {
                return pbname;
            }

            /**
             * Writing the index field overwrites pbname, so after setFieldIndexBy("X") getPbname
             * also returns "X".
             */
            @Override
            public void setFieldIndexBy(String indexField) {
                this.pbname = indexField;
            }

            @Override
            public void setFieldPinyinIndexBy(String pinyin) {
            }
        }
    }
}
