package com.wellevio.networklib.common;

import java.io.Serializable;

/**
 * The envelope of every API answer: a status code and the server's message.
 */
public class ResponseJson implements Serializable {

    /**
     * ResponseStatus names only the codes told apart, 200 and 401; other values can arrive.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
