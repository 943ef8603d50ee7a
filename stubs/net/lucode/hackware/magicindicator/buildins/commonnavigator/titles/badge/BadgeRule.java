// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * Places a badge on one axis: at an anchor of the title's content, moved by offset (px).
 */
public class BadgeRule {

    private final BadgeAnchor mAnchor;
    private final int mOffset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        mAnchor = anchor;
        mOffset = offset;
    }

    /**
     * Package-private here; the library's getters are public.
     */
    BadgeAnchor getAnchor() {
        return mAnchor;
    }

    int getOffset() {
        return mOffset;
    }
}
