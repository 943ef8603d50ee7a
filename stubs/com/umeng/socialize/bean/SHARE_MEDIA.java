// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean), written from the app's
// callers only.
package com.umeng.socialize.bean;

/** The share / sign-in platforms the app names. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ
}
