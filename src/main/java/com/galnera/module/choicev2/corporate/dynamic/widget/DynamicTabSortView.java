/*
 * Drop-down of two rows built in code, hidden until show(). Tapping a row marks it selected and
 * passes its index to the tab listener. Tapping the view outside the rows calls dismiss. show and
 * dismiss toggle visibility and notify every registered VisibilityListener. Selection is kept only
 * through each TextView's selected flag, set by setSelectedItem.
 */
package com.galnera.module.choicev2.corporate.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down that picks the dynamics list: item 0 is all dynamics, item 1 the optional companies'
 * dynamics. Hidden until show(); a tap on an item reports its index.
 */
public class DynamicTabSortView extends LinearLayout {

    /**
     * Receives 0 for the first row and 1 for the second.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    /**
     * onShow runs on every show call; onDismiss runs only when the view was visible.
     */
    public interface VisibilityListener {
        void onShow();

        void onDismiss();
    }

    private final List<TextView> items = new ArrayList<>();
    private final List<VisibilityListener> visibilityListeners = new ArrayList<>();
    @Nullable
    private OnTabSelectedListener tabSelectedListener;

    public DynamicTabSortView(@NonNull Context context) {
        this(context, null);
    }

    public DynamicTabSortView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
        int[] titles = {R.string.dynamic_sort_all, R.string.dynamic_sort_optional};
        // 12dp converted to pixels; e.g. at density 3 this is 36 px on every side of each row.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            // A final copy of the loop index, so each click lambda reports its own row.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(titles[i]);
            item.setPadding(padding, padding, padding, padding);
            // A tap selects and reports but does not dismiss; closing is left to the listener or a
            // tap outside.
            item.setOnClickListener(v -> {
                setSelectedItem(index);
                if (tabSelectedListener != null) {
                    tabSelectedListener.onTabSelected(index);
                }
            });
            items.add(item);
            addView(item);
        }
        // A tap outside the items closes the view.
        setOnClickListener(v -> dismiss());
    }

    public void setOnTabSelectedListener(@Nullable OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    /**
     * Only the row at index is selected; an out-of-range index such as -1 clears every row.
     */
    public void setSelectedItem(int index) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == index);
        }
    }

    public void addDismissListener(@NonNull VisibilityListener listener) {
        // Registering the same listener twice has no effect.
        if (!visibilityListeners.contains(listener)) {
            visibilityListeners.add(listener);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        // Iterates over a copy, so a listener may register another during the callback without
        // breaking the loop.
        for (VisibilityListener listener : new ArrayList<>(visibilityListeners)) {
            listener.onShow();
        }
    }

    public void dismiss() {
        // Repeated dismiss calls, e.g. two taps outside, notify the listeners only once.
        if (getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        for (VisibilityListener listener : new ArrayList<>(visibilityListeners)) {
            listener.onDismiss();
        }
    }
}
