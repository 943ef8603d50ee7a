/*
 * Groups live tags under categories: a top-level list of categories, each with an id, a name and
 * its own list of tags. Unlike most beans here, the nested types have constructors, so categories
 * and tags can also be built in code. setTags lets the tag list of a category be replaced after
 * construction.
 */
package com.mirifen.app.bean.live;

import java.util.List;

/**
 * Live tags by category (liveAuthor/categoryTagList).
 */
public class LiveTagListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String categoryId;
        private List<TagsBean> tags;
        private String categoryName;

        public ListBean(String categoryName, String categoryId, List<TagsBean> tags) {
            this.categoryName = categoryName;
            this.categoryId = categoryId;
            this.tags = tags;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        public String getCategoryName() {
            return categoryName;
        }

        /**
         * Serializable, unlike the enclosing category bean, so single tags can be passed where
         * Java serialization is needed.
         */
        public static class TagsBean implements java.io.Serializable {
            private String tagId;
            private String tagName;

            public TagsBean(String tagId, String tagName) {
                this.tagId = tagId;
                this.tagName = tagName;
            }

            public String getTagId() {
                return tagId;
            }

            public String getTagName() {
                return tagName;
            }
        }
    }
}
