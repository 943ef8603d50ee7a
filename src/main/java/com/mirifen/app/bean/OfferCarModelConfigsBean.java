/*
 * Holds a spec comparison: configList groups parameter rows by name, each row carrying a type, a
 * name and a list of ValueitemsBean values; otherData lists summary entries; sieveData holds the
 * filter options. ValueitemsBean and OtherDataBean each carry a show flag changed through setShow,
 * so filtering alters these objects in place instead of removing them from their lists. The three
 * top-level fields have getters only.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Configuration of the compared models with its filter (pricePseries/carModelConfigs).
 */
public class OfferCarModelConfigsBean {
    /**
     * Object field, null unless filled, so reading getSieveItems through it needs a null check
     * first.
     */
    private SieveDataBean sieveData;
    private List<ConfigListBean> configList;
    private List<OtherDataBean> otherData;

    public SieveDataBean getSieveData() {
        return sieveData;
    }

    public List<ConfigListBean> getConfigList() {
        return configList;
    }

    public List<OtherDataBean> getOtherData() {
        return otherData;
    }

    /**
     * A named group of parameter rows; it has no setters, unlike the row type inside it.
     */
    public static class ConfigListBean {
        private String name;
        private List<ParamitemsBean> paramitems;

        public String getName() {
            return name;
        }

        public List<ParamitemsBean> getParamitems() {
            return paramitems;
        }

        /**
         * One parameter row with setters for all three fields, so a row can be rebuilt or edited
         * in code.
         */
        public static class ParamitemsBean {
            private List<ValueitemsBean> valueitems;
            private String type;
            private String name;

            public List<ValueitemsBean> getValueitems() {
                return valueitems;
            }

            public void setValueitems(List<ValueitemsBean> valueitems) {
                this.valueitems = valueitems;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public static class ValueitemsBean {
                /**
                 * An int, 0 when never set.
                 */
                private int specid;
                /** Shown until the filter hides it; the server does not send it. */
                private boolean show = true;
                private String value;

                public int getSpecid() {
                    return specid;
                }

                public void setSpecid(int specid) {
                    this.specid = specid;
                }

                /**
                 * Boolean getter named getShow, not isShow; the object is held by reference in its
                 * row's list, so setShow is seen by every holder of that row.
                 */
                public boolean getShow() {
                    return show;
                }

                public void setShow(boolean show) {
                    this.show = show;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }

    /**
     * Summary entry: show alone has a setter, every other field only a getter. year and price_text
     * are Strings, so ordering by them is textual unless parsed, e.g. "9" sorts after "10" because
     * '9' is greater than '1'.
     */
    public static class OtherDataBean {
        /** Shown until the filter hides it; the server does not send it. */
        private boolean show = true;
        private String year;
        private String displacement;
        private String transmission;
        private String ep;
        private String pseries_type;
        private String mid;
        private String mname;
        private String price_text;

        public boolean getShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public String getYear() {
            return year;
        }

        public String getDisplacement() {
            return displacement;
        }

        public String getTransmission() {
            return transmission;
        }

        public String getEp() {
            return ep;
        }

        public String getPseries_type() {
            return pseries_type;
        }

        public String getMid() {
            return mid;
        }

        public String getMname() {
            return mname;
        }

        public String getPrice_text() {
            return price_text;
        }
    }

    public static class SieveDataBean {
        private List<SieveItemsBean> sieveItems;

        public List<SieveItemsBean> getSieveItems() {
            return sieveItems;
        }

        /**
         * One filter group: items and selected are separate lists with setters, and nothing here
         * keeps them the same length, so code reading selected.get(i) for item i must keep both in
         * step or it throws IndexOutOfBoundsException.
         */
        public static class SieveItemsBean {
            private List<String> items;
            /**
             * Boxed Booleans: an element may be null, and unboxing a null into a boolean throws
             * NullPointerException.
             */
            private List<Boolean> selected;
            private String code;
            private String text;

            public List<String> getItems() {
                return items;
            }

            public void setItems(List<String> items) {
                this.items = items;
            }

            public List<Boolean> getSelected() {
                return selected;
            }

            public void setSelected(List<Boolean> selected) {
                this.selected = selected;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
