/*
 * A narrowed list contract offering only clearing and adding, by element or collection, optionally
 * at an index.
 */
package com.galnera.pro.util;

import java.util.Collection;

/**
 * 简化集合
 */
public interface SimplifiedList<E> {
    void clear();

    boolean addAll(Collection<? extends E> c);

    boolean addAll(int index, Collection<? extends E> c);

    boolean add(E element);

    void add(int index, E element);
}
