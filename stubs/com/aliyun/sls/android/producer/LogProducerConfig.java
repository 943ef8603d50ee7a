// Stand-in for Aliyun SLS's LogProducerConfig (com.aliyun.sls.android.producer), written from the
// app's callers only.
package com.aliyun.sls.android.producer;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Where logs go (endpoint, project, logstore, credentials) and how they are packed, sent and
 * cached. The stand-in sends nothing; the values set are kept in {@link #getSettings()}.
 */
public class LogProducerConfig {
    private final String endpoint;
    private final String project;
    private final String logstore;
    private final Map<String, Object> settings = new LinkedHashMap<>();

    /**
     * This stub ignores the context and the three credential arguments and keeps only the
     * endpoint, project and logstore; the SLS library's config passes the access key and security
     * token to its producer, which uses them to authenticate each request it sends.
     */
    public LogProducerConfig(Context context, String endpoint, String project, String logstore,
                             String accessKeyId, String accessKeySecret, String securityToken) {
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getProject() {
        return project;
    }

    public String getLogstore() {
        return logstore;
    }

    /** The options set, by setter name without "set" (e.g. "Topic"). */
    public Map<String, Object> getSettings() {
        return Collections.unmodifiableMap(settings);
    }

    /**
     * Each setter in this stub only records its value in settings, and nothing reads the values
     * back except getSettings; in the SLS library these setters configure the native producer's
     * packing, sending and on-disk caching.
     */
    public void setTopic(String topic) {
        settings.put("Topic", topic);
    }

    public void setPacketLogBytes(int bytes) {
        settings.put("PacketLogBytes", bytes);
    }

    public void setPacketLogCount(int count) {
        settings.put("PacketLogCount", count);
    }

    public void setPacketTimeout(int timeoutMs) {
        settings.put("PacketTimeout", timeoutMs);
    }

    public void setMaxBufferLimit(int bytes) {
        settings.put("MaxBufferLimit", bytes);
    }

    public void setSendThreadCount(int count) {
        settings.put("SendThreadCount", count);
    }

    public void setConnectTimeoutSec(int seconds) {
        settings.put("ConnectTimeoutSec", seconds);
    }

    public void setSendTimeoutSec(int seconds) {
        settings.put("SendTimeoutSec", seconds);
    }

    public void setDestroyFlusherWaitSec(int seconds) {
        settings.put("DestroyFlusherWaitSec", seconds);
    }

    public void setDestroySenderWaitSec(int seconds) {
        settings.put("DestroySenderWaitSec", seconds);
    }

    public void setCompressType(int type) {
        settings.put("CompressType", type);
    }

    public void setNtpTimeOffset(int seconds) {
        settings.put("NtpTimeOffset", seconds);
    }

    public void setMaxLogDelayTime(int seconds) {
        settings.put("MaxLogDelayTime", seconds);
    }

    public void setDropDelayLog(int drop) {
        settings.put("DropDelayLog", drop);
    }

    public void setDropUnauthorizedLog(int drop) {
        settings.put("DropUnauthorizedLog", drop);
    }

    public void setPersistent(int persistent) {
        settings.put("Persistent", persistent);
    }

    public void setPersistentFilePath(String path) {
        settings.put("PersistentFilePath", path);
    }

    public void setPersistentForceFlush(int forceFlush) {
        settings.put("PersistentForceFlush", forceFlush);
    }

    public void setPersistentMaxFileCount(int count) {
        settings.put("PersistentMaxFileCount", count);
    }

    public void setPersistentMaxFileSize(int bytes) {
        settings.put("PersistentMaxFileSize", bytes);
    }

    public void setPersistentMaxLogCount(int count) {
        settings.put("PersistentMaxLogCount", count);
    }
}
