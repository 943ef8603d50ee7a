/*
 * Holds one page of live entries as a list of ManageLiveBean.ListBeanX, plus a nested LivePage
 * that carries only nextPage.
 */
package com.mirifen.app.bean.live;

import com.mirifen.app.bean.ManageLiveBean;

import java.util.List;

public class AllLiveBean {

    private List<ManageLiveBean.ListBeanX> list;
    private LivePage page;

    public List<ManageLiveBean.ListBeanX> getList() {
        return list;
    }

    public void setList(List<ManageLiveBean.ListBeanX> list) {
        this.list = list;
    }

    public LivePage getPage() {
        return page;
    }

    public void setPage(LivePage page) {
        this.page = page;
    }

    public static class LivePage {
        /**
         * An int, so a missing value reads as 0.
         */
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }
    }
}
