package com.mirifen.app.onlineStore.bean;

import java.util.List;

/**
 * Share data of an online store, with its poster.
 */
public class StoreShareBean {
    private String webpageUrl;
    private String img;
    private String title;
    private String path;
    private String xcx_code;
    private String open_link;
    private SharePosterBean share_poster;

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public String getXcx_code() {
        return xcx_code;
    }

    public String getOpen_link() {
        return open_link;
    }

    public SharePosterBean getShare_poster() {
        return share_poster;
    }

    public static class SharePosterBean {
        private String company_name;
        private String address;
        private List<CarBean> car;
        private String codeUrl;
        private String cover;

        public String getCompany_name() {
            return company_name;
        }

        public String getAddress() {
            return address;
        }

        public List<CarBean> getCar() {
            return car;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public String getCover() {
            return cover;
        }

        public static class CarBean {
            private int type;
            private String series_name;
            private String model_name_format;
            private String model_count;
            private int quote_type;
            private String reduce_price;
            private String price;
            private String cover;

            public int getType() {
                return type;
            }

            public String getSeries_name() {
                return series_name;
            }

            public String getModel_name_format() {
                return model_name_format;
            }

            public String getModel_count() {
                return model_count;
            }

            public int getQuote_type() {
                return quote_type;
            }

            public String getReduce_price() {
                return reduce_price;
            }

            public String getPrice() {
                return price;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
