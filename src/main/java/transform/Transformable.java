package transform;

/**
 * A payload that rebuilds itself after parsing: transform returns the given data with its derived fields applied.
 */
public interface Transformable<T> {

    T transform(T data);
}
