// Stand-in for the RecyclerView adapter library fz.build.brvahadapter (BRVAH-like, not available): item click listener.
package fz.build.brvahadapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import fz.build.brvahadapter.BaseQuickAdapter;

public interface OnItemClickListener {
    /**
     * @param position 数据下标（不含头部）
     */
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
