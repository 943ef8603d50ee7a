/*
 * Holds two brand lists. brandList groups LBean brand entries under a t string per group, and
 * offenBrandList is a flat list of entries with a cover and a name. Both lists and every entry
 * have getters only, so they are fixed after parsing. The LBean here is a separate type from the
 * one in the select package, so the two cannot be passed for each other.
 */
package com.mirifen.app.bean.selectcar;

import java.util.List;

/**
 * Brands to pick for a post, with the often used ones (authorArticle/publish).
 */
public class PbListBean {
    private List<BrandListBean> brandList;
    private List<OffenBrandListBean> offenBrandList;

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    public List<OffenBrandListBean> getOffenBrandList() {
        return offenBrandList;
    }

    public static class BrandListBean {
        private List<LBean> l;
        private String t;

        public List<LBean> getL() {
            return l;
        }

        public String getT() {
            return t;
        }

        public static class LBean {
            private String pbid;
            private String pic;
            private String name;

            public String getPbid() {
                return pbid;
            }

            public String getPic() {
                return pic;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class OffenBrandListBean {
        private String cover;
        private String name;

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }
    }
}
