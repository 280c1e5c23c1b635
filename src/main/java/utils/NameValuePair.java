/*
 * Holds a key and a value fixed at construction; the getters return them as given.
 */
package utils;

/**
 * 一个名称和取值 (如HTTP头)
 */
public class NameValuePair<K, V> {
    private final K key;
    private final V value;

    public NameValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
