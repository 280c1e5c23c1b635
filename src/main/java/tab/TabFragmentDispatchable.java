package tab;

/**
 * A fragment on one of the main screen's tabs that takes the sub-page asked for when the main
 * screen opens at its tab: a page of its own (selectTab) or a request code of 1000 and up
 * (onRequestAction). Each does nothing unless overridden.
 */
public interface TabFragmentDispatchable {

    default void selectTab(int tab, int subTab) {
    }

    default void onRequestAction(int requestCode, int resultCode) {
    }
}
