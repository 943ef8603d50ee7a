/*
 * Holds the list of topics, each with a name, an id and an attention count; the count is a String,
 * so numeric sorting or comparison needs parsing first.
 */
package com.mirifen.app.bean.post;

import java.util.List;

/**
 * Topics to post under (authorArticle/getAllTopics).
 */
public class TopicBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;
        private String id;
        private String attentionCount;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getAttentionCount() {
            return attentionCount;
        }
    }
}
