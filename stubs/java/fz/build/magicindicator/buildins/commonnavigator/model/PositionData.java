// Stand-in for the tab indicator library fz.build.magicindicator (MagicIndicator-like, not available): position of one title.
package fz.build.magicindicator.buildins.commonnavigator.model;

/**
 * 一个标题在导航器里的位置（像素）；content* 为文字所占区域。
 */
public class PositionData {
    public int left, top, right, bottom;
    public int contentLeft, contentTop, contentRight, contentBottom;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
