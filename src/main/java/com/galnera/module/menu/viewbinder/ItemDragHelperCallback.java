/*
 * An ItemTouchHelper callback for drag sorting, with swipe switched off. Lists allow vertical
 * drags and grids allow drags in four directions. onMove refuses a target of another view type;
 * otherwise it hands both adapter positions to the adapter when the adapter is an
 * OnItemMoveListener. ViewHolders that implement OnDragVHListener are told when a drag starts and
 * when it ends.
 */
package com.galnera.module.menu.viewbinder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galnera.widget.DragRecyclerView.OnItemMoveListener;

/**
 * 拖拽排序：拖动由调用方通过 ItemTouchHelper.startDrag 发起，只在同类型条目间移动，
 * 移动交给实现 OnItemMoveListener 的 adapter，选中/放下通知实现 OnDragVHListener 的 ViewHolder
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Grid and staggered grid layouts place items in rows and columns, so sideways moves are
        // allowed there; any other layout gets only up and down.
        int dragFlags = manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // No swipe directions are given, which matches isItemViewSwipeEnabled returning false.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            // Returning false keeps the dragged row from moving past a row of another view type,
            // so, for example, a header stays in place.
            return false;
        }
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }
        // True tells ItemTouchHelper the move took place, so the drag goes on from the target's
        // position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // With swipe off, any state other than idle here is a drag starting.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // clearView runs when the interaction ends, so it is the partner of onItemSelected for the
        // same holder.
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 由调用方在长按或按住移动时 startDrag
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
