package com.mirifen.app.bean;

import com.wellevio.networklib.common.ResponseJson;

/**
 * An API answer: status and msg from ResponseJson, and the payload in data.
 */
public class BaseResponse<T> extends ResponseJson {

    /**
     * Stays null until parsing or setData fills it, so callers must check it before use.
     */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
