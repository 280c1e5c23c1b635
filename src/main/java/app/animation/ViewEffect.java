/*
 * Base type for one-shot view animations; subclasses implement both play methods, and playWith
 * also takes an optional listener for lifecycle callbacks.
 */
package app.animation;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ViewEffect {

    public abstract void playOn(@NonNull View targetView);

    public abstract void playWith(@NonNull View targetView, @Nullable Animator.AnimatorListener listener);
}
