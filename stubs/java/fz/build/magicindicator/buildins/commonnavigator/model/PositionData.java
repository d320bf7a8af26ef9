// Stand-in for the tab indicator library fz.build.magicindicator (MagicIndicator-like, not available): position of one title.
package fz.build.magicindicator.buildins.commonnavigator.model;

/**
 * 一个标题在导航器里的横向位置（像素）；content* 为文字所占区域。
 */
public class PositionData {
    public int left, right;
    public int contentLeft, contentRight;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
