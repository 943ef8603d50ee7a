/*
 * Carries the data for a dealer share card: a shop block, a list of sellers, a list of cars and a
 * code URL. Each nested type has getters only, so the whole tree is fixed once parsed.
 */
package com.mirifen.app.bean.share;

import java.util.List;

/**
 * Share card data of a dealer (share/Info).
 */
public class ShareShopBean {
    private ShopBean shop;
    /**
     * Either list is null when the response omits it, so loops over getSellers or getCar need a
     * null check first.
     */
    private List<SellersBean> sellers;
    private List<CarBean> car;
    private String codeUrl;

    public ShopBean getShop() {
        return shop;
    }

    public List<SellersBean> getSellers() {
        return sellers;
    }

    public List<CarBean> getCar() {
        return car;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public static class CarBean {
        private String psname;
        private String mname;
        private String price;
        private String cover;

        public String getPsname() {
            return psname;
        }

        public String getMname() {
            return mname;
        }

        public String getPrice() {
            return price;
        }

        public String getCover() {
            return cover;
        }
    }

    public static class SellersBean {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * Has the same three fields as ShareCarDetailBean.ShopInfoBean but is a separate type, so the
     * two cannot be passed for each other.
     */
    public static class ShopBean {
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
