/*
 * Holds series in groups: each PsBean wraps a list of LBean entries, each with a psname and a
 * showTag flag. showTag is the only field with a setter, so a list screen can flip it per entry
 * without touching the parsed names.
 */
package com.mirifen.app.bean.selectcar;

import java.util.List;

/**
 * Series to pick for a post (authorArticle/publish).
 */
public class PsListBean {
    private List<PsBean> list;

    public List<PsBean> getList() {
        return list;
    }

    public static class PsBean {
        private List<LBean> l;

        public List<LBean> getL() {
            return l;
        }

        public static class LBean {
            private boolean showTag;
            private String psname;

            public boolean isShowTag() {
                return showTag;
            }

            public void setShowTag(boolean showTag) {
                this.showTag = showTag;
            }

            public String getPsname() {
                return psname;
            }
        }
    }
}
