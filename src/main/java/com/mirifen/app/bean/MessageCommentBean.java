/*
 * Holds one page of comments and replies addressed to the user, with paging data. Each entry gives
 * its author, text, date and id. It also has a replyTo block describing what it answers: that
 * comment's author name and text, and the content it sits on. Two nested types share the name
 * CreatorBean, and Java scoping decides which one each field uses.
 */
package com.mirifen.app.bean;

import java.util.List;

/**
 * Comments and replies to the user (comment/myCommentsReplies).
 */
public class MessageCommentBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean {
        /**
         * Uses the outer CreatorBean, which holds both headPic and name.
         */
        private CreatorBean creator;
        private String date;
        private String comment;
        private ReplyToBean replyTo;
        private String id;
        /**
         * author_type is text and is not interpreted here.
         */
        private String author_type;

        public CreatorBean getCreator() {
            return creator;
        }

        public String getDate() {
            return date;
        }

        public String getComment() {
            return comment;
        }

        public ReplyToBean getReplyTo() {
            return replyTo;
        }

        public String getId() {
            return id;
        }

        public String getAuthor_type() {
            return author_type;
        }

        public static class CreatorBean {
            private String headPic;
            private String name;

            public String getHeadPic() {
                return headPic;
            }

            public String getName() {
                return name;
            }
        }

        public static class ReplyToBean {
            /**
             * Inside ReplyToBean the simple name CreatorBean means ReplyToBean.CreatorBean, which
             * shadows the outer one. This creator therefore has only a name, and no headPic.
             */
            private CreatorBean creator;
            private String comment;
            /**
             * Cover and title of the content the replied comment belongs to; it stays null if the
             * answer omits it.
             */
            private ContentBean content;

            public CreatorBean getCreator() {
                return creator;
            }

            public String getComment() {
                return comment;
            }

            public ContentBean getContent() {
                return content;
            }

            public static class CreatorBean {
                private String name;

                public String getName() {
                    return name;
                }
            }

            public static class ContentBean {
                private String cover;
                private String title;

                public String getCover() {
                    return cover;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }

    public static class PageBean {
        /**
         * An int, 0 when missing.
         */
        private int next;

        public int getNext() {
            return next;
        }
    }
}
