// Stand-in for the Aliyun VOD player's AliyunLocalSource (com.aliyun.vodplayer.media), written
// from the app's callers only.
package com.aliyun.vodplayer.media;

/** A video given by URL or file path. */
public class AliyunLocalSource {
    private final String source;

    private AliyunLocalSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public static class AliyunLocalSourceBuilder {
        private String source;

        public AliyunLocalSourceBuilder() {
        }

        public void setSource(String source) {
            this.source = source;
        }

        public AliyunLocalSource build() {
            return new AliyunLocalSource(source);
        }
    }
}
