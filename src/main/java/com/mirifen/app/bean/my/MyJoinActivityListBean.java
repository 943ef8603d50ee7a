/*
 * Holds one page of the user's activities together with the current page number and the total page
 * count. Unlike most list beans here, it has no next-page field, so paging rests on comparing page
 * with totalPage. Each item carries a title, times, broker and shop names, a template description,
 * a top picture and a URL, with act_type and act_status as ints.
 */
package com.mirifen.app.bean.my;

import java.util.List;

/**
 * Activities the user has collected (myCollectActivity/list).
 */
public class MyJoinActivityListBean {
    private List<MyJoinActivityListItemBean> list;
    private int page;
    /**
     * Both counters are ints that default to 0, so a response without them looks like page 0 of 0.
     */
    private int totalPage;

    public List<MyJoinActivityListItemBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class MyJoinActivityListItemBean {
        private String act_title;
        private int act_type;
        /**
         * Times are kept as Strings in whatever format they arrive; no parsing, and no ordering
         * between check_end_time, start_time and end_time, is enforced here.
         */
        private String check_end_time;
        private String start_time;
        private String end_time;
        private String broker_name;
        private String shop_name;
        private String tpl_type_desc;
        private int act_status;
        private String act_top_pic;
        private String http_url;

        public String getAct_title() {
            return act_title;
        }

        public int getAct_type() {
            return act_type;
        }

        public String getCheck_end_time() {
            return check_end_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getBroker_name() {
            return broker_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getTpl_type_desc() {
            return tpl_type_desc;
        }

        public int getAct_status() {
            return act_status;
        }

        public String getAct_top_pic() {
            return act_top_pic;
        }

        public String getHttp_url() {
            return http_url;
        }
    }
}
