/*
 * List-style mutators only: indexed and appending add and addAll, plus clear.
 */
package com.galnera.pro.util;

import java.util.Collection;

public interface ItemCollection<E> {
    void add(int index, E element);

    boolean add(E element);

    boolean addAll(int index, Collection<? extends E> elements);

    boolean addAll(Collection<? extends E> elements);

    void clear();
}
