// Stand-in for the unserved BaseRecyclerViewAdapterHelper library: replaces an adapter's list with a new one
// through DiffUtil (computed on the calling thread), dispatching the item changes past the header rows.
package com.chad.library.adapter.base.diff;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrvahAsyncDiffer<T> {
    private final BaseQuickAdapter<T, ?> adapter;
    private final DiffUtil.ItemCallback<T> callback;
    private final List<ListChangeListener<T>> listeners = new ArrayList<>();

    public BrvahAsyncDiffer(BaseQuickAdapter<T, ?> adapter, DiffUtil.ItemCallback<T> callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    public void addListListener(ListChangeListener<T> listener) {
        listeners.add(listener);
    }

    /**
     * Unlike the library, which computes the diff on a background executor and applies it on the
     * main thread, this stub does both synchronously, so the listeners are called before
     * submitList returns.
     */
    public void submitList(List<T> newList) {
        final List<T> previous = new ArrayList<>(adapter.getData());
        final List<T> current = newList == null ? new ArrayList<>() : newList;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override public int getOldListSize() { return previous.size(); }
            @Override public int getNewListSize() { return current.size(); }
            @Override public boolean areItemsTheSame(int o, int n) { return callback.areItemsTheSame(previous.get(o), current.get(n)); }
            @Override public boolean areContentsTheSame(int o, int n) { return callback.areContentsTheSame(previous.get(o), current.get(n)); }
        });
        adapter.getData().clear();
        adapter.getData().addAll(current);
        final int offset = adapter.getHeaderLayoutCount();
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override public void onInserted(int position, int count) { adapter.notifyItemRangeInserted(position + offset, count); }
            @Override public void onRemoved(int position, int count) { adapter.notifyItemRangeRemoved(position + offset, count); }
            @Override public void onMoved(int from, int to) { adapter.notifyItemMoved(from + offset, to + offset); }
            @Override public void onChanged(int position, int count, Object payload) { adapter.notifyItemRangeChanged(position + offset, count, payload); }
        });
        for (ListChangeListener<T> listener : new ArrayList<>(listeners)) listener.onCurrentListChanged(previous, current);
    }
}
