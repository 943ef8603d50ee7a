/*
 * Holds one detail response split into four parts plus an image list: middle_content,
 * card_content, quote_info, agency_info and image_list. Each part is a static nested bean with
 * getters and setters and no logic. Field names follow the JSON keys that Gson matches by name,
 * and QuoteInfoBean's importX is the one field mapped through @SerializedName. Every type here
 * implements Serializable, so a whole instance, nested parts included, can go through Java
 * serialization as a single object graph.
 */
package com.mirifen.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and bytes written before such a change then fail to deserialize
 * with InvalidClassException.
 */
public class PhotoNewBean implements Serializable {

    /**
     * Each part is null when its key is missing from the JSON, so a chain such as
     * getQuote_info().getPrice() needs a null check on the first step.
     */
    private MiddleContentBean middle_content;
    private CardContentBean card_content;
    private QuoteInfoBean quote_info;
    private AgencyInfoBean agency_info;
    /**
     * List itself is not Serializable, so serialization works only while the runtime list is, as
     * the ArrayList that Gson creates for a List field is. A list passed to setImage_list must be
     * serializable too, or writing the object throws NotSerializableException.
     */
    private List<ImageListBean> image_list;

    public MiddleContentBean getMiddle_content() {
        return middle_content;
    }

    public void setMiddle_content(MiddleContentBean middle_content) {
        this.middle_content = middle_content;
    }

    public CardContentBean getCard_content() {
        return card_content;
    }

    public void setCard_content(CardContentBean card_content) {
        this.card_content = card_content;
    }

    public QuoteInfoBean getQuote_info() {
        return quote_info;
    }

    public void setQuote_info(QuoteInfoBean quote_info) {
        this.quote_info = quote_info;
    }

    public AgencyInfoBean getAgency_info() {
        return agency_info;
    }

    public void setAgency_info(AgencyInfoBean agency_info) {
        this.agency_info = agency_info;
    }

    public List<ImageListBean> getImage_list() {
        return image_list;
    }

    public void setImage_list(List<ImageListBean> image_list) {
        this.image_list = image_list;
    }

    /**
     * Three display strings stored as sent; nothing here formats or combines them.
     */
    public static class MiddleContentBean implements Serializable {

        private String show_pseries_name;
        private String show_agency_title;
        private String show_delivery_title;

        public String getShow_pseries_name() {
            return show_pseries_name;
        }

        public void setShow_pseries_name(String show_pseries_name) {
            this.show_pseries_name = show_pseries_name;
        }

        public String getShow_agency_title() {
            return show_agency_title;
        }

        public void setShow_agency_title(String show_agency_title) {
            this.show_agency_title = show_agency_title;
        }

        public String getShow_delivery_title() {
            return show_delivery_title;
        }

        public void setShow_delivery_title(String show_delivery_title) {
            this.show_delivery_title = show_delivery_title;
        }
    }

    /**
     * Mixes String and int fields: quote_id and price_num are Strings while psid and buid are
     * ints. Gson accepts a quoted number such as "26" for an int field, but a non-numeric value
     * throws JsonSyntaxException instead of leaving 0; only a missing key gives 0.
     */
    public static class CardContentBean implements Serializable {
        private String quote_id;
        private String button_desc;
        /**
         * card_type and jump_type are ints stored as sent; nothing in this class maps them to
         * behaviour, and an absent key reads as 0.
         */
        private int card_type;
        /**
         * psid is an int here but a String in HomePageCarBean and in LiveUserBrandSeriesListBean's
         * entries, so matching them needs a conversion, for example
         * String.valueOf(26).equals("26").
         */
        private int psid;
        /**
         * show_price, before_desc and after_desc are separate Strings; any text built from them is
         * put together by the caller.
         */
        private String show_price;
        private String after_desc;
        private String card_show_title;
        private int buid;
        private String before_desc;
        private String price_num;
        private String card_avatar;
        private int jump_type;

        public String getQuote_id() {
            return quote_id;
        }

        public void setQuote_id(String quote_id) {
            this.quote_id = quote_id;
        }

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }

        public String getCard_avatar() {
            return card_avatar;
        }

        public void setCard_avatar(String card_avatar) {
            this.card_avatar = card_avatar;
        }

        public String getCard_show_title() {
            return card_show_title;
        }

        public void setCard_show_title(String card_show_title) {
            this.card_show_title = card_show_title;
        }

        public String getShow_price() {
            return show_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        public String getBefore_desc() {
            return before_desc;
        }

        public void setBefore_desc(String before_desc) {
            this.before_desc = before_desc;
        }

        public String getAfter_desc() {
            return after_desc;
        }

        public void setAfter_desc(String after_desc) {
            this.after_desc = after_desc;
        }

        public String getButton_desc() {
            return button_desc;
        }

        public void setButton_desc(String button_desc) {
            this.button_desc = button_desc;
        }

        public String getPrice_num() {
            return price_num;
        }

        public void setPrice_num(String price_num) {
            this.price_num = price_num;
        }

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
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
    }

    /**
     * Mirrors a fuller record: ids as ints, prices and most text as Strings, and a few time
     * fields. It also carries its own show_price, before_desc and after_desc, which are
     * independent of the same-named fields in CardContentBean; setting one set does not touch the
     * other.
     */
    public static class QuoteInfoBean implements Serializable {
        /**
         * id through mid are Java ints, so any value above 2147483647 cannot be held and makes
         * Gson parsing fail.
         */
        private int id;
        private int uid;
        private int pbid;
        private int psid;
        private int mid;
        private String series_name;
        private String model_name;
        /**
         * mids is a single String rather than a list, unlike the int mid; nothing here splits it.
         */
        private String mids;
        /**
         * mode is a String here, while HomePageCarBean declares mode as an int, so values cannot
         * be copied between the two without conversion.
         */
        private String mode;
        private int type;
        /**
         * type and quote_type are two distinct ints; neither is derived from the other.
         */
        private int quote_type;
        private String external_color;
        private String inside_color;
        /**
         * All four price fields are Strings, including price_int and max_price_int:
         * Integer.parseInt("12") succeeds, but the same call throws NumberFormatException on
         * "12.5".
         */
        private String reduce_price;
        private String price;
        private String price_int;
        private String max_price_int;
        private String cover;
        /**
         * is_putaway and coupon are ints stored as sent; nothing in this class checks them.
         */
        private int is_putaway;
        /**
         * created_at, updated_at and deleted_at are ints while refreshed_at is a String, so the
         * four cannot be compared directly; as ints, the first three are capped at 2147483647.
         */
        private int created_at;
        private int updated_at;
        private String refreshed_at;
        private int deleted_at;
        private String content;
        private String remark;
        private String promotion_label;
        /**
         * tag_ids is one String, not a list; any splitting is left to callers.
         */
        private String tag_ids;
        /**
         * import is a reserved word in Java, so the JSON key "import" is bound here by annotation;
         * the annotation applies per field, which is why HomePageCarBean carries its own copy.
         */
        @SerializedName("import")
        private int importX;
        /**
         * created_format is a separate String from created_at; nothing here derives one from the
         * other.
         */
        private String created_format;
        private int coupon;
        private String displacement;
        private String seat;
        /**
         * model_count is stored as given and is not computed from mids or any other field here.
         */
        private int model_count;

        private String show_price;
        private String before_desc;
        private String after_desc;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getPbid() {
            return pbid;
        }

        public void setPbid(int pbid) {
            this.pbid = pbid;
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

        public String getMids() {
            return mids;
        }

        public void setMids(String mids) {
            this.mids = mids;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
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

        public String getMax_price_int() {
            return max_price_int;
        }

        public void setMax_price_int(String max_price_int) {
            this.max_price_int = max_price_int;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getIs_putaway() {
            return is_putaway;
        }

        public void setIs_putaway(int is_putaway) {
            this.is_putaway = is_putaway;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }

        public String getRefreshed_at() {
            return refreshed_at;
        }

        public void setRefreshed_at(String refreshed_at) {
            this.refreshed_at = refreshed_at;
        }

        public int getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(int deleted_at) {
            this.deleted_at = deleted_at;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPromotion_label() {
            return promotion_label;
        }

        public void setPromotion_label(String promotion_label) {
            this.promotion_label = promotion_label;
        }

        public String getTag_ids() {
            return tag_ids;
        }

        public void setTag_ids(String tag_ids) {
            this.tag_ids = tag_ids;
        }

        public int getImportX() {
            return importX;
        }

        public void setImportX(int importX) {
            this.importX = importX;
        }

        public String getCreated_format() {
            return created_format;
        }

        public void setCreated_format(String created_format) {
            this.created_format = created_format;
        }

        public int getCoupon() {
            return coupon;
        }

        public void setCoupon(int coupon) {
            this.coupon = coupon;
        }

        public String getDisplacement() {
            return displacement;
        }

        public void setDisplacement(String displacement) {
            this.displacement = displacement;
        }

        public String getSeat() {
            return seat;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public int getModel_count() {
            return model_count;
        }

        public void setModel_count(int model_count) {
            this.model_count = model_count;
        }

        public String getShow_price() {
            return show_price;
        }

        public void setShow_price(String show_price) {
            this.show_price = show_price;
        }

        public String getBefore_desc() {
            return before_desc;
        }

        public void setBefore_desc(String before_desc) {
            this.before_desc = before_desc;
        }

        public String getAfter_desc() {
            return after_desc;
        }

        public void setAfter_desc(String after_desc) {
            this.after_desc = after_desc;
        }
    }

    /**
     * Contact and shop details, all Strings except the ints company_auth and buid, plus a list of
     * shop labels; null Strings and 0 ints stand for absent keys.
     */
    public static class AgencyInfoBean implements Serializable {

        private String title;
        private String content;
        /**
         * phone stays a String, which keeps a leading 0 or + that a numeric type would drop.
         */
        private String phone;
        private String weixin;
        private String avatar;
        /**
         * avatar and avatar_fuzzy are separate Strings; neither is derived from the other.
         */
        private String avatar_fuzzy;
        private String nickname;
        private String post;
        private String shop_short_name;
        private String introduce;
        private String brand;
        /**
         * company_auth reads 0 when its key is absent, the same as a sent 0.
         */
        private int company_auth;
        /**
         * shopCode is camelCase among snake_case fields, and Gson matches it only to the key
         * "shopCode", not "shop_code".
         */
        private String shopCode;
        private String shop_name;
        private String shop_address;
        /**
         * shop_coordinate and distance are kept as text; nothing here parses them into numbers or
         * computes one from the other.
         */
        private String shop_coordinate;
        private String shop_micro_name;
        private String distance;
        private String shop_sign;
        /**
         * buid here and CardContentBean.buid are stored separately; nothing keeps them equal.
         */
        private int buid;
        /**
         * Null when the key is absent, as opposed to an empty list when it is sent as [].
         */
        private List<ShopLabelsBean> shop_labels;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar_fuzzy() {
            return avatar_fuzzy;
        }

        public void setAvatar_fuzzy(String avatar_fuzzy) {
            this.avatar_fuzzy = avatar_fuzzy;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public String getShop_short_name() {
            return shop_short_name;
        }

        public void setShop_short_name(String shop_short_name) {
            this.shop_short_name = shop_short_name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public int getCompany_auth() {
            return company_auth;
        }

        public void setCompany_auth(int company_auth) {
            this.company_auth = company_auth;
        }

        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getShop_coordinate() {
            return shop_coordinate;
        }

        public void setShop_coordinate(String shop_coordinate) {
            this.shop_coordinate = shop_coordinate;
        }

        public String getShop_micro_name() {
            return shop_micro_name;
        }

        public void setShop_micro_name(String shop_micro_name) {
            this.shop_micro_name = shop_micro_name;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getShop_sign() {
            return shop_sign;
        }

        public void setShop_sign(String shop_sign) {
            this.shop_sign = shop_sign;
        }

        public int getBuid() {
            return buid;
        }

        public void setBuid(int buid) {
            this.buid = buid;
        }

        public List<ShopLabelsBean> getShop_labels() {
            return shop_labels;
        }

        public void setShop_labels(List<ShopLabelsBean> shop_labels) {
            this.shop_labels = shop_labels;
        }

        /**
         * One label as a val and name pair; it must be Serializable because it sits inside
         * shop_labels of a Serializable class, or serialization would throw
         * NotSerializableException.
         */
        public static class ShopLabelsBean implements Serializable {
            private int val;
            private String name;

            public int getVal() {
                return val;
            }

            public void setVal(int val) {
                this.val = val;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * One image entry pairing image with its remark; Gson fills image_list in the order of the
     * JSON array.
     */
    public static class ImageListBean implements Serializable {

        private String image;
        private String remark;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
