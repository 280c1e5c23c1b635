package com.galnera.module.choicev2.corporate.dynamic.anim;

/**
 * Moves the floating view out of the way and back again.
 */
public interface FloatAnimController {

    /**
     * Collapse the floating view position
     */
    void collapse();

    /**
     * Expand the floating view position
     */
    void expand();
}
