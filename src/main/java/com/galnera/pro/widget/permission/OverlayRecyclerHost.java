/*
 * Contract for a host that may offer a RecyclerView and wants shown or hidden notifications.
 */
package com.galnera.pro.widget.permission;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

public interface OverlayRecyclerHost {

    @Nullable
    RecyclerView getRecyclerView();

    void onVisibilityChanged(boolean shown);
}
