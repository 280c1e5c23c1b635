/*
 * Implements every method of VideoLogger with an empty body, so each logging call made through it
 * is discarded. Callers still evaluate their arguments and build the varargs array before each
 * call, even though nothing reads them.
 */
package app.video;

public class NoOpVideoLogger implements VideoLogger {

    @Override
    public void logLaunch(String TAG, Object... data) {

    }

    @Override
    public void logQuit(String TAG, Object... data) {

    }

    @Override
    public void logJump(String TAG, Object... data) {

    }

    @Override
    public void logYield(String TAG, Object... data) {

    }

    @Override
    public void logStart(String TAG, Object... data) {

    }

    @Override
    public void logReset(String TAG, Object... data) {

    }

    @Override
    public void logNotice(String TAG, Object... data) {

    }

    @Override
    public void logError(String TAG, Object... data) {

    }

    @Override
    public void logKeyEvent(String TAG, Object... data) {

    }

    @Override
    public void logUpload(String TAG, Object... data) {

    }

    @Override
    public void logView(String TAG, Object... data) {

    }

    @Override
    public void logQueue(String TAG, Object... data) {

    }

    @Override
    public void logHit(String TAG, Object... data) {

    }

    @Override
    public void logLoad(String TAG, Object... data) {

    }

    @Override
    public void logLoadError(String TAG, Object... data) {

    }

    @Override
    public void logFinish(String TAG, Object... data) {

    }

    @Override
    public void logSeek(String TAG, Object... data) {

    }


    @Override
    public void logUpdate(String TAG, Object... data) {

    }

    @Override
    public void logPlay(String TAG, Object... data) {

    }

    @Override
    public void logPause(String TAG, Object... data) {

    }

    /**
     * Network events are dropped like all the others; a caller who needs them has to supply a
     * different VideoLogger.
     */
    @Override
    public void logNetwork(String TAG, Object... data) {

    }

    @Override
    public void logNetworkError(String TAG, Object... data) {

    }
}
