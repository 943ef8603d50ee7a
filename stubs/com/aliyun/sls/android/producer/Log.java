// Stand-in for Aliyun SLS's Log (com.aliyun.sls.android.producer), written from the app's callers
// only.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

/** One log entry: key/value contents (a later value replaces an earlier one of the same key). */
public class Log {
    private final Map<String, String> contents = new LinkedHashMap<>();

    public Log() {
    }

    public void putContent(String key, String value) {
        contents.put(key, value);
    }

    public Map<String, String> getContent() {
        return contents;
    }
}
