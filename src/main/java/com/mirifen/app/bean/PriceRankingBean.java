/*
 * Declares no fields itself; the nested PriceRankList holds a title and a pic String, each with a
 * getter and setter, so entries can be built in code.
 */
package com.mirifen.app.bean;

/**
 * Bare car price ranking of the home page (price/index).
 */
public class PriceRankingBean {
    public static class PriceRankList {
        private String title;
        private String pic;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
