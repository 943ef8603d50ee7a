/*
 * Holds quotes for a series together with sort options, a year-grouped model picker and a next
 * page. Two nested types implement MultiItemEntity from the BaseRecyclerViewAdapterHelper library,
 * so each row reports a view type through getItemType(). ListModelBean returns its settable type,
 * and QuoteBean returns the view_type fixed at construction. QuoteBean has only a one-argument
 * constructor, so a caller can build a row that carries nothing but its view type.
 */
package com.mirifen.app.bean.choose;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * Quotes of a series with model and sort filters (brokerPrice/GetPseriesPrice).
 */
public class ChooseQuoteBean {
    private List<SortDTO> sort;
    private CarModelDTO carModel;
    private List<QuoteBean> list;
    private PageBean page;

    public List<SortDTO> getSort() {
        return sort;
    }

    public CarModelDTO getCarModel() {
        return carModel;
    }

    public List<QuoteBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class CarModelDTO {
        private List<ListModelBean> list;

        public List<ListModelBean> getList() {
            return list;
        }

        /**
         * getItemType returns type, which reads 0 until setType assigns it. The year and its model
         * list are independent of that value.
         */
        public static class ListModelBean implements MultiItemEntity {
            private List<ListDTO> list;
            private String year;
            private int type;

            public List<ListDTO> getList() {
                return list;
            }

            public String getYear() {
                return year;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public int getItemType() {
                return type;
            }

            public static class ListDTO {
                private String name;
                private String show_count_str;
                private String show_quote_price;
                private String show_guide_price;
                private String mid;

                public String getName() {
                    return name;
                }

                public String getShow_count_str() {
                    return show_count_str;
                }

                public String getShow_quote_price() {
                    return show_quote_price;
                }

                public String getShow_guide_price() {
                    return show_guide_price;
                }

                public String getMid() {
                    return mid;
                }
            }
        }
    }

    public static class QuoteBean implements MultiItemEntity {
        /**
         * lead_type is an int and reads 0 when absent.
         */
        private int lead_type;
        private String id;
        private String buid;
        private CallPhoneParamsBean call_phone_params;
        private String show_quote_car_name;
        private String price_str;
        private String shop_title;
        private String show_guide_price;
        private String shop_sign;
        private int yilu_vip_type;
        private int is4s;
        private int view_type;
        /**
         * jump_type is an int; jump_params holds the URL separately.
         */
        private int jump_type;
        /**
         * jump_params may be null, so calling getJump_url() on it needs a null check first.
         */
        private JumpParamsBean jump_params;

        /**
         * This is the only constructor, and it sets view_type alone. For example, new QuoteBean(2)
         * gives getItemType() 2, id null and is4s 0.
         */
        public QuoteBean(int view_type) {
            this.view_type = view_type;
        }

        public int getLead_type() {
            return lead_type;
        }

        public String getId() {
            return id;
        }

        public String getBuid() {
            return buid;
        }

        public CallPhoneParamsBean getCall_phone_params() {
            return call_phone_params;
        }

        public String getShow_quote_car_name() {
            return show_quote_car_name;
        }

        public String getPrice_str() {
            return price_str;
        }

        public String getShop_title() {
            return shop_title;
        }

        public String getShow_guide_price() {
            return show_guide_price;
        }

        public String getShop_sign() {
            return shop_sign;
        }

        public int getYilu_vip_type() {
            return yilu_vip_type;
        }

        public int getIs4s() {
            return is4s;
        }

        public int getView_type() {
            return view_type;
        }

        public int getJump_type() {
            return jump_type;
        }

        public JumpParamsBean getJump_params() {
            return jump_params;
        }

        /**
         * view_type has no setter, so the type a row reports cannot change after construction.
         */
        @Override
        public int getItemType() {
            return view_type;
        }

        /**
         * This type carries its own buid and mid, separate from QuoteBean.buid. Nothing here keeps
         * the two equal.
         */
        public static class CallPhoneParamsBean {
            private String psid;
            private String mid;
            private String buid;
            private String shop_code;
            private String type;

            public String getPsid() {
                return psid;
            }

            public String getMid() {
                return mid;
            }

            public String getBuid() {
                return buid;
            }

            public String getShop_code() {
                return shop_code;
            }

            public String getType() {
                return type;
            }
        }

        public static class JumpParamsBean {
            private String jump_url;

            public String getJump_url() {
                return jump_url;
            }
        }
    }

    /**
     * Unlike the other sort beans, this one has no select flag, so any chosen sort has to be
     * tracked by the caller.
     */
    public static class SortDTO {
        private String value;
        private String text;

        public String getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }

    public static class PageBean {
        /**
         * next reads 0 when absent.
         */
        private int next;

        public int getNext() {
            return next;
        }
    }
}
