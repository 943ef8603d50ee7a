package com.mirifen.app.bean.selectcar;

import java.io.Serializable;

/**
 * Models to pick for a post (authorArticle/publish).
 */
public class SelectCarBean {
    /**
     * Holds no fields; being Serializable, it is written and read as an empty object.
     */
    public static class ModelListBean implements Serializable {
    }
}
