package com.mirifen.app.bean.live;

/**
 * Payload of the live search's sticky event: the keywords the result tabs search for.
 */
public class LiveSearchKeywordsChangeEvent {

    /**
     * This is final and set once in the constructor, so one event never changes its keywords.
     */
    private final String keywords;

    public LiveSearchKeywordsChangeEvent(String keywords) {
        this.keywords = keywords;
    }

    public String getKeywords() {
        return keywords;
    }
}
