/*
 * Callbacks for response failures, each receiving the server's message text.
 */
package com.wellevio.networklib.common;

public interface ILoginView {

    void onNoLogin(String msg);

    void onAnOtherFailure(String msg);

    void onUserDisable(String msg);

    void onSingleLoginView(String msg);

}
