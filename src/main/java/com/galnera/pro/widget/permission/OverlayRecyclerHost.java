package com.galnera.pro.widget.permission;

import androidx.recyclerview.widget.RecyclerView;

import c.o0_2;

/**
 * Supplies the RecyclerView to watch and receives the overlay's new shown state.
 */
public interface OverlayRecyclerHost {

    @o0_2
    RecyclerView getRecyclerView();

    void onVisibilityChanged(boolean shown);
}
