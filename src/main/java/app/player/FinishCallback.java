package app.player;

/**
 * Called once the work it was handed to has finished.
 */
public interface FinishCallback {
    void onFinish();
}
