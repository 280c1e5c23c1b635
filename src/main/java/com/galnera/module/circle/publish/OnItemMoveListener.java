/*
 * Callbacks an adapter receives when an item is dragged or removed.
 */
package com.galnera.module.circle.publish;

public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);

    void onItemRemoved(int position);
}
