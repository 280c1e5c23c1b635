/*
 * Wraps a list of items, builds one tag view per position through getView, and keeps a set of
 * preselected positions. setSelectedList and notifyDataChanged call back a single package-level
 * listener.
 */
package com.galnera.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout from a list, and the positions that start selected.
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> data;
    private final Set<Integer> preselected = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /**
     * Replaces rather than adds: duplicates collapse, no arguments clear the set, and positions
     * are not range-checked. The listener is notified afterwards.
     */
    public void setSelectedList(int... positions) {
        preselected.clear();
        for (int position : positions) {
            preselected.add(position);
        }
        notifyDataChanged();
    }

    /**
     * Returns the live set, not a copy.
     */
    Set<Integer> getPreselected() {
        return preselected;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }
}
