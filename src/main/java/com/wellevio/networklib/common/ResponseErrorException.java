/*
 * Unchecked exception whose message ResponseSubscriber passes to the view unchanged.
 */
package com.wellevio.networklib.common;

/**
 * 返回Http状态异常
 */

public class ResponseErrorException extends RuntimeException {

    public ResponseErrorException(String detailMessage) {
        super(detailMessage);
    }

}
