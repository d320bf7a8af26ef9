// Stand-in for the RecyclerView adapter library fz.build.brvahadapter (BRVAH-like, not available): load-more state of an adapter.
package fz.build.brvahadapter;

import android.os.Handler;
import android.os.Looper;

import fz.build.brvahadapter.listener.OnLoadMoreListener;

/**
 * 加载更多：开启且空闲时，列表最后一条被绑定（即将/已经可见）就在主线程回调 onLoadMore，
 * 之后处于“加载中”，直到 loadMoreComplete()（可再次加载）或 loadMoreEnd()（没有更多）。
 * setNewData / setNewInstance 会重置为空闲。
 */
public class BaseLoadMoreModule {

    private static final int IDLE = 0, LOADING = 1, END = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean enableLoadMore;
    private OnLoadMoreListener listener;
    private int state = IDLE;

    BaseLoadMoreModule() {
    }

    public void setEnableLoadMore(boolean enable) {
        this.enableLoadMore = enable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    /** 本页加载完成，可以继续加载 */
    public void loadMoreComplete() {
        state = IDLE;
    }

    /**
     * 没有更多数据，不再触发加载。
     *
     * @param gone 是否隐藏“没有更多”的底部提示（本实现没有底部提示）
     */
    public void loadMoreEnd(boolean gone) {
        state = END;
    }

    void reset() {
        state = IDLE;
    }

    /** 绑定数据项时调用 */
    void onBind(int dataPosition, int dataSize) {
        if (dataPosition != dataSize - 1 || !enableLoadMore || listener == null || state != IDLE) return;
        state = LOADING;
        handler.post(listener::onLoadMore);
    }
}
