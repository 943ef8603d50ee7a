// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * The edge of a title's content a badge is placed against.
 */
public enum BadgeAnchor {
    /**
     * The library defines more anchors; only these two exist here.
     */
    CONTENT_TOP,
    CONTENT_RIGHT
}
