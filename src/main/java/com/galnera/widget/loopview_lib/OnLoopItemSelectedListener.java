package com.galnera.widget.loopview_lib;

/**
 * Told the index of the item a LoopView settles on.
 */
public interface OnLoopItemSelectedListener {

    void onItemSelected(int index);
}
