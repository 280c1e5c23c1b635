package lifecycle;

/**
 * Lifecycle callbacks of a screen or view, forwarded by the observer it is registered with.
 * Every callback does nothing unless overridden.
 */
public interface LifecycleComponent {

    default void onCreate() {
    }

    default void onFirstStart() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onDetach() {
    }

    /**
     * Called on every lifecycle event, after the specific callback.
     */
    default void onAny() {
    }
}
