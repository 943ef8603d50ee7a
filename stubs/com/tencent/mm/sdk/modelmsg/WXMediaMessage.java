// Stand-in for the old WeChat SDK's WXMediaMessage (com.tencent.mm.sdk.modelmsg), written from the
// app's callers only.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

/** A message to send to WeChat: title, description, thumbnail and its content object. */
public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;
    private Bitmap thumbImage;

    public WXMediaMessage() {
    }

    public void setThumbImage(Bitmap bitmap) {
        this.thumbImage = bitmap;
    }

    public Bitmap getThumbImage() {
        return thumbImage;
    }

    /** The content kinds a message can carry. */
    public interface IMediaObject {
    }
}
