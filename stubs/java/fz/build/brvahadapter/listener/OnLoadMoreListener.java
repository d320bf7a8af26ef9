// Stand-in for the RecyclerView adapter library fz.build.brvahadapter (BRVAH-like, not available): load-more listener.
package fz.build.brvahadapter.listener;

/**
 * 列表滑到底部时（主线程）回调，加载下一页。
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
