// Stand-in for the RecyclerView adapter library fz.build.brvahadapter (BRVAH-like, not available): single-layout RecyclerView adapter base.
package fz.build.brvahadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import fz.build.brvahadapter.listener.OnItemChildClickListener;
import fz.build.brvahadapter.listener.OnItemClickListener;
import fz.build.brvahadapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * RecyclerView 适配器基类：子类实现 convert 填充每条数据。
 * 可选一个头部（适配器位置 0，不计入数据下标），点击回调与加载更多。
 * 数据列表就是调用方传入的那个 List 实例。
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int HEADER_VIEW = 0x10000111;

    private final int layoutResId;
    private List<T> data;
    protected Context context;

    private LinearLayout headerLayout;

    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    private final BaseLoadMoreModule loadMoreModule = new BaseLoadMoreModule();

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** 填充一条数据 */
    protected abstract void convert(VH holder, T item);

    /** 数据下标 position 的 view type（多类型适配器覆盖） */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** view type 对应的布局 */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    // ---------------- 数据 ----------------

    @NonNull
    public List<T> getData() {
        return data;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setNewData(@Nullable List<T> list) {
        setNewInstance(list);
    }

    /** 换成 list 这个实例（null 为空列表），并重置加载更多 */
    public void setNewInstance(@Nullable List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        loadMoreModule.reset();
        notifyDataSetChanged();
    }

    public void addData(@NonNull T item) {
        data.add(item);
        // 调用方可能直接改过 getData() 的列表，统一整体刷新
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    // ---------------- 头部 ----------------

    /** 设置头部（替换已有头部），位于适配器位置 0 */
    public void setHeaderView(View view) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(view.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        headerLayout.addView(view);
        notifyDataSetChanged();
    }

    /** 数据为空时是否仍显示头部（本实现没有空布局，头部总是显示） */
    public void setHeaderWithEmptyEnable(boolean enable) {
    }

    private int headerCount() {
        return headerLayout == null ? 0 : 1;
    }

    // ---------------- 点击 ----------------

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    /** 需要子 View 点击回调的 id */
    public void addChildClickViewIds(int... ids) {
        for (int id : ids) {
            childClickViewIds.add(id);
        }
    }

    // ---------------- 加载更多 ----------------

    @NonNull
    public BaseLoadMoreModule getLoadMoreModule() {
        return loadMoreModule;
    }

    // ---------------- RecyclerView.Adapter ----------------

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        context = recyclerView.getContext();
    }

    @Override
    public int getItemCount() {
        return headerCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return HEADER_VIEW;
        return getDefItemViewType(position - headerCount());
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            return createViewHolder(headerLayout);
        }
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        VH holder = createViewHolder(view);
        view.setOnClickListener(v -> {
            int position = dataPosition(holder);
            if (onItemClickListener != null && position >= 0) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        for (int id : childClickViewIds) {
            View child = view.findViewById(id);
            if (child == null) continue;
            child.setOnClickListener(v -> {
                int position = dataPosition(holder);
                if (onItemChildClickListener != null && position >= 0) {
                    onItemChildClickListener.onItemChildClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) return;
        int dataPosition = position - headerCount();
        convert(holder, data.get(dataPosition));
        loadMoreModule.onBind(dataPosition, data.size());
    }

    private int dataPosition(VH holder) {
        int position = holder.getAdapterPosition();
        return position == RecyclerView.NO_POSITION ? -1 : position - headerCount();
    }

    @SuppressWarnings("unchecked")
    private VH createViewHolder(View view) {
        return (VH) new BaseViewHolder(view);
    }
}
