// Stand-in for Aliyun SLS's LogProducerCallback (com.aliyun.sls.android.producer), written from
// the app's callers only.
package com.aliyun.sls.android.producer;

/** Result of sending a packet of logs to the log service. */
public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
