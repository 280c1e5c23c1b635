package drag;

/**
 * A row holder that styles itself while dragged: resetColor undoes the drag highlight when the
 * drag ends.
 */
public interface ItemDragStateListener {

    void resetColor();

    void onViewRecycled();
}
