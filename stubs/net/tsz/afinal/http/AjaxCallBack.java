// Stand-in for afinal's AjaxCallBack (net.tsz.afinal.http), written from the app's callers only.
package net.tsz.afinal.http;

/**
 * Result callback of {@link net.tsz.afinal.FinalHttp}, called on the main thread in this order:
 * {@link #onStart}, {@link #onLoading} while the body arrives, then {@link #onSuccess} or
 * {@link #onFailure}. {@code T} is String for text, byte[] for raw bytes or File for downloads.
 */
public abstract class AjaxCallBack<T> {

    /**
     * Lacks the progress(boolean, int) setting of afinal's AjaxCallBack.
     */
    public void onStart() {
    }

    /** Bytes read so far ({@code current}) of {@code count}; count is -1 when the size is unknown. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /**
     * The request failed: {@code errorNo} is the HTTP status of an error response (0 when no
     * response came), {@code strMsg} the error body or the exception's message.
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
