// Stand-in for the RecyclerView adapter library fz.build.brvahadapter (BRVAH-like, not available): item with a view type.
package fz.build.brvahadapter.entity;

/**
 * 多类型列表项：itemType() 即 view type。
 */
public interface MultiItemEntity {
    int itemType();
}
