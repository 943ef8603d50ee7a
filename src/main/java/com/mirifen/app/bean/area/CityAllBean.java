/*
 * Holds the city picker's data: a list of letter groups, the current city in NowBean, and a
 * separate list of letter strings. Each ListBean group implements IndexableEntity so the index
 * reads and writes its letter, and it carries DataBean entries with area code, name, shouName and
 * province id. The letters list is kept apart from the groups, so nothing here keeps the two in
 * step.
 */
package com.mirifen.app.bean.area;

import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableEntity;
import java.util.List;

/**
 * Cities for the city picker in letter groups, with the current city (other/getAllCity).
 */
public class CityAllBean {
    private List<ListBean> list;
    private NowBean now;
    private List<String> letters;

    public List<ListBean> getList() {
        return list;
    }

    public NowBean getNow() {
        return now;
    }

    public List<String> getLetters() {
        return letters;
    }

    public static class ListBean implements IndexableEntity {
        private String letter;
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        @Override
        public String getFieldIndexBy() {
            return letter;
        }

        @Override
        public void setFieldIndexBy(String indexField) {
            this.letter = indexField;
        }

        /**
         * Empty body, so any pinyin handed in is discarded and grouping uses only the letter
         * field.
         */
        @Override
        public void setFieldPinyinIndexBy(String pinyin) {
        }

        public static class DataBean {
            private String areacode;
            private String name;
            private String shouName;
            private String province_id;

            public String getAreacode() {
                return areacode;
            }

            public void setAreacode(String areacode) {
                this.areacode = areacode;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getShouName() {
                return shouName;
            }

            /**
             * Province id can be set but has no getter in this class, so the value is write-only
             * from here.
             */
            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }
        }
    }

    public static class NowBean {
        private String name;
        private String areacode;
        private String pro_id;

        public String getName() {
            return name;
        }

        public String getAreacode() {
            return areacode;
        }

        public String getPro_id() {
            return pro_id;
        }
    }
}
