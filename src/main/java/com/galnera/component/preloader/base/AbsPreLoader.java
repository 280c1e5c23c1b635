package com.galnera.component.preloader.base;

import java.util.ArrayList;

/**
 * Warms the cache of detail data for items a list is about to show.
 */
public abstract class AbsPreLoader<T> {

    public abstract void load(T item);

    public abstract void load(ArrayList<T> items);
}
