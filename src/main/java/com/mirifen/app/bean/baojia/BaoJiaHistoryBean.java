package com.mirifen.app.bean.baojia;

import java.util.List;

/**
 * Series the user has looked at (price/pseriesHistory).
 */
public class BaoJiaHistoryBean {
    /**
     * Null, not empty, when the response has no history.
     */
    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }
}
