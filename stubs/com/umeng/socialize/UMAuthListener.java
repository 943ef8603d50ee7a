// Stand-in for Umeng share's UMAuthListener (com.umeng.socialize), written from the app's callers
// only.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Outcome of a third-party sign-in ({@link UMShareAPI#getPlatformInfo}), called on the main
 * thread; {@code action} tells which request it answers.
 */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
