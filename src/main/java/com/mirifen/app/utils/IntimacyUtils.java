package com.mirifen.app.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Whether the user accepted the user agreement and privacy policy (stored by IntimacyPopup).
 */
public class IntimacyUtils {

    public static boolean isAgree() {
        return SPUtils.getInstance("sp_intimacy_path").getBoolean("intimacy_agree_new", false);
    }
}
