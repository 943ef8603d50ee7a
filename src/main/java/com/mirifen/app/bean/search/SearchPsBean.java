/*
 * Holds a list of SearchPs entries, each with a series id, a name and an import flag. The
 * annotations map the JSON keys psid and import onto the fields psidX and importX.
 */
package com.mirifen.app.bean.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 搜索车型
 */
public class SearchPsBean {

    public List<SearchPs> data;

    public List<SearchPs> getData() {
        return data;
    }

    public void setData(List<SearchPs> data) {
        this.data = data;
    }


    /**
     * Static nested, so it can be built with the constructor below without a SearchPsBean
     * instance.
     */
    public static class SearchPs {
        /**
         * import : 0
         * levle : 3
         * lids : 14,15
         * psname : 途安L
         * lnames : A00级车,A0级车
         * psid : 736
         */
        @SerializedName("psid")
        private int psidX;
        private String psname;
        /**
         * import is a Java keyword, hence the field name importX. Sample keys with no matching
         * field, such as lids and lnames, are not kept.
         */
        @SerializedName("import")
        private int importX;

        /**
         * The arguments go to psidX, psname and importX, in that order.
         */
        public SearchPs(int psid, String name, int anImportX) {
            this.psidX = psid;
            this.psname = name;
            this.importX = anImportX;
        }

        public int getPsidX() {
            return psidX;
        }

        public void setPsidX(int psidX) {
            this.psidX = psidX;
        }

        public int getImportX() {
            return importX;
        }

        public void setImportX(int importX) {
            this.importX = importX;
        }

        public String getPsname() {
            return psname;
        }

        public void setPsname(String psname) {
            this.psname = psname;
        }
    }
}
