// Stand-in for the tab indicator library fz.build.magicindicator (MagicIndicator-like, not available): indicator drawn under the titles.
package fz.build.magicindicator.buildins.commonnavigator.abs;

import fz.build.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** 标题位置（布局后提供） */
    void onPositionDataProvide(List<PositionData> dataList);
}
