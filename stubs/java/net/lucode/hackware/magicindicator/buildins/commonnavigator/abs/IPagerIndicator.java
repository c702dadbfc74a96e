/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): an indicator
 * view (a View drawn behind the titles) that follows the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
