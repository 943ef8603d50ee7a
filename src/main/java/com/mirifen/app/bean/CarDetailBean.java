/*
 * Maps the car price detail answer onto fields through Gson, with nested beans for the seller,
 * pictures, activities, salespeople, deliveries, shop and recommended models. There are no
 * setters, so parsing is the only way these values get filled. Field names must match the JSON
 * keys, which is why underscores and odd spellings are kept, and the keyword key import is mapped
 * through SerializedName. Prices and counts arrive as strings, and flags arrive as ints rather
 * than booleans.
 */
package com.mirifen.app.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Price detail of a car model (price/carDetail).
 */
public class CarDetailBean {
    private int is_yilu_vip;
    private String buid;
    private String uid;
    private SaleinfoBean saleinfo;
    private String id;
    /**
     * import is a reserved word in Java, so Gson's SerializedName maps the JSON key "import" onto
     * importX.
     */
    @SerializedName("import")
    private int importX;
    private String leadPic;
    private String mname;
    /**
     * Kept as a string, like market_price and todayInquiryCount, so any comparison or arithmetic
     * needs parsing first; no number check happens here.
     */
    private String price;
    private String todayInquiryCount;
    private VideoBean video;
    private List<PiclistBean> piclist;
    private List<ActivityBean> activity;
    private List<CarSourceInfoBean> carSourceInfo;
    private String configuration;
    /**
     * An int flag, stored apart from the configure list and the configuration string; nothing here
     * derives one from the others, so each is read on its own.
     */
    private int hasConfigure;
    private List<String> configure;
    private ShopInfoBean shopInfo;
    private List<SalesBean> sales;
    private List<DeliveryListBean> deliveryList;
    private List<RecommendedlistBean> recommendedlist;
    private String psid;
    private String mid;
    private String promotionLabel;
    private int promotionLabelStyle;
    private String market_price;
    /**
     * The spelling poliyc must stay as it is, because Gson matches this field name to the JSON
     * key; renaming it would leave the list null.
     */
    private List<String> poliyc;
    private String displacement;
    private String seat;
    /**
     * A plain string, kept next to ShopInfoBean's isOpenCalc int; this class does not link the
     * two.
     */
    private String calc_jump_url;

    public int getIs_yilu_vip() {
        return is_yilu_vip;
    }

    public String getBuid() {
        return buid;
    }

    public String getUid() {
        return uid;
    }

    public SaleinfoBean getSaleinfo() {
        return saleinfo;
    }

    public String getId() {
        return id;
    }

    public int getImportX() {
        return importX;
    }

    public String getLeadPic() {
        return leadPic;
    }

    public String getMname() {
        return mname;
    }

    public String getPrice() {
        return price;
    }

    public String getTodayInquiryCount() {
        return todayInquiryCount;
    }

    public VideoBean getVideo() {
        return video;
    }

    public List<PiclistBean> getPiclist() {
        return piclist;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public List<CarSourceInfoBean> getCarSourceInfo() {
        return carSourceInfo;
    }

    public String getConfiguration() {
        return configuration;
    }

    public int getHasConfigure() {
        return hasConfigure;
    }

    public List<String> getConfigure() {
        return configure;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public List<SalesBean> getSales() {
        return sales;
    }

    public List<DeliveryListBean> getDeliveryList() {
        return deliveryList;
    }

    public List<RecommendedlistBean> getRecommendedlist() {
        return recommendedlist;
    }

    public String getPsid() {
        return psid;
    }

    public String getMid() {
        return mid;
    }

    public String getPromotionLabel() {
        return promotionLabel;
    }

    public int getPromotionLabelStyle() {
        return promotionLabelStyle;
    }

    public String getMarket_price() {
        return market_price;
    }

    public List<String> getPoliyc() {
        return poliyc;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getSeat() {
        return seat;
    }

    public String getCalc_jump_url() {
        return calc_jump_url;
    }

    /**
     * One activity entry: amount is an int while money is a string, and start_time and stop_time
     * stay as unparsed strings.
     */
    public static class ActivityBean {
        private int contentType;
        private int amount;
        private String money;
        private String title;
        private String id;
        private String cover;
        private String start_time;
        private String stop_time;

        public int getContentType() {
            return contentType;
        }

        public int getAmount() {
            return amount;
        }

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStop_time() {
            return stop_time;
        }
    }

    /**
     * A key and content pair; carSourceInfo holds a list of them in answer order.
     */
    public static class CarSourceInfoBean {
        private String key;
        private String content;

        public String getKey() {
            return key;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Two separate address strings, url1 and url, both read as given.
     */
    public static class DeliveryListBean {
        private String url1;
        private String url;

        public String getUrl1() {
            return url1;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Has the same infoid and filepath pair as CarDetailBannerBean.ImageObj, so an entry can
     * become a banner page through new ImageObj(getInfoid(), getFilepath()).
     */
    public static class PiclistBean {
        private String filepath;
        private String infoid;

        public String getFilepath() {
            return filepath;
        }

        public String getInfoid() {
            return infoid;
        }
    }

    /**
     * Repeats the top level's mname, price, cover, id, import and market_price keys for another
     * model, so the same string and int rules apply.
     */
    public static class RecommendedlistBean {
        private String mname;
        private String price;
        private String cover;
        private String id;
        /**
         * As at the top level, the JSON key "import" lands in importX through SerializedName.
         */
        @SerializedName("import")
        private int importX;
        private String market_price;

        public String getMname() {
            return mname;
        }

        public String getPrice() {
            return price;
        }

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public int getImportX() {
            return importX;
        }

        public String getMarket_price() {
            return market_price;
        }
    }

    /**
     * Seller summary; its uid is a separate field from the top-level uid, and the two are not
     * compared here.
     */
    public static class SaleinfoBean {
        private String shopCode;
        private String uid;
        private String alias;
        private String coname;
        private String avatar;

        public String getShopCode() {
            return shopCode;
        }

        public String getUid() {
            return uid;
        }

        public String getAlias() {
            return alias;
        }

        public String getConame() {
            return coname;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * One salesperson; online is an int taken as received, and sellerid is a string.
     */
    public static class SalesBean {
        private String introduction;
        private String avatar;
        private String name;
        private int online;
        private String sellerid;

        public String getIntroduction() {
            return introduction;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getOnline() {
            return online;
        }

        public String getSellerid() {
            return sellerid;
        }
    }

    /**
     * Shop summary; isOpenCalc and isBeiDou are int flags rather than booleans.
     */
    public static class ShopInfoBean {
        private int isOpenCalc;
        private String name;
        private int isBeiDou;
        private String address;
        private String cover;

        public int getIsOpenCalc() {
            return isOpenCalc;
        }

        public String getName() {
            return name;
        }

        public int getIsBeiDou() {
            return isBeiDou;
        }

        public String getAddress() {
            return address;
        }

        public String getCover() {
            return cover;
        }
    }

    /**
     * Video reference with url, cover and id strings, all of which may be null when the key is
     * absent.
     */
    public static class VideoBean {
        private String url;
        private String cover;
        private String id;

        public String getUrl() {
            return url;
        }

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }
    }
}
