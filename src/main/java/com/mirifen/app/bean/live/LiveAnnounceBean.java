/*
 * Splits live announcements into days: each DataBean pairs a date and its shown day label with
 * that day's entries, and nextPage is the paging value sent with the data. Only a day's entry list
 * and an entry's is_reservation can be changed after reading.
 */
package com.mirifen.app.bean.live;

import java.util.List;

/**
 * Live announcements by day.
 */
public class LiveAnnounceBean {
    private List<DataBean> data;
    /**
     * Reads as 0 when absent, being an int.
     */
    private int nextPage;

    public List<DataBean> getData() {
        return data;
    }

    public int getNextPage() {
        return nextPage;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Both date and showDay are Strings; the bean does no date parsing.
         */
        private String date;
        private String showDay;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Lets a screen swap a day's entries in place, without building a new DataBean.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getDate() {
            return date;
        }

        public String getShowDay() {
            return showDay;
        }

        public static class ListBean {
            private String time;
            private int hits;
            private String status_name;
            private String author_avatar;
            private String city_name;
            private String author_name;
            /**
             * An int rather than a boolean. It is 0 when absent, and setIs_reservation lets the
             * value change in place after loading.
             */
            private int is_reservation;
            private String id;
            private String author_id;
            /**
             * Kept apart from rel_pseries: live_pseries is a list of LivePsTagBean, while
             * rel_pseries is a single String.
             */
            private List<LivePsTagBean> live_pseries;
            private String live_title;
            private String rel_pseries;
            private List<PlatformsBean> platforms;

            public String getTime() {
                return time;
            }

            public int getHits() {
                return hits;
            }

            public String getStatus_name() {
                return status_name;
            }

            public String getAuthor_avatar() {
                return author_avatar;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public int getIs_reservation() {
                return is_reservation;
            }

            public void setIs_reservation(int is_reservation) {
                this.is_reservation = is_reservation;
            }

            public String getId() {
                return id;
            }

            public String getAuthor_id() {
                return author_id;
            }

            public List<LivePsTagBean> getLive_pseries() {
                return live_pseries;
            }

            public String getLive_title() {
                return live_title;
            }

            public String getRel_pseries() {
                return rel_pseries;
            }

            public List<PlatformsBean> getPlatforms() {
                return platforms;
            }

            /**
             * A platform of an entry, carrying only its platform_id.
             */
            public static class PlatformsBean {
                private String platform_id;

                public String getPlatform_id() {
                    return platform_id;
                }
            }
        }
    }
}
