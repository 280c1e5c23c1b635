/*
 * A weak-value cache keyed by primitive longs and backed by greenDAO's LongHashMap. It implements
 * the raw CacheStore type: each Object-typed override casts the key to Long and the value to T,
 * then forwards to a long-keyed method. One ReentrantLock guards the map. peek and putWeak skip it
 * and expect the caller to hold it through acquireLock.
 */
package app.cache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.locks.ReentrantLock;

public class WeakValueCache<T> implements CacheStore {

    private final org.greenrobot.greendao.internal.LongHashMap<Reference<T>> store = new org.greenrobot.greendao.internal.LongHashMap<>();
    private final ReentrantLock lock = new ReentrantLock();

    private T lookup(Long key) {
        // Unboxing a null Long throws NullPointerException here.
        return get(key.longValue());
    }

    private boolean removeIfMatch(Long key, T value) {
        lock.lock();
        try {
            // Removal needs both an identical live value and a non-null value; because the lock is
            // reentrant, lookup and removeKey can lock it again inside this block.
            if (lookup(key) != value || value == null) return false;
            removeKey(key);
            return true;

        } finally {
            lock.unlock();
        }
    }

    private void removeKey(Long key) {
        lock.lock();
        try {
            store.remove(key);
        } finally {
            lock.unlock();
        }
    }

    public final T get(long key) {
        lock.lock();
        Reference<T> ref;
        try {
            ref = store.get(key);
        } finally {
            lock.unlock();
        }
        if (ref != null) return ref.get();
        return null;
    }

    public final void putLocked(long key, T value) {
        lock.lock();
        try {
            store.put(key, new WeakReference<>(value));
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void acquireLock() {
        lock.lock();
    }

    public final T peek(long key) {
        Reference<T> ref = store.get(key);
        if (ref != null) return ref.get();
        return null;
    }

    public final void putWeak(long key, T value) {
        store.put(key, new WeakReference<>(value));
    }

    @Override
    public final void put(Object key, Object value) {
        // A key that is not a Long throws ClassCastException. The cast to T is unchecked under
        // erasure, so it cannot fail here.
        putLocked((Long) key, (T) value);
    }

    @Override
    public final Object getIfPresent(Object key) {
        return peek((Long) key);
    }

    @Override
    public final Object get(Object key) {
        return lookup((Long) key);
    }

    @Override
    public final void putUnlocked(Object key, Object value) {
        putWeak((Long) key, (T) value);
    }

    @Override
    public final void remove(Object key) {
        removeKey((Long) key);
    }

    @Override
    public final boolean removeIfSame(Object key, Object value) {
        return removeIfMatch((Long) key, (T) value);
    }

    @Override
    public final void releaseLock() {
        lock.unlock();
    }

    @Override
    public final void clear() {
        lock.lock();
        try {
            store.clear();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void trimToSize(int count) {
        // For count 30 this passes 30 * 5 / 3 = 50 to reserveRoom; integer division truncates, so
        // count 4 gives 6.
        store.reserveRoom(count * 5 / 3);
    }

    @Override
    public final void removeAll(Iterable keys) {
        lock.lock();
        try {
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()) store.remove((Long) iterator.next());
        } finally {
            lock.unlock();
        }
    }


}
