// Stand-in for the tab indicator library fz.build.magicindicator (MagicIndicator-like, not available): tab title view.
package fz.build.magicindicator.buildins.commonnavigator.abs;

/**
 * 标题：选中状态与翻页过程中的进入/离开进度。
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * @param leavePercent 离开进度，0 为完全选中位置，1 为完全离开
     */
    void onLeave(int index, int totalCount, float leavePercent);

    /**
     * @param enterPercent 进入进度，1 为完全进入（选中位置）
     */
    void onEnter(int index, int totalCount, float enterPercent);
}
