/*
 * Holds an article under edit: title, body blocks, topic, address, linked series, cover list,
 * date, view type and category, all read through getters. The body is a list of ContentBean
 * blocks, each with an int type plus a content string and a path, and the series list holds
 * SeriesBean entries with pbid, psid and psname.
 */
package com.mirifen.app.bean.article;

import java.io.Serializable;
import java.util.List;

/**
 * An article being edited (authorArticle/getArticleData).
 */
public class ArticleContentBean {
    private String article_id;
    private String title;
    private List<ContentBean> content;
    private String topic_name;
    private String topic_id;
    private String address;
    private List<SeriesBean> series;
    private List<String> covers;
    private String date;
    private String view_type;
    private String category_id;
    private String category_name;

    public String getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public String getAddress() {
        return address;
    }

    public List<SeriesBean> getSeries() {
        return series;
    }

    public List<String> getCovers() {
        return covers;
    }

    public String getDate() {
        return date;
    }

    public String getView_type() {
        return view_type;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public static class ContentBean {
        /**
         * An int, so a missing type reads as 0; what each type value selects is decided by the
         * code that reads the block.
         */
        private int type;
        private String content;
        private String path;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getPath() {
            return path;
        }
    }

    /**
     * Only this nested class implements Serializable; the outer class and ContentBean do not, so a
     * SeriesBean can be serialized on its own but the whole article cannot.
     */
    public static class SeriesBean implements Serializable {
        private String pbid;
        private String psid;
        private String psname;

        public String getPbid() {
            return pbid;
        }

        public String getPsid() {
            return psid;
        }

        public String getPsname() {
            return psname;
        }
    }
}
