/*
 * Adds a click target setter to LogBuilder; like the other setters, it returns T.
 */
package app.tracking;

public interface ClickBuilder<T> extends LogBuilder<T> {
    T setTarget(String target);
}
