/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served here): what the
 * CommonNavigator asks for: the number of titles, each title view and the indicator (may be null).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
