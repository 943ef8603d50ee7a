/*
 * Holds one page of an author's live entries, reusing the nested DataBean of LiveingBean, with a
 * PageBean whose nextPage names the page to request next.
 */
package com.mirifen.app.bean.author;

import com.mirifen.app.bean.live.LiveingBean;
import java.util.List;

/**
 * Lives of an author (yiluAuthor/WorksList).
 */
public class AuthorLiveListBean {
    private List<LiveingBean.DataBean> list;
    private PageBean page;

    public List<LiveingBean.DataBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
