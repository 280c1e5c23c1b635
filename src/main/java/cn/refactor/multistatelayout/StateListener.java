package cn.refactor.multistatelayout;

/**
 * State switch listener.
 */
public interface StateListener {
    /**
     * This method is called when the status has been switched.
     *
     * @param state State id.
     */
    void onStateChanged(int state);
}
