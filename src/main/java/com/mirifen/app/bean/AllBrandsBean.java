/*
 * Pairs an index letter with the brand entries listed under it; both are read-only through
 * getters.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * One letter group of the brand index on the quote tabs.
 */
public class AllBrandsBean {
    private List<ListBean> list;
    private String letter;

    public List<ListBean> getList() {
        return list;
    }

    public String getLetter() {
        return letter;
    }

    /**
     * One brand entry. pbid, pic, name and name1 are separate strings, and nothing here ties name1
     * to name.
     */
    public static class ListBean {
        private String pbid;
        private String pic;
        private String name;
        private String name1;

        public String getPbid() {
            return pbid;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getName1() {
            return name1;
        }
    }
}
