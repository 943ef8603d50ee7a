/*
 * Groups cities by initial letter: the outer list holds ListBeanX groups, each with its letter and
 * its own list of city entries carrying id, name and province data. HotBean is an empty nested
 * class that no field here refers to.
 */
package com.mirifen.app.bean.area;

import java.util.List;

/**
 * Cities in letter groups (area/getCityList).
 */
public class AllAddressBean {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public static class HotBean {
    }

    public static class ListBeanX {
        private List<ListBean> list;
        private String letter;

        public List<ListBean> getList() {
            return list;
        }

        public String getLetter() {
            return letter;
        }

        public static class ListBean {
            private int id;
            private String name;
            private String province_id;
            private String province_name;
            private String letter;

            /**
             * The argument order is id, name, letter, province id, province name, which differs
             * from the field order; swapping two String arguments still compiles but mixes up the
             * values.
             */
            public ListBean(int id, String name, String letter, String province_id,
                    String province_name) {
                this.id = id;
                this.name = name;
                this.letter = letter;
                this.province_id = province_id;
                this.province_name = province_name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getProvince_id() {
                return province_id;
            }

            public String getProvince_name() {
                return province_name;
            }
        }
    }
}
