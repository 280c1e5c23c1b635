package com.galnera.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

/**
 * Flexbox layout manager that shows at most COLLAPSED_LINES lines while collapsed and every line while
 * expanded; the lines are laid out again whenever the attached adapter's data changes.
 */
public class MaxLineFlexboxLayoutManager extends FlexboxLayoutManager {

    public static final int COLLAPSED_LINES = 2;

    private boolean expanded;

    public MaxLineFlexboxLayoutManager(Context context) {
        super(context);
        setMaxLine(COLLAPSED_LINES);
    }

    public void attachAdapter(RecyclerView.Adapter<?> adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateLines();
            }
        });
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        updateLines();
    }

    public void updateLines() {
        setMaxLine(expanded ? NOT_SET : COLLAPSED_LINES);
        requestLayout();
    }
}
