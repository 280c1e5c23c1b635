package com.galnera.module.circle.publish;

import android.content.Context;
import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.annotation.NonNull;

import com.galnera.ui.holder.MomentPublishAddViewHolder;

/**
 * Drag-only reordering for the publish grid: a long press starts a drag, swiping is off and the
 * add tile never moves.
 */
public class MomentPublishDragCallback extends ItemTouchHelper.Callback {

    // Log tag.
    public static final String TAG = "ItemDragHelperCallback";

    // Context to use.
    private final Context context;

    // Position of the viewholder that is currently selected.
    private int selectedPosition = -1;

    // Viewholder that is currently selected.
    private RecyclerView.ViewHolder selectedHolder;

    // Whether an item animation has been started.
    private boolean animating;

    /**
     * Create a new {@link MomentPublishDragCallback} object with the specified context.
     *
     * @param context Context to use.
     */
    public MomentPublishDragCallback(Context context) {
        this.context = context;
    }

    /**
     * Reset the internal state of the callback.
     */
    private void reset() {
        // Runs from clearView when the drag ends; -1 means no item is selected.
        this.animating = false;
        this.selectedPosition = -1;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Reset the internal state.
        this.reset();

        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // Indicate that we're animating.
        this.animating = true;
        // Any duration query marks an animation as started, and only reset clears the flag.
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The add tile gets no flags, so it can be neither dragged nor swiped.
        if (viewHolder instanceof MomentPublishAddViewHolder) {
            return makeMovementFlags(0, 0);
        }

        // Grid layouts allow drags in all four directions; any other layout only up and down.
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Determine the dragging directions.
        int dragFlags = manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager ? ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Swipe flags stay zero, in line with isItemViewSwipeEnabled returning false.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }


    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(@NonNull Canvas canvas, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Items of different view types never swap, so images cannot trade places with the add
        // tile.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Store the old and new adapter positions.
        final int oldPosition = viewHolder.getAdapterPosition();
        final int newPosition = target.getAdapterPosition();

        // Check if the adapter implements the item listener.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            // Pass all the data to the listener.
            ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(oldPosition, newPosition);
            // selectedPosition follows the dragged item, but only when the adapter listens for
            // moves.
            selectedPosition = newPosition;
        }

        // Indicate that the item has moved.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // If the viewholder is not idle...
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Keep a reference to the selected holder and its position.
            this.selectedHolder = viewHolder;
            // Captured when a drag starts; on idle the old values stay until clearView resets
            // them.
            this.selectedPosition = viewHolder.getAdapterPosition();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {}

}
