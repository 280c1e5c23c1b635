package lifecycle;

/**
 * A class that follows a lifecycle: its LifecycleComponent forwards each event to the matching
 * method here. Every method does nothing unless overridden.
 */
public interface LifecycleListener {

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

    default void onAny() {
    }
}
