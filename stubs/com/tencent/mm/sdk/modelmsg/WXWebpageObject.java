// Stand-in for the old WeChat SDK's WXWebpageObject (com.tencent.mm.sdk.modelmsg), written from
// the app's callers only.
package com.tencent.mm.sdk.modelmsg;

/** A web page link as the content of a {@link WXMediaMessage}. */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() {
    }
}
