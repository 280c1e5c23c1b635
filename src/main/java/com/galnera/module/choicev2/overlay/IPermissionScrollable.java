package com.galnera.module.choicev2.overlay;

/**
 * A page whose scrolling is locked while the user has no permission for its content.
 */
public interface IPermissionScrollable {

    void setScrollable(boolean scrollable);
}
