/*
 * Single-method callback that receives a view and a visibility flag.
 */
package app.video;

import android.view.View;

public interface ViewVisibilityListener {

    void onViewVisibilityChanged(View controllerView, boolean isVisible);

}
