/*
 * Carries the data for a user home page share card as strings, plus a nested tags block of three
 * int values.
 */
package com.mirifen.app.bean.share;

/**
 * Share card data of a user home page (share/Info).
 */
public class ShareUserHomeBean {
    private String name;
    private String company_name;
    private String address;
    /**
     * Null when the response has no tags object, so check it before reading the counts.
     */
    private TagsBean tags;
    private String codeUrl;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getAddress() {
        return address;
    }

    public TagsBean getTags() {
        return tags;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public static class TagsBean {
        /**
         * These are ints, so a tag missing from the response reads as 0, the same as an explicit
         * zero.
         */
        private int sale_content;
        private int sale_best;
        private int sale_star;

        public int getSale_content() {
            return sale_content;
        }

        public int getSale_best() {
            return sale_best;
        }

        public int getSale_star() {
            return sale_star;
        }
    }
}
