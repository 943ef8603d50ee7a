/*
 * Carries one page of viewed content, using the shared common ListBean card as its entry type,
 * with nextPage kept as a plain int.
 */
package com.mirifen.app.bean.history;

import com.mirifen.app.bean.common.ListBean;
import java.util.List;

/**
 * Content the user has looked at (userHistory/GetHistory).
 */
public class HistoryContentBean {
    private List<ListBean> list;
    private int nextPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }
}
