/*
 * Lets an ItemTouchHelper reorder rows by vertical drags only. getMovementFlags allows up and down
 * with no swipe directions, onMove forwards each step to the adapter's moveItem, and clearView
 * lets a holder undo its drag styling.
 */
package drag;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Up/down drag reordering for a list whose adapter is ItemDraggable. Drags are started by hand
 * (ItemTouchHelper.startDrag), not by a long press, and rows cannot be swiped away.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper that the adapter has moved the item; with any other
        // adapter nothing is moved and false is returned.
        if (!(recyclerView.getAdapter() instanceof ItemDraggable)) {
            return false;
        }
        ((ItemDraggable) recyclerView.getAdapter()).moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Runs when the drag and its settle animation end, after the base class has reset the
        // view's drag translation.
        if (viewHolder instanceof ItemDragStateListener) {
            ((ItemDragStateListener) viewHolder).resetColor();
        }
    }
}
