/*
 * Holds one page of comments or replies with its paging data. ListBean implements MultiItemEntity
 * with a fixed item type, so every comment is one view type in a multi-type adapter. It also
 * implements ExpandableStatusFix, keeping its expand state in a field that Gson maps to its own
 * key. canLike, likeNum and replyCount have setters, so a row can be updated in place after a like
 * or reply.
 */
package com.mirifen.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.mirifen.app.common.interfaces.ExpandableStatusFix;
import com.mirifen.app.common.interfaces.enums.StatusType;
import java.util.List;

/**
 * A page of comments or replies (comment/list, comment/replyList).
 */
public class Marquee {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean implements MultiItemEntity, ExpandableStatusFix {
        private String id;
        private CreatorBean creator;
        private String date;
        private String comment;
        private boolean canLike;
        private int likeNum;
        private int contentType;
        private int replyCount;
        private String toUserName;
        @SerializedName("AndroidExpandableStatus")
        private StatusType statusType;

        public String getId() {
            return id;
        }

        public CreatorBean getCreator() {
            return creator;
        }

        public String getDate() {
            return date;
        }

        public String getComment() {
            return comment;
        }

        public boolean isCanLike() {
            return canLike;
        }

        /**
         * Setters let the list update a row's like state and count in place, without reparsing the
         * page.
         */
        public void setCanLike(boolean canLike) {
            this.canLike = canLike;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getContentType() {
            return contentType;
        }

        public int getReplyCount() {
            return replyCount;
        }

        /**
         * replyCount can be raised in place after a reply is posted. Nothing here checks it
         * against any list of replies.
         */
        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getToUserName() {
            return toUserName;
        }

        @Override
        public int getItemType() {
            // Always returns 1000, whatever the data. Any other item type in the same adapter must
            // use a different number.
            return 1000;
        }

        @Override
        public StatusType getStatus() {
            return statusType;
        }

        @Override
        public void setStatus(StatusType statusType) {
            this.statusType = statusType;
        }

        public static class CreatorBean {
            private String name;
            private boolean isAuthor;
            private String headPic;

            public String getName() {
                return name;
            }

            public boolean isIsAuthor() {
                return isAuthor;
            }

            public String getHeadPic() {
                return headPic;
            }
        }
    }

    public static class PageBean {
        /**
         * next and total are plain ints, and both read 0 when missing from the answer.
         */
        private int next;
        private int total;

        public int getNext() {
            return next;
        }

        public int getTotal() {
            return total;
        }
    }
}
