package drag;

/**
 * An adapter whose rows can be reordered by dragging; ItemTouchCallback moves a row from one
 * position to another through it.
 */
public interface ItemDraggable {

    void moveItem(int from, int to);
}
