/*
 * Two-value enum with the constants Session and None.
 */
package app.cache;

public enum CacheScope {
    Session,
    None
}
