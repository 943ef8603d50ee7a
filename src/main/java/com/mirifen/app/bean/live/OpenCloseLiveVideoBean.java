/*
 * Holds two flags, writer_open_flag and live_open_flag, as strings. Per the sample they arrive as
 * the text true or false, so callers must compare the text rather than read booleans.
 */
package com.mirifen.app.bean.live;

public class OpenCloseLiveVideoBean {
    /**
     * writer_open_flag: true
     * live_open_flag: false
     */

    private String writer_open_flag;
    private String live_open_flag;


    public String getWriter_open_flag() {
        return writer_open_flag;
    }

    public void setWriter_open_flag(String writer_open_flag) {
        this.writer_open_flag = writer_open_flag;
    }

    public String getLive_open_flag() {
        return live_open_flag;
    }

    public void setLive_open_flag(String live_open_flag) {
        this.live_open_flag = live_open_flag;
    }
}
