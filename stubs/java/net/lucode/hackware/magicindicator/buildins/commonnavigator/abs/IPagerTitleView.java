/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): a title view
 * (a View) that the CommonNavigator tells about page changes.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leftToRight: the pager moves towards the next (higher) page. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
