/*
 * Holds the area twice: as city name, province name, province id and adcode at the top level, and
 * again inside the nested choosepcc object with the same four fields. All values are read through
 * getters only, and the nested copy is a separate object, so the two sets can differ and callers
 * must choose which one they read.
 */
package com.mirifen.app.bean.area;

/**
 * The area the user has chosen or was located in (area/SetChoose, area/SetPccManual, area/SetPll).
 */
public class AddressLocationBean {
    private String city_name;
    private String pro_name;
    private String pro_id;
    private ChoosepccBean choosepcc;
    private String adcode;

    public String getCity_name() {
        return city_name;
    }

    public String getPro_name() {
        return pro_name;
    }

    public String getPro_id() {
        return pro_id;
    }

    public ChoosepccBean getChoosepcc() {
        return choosepcc;
    }

    public String getAdcode() {
        return adcode;
    }

    public static class ChoosepccBean {
        private String city_name;
        private String pro_name;
        private String pro_id;
        private String adcode;

        public String getCity_name() {
            return city_name;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getPro_id() {
            return pro_id;
        }

        public String getAdcode() {
            return adcode;
        }
    }
}
