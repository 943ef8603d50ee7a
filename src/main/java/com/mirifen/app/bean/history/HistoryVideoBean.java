/*
 * Carries one page of watched videos whose entries are ShortVideoDetailBean.ListBean, with
 * nextPage as a plain int beside the list.
 */
package com.mirifen.app.bean.history;

import com.mirifen.app.bean.ShortVideoDetailBean;
import java.util.List;

/**
 * Videos the user has watched (userHistory/GetHistory).
 */
public class HistoryVideoBean {
    private List<ShortVideoDetailBean.ListBean> list;
    private int nextPage;

    public List<ShortVideoDetailBean.ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }
}
