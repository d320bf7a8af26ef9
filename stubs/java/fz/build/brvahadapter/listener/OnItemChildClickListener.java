// Stand-in for the RecyclerView adapter library fz.build.brvahadapter (BRVAH-like, not available): item child-view click listener.
package fz.build.brvahadapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import fz.build.brvahadapter.BaseQuickAdapter;

public interface OnItemChildClickListener {
    /**
     * @param view     被点击的子 View（见 addChildClickViewIds）
     * @param position 数据下标（不含头部）
     */
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
