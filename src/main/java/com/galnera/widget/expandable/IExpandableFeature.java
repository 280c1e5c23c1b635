package com.galnera.widget.expandable;

/**
 * A layout whose content can be expanded and collapsed.
 */
public interface IExpandableFeature {

    void expand();

    void collapse();

    void toggle();

    /** Sets the starting state without animation: true collapsed, false expanded. */
    void setInitStatus(boolean isCollapse);
}
