/*
 * Describes the shop header of a dealer home page: names, address and location text, contact,
 * flags held as ints, and a photo block. Nested types hold the article teaser, seller cards and
 * three photo groups, each giving a url1 picture address. is_att is the only field with a setter,
 * so it can change in place after parsing. Every other value is read only.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * The shop block of a dealer home page.
 */
public class HomePageForShopShopBean {
    private String title;
    private ShopPhotosBean shopPhotos;
    /**
     * This top-level covers is a separate field from ShopPhotosBean.covers; reading one never
     * reads the other.
     */
    private String covers;
    /**
     * isBeiDou and tag are plain ints, and their values are not interpreted here.
     */
    private int isBeiDou;
    private int tag;
    private String weixin;
    private String address;
    /**
     * distance is text, not a number, so sorting or comparing by it needs parsing.
     */
    private String distance;
    /**
     * u_location and location are two separate strings; nothing here relates one to the other.
     */
    private String u_location;
    private String location;
    private String short_name;
    private String uid;
    private int is_att;

    public String getTitle() {
        return title;
    }

    public ShopPhotosBean getShopPhotos() {
        return shopPhotos;
    }

    public String getCovers() {
        return covers;
    }

    public int getIsBeiDou() {
        return isBeiDou;
    }

    public int getTag() {
        return tag;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getU_location() {
        return u_location;
    }

    public String getLocation() {
        return location;
    }

    public String getShort_name() {
        return short_name;
    }

    public String getUid() {
        return uid;
    }

    public int getIs_att() {
        return is_att;
    }

    /**
     * The only setter in the shop block. Other values can change only by reparsing.
     */
    public void setIs_att(int is_att) {
        this.is_att = is_att;
    }

    public static class ArticleBean {
        private String title;
        private int count;
        private String acid;
        private String aid;

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }

        public String getAcid() {
            return acid;
        }

        public String getAid() {
            return aid;
        }
    }

    public static class SellerBean {
        private String avatar;
        private String sellerid;
        private String name;
        private String introduction;
        /**
         * online is a raw int flag with no mapping here.
         */
        private int online;

        public String getAvatar() {
            return avatar;
        }

        public String getSellerid() {
            return sellerid;
        }

        public String getName() {
            return name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getOnline() {
            return online;
        }
    }

    public static class ShopPhotosBean {
        /**
         * shopPhotoCount is given apart from shopHead, so it can differ from shopHead.size().
         */
        private int shopPhotoCount;
        private List<ShopHeadBean> shopHead;
        private String covers;
        private List<ActivitysBean> activitys;
        private List<DeliveryImgBean> deliveryImg;
        /**
         * deliveryCount is likewise separate from deliveryImg and not computed from it.
         */
        private int deliveryCount;

        public int getShopPhotoCount() {
            return shopPhotoCount;
        }

        public List<ShopHeadBean> getShopHead() {
            return shopHead;
        }

        public String getCovers() {
            return covers;
        }

        public List<ActivitysBean> getActivitys() {
            return activitys;
        }

        public List<DeliveryImgBean> getDeliveryImg() {
            return deliveryImg;
        }

        public int getDeliveryCount() {
            return deliveryCount;
        }

        /**
         * Carries acid and aid, the same names ArticleBean uses, plus a url1 picture.
         */
        public static class ActivitysBean {
            private String acid;
            private String aid;
            private String url1;

            public String getAcid() {
                return acid;
            }

            public String getAid() {
                return aid;
            }

            public String getUrl1() {
                return url1;
            }
        }

        /**
         * DeliveryImgBean and ShopHeadBean both hold only url1, yet they are distinct types and
         * cannot be swapped in a typed list.
         */
        public static class DeliveryImgBean {
            private String url1;

            public String getUrl1() {
                return url1;
            }
        }

        public static class ShopHeadBean {
            private String url1;

            public String getUrl1() {
                return url1;
            }
        }
    }
}
