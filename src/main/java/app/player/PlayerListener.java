/*
 * Callback contract for player events: preparation, progress, errors, start and stop, video size,
 * playing and mute changes, release, messages and seek completion.
 */
package app.player;

public interface PlayerListener {

    void onPrepared();

    void onProgress(int percent);

    void onError(String extra, String msg);

    void onStarted();

    void onStopped();

    void onVideoSizeChanged(int width, int height, int rotation);

    void onPlayingChanged(boolean isPlaying);

    void onMutedChanged(boolean isMuted);

    void onReleased();

    void onMessage(String extra, String msg);

    void onSeekComplete();
}
