/*
 * Holds the models in the compare list. Each entry carries a checked flag that callers can change,
 * plus read-only id, type, name and price text.
 */
package com.mirifen.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Models in the user's compare list (pricePseries/compareModelsList).
 */
public class CompareModelsListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a selected entry can be passed between screens as a whole.
     */
    public static class ListBean implements Serializable {
        /**
         * The only field with a setter; it starts as false unless the answer sets it.
         */
        private boolean checked;
        private String mid;
        private String listType;
        private String name;
        private String guide_price_text;

        public boolean getChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public String getMid() {
            return mid;
        }

        public String getListType() {
            return listType;
        }

        public String getName() {
            return name;
        }

        public String getGuide_price_text() {
            return guide_price_text;
        }
    }
}
