/*
 * Callback with one method that takes no arguments, so a lambda can supply it.
 */
package app.callback;

public interface ClickListener {
    void onClick();
}
