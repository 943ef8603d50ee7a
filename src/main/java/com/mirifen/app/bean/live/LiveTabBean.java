/*
 * Wraps a list of live-platform rows. Each row carries a platform id, name and icon, the isset and
 * isshow flags, QR code fields, text, URL and a list of card description strings. Each row
 * implements MultiItemEntity from the BaseRecyclerViewAdapterHelper library, so a multi-type
 * adapter calls getItemType to choose a text or an image layout for it. Every value, flags
 * included, is kept as a string.
 */
package com.mirifen.app.bean.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class LiveTabBean implements Serializable {

    /**
     * Public as well as exposed through the getter and setter. getList returns the same list
     * object, not a copy, and it is null until something sets it.
     */
    public List<LiveTabDetailBean> list;

    public List<LiveTabDetailBean> getList() {
        return list;
    }

    public void setList(List<LiveTabDetailBean> list) {
        this.list = list;
    }

    /**
     * This is a non-static inner class, so creating one with new requires an enclosing LiveTabBean
     * instance.
     */
    public class LiveTabDetailBean implements Serializable, MultiItemEntity {

        /**
         * platform_id : 1
         * isset : 1
         * isshow : 0
         * live_qrcode_url : 123
         * live_text : 123
         * live_url : 123
         */
        public final static int TYPE_TEXT = 0;
        /**
         * These two constants are the only values getItemType returns.
         */
        public final static int TYPE_IMAGE = 1;


        private String platform_id;
        private String platform_name;
        private String icon;
        /**
         * Per the sample above, isset and isshow hold "1" or "0" as text, so checks must compare
         * strings rather than ints.
         */
        private String isset;
        private String isshow;
        private String live_qrcode;
        private String live_qrcode_url;
        private String live_text;
        private String live_url;

        private List<String> card_desc;

        public String getPlatform_id() {
            return platform_id;
        }

        public void setPlatform_id(String platform_id) {
            this.platform_id = platform_id;
        }

        public String getPlatform_name() {
            return platform_name;
        }

        public void setPlatform_name(String platform_name) {
            this.platform_name = platform_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIsset() {
            return isset;
        }

        public void setIsset(String isset) {
            this.isset = isset;
        }

        public String getIsshow() {
            return isshow;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public String getLive_qrcode() {
            return live_qrcode;
        }

        public void setLive_qrcode(String live_qrcode) {
            this.live_qrcode = live_qrcode;
        }

        public String getLive_qrcode_url() {
            return live_qrcode_url;
        }

        public void setLive_qrcode_url(String live_qrcode_url) {
            this.live_qrcode_url = live_qrcode_url;
        }

        public String getLive_text() {
            return live_text;
        }

        public void setLive_text(String live_text) {
            this.live_text = live_text;
        }

        public String getLive_url() {
            return live_url;
        }

        public void setLive_url(String live_url) {
            this.live_url = live_url;
        }

        public List<String> getCard_desc() {
            return card_desc;
        }

        public void setCard_desc(List<String> card_desc) {
            this.card_desc = card_desc;
        }

        /**
         * Uses "3".equals(platform_id), so a null id does not throw and yields TYPE_IMAGE. The
         * match is on exact text, so "03" or " 3" also yield TYPE_IMAGE.
         */
        @Override
        public int getItemType() {
            // platforms 3 and 5 are shown as text, all others as image
            return ("3".equals(platform_id) || "5".equals(platform_id)) ? TYPE_TEXT : TYPE_IMAGE;
        }
    }
}
