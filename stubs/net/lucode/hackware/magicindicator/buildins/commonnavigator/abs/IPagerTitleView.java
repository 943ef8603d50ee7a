// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), written from the app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title of a CommonNavigator: told when its page is selected or deselected, and how far the
 * pager has moved away from (leave) or towards (enter) its page while scrolling.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param leavePercent 0 at the page, 1 when fully left
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * @param enterPercent 0 far away, 1 at the page
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
