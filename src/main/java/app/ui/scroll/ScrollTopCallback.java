/*
 * One-method listener interface; implementers receive onScrollToTop.
 */
package app.ui.scroll;

/**
 * 滑动到顶部回调
 */
public interface ScrollTopCallback {

    void onScrollToTop();

}
