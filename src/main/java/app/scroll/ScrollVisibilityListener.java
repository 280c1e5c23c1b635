/*
 * Scroll listener that turns vertical RecyclerView movement into direction-change callbacks. Moves
 * no larger than the threshold are ignored. onScrollDown fires once when scrolling turns downward,
 * and onScrollUp fires once when it turns back. For example, with a threshold of 5, dy values of
 * 3, 12, 20 and -8 give one down call at 12, then one up call at -8.
 */
package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollVisibilityListener extends RecyclerView.OnScrollListener implements ScrollDirectionCallback {

    public static final int IDLE_THRESHOLD = 0;
    private int threshold = IDLE_THRESHOLD;
    /**
     * Starts false, so an upward scroll before any downward one triggers no callback.
     */
    private boolean scrolledDown;

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (Math.abs(dy) <= threshold) {
            return;
        }
        if (dy > 0) {
            if (!scrolledDown) {
                scrolledDown = true;
                onScrollDown();
            }
        } else {
            if (scrolledDown) {
                scrolledDown = false;
                onScrollUp();
            }
        }
    }
}
