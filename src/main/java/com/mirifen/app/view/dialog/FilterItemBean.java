package com.mirifen.app.view.dialog;

/**
 * One choice of the sort filter: its label and the value sent to the server.
 */
public class FilterItemBean {

    /**
     * Both fields stay null until set; the getters return whatever was set last.
     */
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
