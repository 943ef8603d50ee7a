// Stand-in for XXPermissions (com.hjq.permissions), written from the app's callers.
package com.hjq.permissions;

import java.util.List;

/**
 * Result of a permission request.
 */
public interface OnPermissionCallback {

    /**
     * @param permissions the permissions granted
     * @param all         whether every requested permission was granted
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * @param permissions the permissions refused
     * @param never       whether one of them was refused for good (the system no longer asks)
     */
    void onDenied(List<String> permissions, boolean never);
}
