/*
 * Empty extension of ExposureBuilder that declares no methods of its own.
 */
package app.tracking;

public interface FullBuilder<T> extends ExposureBuilder<T> {
}
