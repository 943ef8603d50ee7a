/*
 * Models one page of quote rows: a list of ListDTO entries and a PageDTO with current, next and
 * pageSize. ListDTO implements MultiItemEntity and returns its type field from getItemType, so a
 * multi-type adapter chooses a row layout from a value that comes in with the data. Each row
 * carries shop details, a car name, a price split into parts plus a combined string, and the
 * inquiry request parameters in CallPhoneParamsDTO. It also holds a jump type with URL variants in
 * JumpUrlDTO. Every nested class is Serializable except the two empty ones, CarModelDTO and
 * SortDTO.
 */
package com.mirifen.app.bean.choose;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CarTypeQuoteBean implements Serializable {


    /**
     * Rows keep the order given by the data or the setter; the list is shared by reference and is
     * null until set.
     */
    private List<ListDTO> list;
    /**
     * PageDTO has to be Serializable as well, because serializing this bean writes page along with
     * list.
     */
    private PageDTO page;



    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public PageDTO getPage() {
        return page;
    }

    public void setPage(PageDTO page) {
        this.page = page;
    }

    /**
     * getItemType and getType both read type, so setType also changes the item type the adapter
     * sees for this row.
     */
    public static class ListDTO  implements MultiItemEntity, Serializable {
        /**
         * An int, so a row with no type in the data reports item type 0.
         */
        private int type;
        private String title;
        private String shop_sign;
        /**
         * buid and shop_code also appear inside CallPhoneParamsDTO; the copies are separate fields
         * and nothing keeps them equal.
         */
        private String buid;
        private String id;
        private String shop_code;
        private String shop_title;
        private String shop_city;
        private String shop_province;
        private String show_quote_car_name;
        private String show_guide_price;
        /**
         * The price comes as four parts (before, number, unit, after) and also as price_str; this
         * class never joins the parts or checks them against price_str.
         */
        private String price_before;
        private String price_number;
        private String price_unit;
        private String price_after;
        private String price_str;
        /**
         * Nested object, null when the data lacks it; its type field is a String and is unrelated
         * to this row's int type.
         */
        private CallPhoneParamsDTO call_phone_params;//询价接口所需参数
        /**
         * Stored as given; nothing in this class maps the value to an action or checks that
         * jump_params is present for it.
         */
        private int jump_type;//跳转类型
        private JumpUrlDTO jump_params; //跳转url
        private int lead_type;
        private String empty_pic_url;
        /**
         * May be null; the class does not fall back to another picture when it is.
         */
        public String getEmpty_pic_url() {
            return empty_pic_url;
        }
        public void setEmpty_pic_url(String empty_pic_url) {
            this.empty_pic_url = empty_pic_url;
        }

        /**
         * Returning type directly means the data alone decides the layout, with no mapping or
         * default.
         */
        @Override
        public int getItemType() {
            return type;
        }
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShop_sign() {
            return shop_sign;
        }

        public void setShop_sign(String shop_sign) {
            this.shop_sign = shop_sign;
        }

        public String getBuid() {
            return buid;
        }

        public void setBuid(String buid) {
            this.buid = buid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShop_code() {
            return shop_code;
        }

        public void setShop_code(String shop_code) {
            this.shop_code = shop_code;
        }

        public String getShop_title() {
            return shop_title;
        }

        public void setShop_title(String shop_title) {
            this.shop_title = shop_title;
        }

        public String getShop_city() {
            return shop_city;
        }

        public void setShop_city(String shop_city) {
            this.shop_city = shop_city;
        }

        public String getShop_province() {
            return shop_province;
        }

        public void setShop_province(String shop_province) {
            this.shop_province = shop_province;
        }

        public int getJump_type() {
            return jump_type;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public int getLead_type() {
            return lead_type;
        }

        public void setLead_type(int lead_type) {
            this.lead_type = lead_type;
        }

        public CallPhoneParamsDTO getCall_phone_params() {
            return call_phone_params;
        }

        public void setCall_phone_params(CallPhoneParamsDTO call_phone_params) {
            this.call_phone_params = call_phone_params;
        }

        public String getShow_quote_car_name() {
            return show_quote_car_name;
        }

        public void setShow_quote_car_name(String show_quote_car_name) {
            this.show_quote_car_name = show_quote_car_name;
        }

        public String getShow_guide_price() {
            return show_guide_price;
        }

        public void setShow_guide_price(String show_guide_price) {
            this.show_guide_price = show_guide_price;
        }

        public String getPrice_before() {
            return price_before;
        }

        public void setPrice_before(String price_before) {
            this.price_before = price_before;
        }

        public String getPrice_number() {
            return price_number;
        }

        public void setPrice_number(String price_number) {
            this.price_number = price_number;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public void setPrice_unit(String price_unit) {
            this.price_unit = price_unit;
        }

        public String getPrice_after() {
            return price_after;
        }

        public void setPrice_after(String price_after) {
            this.price_after = price_after;
        }

        public String getPrice_str() {
            return price_str;
        }

        public void setPrice_str(String price_str) {
            this.price_str = price_str;
        }
        public JumpUrlDTO getJump_params() {
            return jump_params;
        }

        public void setJump_params(JumpUrlDTO jump_params) {
            this.jump_params = jump_params;
        }

        /**
         * Five independent URL strings, one plain and four with suffixes; none is derived from
         * another, any can be null, and choosing which to open happens outside this class.
         */
        public static class JumpUrlDTO implements Serializable {
            private String jump_url;
            private String jump_url168;
            private String jump_urlwx;
            private String jump_urlks;
            private String jump_urldy;

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getJump_url168() {
                return jump_url168;
            }

            public void setJump_url168(String jump_url168) {
                this.jump_url168 = jump_url168;
            }

            public String getJump_urlwx() {
                return jump_urlwx;
            }

            public void setJump_urlwx(String jump_urlwx) {
                this.jump_urlwx = jump_urlwx;
            }

            public String getJump_urlks() {
                return jump_urlks;
            }

            public void setJump_urlks(String jump_urlks) {
                this.jump_urlks = jump_urlks;
            }

            public String getJump_urldy() {
                return jump_urldy;
            }

            public void setJump_urldy(String jump_urldy) {
                this.jump_urldy = jump_urldy;
            }
        }

        /**
         * Holds the five string values for the inquiry request; it declares no constructor, so all
         * start null until set or bound.
         */
        public static class CallPhoneParamsDTO implements Serializable {
            ///询价接口
            private String psid;
            private String mid;
            private String buid;
            private String shop_code;
            private String type;

            public String getPsid() {
                return psid;
            }

            public void setPsid(String psid) {
                this.psid = psid;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getBuid() {
                return buid;
            }

            public void setBuid(String buid) {
                this.buid = buid;
            }

            public String getShop_code() {
                return shop_code;
            }

            public void setShop_code(String shop_code) {
                this.shop_code = shop_code;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }

    /**
     * Empty nested classes with no fields; unlike the others they are not Serializable.
     */
    public static class CarModelDTO {
    }

    public static class SortDTO {
    }

    /**
     * Three ints that default to 0; next is stored as given rather than computed from current, and
     * nothing checks that pageSize is positive.
     */
    public static class PageDTO implements Serializable {

        private int current;
        private int next;
        private int pageSize;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
