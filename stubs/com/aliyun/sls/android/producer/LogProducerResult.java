// Stand-in for Aliyun SLS's LogProducerResult (com.aliyun.sls.android.producer), written from the
// app's callers only.
package com.aliyun.sls.android.producer;

/** Whether {@link LogProducerClient#addLog} accepted a log. */
public class LogProducerResult {
    static final LogProducerResult OK = new LogProducerResult(true);
    /**
     * The SDK reports several distinct failure codes; this stub has just one.
     */
    static final LogProducerResult REJECTED = new LogProducerResult(false);

    private final boolean ok;

    private LogProducerResult(boolean ok) {
        this.ok = ok;
    }

    public boolean isLogProducerResultOk() {
        return ok;
    }
}
