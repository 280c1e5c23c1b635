/*
 * Adds drag-to-reorder to a RecyclerView through an ItemTouchHelper attached in the constructor.
 * Dragging stays off until enableDrag or toggleDrag; while on, items move in four directions,
 * swiping is never allowed, and each hop goes to OnItemMoveListener, which has to reorder the
 * adapter data itself.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 支持拖拽排序的 RecyclerView
 */
public class DragRecyclerView extends RecyclerView {
    private ItemTouchHelper touchHelper;
    private OnItemMoveListener itemMoveListener;
    /**
     * False by default and read on every callback, so a change applies from the next drag on.
     */
    private boolean dragEnabled;

    public DragRecyclerView(Context context) {
        this(context, null);
    }

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ItemTouchHelper.Callback callback = new ItemMoveCallback();
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(DragRecyclerView.this);
    }

    class ItemMoveCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
            // With 0 flags the helper starts no drag, whether from a long press or from
            // startItemDrag.
            return dragEnabled ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) : 0;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
            // Items only swap with holders of the same view type.
            if (target.getItemViewType() != viewHolder.getItemViewType()) {
                return false;
            }
            if (itemMoveListener != null && dragEnabled) {
                // Returning true tells the helper the move happened; positions are adapter
                // positions at the moment of the hop.
                itemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }
            return false;
        }

        @Override
        public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {

        }
    }

    public void disableDrag() {
        dragEnabled = false;
    }

    public void enableDrag() {
        dragEnabled = true;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void startItemDrag(ViewHolder viewHolder) {
        // Starts a drag by hand, for example from a handle; it has effect only while dragEnabled
        // is true.
        touchHelper.startDrag(viewHolder);
    }

    public void toggleDrag() {
        dragEnabled = !dragEnabled;
    }

    public interface OnItemMoveListener {
        void onItemMove(int src, int dst);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        itemMoveListener = listener;
    }

}
