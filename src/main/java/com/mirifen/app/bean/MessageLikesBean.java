/*
 * Holds one page of likes on the user's comments. Each row is flat, with no nested beans: who
 * liked and when, the comment and its author, and the content that comment sits on. Paging is only
 * a next value.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Likes on the user's comments (comment/myCommentLikeList).
 */
public class MessageLikesBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean {
        private String likeAvatar;
        private String likeUserName;
        private String date;
        private String commentUserName;
        private String comment;
        private String cover;
        private String title;
        /**
         * contentType is an int but video_type is a String, so the two type fields compare
         * differently.
         */
        private int contentType;
        private String video_type;
        /**
         * contentID is a string id of the content, kept separate from any other id.
         */
        private String contentID;

        public String getLikeAvatar() {
            return likeAvatar;
        }

        public String getLikeUserName() {
            return likeUserName;
        }

        public String getDate() {
            return date;
        }

        public String getCommentUserName() {
            return commentUserName;
        }

        public String getComment() {
            return comment;
        }

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public int getContentType() {
            return contentType;
        }

        public String getVideo_type() {
            return video_type;
        }

        public String getContentID() {
            return contentID;
        }
    }

    public static class PageBean {
        /**
         * A plain int, read as 0 if the answer has no next.
         */
        private int next;

        public int getNext() {
            return next;
        }
    }
}
