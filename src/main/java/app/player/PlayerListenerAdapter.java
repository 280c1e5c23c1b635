/*
 * Gives every PlayerListener callback an empty body, so a caller can subclass it and override only
 * the events it cares about; anything not overridden is ignored.
 */
package app.player;

public class PlayerListenerAdapter implements PlayerListener{

    @Override
    public void onPrepared() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onError(String extra, String msg) {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int rotation) {

    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onMutedChanged(boolean isMuted) {

    }

    @Override
    public void onReleased() {

    }

    @Override
    public void onMessage(String extra, String msg) {

    }

    @Override
    public void onSeekComplete() {

    }
}
