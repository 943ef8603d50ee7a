/*
 * Carries the data for a model share card, with its own texts and images plus a nested block
 * describing the shop. All values are set only by parsing.
 */
package com.mirifen.app.bean.share;

/**
 * Share card data of a model (share/Info).
 */
public class ShareCarDetailBean {
    /**
     * Null when the response has no shopInfo object, so check it before calling its getters.
     */
    private ShopInfoBean shopInfo;
    private String psname;
    private String mname;
    private String price;
    private String codeUrl;
    private String cover;

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public String getPsname() {
        return psname;
    }

    public String getMname() {
        return mname;
    }

    public String getPrice() {
        return price;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getCover() {
        return cover;
    }

    public static class ShopInfoBean {
        private String company_name;
        private String address;
        private String cover;

        public String getCompany_name() {
            return company_name;
        }

        public String getAddress() {
            return address;
        }

        public String getCover() {
            return cover;
        }
    }
}
