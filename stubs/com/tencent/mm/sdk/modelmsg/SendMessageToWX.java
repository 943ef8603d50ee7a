// Stand-in for the old WeChat SDK's SendMessageToWX (com.tencent.mm.sdk.modelmsg), written from
// the app's callers only.
package com.tencent.mm.sdk.modelmsg;

/** Holds the request that sends a message to a WeChat chat or to Moments. */
public class SendMessageToWX {

    private SendMessageToWX() {
    }

    /** A send request: its id, message and target scene. */
    public static class Req {
        /** Send to a chat. */
        public static final int WXSceneSession = 0;
        /** Send to the Moments feed. */
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;

        public Req() {
        }
    }
}
