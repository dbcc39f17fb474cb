package ir.evsavan.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * Gives a {@link ir.evsavan.magicindicator.buildins.commonnavigator.CommonNavigator} its tab
 * count, one title view per tab and the indicator drawn under them.
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
