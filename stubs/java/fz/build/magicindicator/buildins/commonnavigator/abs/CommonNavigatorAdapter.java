// Stand-in for the tab indicator library fz.build.magicindicator (MagicIndicator-like, not available): navigator adapter.
package fz.build.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

/**
 * 提供标题与指示器。
 */
public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** 自适应模式下标题的宽度权重 */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
