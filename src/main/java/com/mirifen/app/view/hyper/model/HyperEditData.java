package com.mirifen.app.view.hyper.model;

import java.io.Serializable;

/**
 * One block of rich-text content: text (type 1, in content) or an image (type 2, its path or
 * uploaded URL in path). The block list is sent to the server as JSON, in display order.
 */
public class HyperEditData implements Serializable {

    /** 1 text, 2 image. */
    private int type;
    /**
     * Null for image blocks built by the editor.
     */
    private String content;
    /**
     * Null for text blocks built by the editor.
     */
    private String path;
    /** Position of the block in the content. */
    private int order;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Zero-based among the blocks that were kept. Empty text blocks leave no gap.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
