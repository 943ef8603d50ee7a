package com.mirifen.app.bean;

/**
 * Like and reply state of a comment, handed back from the comment detail.
 */
public class CommentDetailBackBean {
    /**
     * Every field has a setter, unlike the parsed answer beans, so this object can be built and
     * changed in code.
     */
    private int is_like;
    private String replyCount;
    private String commentId;

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
