/*
 * Gathers what is shown on the user's own page into one object: profile strings, role and open
 * flags, a banner, a ticket summary, publish counts and live counts. The flags come in mixed
 * types: is_live, live_open_flag, is_writer and writer_open_flag are Strings, while isBroker and
 * isLogin are ints, so callers must compare each in its own type. Nested objects such as
 * banner_img, publish_data and live_data may be null when not supplied, and their getters return
 * them unchecked.
 */
package com.mirifen.app.bean.my;

import com.mirifen.app.bean.ticket.TicketListBean;

/**
 * The user's own page (my/index).
 */
public class MineBean {
    private String kfPhone;
    /**
     * An int here, though id and the banner's ids are Strings; code that compares them must
     * convert one side.
     */
    private int author_id;
    private String is_live;
    private String live_open_flag;
    private String is_writer;
    private String writer_open_flag;
    /**
     * Int flags default to 0 when absent, so a missing value cannot be told apart from an explicit
     * 0.
     */
    private int isBroker;
    private int isLogin;
    private String avatar;
    private String nickname;
    private String description;
    private String phone;
    private String city_name;
    private String county_name;
    private BannerImage banner_img;
    /**
     * Kept apart from lastTicket; a nonzero count does not guarantee that lastTicket is set, since
     * nothing links them.
     */
    private int ticketCount;
    /**
     * Reuses the element type of TicketListBean, so one ticket can be shown with the same fields
     * as the ticket list.
     */
    private TicketListBean.ListBean lastTicket;
    private String id;
    private String show_mode;
    private MyPublishData publish_data;
    private AuthorInvite author_invite;
    private LiveDataBean live_data;

    public String getKfPhone() {
        return kfPhone;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getLive_open_flag() {
        return live_open_flag;
    }

    public String getIs_writer() {
        return is_writer;
    }

    public String getWriter_open_flag() {
        return writer_open_flag;
    }

    public int getIsBroker() {
        return isBroker;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDescription() {
        return description;
    }

    public String getPhone() {
        return phone;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCounty_name() {
        return county_name;
    }

    public BannerImage getBanner_img() {
        return banner_img;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public TicketListBean.ListBean getLastTicket() {
        return lastTicket;
    }

    public String getId() {
        return id;
    }

    public String getShow_mode() {
        return show_mode;
    }

    public MyPublishData getPublish_data() {
        return publish_data;
    }

    public AuthorInvite getAuthor_invite() {
        return author_invite;
    }

    public LiveDataBean getLive_data() {
        return live_data;
    }

    /**
     * Has no fields; getAuthor_invite can only tell whether the object is present or null.
     */
    public static class AuthorInvite {
    }

    public static class BannerImage {
        private String cover;
        private String id;
        private String live_id;
        private String title;
        private String url;

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getLive_id() {
            return live_id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * All counts are Strings, not numbers, so any arithmetic on them needs parsing first.
     */
    public static class MyPublishData {
        private String cnt_news;
        private String cnt_long_video;
        private String cnt_video;
        private String desc;

        public String getCnt_news() {
            return cnt_news;
        }

        public String getCnt_long_video() {
            return cnt_long_video;
        }

        public String getCnt_video() {
            return cnt_video;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * The counts and the myPlatIsSet flag are Strings as well; empty or non-numeric values are
     * passed on unchanged.
     */
    public static class LiveDataBean {
        private String countAllAnc;
        private String countToBeginAnc;
        private String liveDesc;
        private String myPlatIsSet;

        public String getCountAllAnc() {
            return countAllAnc;
        }

        public String getCountToBeginAnc() {
            return countToBeginAnc;
        }

        public String getLiveDesc() {
            return liveDesc;
        }

        public String getMyPlatIsSet() {
            return myPlatIsSet;
        }
    }
}
