/*
 * Callbacks for the start and end of a load, each given a non-null BaseEventHandler.
 */
package listener;

import androidx.annotation.NonNull;

public interface LoadListener {
    void onLoadStart(@NonNull BaseEventHandler mBaseEventHandler);
    void onLoadEnd(@NonNull BaseEventHandler mBaseEventHandler);
}
