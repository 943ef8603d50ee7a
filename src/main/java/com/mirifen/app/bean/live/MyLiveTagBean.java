/*
 * Wraps the author's own tag list; each ListBean pairs a tag name with a tag id and is
 * Serializable.
 */
package com.mirifen.app.bean.live;

import java.io.Serializable;
import java.util.List;

/**
 * The author's own live tags (liveAuthor/myTagList).
 */
public class MyLiveTagBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String tagName;
        private String tagId;

        /**
         * Takes the name before the id, the reverse of the LiveTagListBean.TagsBean constructor;
         * mixing the two up compiles but swaps the values.
         */
        public ListBean(String tagName, String tagId) {
            this.tagName = tagName;
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTagId() {
            return tagId;
        }
    }
}
