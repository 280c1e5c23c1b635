package cn.refactor.multistatelayout;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * ObjectAnimator factory.
 */
public interface AnimatorFactory {
    /**
     * Create ObjectAnimator.
     *
     * @param targetView Animation target View.
     * @return ObjectAnimator.
     */
    ObjectAnimator createAnimator(View targetView);
}
