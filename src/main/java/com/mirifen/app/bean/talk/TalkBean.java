/*
 * Holds one response of talk data: the user's info, a page of TalkListBean entries with its paging
 * object, a list of opus entries and a single topicInfo entry. TalkListBean serves both as the
 * list element and as the topic header. It implements MultiItemEntity, so a multi-type list
 * adapter picks each row's layout from getItemType. Every accessor stores or returns the reference
 * as given, and any field not set stays null, or 0 for the ints.
 */
package com.mirifen.app.bean.talk;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mirifen.app.bean.FansListBean;
import com.mirifen.app.bean.index.IndexIndexNewBean;
import com.mirifen.app.business.mine.bean.MineBean;

import java.util.List;

public class TalkBean {

    private MineBean.UserInfo userInfo;
    private List<TalkListBean> list;
    private FansListBean.PageBean page;
    private List<IndexIndexNewBean.ListBean> opusList;
    /**
     * Same type as the list rows, so one set of fields describes both the topic header and each
     * entry.
     */
    private TalkListBean topicInfo;

    public List<TalkListBean> getList() {
        return list;
    }

    public void setList(List<TalkListBean> list) {
        this.list = list;
    }

    public FansListBean.PageBean getPage() {
        return page;
    }

    public void setPage(FansListBean.PageBean page) {
        this.page = page;
    }

    public List<IndexIndexNewBean.ListBean> getOpusList() {
        return opusList;
    }

    public void setOpusList(List<IndexIndexNewBean.ListBean> opusList) {
        this.opusList = opusList;
    }

    public TalkListBean getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(TalkListBean topicInfo) {
        this.topicInfo = topicInfo;
    }

    public MineBean.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MineBean.UserInfo userInfo) {
        this.userInfo = userInfo;
    }



    /**
     * Each instance is one talk row or the topic header; besides the plain fields it carries a
     * type that the list adapter reads as its view type.
     */
    public static class TalkListBean implements MultiItemEntity {

        /**
         * id : 320
         * name : 讨论测试6.26
         * cover :
         * followers : 0
         * participants : 1
         * isAttention : 0
         * type : 1
         */

        private String authorId;
        private int id;
        private String name;
        private String cover;
        private int followers;
        private int participants;
        private int isAttention;//1 关注团队
        private int isV;
        private int type;//1按时间 2热度

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getFollowers() {
            return followers;
        }

        public void setFollowers(int followers) {
            this.followers = followers;
        }

        public int getParticipants() {
            return participants;
        }

        public void setParticipants(int participants) {
            this.participants = participants;
        }

        public int getIsAttention() {
            return isAttention;
        }

        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }

        public int getIsV() {
            return isV;
        }

        public void setIsV(int IsV) {
            this.isV = IsV;
        }

        /**
         * Returns the type field unchanged, so a row whose type is 2 is reported as view type 2;
         * there is no separate getType, and this is the only reader.
         */
        @Override
        public int getItemType() {
            return type;
        }

        /**
         * Only writer for the value getItemType reports.
         */
        public void setType(int type) {
            this.type = type;
        }
    }
}
