/*
 * Contract for a key-value cache. In both implementations getIfPresent and putUnlocked take no
 * lock, so callers wrap them in acquireLock and releaseLock, which must always come in pairs.
 */
package app.cache;

public interface CacheStore<K, V> {

    void clear();

    void trimToSize(int count);

    void acquireLock();

    V get(K key);

    void put(K key, V value);

    V getIfPresent(K key);

    void putUnlocked(K key, V value);

    boolean removeIfSame(K key, V value);

    void remove(K key);

    void releaseLock();

    void removeAll(Iterable<K> iterable);
}
