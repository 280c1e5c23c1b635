/*
 * Plays a 400 ms pulse that grows a view to 1.3 times its size on both axes and back, easing in
 * and out.
 */
package ui.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

/**
 * 负责为 View 创建缩放脉冲动画
 */
public class ScalePulseAnimator {

  public void animateScalePulse(@NonNull View view) {
    // Both axes share one animator so they stay in step, peaking at the 200 ms midpoint; each call
    // starts a new animator, so overlapping calls run on the same view at once.
    ObjectAnimator scaleX = ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f),
        PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f)
    );
    scaleX.setDuration(400);
    scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
    // start needs a thread with a Looper, normally the main thread.
    scaleX.start();
  }
}
