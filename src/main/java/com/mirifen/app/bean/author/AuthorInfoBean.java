/*
 * Holds an author's page in three parts: the author's profile data, a list of tabs, and the work
 * data. WorkDataBean offers three lists of different element types, short videos in list, shared
 * ListBean items in list2 and live entries in list3, plus a PageBean for paging. Which list a
 * caller should read is not fixed here, and each tab carries an int work_type and a label text.
 */
package com.mirifen.app.bean.author;

import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.common.ListBean;
import com.mirifen.app.bean.live.LiveingBean;
import java.io.Serializable;
import java.util.List;

/**
 * Home page of an author (yiluAuthor/index).
 */
public class AuthorInfoBean {
    private WorkDataBean workData;
    private AuthorDataBean author_data;
    private List<TabsBean> tabs;

    public WorkDataBean getWorkData() {
        return workData;
    }

    public AuthorDataBean getAuthor_data() {
        return author_data;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    /**
     * Serializable so the profile can be passed on its own; of its fields only id, name, avatar
     * and attention have setters, and the rest are read-only.
     */
    public static class AuthorDataBean implements Serializable {
        private String id;
        private String name;
        private String avatar;
        /**
         * Int flags such as attention, is_shield and is_live read as 0 when absent from the data.
         */
        private int attention;
        /**
         * Counts such as works_total and the news and video numbers are kept as strings, so
         * callers must parse them before doing arithmetic.
         */
        private String works_total;
        private String description;
        private int is_shield;
        private String works_news_num;
        private String works_videos_num;
        private int is_live;
        private String works_type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public String getWorks_total() {
            return works_total;
        }

        public String getDescription() {
            return description;
        }

        public int getIs_shield() {
            return is_shield;
        }

        public String getWorks_news_num() {
            return works_news_num;
        }

        public String getWorks_videos_num() {
            return works_videos_num;
        }

        public int getIs_live() {
            return is_live;
        }

        public String getWorks_type() {
            return works_type;
        }
    }

    public static class TabsBean {
        private int work_type;
        private String text;

        public int getWork_type() {
            return work_type;
        }

        public String getText() {
            return text;
        }
    }

    public static class WorkDataBean {
        private PageBean page;
        private List<ShortVideoDetailBean.ListBean> list;
        private List<ListBean> list2;
        private List<LiveingBean.DataBean> list3;

        public PageBean getPage() {
            return page;
        }

        public List<ShortVideoDetailBean.ListBean> getList() {
            return list;
        }

        public List<ListBean> getList2() {
            return list2;
        }

        public List<LiveingBean.DataBean> getList3() {
            return list3;
        }

        /**
         * Unlike the other page beans in this package, this one also carries the current page,
         * page size and total alongside nextPage.
         */
        public static class PageBean {
            private int current;
            private int nextPage;
            private int pageSize;
            private int total;

            public int getCurrent() {
                return current;
            }

            public int getNextPage() {
                return nextPage;
            }

            public int getPageSize() {
                return pageSize;
            }

            public int getTotal() {
                return total;
            }
        }
    }
}
