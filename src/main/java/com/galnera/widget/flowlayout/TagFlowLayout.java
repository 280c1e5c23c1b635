/*
 * Lays out one child view per adapter item and gives each a tap handler that toggles its position
 * in a selection set, then notifies the select and click listeners. setAdapter and the adapter's
 * data-change callback both go through onChanged, which rebuilds every child and merges the
 * adapter's preselected positions into the set. A tap can add to the set only while selected
 * positions plus the count from syncUserLabelCount stay under MAX_SELECT.
 */
package com.galnera.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Flow layout of tags from a TagAdapter. Tapping a tag toggles its selection, while the selected tags plus the
 * user's own labels (syncUserLabelCount) stay within MAX_SELECT.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public static final int MAX_SELECT = 5;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    /**
     * Keeps positions in the order they were tapped; listeners and getSelectedList receive new
     * copies, never this set.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;
    private OnSelectListener onSelectListener;
    private int userLabelCount;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether a tap toggles the tag's selection. */
    protected boolean isSelectable() {
        return true;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        selected.clear();
        onChanged();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onChanged() {
        removeAllViews();
        // Adds the preselected positions to what is already selected, then clears the adapter's
        // preselected collection.
        selected.addAll(adapter.getPreselected());
        adapter.getPreselected().clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // The raw cast lets getView take the item as a plain Object, which is why the
            // unchecked warnings are suppressed.
            final View tag = ((TagAdapter) adapter).getView(this, i, adapter.getItem(i));
            if (isSelectable()) {
                tag.setSelected(selected.contains(i));
            }
            tag.setOnClickListener(v -> onTagTapped(tag, position));
            addView(tag);
        }
        // Runs after the rebuild to drop positions past the new item count, e.g. {1, 4} becomes
        // {1} when the count shrinks to 3.
        selected.removeIf(position -> position >= adapter.getCount());
    }

    private void onTagTapped(View tag, int position) {
        if (isSelectable()) {
            if (selected.contains(position)) {
                selected.remove(position);
                tag.setSelected(false);
            } else if (selected.size() + userLabelCount < MAX_SELECT) {
                selected.add(position);
                tag.setSelected(true);
            }
            if (onSelectListener != null) {
                onSelectListener.onSelected(new LinkedHashSet<>(selected));
            }
        }
        // Runs on every tap, selectable or not; the returned boolean is ignored.
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(tag, position, this);
        }
    }

    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    /** The user's own labels count against MAX_SELECT. */
    public void syncUserLabelCount(int userLabelCount) {
        this.userLabelCount = userLabelCount;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }
}
