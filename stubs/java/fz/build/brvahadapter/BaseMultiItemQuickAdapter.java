// Stand-in for the RecyclerView adapter library fz.build.brvahadapter (BRVAH-like, not available): multi-layout RecyclerView adapter base.
package fz.build.brvahadapter;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import fz.build.brvahadapter.entity.MultiItemEntity;
import fz.build.brvahadapter.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 多布局适配器：每条数据的 itemType() 决定布局（addItemType 登记）。
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder>
        extends BaseQuickAdapter<T, VH> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).itemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
