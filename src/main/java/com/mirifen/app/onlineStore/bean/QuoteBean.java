/*
 * Plain data holder for one price quote, plus two nested holders for share details and a user's
 * title and avatar, with Gson's SerializedName annotation on one field. Every accessor stores or
 * returns its field unchanged, and nothing here validates or converts values, so prices stay as
 * the Strings they were given. StoreHomeBean keeps a list of these as quote_list. The class does
 * not implement Serializable, unlike DynamicBeanResult.ListBean.QuoteInfoBean, which carries
 * several of the same names.
 */
package com.mirifen.app.onlineStore.bean;

import com.google.gson.annotations.SerializedName;

//报价信息
public class QuoteBean {

    private String id;
    /**
     * buid, psid and mid are ints here, while QuoteInfoBean holds the same names as Strings.
     * Moving a value between the two needs an explicit conversion, and an unset int reads as 0.
     */
    private int buid;
    private int psid;
    private int mid;
    private int custom_quote;
    private int type;
    private int quote_type;
    private String series_name;
    private String model_name;
    private String model_name_format;
    private String promotion_label;
    private String reduce_price;
    private String price;
    /**
     * price_int is a String in this class, though QuoteInfoBean declares a field of the same name
     * as an int. Numeric use needs parsing, and Integer.parseInt throws NumberFormatException on
     * null or non-digit text.
     */
    private String price_int;

    /**
     * jump_url is declared between other members but works like every other field: it is stored
     * and returned as it is.
     */
    private String jump_url;

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
    /**
     * import is a Java keyword and cannot be a field name, so the field is named importX and the
     * annotation tells Gson to read and write it under the key import. The field can be renamed
     * without changing the JSON key, but without the annotation Gson would use the field name
     * instead.
     */
    @SerializedName("import")
    private int importX;
    private String mode;
    private String external_color;
    private String inside_color;
    private String guide_price;
    private int model_count;
    private int coupon;
    private String cover;

    /**
     * Both nested objects are null until set, so code reading fields of h5_share or user_info must
     * check for null first.
     */
    private H5ShareBean h5_share;

    private UserInfoBean user_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getBuid() {
        return buid;
    }

    public void setBuid(int buid) {
        this.buid = buid;
    }

    public int getPsid() {
        return psid;
    }

    public void setPsid(int psid) {
        this.psid = psid;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getCustom_quote() {
        return custom_quote;
    }

    public void setCustom_quote(int custom_quote) {
        this.custom_quote = custom_quote;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getQuote_type() {
        return quote_type;
    }

    public void setQuote_type(int quote_type) {
        this.quote_type = quote_type;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getModel_name_format() {
        return model_name_format;
    }

    public void setModel_name_format(String model_name_format) {
        this.model_name_format = model_name_format;
    }

    public String getPromotion_label() {
        return promotion_label;
    }

    public void setPromotion_label(String promotion_label) {
        this.promotion_label = promotion_label;
    }

    public String getReduce_price() {
        return reduce_price;
    }

    public void setReduce_price(String reduce_price) {
        this.reduce_price = reduce_price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_int() {
        return price_int;
    }

    public void setPrice_int(String price_int) {
        this.price_int = price_int;
    }

    /**
     * The accessors follow the field name, so JavaBeans introspection sees a property named
     * importX while the JSON key stays import.
     */
    public int getImportX() {
        return importX;
    }

    public void setImportX(int importX) {
        this.importX = importX;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getExternal_color() {
        return external_color;
    }

    public void setExternal_color(String external_color) {
        this.external_color = external_color;
    }

    public String getInside_color() {
        return inside_color;
    }

    public void setInside_color(String inside_color) {
        this.inside_color = inside_color;
    }

    public String getGuide_price() {
        return guide_price;
    }

    public void setGuide_price(String guide_price) {
        this.guide_price = guide_price;
    }

    public int getModel_count() {
        return model_count;
    }

    public void setModel_count(int model_count) {
        this.model_count = model_count;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public H5ShareBean getH5_share() {
        return h5_share;
    }

    public void setH5_share(H5ShareBean h5_share) {
        this.h5_share = h5_share;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Share details. All fields are Strings except share_id, an int that defaults to 0.
     */
    public static class H5ShareBean {
        private String title;
        private String desc;
        private String img;
        private String xcx_code;
        private String open_link;
        private int share_id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getXcx_code() {
            return xcx_code;
        }

        public void setXcx_code(String xcx_code) {
            this.xcx_code = xcx_code;
        }

        public String getOpen_link() {
            return open_link;
        }

        public void setOpen_link(String open_link) {
            this.open_link = open_link;
        }

        public int getShare_id() {
            return share_id;
        }

        public void setShare_id(int share_id) {
            this.share_id = share_id;
        }
    }

    /**
     * Two Strings, title and avatar, with no logic; both are null until set.
     */
    public static class UserInfoBean {
        private String title;
        private String avatar;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
