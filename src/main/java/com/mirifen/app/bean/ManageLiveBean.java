/*
 * Holds the author's live announcements as days, each with its own list of entries. A day gives
 * its date parts only as display strings. An entry carries its status both as an int and as text,
 * plus an audit reason, series tags, hits and platform ids. The only setter replaces a day's entry
 * list, so entries can be swapped per day without touching other days.
 */
package com.mirifen.app.bean;

import com.mirifen.app.bean.live.LivePsTagBean;
import java.util.List;

/**
 * Live announcements of the author by day (liveAnnounce/getList).
 */
public class ManageLiveBean {
    /**
     * This top-level list holds days (ListBeanX), not announcements.
     */
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * Both this type and its inner ListBean have a field named list. Here list holds entries, and
     * the outer one holds days.
     */
    public static class ListBeanX {
        private List<ListBean> list;
        /**
         * date, week, day and showDay are independent strings; none is computed from another here.
         */
        private String date;
        private String week;
        private String day;
        private String showDay;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * The only setter in the file. It replaces the whole list for this one day.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getDate() {
            return date;
        }

        public String getWeek() {
            return week;
        }

        public String getDay() {
            return day;
        }

        public String getShowDay() {
            return showDay;
        }

        public static class ListBean {
            private String time;
            private String status_name;
            /**
             * status is an int and status_name is text. They arrive as separate fields and nothing
             * here keeps them in step.
             */
            private int status;
            private String audit_reason;
            private String id;
            /**
             * Series arrive twice in two forms: as LivePsTagBean tags here and as plain text in
             * rel_pseries.
             */
            private List<LivePsTagBean> live_pseries;
            /**
             * hits is a string, so numeric use needs parsing.
             */
            private String hits;
            private String live_title;
            private String rel_pseries;
            /**
             * A list of id strings; stays null if the answer omits it.
             */
            private List<String> platform_ids;

            public String getTime() {
                return time;
            }

            public String getStatus_name() {
                return status_name;
            }

            public int getStatus() {
                return status;
            }

            public String getAudit_reason() {
                return audit_reason;
            }

            public String getId() {
                return id;
            }

            public List<LivePsTagBean> getLive_pseries() {
                return live_pseries;
            }

            public String getHits() {
                return hits;
            }

            public String getLive_title() {
                return live_title;
            }

            public String getRel_pseries() {
                return rel_pseries;
            }

            public List<String> getPlatform_ids() {
                return platform_ids;
            }
        }
    }
}
