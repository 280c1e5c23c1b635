/*
 * Callback invoked with a Surface as its only argument.
 */
package video.render;

import android.view.Surface;

public interface SurfaceAvailableListener {
  void onSurfaceAvailable(Surface surface);
}
