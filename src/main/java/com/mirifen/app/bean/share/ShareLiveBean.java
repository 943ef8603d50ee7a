/*
 * Carries the data for a live share card as plain strings, plus a nested platform block that holds
 * an icon, a name and a list of card descriptions. No field has a setter, so everything comes from
 * parsing.
 */
package com.mirifen.app.bean.share;

import java.util.List;

/**
 * Share card data of a live (share/Info).
 */
public class ShareLiveBean {
    private String live_img_url;
    private String avatar;
    private String live_title;
    /**
     * The start time stays a string as sent, so any date math needs the caller to parse it.
     */
    private String live_start_time;
    private String author_name;
    private String city_name;
    private LivePlatformBean live_platform;
    private String live_description;
    private String live_text;
    private String platform_id;
    private String live_qrcode_url;

    public String getLive_img_url() {
        return live_img_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLive_title() {
        return live_title;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public LivePlatformBean getLive_platform() {
        return live_platform;
    }

    public String getLive_description() {
        return live_description;
    }

    public String getLive_text() {
        return live_text;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public String getLive_qrcode_url() {
        return live_qrcode_url;
    }

    public static class LivePlatformBean {
        private String icon;
        private String platform_name;
        /**
         * The getter returns the bean's own list, so a caller that edits it changes this bean; the
         * list is null when the key is missing.
         */
        private List<String> card_desc;

        public String getIcon() {
            return icon;
        }

        public String getPlatform_name() {
            return platform_name;
        }

        public List<String> getCard_desc() {
            return card_desc;
        }
    }
}
