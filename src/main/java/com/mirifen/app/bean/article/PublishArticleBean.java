package com.mirifen.app.bean.article;

/**
 * Answer of publishing an article (authorArticle/publish).
 */
public class PublishArticleBean {
    /**
     * id is null when the response leaves it out.
     */
    private String id;

    public String getId() {
        return id;
    }
}
