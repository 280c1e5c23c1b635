/*
 * Lists the refresh event names; toString yields the event's string name rather than the constant
 * name.
 */
package com.galnera.module.rn.viewemanager.refresh;

public enum RefreshEvent {

    REFRESH("onSmartRefresh"),
    HEADER_MOVING("onHeaderMoving"),
    PULL_DOWN_TO_REFRESH("onPullDownToRefresh"),
    RELEASE_TO_REFRESH("onReleaseToRefresh"),
    HEADER_RELEASED("onHeaderReleased"),
    LOAD_MORE("onLoadMore");

    RefreshEvent(String eventName) {
        this.eventName = eventName;

    }

    private final String eventName;

    /**
     * For example, REFRESH.toString() returns "onSmartRefresh".
     */
    @Override
    public String toString() {
        return eventName;
    }

}
