/*
 * Error kinds: none, no internet connection, or a server request or response failure.
 */
package com.melrevel.mediaplaylib.view.tipsview;

public enum ErrorInfo {
    Normal,
    UnConnectInternet,
    ServerResponseError,
    ServerRequestError,
    ;
}
