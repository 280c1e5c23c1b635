package cn.refactor.multistatelayout;

/**
 * Listener added to a {@link MultiStateLayout}; it is called after each state switch.
 */
public interface OnStateChangedListener extends StateListener {
}
