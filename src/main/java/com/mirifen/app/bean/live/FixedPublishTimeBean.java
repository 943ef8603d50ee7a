/*
 * Holds a list of selectable publish times, each pairing a value string with a date string;
 * nothing here sets the fields, so the list and strings stay null until they are filled from
 * outside.
 */
package com.mirifen.app.bean.live;

import java.io.Serializable;
import java.util.List;

/**
 * Fixed publish times to choose from for a live (liveAnnounce/getFixedDate).
 */
public class FixedPublishTimeBean {
    private List<FixedPublishTimeChildBean> data;

    public List<FixedPublishTimeChildBean> getData() {
        return data;
    }

    public static class FixedPublishTimeChildBean implements Serializable {
        private String value;
        private String date;

        public String getValue() {
            return value;
        }

        public String getDate() {
            return date;
        }
    }
}
