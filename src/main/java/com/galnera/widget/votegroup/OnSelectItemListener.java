package com.galnera.widget.votegroup;

/**
 * Told the positions of the selected vote options each time the selection changes.
 */
public interface OnSelectItemListener {

    void onChanged(Integer[] selectedItems);
}
