/*
 * Holds one picture-list response as getter-backed data: a list of PicsBean entries and one
 * ModelBean. Nothing here computes or validates anything. Each getter hands back the stored field,
 * which is null for an absent object or list and 0 for an absent int. Only PicsBean has setters,
 * for mid, name, min_price and position, so a caller can stamp model details and a list position
 * onto each picture.
 */
package com.mirifen.app.bean.car;

import java.util.List;

/**
 * Pictures of a series or model (pricePseries/modelPicList, pricePseries/pseriesModelPicList).
 */
public class PseriesModelPicListBean {
    /**
     * getPics() returns this same list object, so any change a caller makes through it is seen by
     * every later reader of this bean.
     */
    private List<PicsBean> pics;
    private ModelBean model;

    public List<PicsBean> getPics() {
        return pics;
    }

    public ModelBean getModel() {
        return model;
    }

    /**
     * Model summary with getters only, so the class itself never changes these values. Its
     * min_price is a string, so comparing prices needs parsing.
     */
    public static class ModelBean {
        private String name;
        private String min_price;
        private String mid;

        public String getName() {
            return name;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getMid() {
            return mid;
        }
    }

    /**
     * The only type in this file with setters. mid, name and min_price repeat the names used in
     * ModelBean, so a caller can copy them across picture by picture.
     */
    public static class PicsBean {
        private String original;
        private InfoBean info;
        private String mid;
        private String name;
        private String min_price;
        /**
         * position is a plain int, so a picture that was never given one reads 0, the same as a
         * real first position.
         */
        private int position;
        private String thumbnail;

        public String getOriginal() {
            return original;
        }

        public InfoBean getInfo() {
            return info;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        /**
         * Reached only through PicsBean.getInfo(), which may return null. Every value here is a
         * string, including price.
         */
        public static class InfoBean {
            private String leadPic;
            private String shop_code;
            private String infoid;
            private String model_name;
            private String price;
            private String shop_name;

            public String getLeadPic() {
                return leadPic;
            }

            public String getShop_code() {
                return shop_code;
            }

            public String getInfoid() {
                return infoid;
            }

            public String getModel_name() {
                return model_name;
            }

            public String getPrice() {
                return price;
            }

            public String getShop_name() {
                return shop_name;
            }
        }
    }
}
