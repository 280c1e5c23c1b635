/*
 * Maps keys to weakly held values: every value is wrapped in a WeakReference, so once nothing else
 * refers to it the value can disappear and lookups return null. One ReentrantLock guards the
 * HashMap. The locked methods take it themselves, while getIfPresent and putUnlocked expect the
 * caller to already hold it.
 */
package app.cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public class MapValueCache<K, T> implements CacheStore<K, T> {

    /**
     * Entries whose referent has been collected stay in the map until they are removed explicitly;
     * get returns null for them.
     */
    private final HashMap<K, Reference<T>> map = new HashMap<>();
    private final ReentrantLock lock = new ReentrantLock();

    @Override
    public final T get(K key) {
        lock.lock();
        Reference<T> ref;
        try {
            ref = map.get(key);
        } finally {
            lock.unlock();
        }
        // The dereference happens after unlocking; a null here means either there was no entry or
        // its value was already collected.
        if (ref != null) return ref.get();
        return null;
    }

    @Override
    public final void acquireLock() {
        lock.lock();
    }

    @Override
    public final void put(K key, T value) {
        lock.lock();
        try {
            map.put(key, new WeakReference<>(value));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final T getIfPresent(K key) {
        Reference<T> ref = map.get(key);
        if (ref != null) return ref.get();
        return null;
    }

    @Override
    public final void putUnlocked(K key, T value) {
        map.put(key, new WeakReference<>(value));
    }

    @Override
    public final boolean removeIfSame(K key, T value) {
        lock.lock();
        try {
            // The comparison is by identity: the entry is removed only if the live value is this
            // exact object, and a null value never matches. The lock is reentrant, so the nested
            // get and remove can lock it again while it is held.
            if (get(key) != value || value == null) return false;
            remove(key);
            return true;

        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void releaseLock() {
        lock.unlock();
    }

    @Override
    public final void clear() {
        lock.lock();
        try {
            map.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void remove(K key) {
        lock.lock();
        try {
            map.remove(key);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void trimToSize(int count) {
    }


    @Override
    public final void removeAll(Iterable<K> keys) {
        lock.lock();
        try {
            Iterator<K> iterator = keys.iterator();
            while (iterator.hasNext()) map.remove(iterator.next());
        } finally {
            lock.unlock();
        }
    }
}
