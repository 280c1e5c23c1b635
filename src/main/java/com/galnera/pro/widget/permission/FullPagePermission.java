/*
 * Declares a toggle for full-page permission mode and access to the page's scrollable
 * RecyclerView.
 */
package com.galnera.pro.widget.permission;

import androidx.recyclerview.widget.RecyclerView;

public interface FullPagePermission {

    void setFullPagePermissionEnable(boolean isEnable);

    RecyclerView getScrollableRecyclerView();

}
