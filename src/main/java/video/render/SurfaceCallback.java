/*
 * Callback for a Surface's lifecycle: becoming available, updating, changing size and being
 * destroyed, where the destroy call returns a boolean.
 */
package video.render;

import android.view.Surface;

public interface SurfaceCallback {

  boolean onSurfaceDestroyed(Surface surface);

  void onSurfaceAvailable(final Surface surface);

  void onSurfaceUpdated(Surface surface);

  void onSurfaceSizeChanged(Surface surface, int width, int height);
}
