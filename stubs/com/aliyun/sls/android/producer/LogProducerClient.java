// Stand-in for Aliyun SLS's LogProducerClient (com.aliyun.sls.android.producer), written from the
// app's callers only. There is no log service here: nothing is sent.
package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes the app's analytics logs. The stand-in keeps each accepted log in {@link #getLogs()}
 * instead of sending it, so the callback is never called (no packet is ever sent).
 */
public class LogProducerClient {
    private static final List<Log> LOGS = Collections.synchronizedList(new ArrayList<Log>());

    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    /** Every log the app added, oldest first. */
    public static List<Log> getLogs() {
        return LOGS;
    }

    public LogProducerConfig getConfig() {
        return config;
    }

    /** Accepts a log (rejects null). */
    public LogProducerResult addLog(Log log) {
        if (log == null) {
            return LogProducerResult.REJECTED;
        }
        LOGS.add(log);
        return LogProducerResult.OK;
    }
}
