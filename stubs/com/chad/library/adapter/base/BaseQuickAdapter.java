// Small working replacement for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served), on
// the real RecyclerView: keeps the caller's data list by reference (expand and collapse insert and
// remove the children in that very list), one optional footer, item and child clicks, span sizes.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.List;

/**
 * Unlike the library's adapter, this one has no header, empty or load-more views; position 0 is
 * always the first data row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int FOOTER_VIEW = 0x00000333;

    protected Context mContext;
    protected List<T> mData;
    private View footerView;
    OnItemChildClickListener onItemChildClickListener;
    private OnItemClickListener onItemClickListener;
    private SpanSizeLookup spanSizeLookup;

    public BaseQuickAdapter(List<T> data) {
        // The list is kept exactly as given, so a null list fails later in getItemCount, whereas
        // the library substitutes an empty list.
        mData = data;
    }

    protected abstract void convert(K helper, T item);

    protected abstract int getLayoutId(int viewType);

    public void addFooterView(View footer) {
        // Only one footer is held, and a new one replaces the old; the library stacks several
        // footers inside a LinearLayout.
        footerView = footer;
        notifyItemInserted(mData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    @Override
    public int getItemCount() {
        return mData.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mData.size() ? FOOTER_VIEW : super.getItemViewType(position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == FOOTER_VIEW) {
            if (footerView.getParent() != null) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            return (K) new BaseViewHolder(footerView);
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, holder.getAdapterPosition());
            }
        });
        return (K) holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() != FOOTER_VIEW) {
            convert(holder, mData.get(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == FOOTER_VIEW) {
                        return grid.getSpanCount();
                    }
                    return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(grid, position);
                }
            });
        }
    }

    /** Inserts the item's children right below it; returns how many were inserted. */
    public int expand(int position, boolean animate) {
        int count = expandSilently(position);
        if (count > 0) {
            if (animate) {
                notifyItemChanged(position);
                notifyItemRangeInserted(position + 1, count);
            } else {
                notifyDataSetChanged();
            }
        }
        return count;
    }

    /** Removes the item's children from below it; returns how many were removed. */
    public int collapse(int position, boolean animate) {
        AbstractExpandableItem<T> item = expandableAt(position);
        if (item == null || !item.isExpanded()) {
            return 0;
        }
        item.setExpanded(false);
        // Only direct children are counted and removed, and they stay flagged expanded; the
        // library's collapse also folds away the rows of expanded nested children.
        int count = item.hasSubItem() ? item.getSubItems().size() : 0;
        mData.subList(position + 1, position + 1 + count).clear();
        if (animate) {
            notifyItemChanged(position);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            notifyDataSetChanged();
        }
        return count;
    }

    public void expandAll() {
        for (int i = mData.size() - 1; i >= 0; i--) {
            // Each item is expanded one level only, and the inserted children are never visited;
            // the library's expandAll also expands nested children recursively.
            expandSilently(i);
        }
        notifyDataSetChanged();
    }

    private int expandSilently(int position) {
        AbstractExpandableItem<T> item = expandableAt(position);
        if (item == null || item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        if (!item.hasSubItem()) {
            return 0;
        }
        mData.addAll(position + 1, item.getSubItems());
        return item.getSubItems().size();
    }

    @SuppressWarnings("unchecked")
    private AbstractExpandableItem<T> expandableAt(int position) {
        return position >= 0 && mData.get(position) instanceof AbstractExpandableItem
                ? (AbstractExpandableItem<T>) mData.get(position) : null;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
